/*
 * A RelativeLayout that keeps a list of picture file paths, shows them in a horizontal
 * RecyclerView, and lets the user add, crop and delete pictures. Each constructor first registers
 * three activity-result launchers on the hosting AppCompatActivity: one for picker or gallery
 * results, one for crop results and one for a list of camera results. It then calls init, which
 * inflates the layout and wires the add button and the adapter. Every add path writes into
 * selectedPictures, which is the same list object the adapter shows, then refreshes the adapter
 * and reports the new path through imageUploadCallback; deletes are reported through
 * imageDeleteCallback. A crop is matched back to its source through croppedPicture, which is set
 * just before the crop screen launches. The view's context must be an AppCompatActivity, and
 * because registerForActivityResult throws once the activity is STARTED, the view must be built
 * before that point, for example by inflating it in onCreate.
 */
package app.taltavan.common.utils.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.taltavan.R
import app.taltavan.adapters.PhotoViewAdapter
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.FileUriUtils
import app.taltavan.common.utils.dialog.DialogHelper
import app.taltavan.common.utils.dialog.ResultListener
import app.taltavan.common.utils.file_helper.CompressFile
import app.taltavan.common.utils.file_helper.ImageConverter
import app.taltavan.ui.bottomsheet.PickerBottomSheet

import com.crazylegend.imagepicker.images.ImageModel
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.github.drjacky.imagepicker.listener.DismissListener
import com.yalantis.ucrop.UCrop

import java.io.File

import timber.log.Timber

/**
 * Hosts its own result launchers, so every instance is bound to the activity it was created in.
 */
class PhotoPickerView : RelativeLayout {
    /**
     * The two constructors that take attrs read this from Picker attribute index 0, defaulting to
     * true. init copies it into the adapter once, so assigning it after construction does not
     * reach the adapter.
     */
    var allowDelete = true
    /**
     * Read each time a picture is tapped and passed to that tap's PickerBottomSheet, so a change
     * takes effect on the next tap.
     */
    var hideDelete = false

    private var addButton: ImageView? = null
    /**
     * When true, the add button opens the app-chooser dialog and launches ImagePicker with the
     * chosen provider; when false it calls openGallery.
     */
    var customCamera = false
    private var recyclerView: RecyclerView? = null
    /**
     * Shared with the adapter by reference, so any change here must be followed by
     * notifyDataSetChanged before the list on screen matches.
     */
    val selectedPictures = mutableListOf<String>()
    private var adapter: PhotoViewAdapter? = null
    /**
     * Called once for each path added or replaced, on whichever thread delivered the result,
     * before or separately from the posted UI refresh.
     */
    var imageUploadCallback: (String) -> Unit = {}
    var imageDeleteCallback: (String) -> Unit = {}

    var profileScreen = false
    var approved = false

    private var hideAdd = false
    /**
     * All three launchers are assigned in every constructor before init runs, so the click
     * handlers that init installs can use them.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    lateinit var cropLauncher: ActivityResultLauncher<Intent>
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>

    /**
     * The two constructors that take attrs read this from Picker attribute index 2, defaulting to
     * false. After each addition the add button is GONE when this is true and VISIBLE otherwise.
     */
    var singlePic = false
    /**
     * Path of the picture whose crop is in progress. The crop action sets it, and
     * putCroppedPicture uses it to find the slot to replace. It stays null until the first crop.
     */
    private var croppedPicture: String? = null
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Gallery or picker result: the returned uri is saved to a file named Picture_ plus the
        // current milliseconds with the jpg extension, and that file's path is what the list
        // stores.
        launcher =
            (getContext() as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no data intent ends here and changes nothing.
                    if (result.data != null) {
                        val uri = result.data!!.data
                        Timber.e("selected %s", uri)
                        val file: File? =
                            FileHandler.saveFileFromUri(
                                this@PhotoPickerView.context, uri, "Pictures",
                                "Picture_" + System.currentTimeMillis(),
                                "jpg"
                            )
                        val path = file?.path
                        // If the uri could not be saved, only a toast is shown and the list is
                        // left as it was.
                        if (path == null) {
                            Toast.makeText(
                                this@PhotoPickerView.context,
                                this@PhotoPickerView.context.getString(R.string.file_not_found),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                        else {
                            // Gallery and camera picks go to the front of the list, while crops
                            // take their source's place and camera-list results are appended at
                            // the end, so the newest pick is shown first only on this path.
                            selectedPictures.add(0, path)
                            imageUploadCallback(path)
                            // The callback above has already run, so listeners learn of the path
                            // before the adapter redraws.
                            updateUiOnMainThread {
                                addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        // The cropped file goes to putCroppedPicture, in the place of the picture that was cropped.
        cropLauncher =
            (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled crop changes nothing, and croppedPicture keeps pointing at the
                // source.
                if (it.resultCode == Activity.RESULT_OK) {
                    // data is force-unwrapped, so a RESULT_OK without an intent throws here.
                    val resultUri = UCrop.getOutput(it.data!!)
                    if (resultUri == null) return@registerForActivityResult

                    // UCrop gives back a uri, and the list stores plain paths, so the uri is
                    // turned into a path first.
                    val selectedImagePath = FileUriUtils.getRealPath(this@PhotoPickerView.context, resultUri)
                    Timber.e("selectedImagePath $selectedImagePath")

                    putCroppedPicture(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                }
            }

        // Expects the picker to return its picks as a string list extra named PICKED_MEDIA_LIST,
        // one uri string per image.
        cameraLauncher = (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val images = it.data?.getStringArrayListExtra("PICKED_MEDIA_LIST")
                // images is force-unwrapped, so a RESULT_OK without that extra throws. Each image
                // is compressed, appended and reported in turn, and each one posts its own
                // refresh.
                images!!.forEach { i ->
                    val selectedImagePath = CompressFile.getCompressedImageFile(Uri.parse(i), this@PhotoPickerView.context, 60)
                    Timber.e("selectedImagePath $selectedImagePath")
                    selectedPictures.add(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                    imageUploadCallback(selectedImagePath)

                }
            }
        }

        // Indexes 0 and 2 are positions in the R.styleable.Picker array, so reordering that
        // styleable changes which attribute each read picks up.
        val a = context?.obtainStyledAttributes(attrs, R.styleable.Picker)
        allowDelete = a?.getBoolean(0, true) ?: true
        a?.recycle()


        val s = context?.obtainStyledAttributes(attrs, R.styleable.Picker)
        singlePic = s?.getBoolean(2, false) ?: false
        s?.recycle()

        // init must come after the launchers are assigned, because the listeners it installs reach
        // them through lateinit fields.
        init()
    }

    /** The cropped file takes the place of the picture that was cropped, or is appended if that one has left the list. */
    private fun putCroppedPicture(path: String) {
        // indexOf(null) returns -1, so a crop with no recorded source is appended. For example,
        // with [a, b, c] and b cropped to b2, index is 1 and the list becomes [a, b2, c].
        val index = selectedPictures.indexOf(croppedPicture)
        if (index >= 0) selectedPictures[index] = path else selectedPictures.add(path)
        imageUploadCallback(path)
    }

    /**
     * runOnUiThread runs at once when already on the main thread and posts otherwise. If the
     * context is not an Activity, the runnable is silently dropped.
     */
    private fun updateUiOnMainThread(runnable: Runnable) {
        (context as? Activity)?.runOnUiThread(runnable)
    }
    /**
     * Behaves like the three-argument constructor, except that the attributes are read before the
     * launchers are registered.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.Picker)
        allowDelete = a?.getBoolean(0, true) ?: true
        a?.recycle()


        val s = context?.obtainStyledAttributes(attrs, R.styleable.Picker)
        singlePic = s?.getBoolean(2, false) ?: false
        s?.recycle()


        launcher = (getContext() as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val uri = result.data!!.data
                    Timber.e("selected %s", uri)
                    val file: File? =
                        FileHandler.saveFileFromUri(
                            this@PhotoPickerView.context, uri, "Pictures",
                            "Picture_" + System.currentTimeMillis(),
                            "jpg"
                        )
                    val path = file?.path
                    if (path == null) {
                        Toast.makeText(
                            this@PhotoPickerView.context,
                            this@PhotoPickerView.context.getString(R.string.file_not_found),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                    else {
                        selectedPictures.add(0, path)
                        imageUploadCallback(path)
                        updateUiOnMainThread {
                            addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        cropLauncher =
            (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val resultUri = UCrop.getOutput(it.data!!)
                    if (resultUri == null) return@registerForActivityResult

                    val selectedImagePath = FileUriUtils.getRealPath(this@PhotoPickerView.context, resultUri)
                    Timber.e("selectedImagePath $selectedImagePath")

                    putCroppedPicture(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                }
            }

        cameraLauncher = (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val images = it.data?.getStringArrayListExtra("PICKED_MEDIA_LIST")
                images!!.forEach { i ->
                    val selectedImagePath = CompressFile.getCompressedImageFile(Uri.parse(i), this@PhotoPickerView.context, 60)
                    Timber.e("selectedImagePath $selectedImagePath")
                    selectedPictures.add(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                    imageUploadCallback(selectedImagePath)

                }
            }
        }
        init()
    }

    /**
     * Reads no attributes, so allowDelete stays true and singlePic stays false.
     */
    constructor(context: Context) : super(context) {
        launcher =
            (getContext() as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data != null) {
                        val uri = result.data!!.data
                        Timber.e("selected %s", uri)
                        val file: File? =
                            FileHandler.saveFileFromUri(
                                context, uri, "Pictures",
                                "Picture_" + System.currentTimeMillis(),
                                "jpg"
                            )
                        val path = file?.path
                        if (path == null) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.file_not_found),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                        else {
                            selectedPictures.add(0, path)
                            imageUploadCallback(path)
                            updateUiOnMainThread {
                                addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        cropLauncher =
            (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val resultUri = UCrop.getOutput(it.data!!)
                    if (resultUri == null) return@registerForActivityResult

                    val selectedImagePath = FileUriUtils.getRealPath(this@PhotoPickerView.context, resultUri)
                    Timber.e("selectedImagePath $selectedImagePath")

                    putCroppedPicture(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                }
            }

        cameraLauncher = (getContext() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val images = it.data?.getStringArrayListExtra("PICKED_MEDIA_LIST")
                images!!.forEach { i ->
                    val selectedImagePath = CompressFile.getCompressedImageFile(Uri.parse(i), this@PhotoPickerView.context, 60)
                    Timber.e("selectedImagePath $selectedImagePath")
                    selectedPictures.add(selectedImagePath)
                    updateUiOnMainThread {
                        adapter?.notifyDataSetChanged()
                        addButton?.visibility = if (!singlePic) View.VISIBLE else View.GONE
                    }
                    imageUploadCallback(selectedImagePath)

                }
            }
        }

        init()
    }

    private fun init() {
        // inflate attaches image_picker_view's children to this layout, so the findViewById calls
        // below search inside this view.
        inflate(context, R.layout.image_picker_view, this)

        addButton = findViewById(R.id.add_button)
        recyclerView = findViewById(R.id.recycler_view)

        // HORIZONTAL with reverseLayout false puts index 0 at the start, so the front-inserted
        // gallery picks appear first.
        recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        addButton?.setOnClickListener {
            if (customCamera) {
                DialogHelper.showChooseAppDialog(
                    this.context,
                    false,
                    object : ResultListener<ImageProvider> {
                        override fun onResult(t: ImageProvider?) {
                            // A dismissed chooser gives a null provider, and nothing is launched.
                            // The DismissListener below is deliberately empty.
                            if (t == null) return
                            launcher.launch(
                                ImagePicker.with(context as Activity).provider(t).createIntent()
                            )
                        }
                    },
                    object : DismissListener {
                        override fun onDismiss() {}
                    }
                )
            }
            else
                openGallery()
        }

        // Passing selectedPictures itself, not a copy, is what lets the launchers add to the list
        // and then call only notifyDataSetChanged.
        adapter = PhotoViewAdapter(context, selectedPictures,
            object : PhotoViewAdapter.onItemClickListener {
                override fun onItemClick(picturePath: String) {
                }
                override fun onItemClick(picturePath: String, position: Int) {

                    // The delete action removes the entry at the position captured when the item
                    // was tapped, then refreshes the list.
                    val pickerBottomSheet = PickerBottomSheet(hideDelete, {
                        selectedPictures.removeAt(position)
                        adapter?.notifyDataSetChanged()
                    }, {
                        // crop the chosen picture; the result is handled by cropLauncher
                        croppedPicture = picturePath
                        cropLauncher.launch(
                            UCrop.of(
                                Uri.fromFile(File(picturePath)),
                                Uri.fromFile(File(context.cacheDir, "Picture_" + System.currentTimeMillis() + ".jpg"))
                            ).getIntent(context)
                        )
                    })
                    // A fresh sheet is created on every tap and shown through the host activity's
                    // supportFragmentManager.
                    if (!pickerBottomSheet.isAdded && !pickerBottomSheet.isVisible)
                        pickerBottomSheet.show(
                            (context as AppCompatActivity).supportFragmentManager,
                            pickerBottomSheet.tag
                        )

                }

                // Removes the first entry equal to the path, then passes that path to
                // imageDeleteCallback.
                override fun onDeleteClick(picturePath: String) {
                    selectedPictures.remove(picturePath)
                    imageDeleteCallback(picturePath)
                }
            }).apply {
            this.allowDelete = this@PhotoPickerView.allowDelete
        }

        recyclerView?.adapter = adapter
    }

    /**
     * Lets the user pick camera or gallery through ImagePicker's own dialog. The resulting intent
     * goes to launcher, so the picture enters the list at the front.
     */
    private fun openGallery() {
        ImagePicker
            .with(context as Activity)
            .provider(ImageProvider.BOTH)
            .createIntentFromDialog { launcher.launch(it) }
    }

    /**
     * Runs entirely on the calling thread and touches the adapter and button directly, so it must
     * be called on the main thread. The saved file is converted to jpg, and the converted path is
     * appended at the end.
     */
    internal fun loadImage(imageModel: ImageModel) {
        val file: File? = FileHandler.saveFileFromUri(
            context, imageModel.contentUri, "Pictures",
            "Picture_" + System.currentTimeMillis(),
            "jpg"
        )
        val path = file?.path
        if (path == null) {
            Toast.makeText(
                context,
                context.getString(R.string.file_not_found),
                Toast.LENGTH_SHORT
            ).show()

        }
        else {
            val jpgPath = ImageConverter.convertImageToJpg(context, path)

            selectedPictures.add(jpgPath)
            adapter?.notifyDataSetChanged()
            addButton?.visibility = if (singlePic) View.GONE else View.VISIBLE
            imageUploadCallback(jpgPath)
        }

    }

    /**
     * Hands the paths straight to the adapter; imageUploadCallback is not called for them.
     */
    fun addItems(pictures: ArrayList<String>) {
        adapter?.addItems(pictures)
    }

    /**
     * Besides toggling the button, records the choice in hideAdd. The result launchers above set
     * the button's visibility only from singlePic.
     */
    fun hideAddBtn(hide: Boolean) {
        addButton?.visibility = if (!hide) View.VISIBLE else View.GONE
        hideAdd = hide
    }
}
