/*
 * A picker intent is launched for the camera or the gallery. Its result is copied into a local
 * file, whose path becomes the single proof held in proofPath, and showProof switches the page
 * between the empty picker box and the preview. Next uploads that path with a progress dialog, and
 * the shared observeUploadResult reports progress and moves the pager on.
 */
package app.taltavan.ui.onboarding.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.taltavan.R
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.FragmentAgeProofBinding
import app.taltavan.ui.onboarding.observeUploadResult
import app.taltavan.ui.user.UserViewModel
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider

/**
 * Onboarding page: a picture of an ID that shows the applicant's age, taken or chosen, then
 * uploaded (UserViewModel.uploadAgeProof); the upload's end moves the pager on.
 */
class AgeProofFragment : Fragment() {
    private var _binding: FragmentAgeProofBinding? = null
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by activityViewModels()
    private var uploadProgressHelper: UploadProgressHelper? = null
    /**
     * Path of the copied picture; null means none has been chosen, and next then refuses to
     * upload.
     */
    private var proofPath: String? = null

    /**
     * Registered as a field, before the fragment starts, which the activity result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A null file leaves the current proof as it was and shows the not-found message.
        val file = FileHandler.saveFileFromUri(
            requireContext(), result.data?.data, "Pictures", "AgeProof_" + System.currentTimeMillis(), "jpg"
        )
        if (file == null) toast(getString(R.string.file_not_found)) else showProof(file.path)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAgeProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created for each view and dismissed in onDestroyView, so the dialog does not outlive the
        // page.
        uploadProgressHelper = UploadProgressHelper(requireContext(), requireActivity())
        binding.addVideoBtn.setOnClickListener { pick(ImageProvider.CAMERA) }
        binding.addVideoGalleryBtn.setOnClickListener { pick(ImageProvider.GALLERY) }
        // Removing clears the path, so next asks for a proof again.
        binding.removeBtn.setOnClickListener { showProof(null) }
        binding.nextBtn.setOnClickListener {
            val path = proofPath
            if (path == null) {
                toast(getString(R.string.onboard_age_proof_required))
            } else {
                uploadProgressHelper?.setProgressDialog()
                // Sent as a one-item list.
                viewModel.uploadAgeProof(listOf(path))
            }
        }
        // The helper is passed as a lambda, so the observer reads the field as it is when a result
        // arrives.
        observeUploadResult(viewModel) { uploadProgressHelper }
    }

    private fun pick(provider: ImageProvider) {
        // ImagePicker builds the intent; the launcher above handles its result.
        launcher.launch(ImagePicker.with(requireActivity()).provider(provider).createIntent())
    }

    private fun showProof(path: String?) {
        proofPath = path
        binding.selectBox.visibility = if (path == null) View.VISIBLE else View.GONE
        binding.imageBox.visibility = if (path == null) View.GONE else View.VISIBLE
        if (path == null) binding.imageView.setImageDrawable(null)
        else Glide.with(this).load(path).into(binding.imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uploadProgressHelper?.dismiss()
        _binding = null
    }
}
