/*
 * Gathers the typed KYC fields into the activity-scoped UserViewModel and starts their upload with
 * the picked pictures when Next is tapped. Because the view model belongs to the activity, the
 * onBoardModel written here is the same object the activity's other fragments see.
 * observeUploadResult handles the outcome and reads the fragment's progress helper through a
 * lambda. The picker is wired in onCreateView. The progress helper exists only between
 * onViewCreated and onDestroyView.
 */
package app.taltavan.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.FragmentKycBinding
import app.taltavan.ui.onboarding.observeUploadResult
import app.taltavan.ui.user.UserViewModel

/**
 * Onboarding page: the applicant's real name, date of birth and payout details with pictures of
 * an ID, sent as the KYC (UserViewModel.uploadForKycDetails); once the pictures are up the pager
 * moves on.
 */
class KycFragment : Fragment() {
    private var _binding: FragmentKycBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by activityViewModels()
    private var uploadProgressHelper: UploadProgressHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKycBinding.inflate(inflater, container, false)
        // The picker gets its host activity and this fragment's launchers while the view is being
        // built, ahead of any click that could open it.
        binding.kycPicker.setActivity(requireActivity() as AppCompatActivity)
        binding.kycPicker.setUpLaunchers(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper is made for each view and dismissed with it in onDestroyView.
        uploadProgressHelper = UploadProgressHelper(requireContext(), requireActivity())
        binding.nextBtn.setOnClickListener {
            val realName = binding.realName.text.toString().trim()
            // Only the real name is required. If it is empty after trimming, a toast is shown and
            // nothing is stored or uploaded; the other fields go as typed.
            if (realName.isEmpty()) {
                toast(getString(R.string.onboard_real_name_required))
                return@setOnClickListener
            }
            // Name and date of birth go on the shared model before the upload starts. The date is
            // kept as the typed text, with no parsing or check.
            viewModel.onBoardModel.realName = realName
            viewModel.onBoardModel.dob = binding.dob.text.toString().trim()
            // The progress dialog opens before the upload call; observeUploadResult handles what
            // follows.
            uploadProgressHelper?.setProgressDialog()
            // PAN and GST become null when blank, while bank account and IFSC are sent as text
            // even when empty. The selected pictures are copied into a new list, so later changes
            // in the picker do not alter what is sent.
            viewModel.uploadForKycDetails(
                ArrayList(binding.kycPicker.selectedPictures), arrayListOf(),
                binding.pan.text.toString().ifBlank { null }, realName, binding.bankAccountNo.text.toString(),
                binding.ifsc.text.toString(), onboardModelScreen = true,
                gstNumber = binding.gstNumber.text.toString().ifBlank { null }
            )
        }
        // The helper is passed as a lambda, so the observer reads the field's value when a result
        // arrives rather than its value now.
        observeUploadResult(viewModel) { uploadProgressHelper }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed with the view so it does not outlive it.
        uploadProgressHelper?.dismiss()
        _binding = null
    }
}
