/*
 * Shows the chosen pictures as a horizontal strip, with an add button that opens the image
 * picker's camera-or-gallery dialog. The picker's result is saved into a new JPEG under Pictures.
 * Its path goes to the front of selectedPictures, which is the same list the adapter displays.
 * Both setActivity and setUpLaunchers must run before the add button is tapped, because the button
 * reads the two lateinit fields they fill.
 */
package app.taltavan.common.utils.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.PhotoViewAdapter
import app.taltavan.common.utils.FileHandler
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider

/**
 * The multi-picture picker of [PhotoPickerView] for screens inside a fragment: the fragment
 * registers the picker's launcher ([setUpLaunchers]) and names its activity ([setActivity]).
 */
class FragmentPhotoPickerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * This list is handed to the adapter itself, so it is shared with it. Callers read it to get
     * the picked paths, newest first.
     */
    val selectedPictures = mutableListOf<String>()
    private val adapter: PhotoViewAdapter
    private lateinit var hostActivity: AppCompatActivity
    private lateinit var launcher: ActivityResultLauncher<Intent>

    init {
        inflate(context, R.layout.image_picker_view, this)
        adapter = PhotoViewAdapter(context, selectedPictures, object : PhotoViewAdapter.onItemClickListener {
            override fun onItemClick(picturePath: String) {}
            override fun onItemClick(picturePath: String, position: Int) {}
            override fun onDeleteClick(picturePath: String) {
                selectedPictures.remove(picturePath)
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
        findViewById<View>(R.id.add_button).setOnClickListener {
            ImagePicker.with(hostActivity).provider(ImageProvider.BOTH).createIntentFromDialog { launcher.launch(it) }
        }
    }

    fun setActivity(activity: AppCompatActivity) {
        hostActivity = activity
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUpLaunchers(fragment: Fragment) {
        // This must be registered while the fragment is being created, as the Activity Result API
        // requires. A pick that ends with any code other than RESULT_OK leaves the list unchanged.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // The timestamp in the name keeps each saved copy apart. A null file means nothing was
            // saved, and it ends in the file-not-found toast.
            val file = FileHandler.saveFileFromUri(
                context, result.data?.data, "Pictures", "Picture_" + System.currentTimeMillis(), "jpg"
            )
            if (file == null) {
                Toast.makeText(context, context.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
            } else {
                // The picture is inserted at index 0 so the latest one shows first in the strip.
                selectedPictures.add(0, file.path)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
