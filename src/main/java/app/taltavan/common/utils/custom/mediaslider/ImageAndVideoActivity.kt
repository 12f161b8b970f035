/*
 * Loads the user's details first. The resulting UserSuccess event sets the intro video and forces
 * a reload of the media list into a three-column grid, and more pages load as the grid reaches its
 * bottom. The two pickers return through result launchers that start uploads in UserViewModel. Its
 * event flow then closes the upload dialog and edits mediaList, which the adapter copies on every
 * show call. A saved intro arrives as StreamerSuccess, which fetches the details again so the new
 * intro reaches the grid. Every ExoPlayer the tiles create is released when the activity is
 * destroyed.
 */
package app.taltavan.common.utils.custom.mediaslider

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.file_helper.Files
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.MediaFile
import app.taltavan.databinding.GalleryItemBinding
import app.taltavan.databinding.MediaItemCustomDialogLayoutBinding
import app.taltavan.databinding.PendingMediaUploadDialogBinding
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.user.UserViewModel
import com.aemerse.dazzle.Dazzle
import com.aemerse.dazzle.utils.DazzleOptions
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The streamer's own pictures and videos (the account tab's media entry): the intro video from the
 * metadata first, then the gallery (UserViewModel.getMediaList, a page at a time). A tile opens a
 * dialog to view it (ImageShowActivity, or the player) or delete it, as its delete icon does; the buttons add a picture
 * (uploadImage) or an intro video (uploadIntroQueue), with a dialog while it uploads.
 */
@AndroidEntryPoint
class ImageAndVideoActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()
    private val adapter = GalleryAdapter()
    private lateinit var empty: TextView
    private lateinit var progress: View
    private var uploadDialog: AlertDialog? = null
    private var uploadBinding: PendingMediaUploadDialogBinding? = null

    /**
     * The launcher is registered in a field initializer, which places it before onCreate as the
     * Activity Result API requires. A cancelled pick returns early.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // The picked image is copied into a new timestamped JPEG under Pictures, and that local
        // path is what gets uploaded.
        val file = FileHandler.saveFileFromUri(this, result.data?.data, "Pictures", "Picture_" + System.currentTimeMillis(), "jpg")
        if (file == null) toast(getString(R.string.file_not_found))
        else viewModel.uploadImage(arrayListOf(file.path)) { showUploading() }
    }

    private val videoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // Takes the first entry of the picker's PICKED_MEDIA_LIST extra and resolves it to a file
        // path. A missing extra, an empty list or a URI that cannot be resolved all end in the
        // toast.
        val path = result.data?.getStringArrayListExtra("PICKED_MEDIA_LIST")?.firstOrNull()
            ?.let { Files.getPathFromURI(this, Uri.parse(it)) }
        if (path == null) toast(getString(R.string.file_not_found))
        else {
            // The dialog opens before the upload starts so that LOADING results have a title to
            // write their number into.
            showUploading()
            viewModel.uploadIntroQueue(listOf(path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_and_video)
        findViewById<MaterialToolbar>(R.id.media_toolbar).setNavigationOnClickListener { finish() }
        empty = findViewById(R.id.media_empty)
        progress = findViewById(R.id.media_progress)
        val list = findViewById<RecyclerView>(R.id.media_list)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is requested only at the very bottom of the grid. It is not
                // requested while the view model reports a load in progress or once the last page
                // has loaded.
                if (!recyclerView.canScrollVertically(1) && !viewModel.isLoading && !viewModel.isLastPage)
                    viewModel.getMediaList(fromMediaScreen = true)
            }
        })
        findViewById<View>(R.id.media_add_picture).setOnClickListener {
            ImagePicker.with(this).provider(ImageProvider.BOTH).createIntentFromDialog { pictureLauncher.launch(it) }
        }
        findViewById<View>(R.id.media_add_intro).setOnClickListener {
            // setExcludeVideos(false) lets the picker offer videos, and its result arrives at
            // videoLauncher.
            Dazzle.startPicker(this, DazzleOptions.init().apply { setExcludeVideos(false) }, videoLauncher)
        }
        viewModel.result.observe(this) {
            if (it.status == ResultState.Status.LOADING)
                // The dialog title is updated with the LOADING result's number, or 0 when there is
                // none. Nothing happens when no upload dialog is open.
                uploadBinding?.titleTextView?.text = getString(R.string.media_uploading, it.data?.toInt() ?: 0)
        }
        lifecycleScope.launch {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.UserSuccess -> {
                        // An empty string counts as no intro. The intro is set before the forced
                        // reload so that the next show call puts it first.
                        adapter.intro = event.data.user.introVideo?.takeIf { it.isNotEmpty() }
                        viewModel.getMediaList(fromMediaScreen = true, forceRefresh = true)
                    }
                    is UserViewModel.UserEvent.MediaItemLoading -> progress.visibility = View.VISIBLE
                    is UserViewModel.UserEvent.MediaItemDeletionLoading -> progress.visibility = View.VISIBLE
                    is UserViewModel.UserEvent.MediaListSuccess -> {
                        progress.visibility = View.GONE
                        // The adapter copies mediaList into its own list, so later edits to
                        // mediaList appear only after the next show call.
                        adapter.show(viewModel.mediaList)
                    }
                    is UserViewModel.UserEvent.MediaUploadSuccess -> {
                        closeUploading()
                        // on a later page it comes with that page
                        if (viewModel.isLastPage) viewModel.mediaList.add(event.mediaFile)
                        adapter.show(viewModel.mediaList)
                    }
                    is UserViewModel.UserEvent.MediaDeleteSuccess -> {
                        progress.visibility = View.GONE
                        // The deleted file is removed locally rather than by reloading the list.
                        viewModel.mediaList.remove(event.mediaFile)
                        adapter.show(viewModel.mediaList)
                    }
                    is UserViewModel.UserEvent.StreamerSuccess -> {
                        // the intro video is saved: the metadata names it
                        closeUploading()
                        viewModel.getUserDetails()
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        progress.visibility = View.GONE
                        closeUploading()
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
        // This starts the chain: user details, then UserSuccess, then the first media page.
        viewModel.getUserDetails()
    }

    override fun onDestroy() {
        // This releases every player that any tile has created, including those on recycled
        // holders.
        adapter.release()
        uploadDialog?.dismiss()
        super.onDestroy()
    }

    private fun showUploading() {
        // Returns early while a dialog is showing, so uploads in a row share one dialog. After a
        // dismissal, a new dialog is built.
        if (uploadDialog?.isShowing == true) return
        val dialogBinding = PendingMediaUploadDialogBinding.inflate(layoutInflater)
        dialogBinding.titleTextView.text = getString(R.string.media_uploading, 0)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        // This button only hides the dialog, and nothing here stops the upload.
        dialogBinding.allowButton.setOnClickListener { dialog.dismiss() }
        uploadBinding = dialogBinding
        uploadDialog = dialog.also { it.show() }
    }

    private fun closeUploading() {
        uploadDialog?.dismiss()
        // Clearing both references stops the result observer from writing into a closed dialog.
        uploadDialog = null
        uploadBinding = null
    }

    /** View or delete [media]; the intro video ([intro]) is only viewed. */
    private fun openItem(media: MediaFile, intro: Boolean) {
        val dialogBinding = MediaItemCustomDialogLayoutBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.btnDelete.visibility = if (intro) View.GONE else View.VISIBLE
        // middleView follows the delete button's visibility, so it is hidden for the intro.
        dialogBinding.middleView.visibility = dialogBinding.btnDelete.visibility
        dialogBinding.btnView.setOnClickListener {
            dialog.dismiss()
            // Videos go to the player helper. Pictures open ImageShowActivity with the URL in the
            // pics extra.
            if (media.isVideo()) Helper.openPlayer(this, media.url)
            else startActivity(Intent(this, ImageShowActivity::class.java).putExtra("pics", media.url))
        }
        dialogBinding.btnDelete.setOnClickListener {
            dialog.dismiss()
            viewModel.deleteMedia(media)
        }
        dialog.show()
    }

    /**
     * This is an exact, case-sensitive match on the media type string.
     */
    private fun MediaFile.isVideo() = mediaType == "VIDEO"

    private inner class Holder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The player is created on the holder's first video bind and reused whenever the holder is
         * bound again.
         */
        var player: ExoPlayer? = null
    }

    /** The tiles: the intro video (if any), then the gallery; a video shows its first frame. */
    private inner class GalleryAdapter : RecyclerView.Adapter<Holder>() {
        var intro: String? = null
        private val items = ArrayList<MediaFile>()
        /**
         * Every player made is tracked here because holders never release their own, and release()
         * frees them all.
         */
        private val players = HashSet<ExoPlayer>()

        @SuppressLint("NotifyDataSetChanged")
        fun show(list: List<MediaFile>) {
            items.clear()
            // The intro becomes a built VIDEO entry at index 0, ahead of the gallery.
            intro?.let { items.add(MediaFile(0, it, "VIDEO")) }
            items.addAll(list)
            notifyDataSetChanged()
            // The empty label shows only when there is neither an intro nor any gallery file.
            empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        fun release() {
            players.forEach { it.release() }
            players.clear()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val media = items[position]
            // Position 0 is the intro only when one is set. Otherwise it is the first gallery
            // file.
            val isIntro = intro != null && position == 0
            val b = holder.binding
            b.deleteBtnIcon.visibility = if (isIntro) View.GONE else View.VISIBLE
            b.photoView.visibility = if (media.isVideo()) View.GONE else View.VISIBLE
            b.introVideo.visibility = if (media.isVideo()) View.VISIBLE else View.GONE
            if (media.isVideo()) {
                val player = holder.player ?: ExoPlayer.Builder(this@ImageAndVideoActivity).build().also {
                    holder.player = it
                    players += it
                    b.introVideo.player = it
                }
                player.setMediaItem(MediaItem.fromUri(media.url))
                // The player is prepared without play being requested, so the tile shows the first
                // frame.
                player.prepare()
            } else Glide.with(b.photoView).load(media.url).into(b.photoView)
            b.root.setOnClickListener { openItem(media, isIntro) }
            b.photoView.setOnClickListener { openItem(media, isIntro) }
            // The delete icon asks for confirmation first, while the delete button in the tile's
            // dialog deletes at once.
            b.deleteBtnIcon.setOnClickListener { DialogHelper.showDeleteDialog(this@ImageAndVideoActivity) { viewModel.deleteMedia(media) } }
        }
    }
}
