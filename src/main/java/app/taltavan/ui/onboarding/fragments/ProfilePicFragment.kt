/*
 * Drives the onboarding step where the user picks a profile picture: it wires the photo pickers,
 * asks the shared UserViewModel for the user's existing media, and reacts to upload progress and
 * user events. Picker callbacks start uploads and deletes through the view model. Upload progress
 * arrives on viewModel.result and is shown in an UploadProgressHelper dialog. List, upload, delete
 * and failure events go to UserEventCollector, which changes mediaList, retryCount and the views.
 * The visible flag, true between onResume and onPause, decides whether progress dialogs and
 * failure toasts are shown, and save advances the onboarding pager only once the picker reports an
 * image path.
 */
package app.taltavan.ui.onboarding.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.MediaFile
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.FragmentProfilePicBinding
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

@AndroidEntryPoint
class ProfilePicFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    private var _binding: FragmentProfilePicBinding? = null
    /**
     * Throws if read before onCreateView has set _binding; UserEventCollector also reads it, so
     * events must only arrive while the view exists.
     */
    internal val binding get() = _binding!!
    /**
     * Scoped to the activity, so the same UserViewModel instance, including its onBoardModel, is
     * shared by any fragment of that activity that also uses activityViewModels.
     */
    private val viewModel: UserViewModel by activityViewModels()

    private val PERMISSIONS_R = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val PERMISSIONS_Q = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private var uploadProgressHelper: UploadProgressHelper? = null
    /**
     * True only while resumed; progress updates, dismissal on SUCCESS or RESET, and failure toasts
     * are skipped while it is false.
     */
    internal var visible = false
    /**
     * Counts automatic media-list reloads after a MEDIA_FAILURE; UserEventCollector stops
     * reloading at 3 and shows retryBtn, and that button sets it back to 0.
     */
    internal var retryCount = 0
    /**
     * Local copy of the user's media: replaced on list success, appended on upload success, and
     * searched by URL when a delete is requested.
     */
    internal var mediaList = ArrayList<MediaFile>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfilePicBinding.inflate(inflater, container, false)
        binding.photoPicker.setActivity(requireActivity() as AppCompatActivity)
        binding.photoPicker.setUpLaunchers(this)
        binding.profilePicPicker.setUpLaunchers(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before observeUploadProgress registers its observer, so the first LOADING update
        // already has a helper to report to.
        uploadProgressHelper = UploadProgressHelper(requireContext(), requireActivity())
        observeUploadProgress()

        observeEvent()
        onClicks()
        // The resulting MediaListSuccess event fills mediaList and shows the first non-empty URL
        // in the picker.
        preFillData()
        handleCallbacks()
    }

    private fun onClicks() {
        binding.nextBtn.setOnClickListener {
            save()
        }
        binding.retryBtn.setOnClickListener {
            // A manual retry starts a fresh series of up to 3 automatic reloads.
            retryCount = 0
            viewModel.getMediaList()
        }
    }

    private fun handleCallbacks() {
        binding.profilePicPicker.setImageUploadCallback {
            val imgPath = ArrayList<String>()
            imgPath.add(it)
            imgPath.add("")
            // Next stays disabled until an upload success, a failure, a delete success or an ERROR
            // result enables it again.
            viewModel.uploadImage(imgPath) {
                binding.nextBtn.isEnabled = false
            }
        }
        binding.profilePicPicker.setImageDeleteCallback {
            // Deletion is matched by URL, so a URL missing from mediaList does nothing, and no
            // dialog is shown.
            val media = mediaList.firstOrNull { media ->
                media.url == it
            }
            media?.let { mediaNotNull ->
                DialogHelper.showDeleteDialog(requireContext()) {
                    // Runs only when the user confirms; the MediaDeleteSuccess event then clears
                    // the picker and updates mediaList.
                    viewModel.deleteMedia(mediaNotNull)
                }
            }
        }
    }

    /**
     * delay is passed straight to getMediaList; UserEventCollector passes true for its automatic
     * reloads after a media failure.
     */
    internal fun preFillData(delay: Boolean = false) {
        viewModel.getMediaList(delay)
    }

    private fun observeUploadProgress() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it.status) {
                ResultState.Status.LOADING -> {
                    if (visible)
                        // LOADING carries the progress in data; a missing value is shown as 0.
                        uploadProgressHelper?.progressDialogPercent(it.data?.toFloat() ?: 0f)
                }
                ResultState.Status.ERROR -> {
                    // Uses a generic message when the error has none, then closes any dialog and
                    // enables Next again so the user can retry.
                    if (it.error?.message != null) {
                        toast(it.error?.message!!)
                    } else {
                        toast(getString(R.string.error_unknown))
                    }
                    uploadProgressHelper?.dismiss()
                    binding.nextBtn.isEnabled = true
                }
                ResultState.Status.SUCCESS -> {
                    // Dismissal here happens only while resumed; a dialog left open because
                    // SUCCESS arrived while paused is closed in onDestroy.
                    if (visible) {
                        uploadProgressHelper?.dismiss()
                    }
                }
                ResultState.Status.RESET -> {
                    if (visible) {
                        uploadProgressHelper?.dismiss()
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects from view creation until the view is destroyed, not only while started, so
            // failures and upload results that arrive in the background still update the state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect(UserEventCollector(this@ProfilePicFragment))
            }
        }
    }

    fun save() {
        val imgPath: String? = binding.profilePicPicker.getProfileImgPath()
        // A null or empty path means no image has been set yet, so the page does not advance.
        if (imgPath.isNullOrEmpty()) {
            toast("Please upload your profile picture")
            return
        }
        // Stored on the shared onboarding model before moving on, so later steps can read the
        // chosen picture.
        viewModel.onBoardModel.profilePic = imgPath
        moveToNextScreen()
    }

    private fun moveToNextScreen() {
        // Only OnboardActivity exposes the pager; under another host the path is stored but the
        // page stays, and a null pager also leaves it unchanged.
        if (activity is OnboardActivity) {
            val pager = (activity as OnboardActivity).getViewPager()
            val currentItem = pager?.currentItem
            // Advances exactly one page, for example from page 2 to page 3.
            pager?.currentItem = (currentItem ?: 0) + 1
        }
    }

    override fun onResume() {
        super.onResume()
        visible = true
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadProgressHelper?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only request 1010 is handled; on R and later a denied camera or read-storage permission
        // opens this app's system settings page, and on older versions a denied write-storage
        // permission does too.
        if (requestCode == 1010) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (perms.contains(Manifest.permission.CAMERA)
                    || perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.setData(uri)
                    startActivityForResult(intent, requestCode)
                }
            } else {
                if (perms.contains(Manifest.permission.CAMERA)
                    || perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.setData(uri)
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    private fun requestPermissions() {

        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!EasyPermissions.hasPermissions(
                    requireActivity(),
                    PERMISSIONS_R.toString()
                )
            ) {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        requireActivity(), 1010,
                        PERMISSIONS_Q.toString()
                    )
                        .setRationale(R.string.storage_permission)
                        .setPositiveButtonText(R.string.okay)
                        .build()
                )
            }
        } else if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!EasyPermissions.hasPermissions(requireActivity(), *PERMISSIONS_Q)) {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        requireActivity(),
                        1010,
                        PERMISSIONS_R.toString()
                    )
                        .setRationale(R.string.storage_permission)
                        .setPositiveButtonText(R.string.okay)
                        .build()
                )
            }
        }
    }

    companion object {
        /**
         * Failure type that UserEventCollector answers with automatic media-list reloads before
         * showing the retry button.
         */
        const val MEDIA_FAILURE = "MEDIA_FAILURE"
    }
}
