/*
 * Lets the user record a short front-camera audition video during onboarding, shrinks it when
 * needed, previews it and then uploads it or submits the streamer info. A recording comes back
 * through the picker launcher into canCompress. canCompress either uses the file as it is or sends
 * it through VideoCompressor, and both paths end in setVideoPath for the preview. The chosen path
 * is stored in the activity-scoped view model's onBoardModel.auditionVideo, which save, remove and
 * preFillData all read or write. The next button checks permissions before save. Upload progress
 * and the final step arrive through viewModel.result, which moves the user to SplashActivity in a
 * fresh task.
 */
package app.taltavan.ui.onboarding.fragments

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerControlView
import app.taltavan.R
import app.taltavan.common.utils.FileUriUtils
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.file_helper.Files
import app.taltavan.common.utils.helper_functions.CacheDataSourceFactorySingleton
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.User
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.FragmentSelfieBinding
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserViewModel
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.aemerse.dazzle.Dazzle
import com.aemerse.dazzle.utils.DazzleOptions
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injection point, needed so activityViewModels can supply the Hilt-provided UserViewModel.
 */
@AndroidEntryPoint
class SelfieFragment : Fragment() {
    private var _binding: FragmentSelfieBinding? = null
    /**
     * Valid only between onCreateView and view teardown; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so onBoardModel and result are shared with the other onboarding
     * pages and outlive this fragment's view.
     */
    private val viewModel: UserViewModel by activityViewModels()
    private var exoPlayer: ExoPlayer? = null
    private var uploadProgressHelper: UploadProgressHelper? = null
    /**
     * True only between onResume and onPause; it gates upload progress updates and navigation in
     * observeUploadProgress.
     */
    private var isScreenVisible = false

    /** permission */
    private val PERMISSION_REQ_FORWARD = 1010
    /**
     * onRequestPermissionsResult accepts both codes, but only PERMISSION_REQ_FORWARD goes on to
     * save after a grant.
     */
    private val PERMISSION_REQ_STAY = 1011
    /**
     * Default list, kept on API 30 to 32; onViewCreated replaces it below API 30 and from API 33
     * on.
     */
    private var PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    private var mediaSource: MediaSource? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Receives the picker result as a list of URI strings under "PICKED_MEDIA_LIST". Each entry
     * whose real path resolves is passed to canCompress, and the empty placeholder box is swapped
     * for the preview box.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val pickedMedia = data?.getStringArrayListExtra("PICKED_MEDIA_LIST")!!
                    .map {
                        if (FileUriUtils.getRealPath(requireContext(), Uri.parse(it)) != null) {
                            canCompress(Uri.parse(it))
                            binding.defaultBox.visibility = View.GONE
                            binding.selfieBox.visibility = View.VISIBLE
                        }
                    }
            }
        }
    }

    /**
     * Files.getPathFromURI gives a file path or null. A path whose file Helper.isFileGreaterThan
     * does not flag against 15 is stored and previewed directly. A flagged file, or a URI with no
     * resolvable path, is compressed from the URI instead.
     */
    private fun canCompress(originalUri: Uri) {
        val newVideoFileSize =
            Files.getPathFromURI(context, originalUri)
        if (newVideoFileSize != null) {
            val isGreater = Helper.isFileGreaterThan(File(newVideoFileSize), 15)

            if (isGreater) {
                compression(originalUri)
            } else {
                setVideoPath(newVideoFileSize)
                viewModel.onBoardModel.auditionVideo = newVideoFileSize
            }

        } else {
            compression(originalUri)
        }
    }

    /**
     * Shows the progress dialog, then runs the compressor on lifecycleScope with low quality and
     * no minimum-bitrate check, writing into the app-specific "streamer-media" folder. The output
     * is named after the URI's last path segment. The catch only sees exceptions thrown while
     * setting up; compression errors arrive through onFailure.
     */
    private fun compression(originalUri: Uri) {
        try {
            showProgressDialog()
            val list = listOf(originalUri)
            lifecycleScope.launch {
                val sharedStorageConfiguration = AppSpecificStorageConfiguration("streamer-media")
                VideoCompressor.start(
                    context = requireContext(),
                    uris = list,
                    isStreamable = false,
                    appSpecificStorageConfiguration = sharedStorageConfiguration,
                    configureWith = Configuration(
                        quality = VideoQuality.LOW,
                        isMinBitrateCheckEnabled = false,
                        videoNames = list.map { uri -> uri.pathSegments.last() },
                    ),
                    listener = object : CompressionListener {
                        // The dialog is a view, so the update is posted to the UI thread; if the
                        // fragment has no activity the update is skipped.
                        override fun onProgress(index: Int, percent: Float) {
                            //  Update UI with progress value

                            activity?.runOnUiThread {
                                Timber.e("run: progressPercent %s", percent)
                                progressDialogPercent(percent)
                            }
                        }

                        override fun onStart(index: Int) {
                            // Compression start
                        }

                        // The preview touches views, so it is posted to Main, while the path is
                        // stored straight away. A null path closes the dialog and leaves the
                        // current video unchanged.
                        override fun onSuccess(index: Int, size: Long, path: String?) {
                            // On Compression success

                            hideProgressDialog()
                            Timber.e("onSuccess: ")
                            Timber.e("compressedPath: %s", path)
                            path?.let {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    setVideoPath(it)
                                }
                                viewModel.onBoardModel.auditionVideo = it
                            }
                        }

                        override fun onFailure(index: Int, failureMessage: String) {
                            // On Failure
                            Timber.e("onFailure: %s", failureMessage)
                            // On failure only the dialog closes; no message is shown to the user
                            // and the stored video is untouched.
                            hideProgressDialog()
                        }

                        override fun onCancelled(index: Int) {
                            // On Cancelled
                            hideProgressDialog()
                        }
                    }
                )
            }
        } catch (e: Exception) {
            toast("Something went wrong try again later.")
        }
    }

    /**
     * Each call creates a new dialog and replaces the reference. It uses a 0 to 100 horizontal bar
     * and cannot be cancelled, so it stays open until a compressor callback hides it.
     */
    private fun showProgressDialog() {
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.apply {
            setTitle(getString(R.string.compressing))
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            isIndeterminate = false
            max = 100
            progress = 0
        }!!.show()
    }

    /**
     * The percent is truncated, not rounded: 42.7 becomes 42. Updates arriving when no dialog is
     * showing are dropped.
     */
    fun progressDialogPercent(progress: Float) {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.progress = progress.toInt()
        }
    }

    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        _binding = FragmentSelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The helper needs the activity, so it is built here rather than at construction. Below API 30
     * the permissions become audio, camera and storage read; from API 33 they become
     * notifications, audio and camera.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploadProgressHelper = UploadProgressHelper(requireContext(), requireActivity())
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PERMISSIONS = arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = arrayOf(
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
            )
        }
        onClicks()
        observeUploadProgress()
        preFillData()
    }

    /**
     * Runs on the view lifecycle scope, so it is cancelled with the view. After one second it
     * restores a video already held in the shared model, for example when the user comes back to
     * this page, and shows the preview box.
     */
    private fun preFillData() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            viewModel.onBoardModel.auditionVideo?.let {
                Timber.e("audition ---------- $it")
                setVideoPath(it)
                viewModel.onBoardModel.auditionVideo = it
                binding.defaultBox.visibility = View.GONE
                binding.selfieBox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * LOADING passes data as a float percent (0 when absent) only while visible. SUCCESS, ERROR
     * and RESET just close the upload dialog. CONTINUE resets the event and leaves for the status
     * screen, but only while visible, because the activity-scoped result can also be observed by a
     * page not on screen.
     */
    private fun observeUploadProgress() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it.status) {
                ResultState.Status.LOADING -> {
                    if (isScreenVisible) uploadProgressHelper?.progressDialogPercent(it.data?.toFloat() ?: 0f)
                }

                ResultState.Status.SUCCESS -> uploadProgressHelper?.dismiss()
                ResultState.Status.ERROR -> uploadProgressHelper?.dismiss()

                ResultState.Status.CONTINUE -> {
                    uploadProgressHelper?.dismiss()
                    if (isScreenVisible) {
                        viewModel.resetUploadSuccessEvent()
                        goToProfileStatusActivity(status_created = true, status_rejected = false)
                    }
                }

                ResultState.Status.RESET -> uploadProgressHelper?.dismiss()
                else -> {}
            }
        }
    }

    /**
     * Wires the three buttons; called once from onViewCreated.
     */
    fun onClicks() {
        binding.addVideoBtn.setOnClickListener {
            cameraClick()
        }

        // After confirmation it releases the player, clears the stored path and shows the empty
        // placeholder again.
        binding.removeBtn.setOnClickListener {
            DialogHelper.showReasonDialog(
                requireContext(),
                "",
                getString(R.string.audition_remove_message) + "?",
                true
            ) {
                releaseExoPlayer()
                viewModel.onBoardModel.auditionVideo = null
                binding.defaultBox.visibility = View.VISIBLE
                binding.selfieBox.visibility = View.GONE
            }
        }

        // Saving is only reached through checkPermissions, so every entry in PERMISSIONS must be
        // granted first.
        binding.nextBtn.setOnClickListener {
            checkPermissions()
        }
    }

    /**
     * Stops with a toast when no video is set. A local path is uploaded with the progress dialog.
     * A value containing "http" is already remote, so no upload runs: for example "/storage/a.mp4"
     * is uploaded, while a remote URL goes straight to submitStreamerInfo.
     */
    private fun save() {
        if (viewModel.onBoardModel.auditionVideo == null) {
            toast("Audition video required")
            return
        }
        val paths = mutableListOf<String>()
        if (viewModel.onBoardModel.auditionVideo != null && !viewModel.onBoardModel.auditionVideo!!.contains("http")) paths.add(viewModel.onBoardModel.auditionVideo!!)

        if (paths.isNotEmpty()) {
            uploadProgressHelper?.setProgressDialog()
            viewModel.uploadAuditionVideo(paths)
        } else {
            uploadProgressHelper?.dismiss()
            viewModel.submitStreamerInfo()
        }
    }

    /**
     * Moves the host pager forward by one page. Outside OnboardActivity, or with a null pager,
     * nothing happens.
     */
    private fun moveToNextScreen() {
        val mainActivity = activity
        if (mainActivity is OnboardActivity) {
            val currentItem = (mainActivity.getViewPager()?.currentItem ?: 0)
            mainActivity.getViewPager()?.setCurrentItem(currentItem + 1)
        }
    }

    /**
     * Same as moveToNextScreen but moves one page back; with no pager the computed index starts
     * from 0.
     */
    private fun moveToBackScreen() {
        val mainActivity = activity
        if (mainActivity is OnboardActivity) {
            val currentItem = (mainActivity.getViewPager()?.currentItem ?: 0)
            mainActivity.getViewPager()?.setCurrentItem(currentItem - 1)
        }
    }

    /**
     * Asks for the whole PERMISSIONS array when any entry is missing; the result then returns
     * through onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (!permissionArrayGranted(PERMISSIONS)) requestPermissions(PERMISSION_REQ_FORWARD) else save()
    }

    private fun permissionGranted(permissionName: String): Boolean {
        Timber.e("permission name $permissionName")
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permissionName
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first permission that is not granted. A null argument falls back to
     * PERMISSIONS, and an empty array counts as granted.
     */
    private fun permissionArrayGranted(permissions: Array<String>? = null): Boolean {
        var result = true
        val permissionsTemp = permissions ?: PERMISSIONS

        for (permissionItem in permissionsTemp) {
            if (!permissionGranted(permissionItem)) {
                result = false
                break
            }
        }
        return result
    }

    /**
     * The one-argument overload forwards to the Fragment request method with the current
     * PERMISSIONS array.
     */
    private fun requestPermissions(requestCode: Int) {
        requestPermissions(PERMISSIONS, requestCode)
    }

    /**
     * It does not read grantResults; it checks each returned permission again through
     * checkSelfPermission. A grant under PERMISSION_REQ_STAY does nothing, and a denial under
     * either code opens the settings prompt.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ_FORWARD || requestCode == PERMISSION_REQ_STAY) {
            val permissionGranted = permissionArrayGranted(permissions)
            if (permissionGranted && requestCode == PERMISSION_REQ_FORWARD) {
                save()
            } else if (!permissionGranted) {
                showDialog()
            }
        }
    }

    /**
     * The prompt is not dismissible by default. Its positive button opens this app's system
     * settings page, and its negative button does nothing.
     */
    private fun showDialog() {
        DialogHelper.showReasonDialog(
            requireContext(),
            "",
            getString(R.string.need_necessary_permissions),
            false,
            getString(R.string.grant),
            object : DialogHelper.Listener {
                override fun onPositiveClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                    startActivityForResult(intent, 500)
                }

                override fun onNegativeClick() {
                }
            }
        )
    }

    /**
     * Turns off APP_ACCESS, marks user details as available and blanks ON_BOARD before restarting
     * at SplashActivity. CLEAR_TASK with NEW_TASK removes the onboarding screens from the back
     * stack. A null user is serialised by Gson as the text "null".
     */
    private fun goToProfileStatusActivity(status_created: Boolean, status_rejected: Boolean, user: User? = null) {
        SharedPref.setBoolean(requireContext(), "APP_ACCESS", false)
        val intent = Intent(requireContext(), SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        SharedPref.setBoolean(requireContext(), "USER_DETAILS_AVAILABLE", true)
        SharedPref.setString(context, "ON_BOARD", "")

        intent.putExtra("status_created", status_created)
        intent.putExtra("status_rejected", status_rejected)
        intent.putExtra("user", Gson().toJson(user))

        startActivity(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Opens the picker in camera-only video mode on the front camera, with flipping hidden, no
     * cropping and a maximum video duration of 10. The result comes back through launcher.
     */
    private fun cameraClick() {
        val options = DazzleOptions.init().apply {
            setAllowFrontCamera(true)
            setExcludeVideos(false)
            setCropEnabled(false)
            setCameraOnly(true)
            setMaxVideoDuration(10)
            setDefaultFrontCamera(true)
            setReverseCount(true)
            setHideFlipCamera(true)
            setChangeFrameRate(true)
        }

        Dazzle.startPicker(requireActivity(), options, launcher)
    }

    /**
     * Returns early when detached. It then builds a new player, hides fast-forward and rewind, and
     * drives play and pause with its own buttons. The media is prepared with playWhenReady off, so
     * nothing plays until play is tapped.
     */
    fun setVideoPath(url: String) {
        this.context ?: return

        // A fresh player is built on every call; the earlier one is released first.
        releaseExoPlayer()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        val controlView = binding.videoPlayer.findViewById<PlayerControlView>(app.k4m3t.R.id.exo_controller)

        val ffwd = controlView.findViewById<ImageButton>(R.id.exo_ffwd)
        ffwd.visibility = View.GONE

        val rew = controlView.findViewById<ImageButton>(R.id.exo_rew)
        rew.visibility = View.GONE

        val exoPlay = controlView.findViewById<ImageButton>(R.id.exo_play)
        val exoPause = controlView.findViewById<ImageButton>(R.id.exo_pause)

        exoPause.visibility = View.GONE
        exoPlay.visibility = View.VISIBLE
        exoPlay.setOnClickListener {
            exoPlay.visibility = View.GONE
            exoPause.visibility = View.VISIBLE
            binding.videoPlayer.hideController()
            // Reads the field at click time, so the tap acts on the player current at that moment.
            exoPlayer!!.play()
        }
        exoPause.setOnClickListener {
            exoPlay.visibility = View.VISIBLE
            exoPause.visibility = View.GONE
            exoPlayer!!.pause()
        }

        exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                // When playback ends it rewinds to the start and pauses, then shows the controller
                // with the play button, ready to replay.
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayer!!.seekTo(0)
                    exoPlayer!!.pause()

                    binding.videoPlayer.showController()
                    exoPlay.visibility = View.VISIBLE
                    exoPause.visibility = View.GONE
                }
            }
        })

        binding.videoPlayer.player = exoPlayer
        exoPlayer!!.seekTo(0)
        exoPlayer!!.volume = 1f

        // Local paths and remote URLs are both parsed as URIs and read through the shared caching
        // data source factory.
        mediaSource = ProgressiveMediaSource.Factory(CacheDataSourceFactorySingleton.get())
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

        exoPlayer!!.setMediaSource(mediaSource!!)
        exoPlayer!!.prepare()
        exoPlayer!!.playWhenReady = false
    }

    /**
     * The player and upload dialog outlive the view, so they are cleaned up here.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseExoPlayer()
        uploadProgressHelper?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        isScreenVisible = true
    }

    override fun onPause() {
        super.onPause()
        isScreenVisible = false
        // Playback stops whenever the page leaves the foreground, for example when swiping to
        // another onboarding page.
        pauseExoPlayer()
    }

    /**
     * stop comes before release, and a failure in either is only printed so teardown carries on.
     */
    private fun releaseExoPlayer() {
        try {
            if (exoPlayer != null) {
                exoPlayer!!.stop()
                exoPlayer!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses only a player that is actually playing; any exception is printed and ignored.
     */
    private fun pauseExoPlayer() {
        try {
            if (exoPlayer != null && exoPlayer!!.isPlaying) {
                exoPlayer!!.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
