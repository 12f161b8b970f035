/*
 * Holds at most one picture, tracked by imagePath, and switches between an empty state showing the
 * add button and a filled state showing the delete button. A picked file is saved as a timestamped
 * JPEG under Pictures, shown through Glide and passed to the upload callback. A picture set from
 * outside with setImage reaches no callback. The delete button only reports the path, so the host
 * must call removeImage once the deletion is done.
 */
package app.taltavan.common.utils.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.taltavan.R
import app.taltavan.common.utils.FileHandler
import app.taltavan.databinding.SingleProfileImagePickerViewBinding
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider

/**
 * Picks one profile picture: the add button opens the camera or the gallery, the picture is shown
 * and handed to the upload callback; the delete button hands the shown picture to the delete
 * callback. The host fragment must call [setUpLaunchers] before it starts.
 */
class ProfilePhotoPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = SingleProfileImagePickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var imageUploadCallback: (String) -> Unit = {}
    private var imageDeleteCallback: (String) -> Unit = {}
    private var imagePath: String? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>

    init {
        // The view starts empty, with imagePath null and only the add button visible.
        removeImage()
        // Tapping delete does nothing while no picture is shown.
        binding.deleteButtonX.setOnClickListener { imagePath?.let { imageDeleteCallback(it) } }
    }

    fun setUpLaunchers(fragment: Fragment) {
        // A result other than RESULT_OK, such as a cancelled pick, changes nothing.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val file = FileHandler.saveFileFromUri(
                context, result.data?.data, "Pictures", "Picture_" + System.currentTimeMillis(), "jpg"
            )
            if (file == null) {
                Toast.makeText(context, context.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
            } else {
                // The picture is shown before the callback runs, so inside the callback
                // getProfileImgPath already returns the new file.
                setImage(file.path)
                imageUploadCallback(file.path)
            }
        }
        // The add button is wired only here, so it does nothing until setUpLaunchers has run.
        binding.addButtonX.setOnClickListener {
            ImagePicker.with(fragment.requireActivity()).provider(ImageProvider.BOTH)
                .createIntentFromDialog { launcher.launch(it) }
        }
    }

    fun setImageUploadCallback(callback: (String) -> Unit) {
        imageUploadCallback = callback
    }

    fun setImageDeleteCallback(callback: (String) -> Unit) {
        imageDeleteCallback = callback
    }

    /**
     * This returns null while the view is empty.
     */
    fun getProfileImgPath(): String? = imagePath

    /** Shows the picture at [url] (a URL or a file path). */
    fun setImage(url: String) {
        imagePath = url
        Glide.with(this).load(url).into(binding.profileImageX)
        binding.addButtonX.visibility = View.GONE
        binding.deleteButtonX.visibility = View.VISIBLE
    }

    fun removeImage() {
        imagePath = null
        binding.profileImageX.setImageDrawable(null)
        binding.addButtonX.visibility = View.VISIBLE
        binding.deleteButtonX.visibility = View.GONE
    }
}
