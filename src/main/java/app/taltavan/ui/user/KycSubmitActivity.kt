/*
 * Before anything is sent, the two typed account numbers must match. The form's fields and the
 * picked picture paths then go to UserViewModel with a progress bar showing. Results come back on
 * the view model's userEvent stream: StreamerSuccess ends the screen with RESULT_OK, and Failure
 * hides the progress and shows the error text so the user can correct and resubmit. Every other
 * event is ignored here.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.databinding.ActivityKycSubmitBinding
import app.taltavan.ui.home.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The streamer's KYC form (opened with "edit" = true to apply again): name, PAN, bank account
 * (typed twice), IFSC, GST, the ID proof and the wallet screenshot pictures. The pictures are
 * uploaded and the KYC sent (UserViewModel.uploadForKycDetails); on success it closes with RESULT_OK.
 */
@AndroidEntryPoint
class KycSubmitActivity : BaseActivity<ActivityKycSubmitBinding>() {
    private val viewModel: UserViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater) = ActivityKycSubmitBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.popupClose.setOnClickListener { finish() }
        binding.submitBtn.setOnClickListener { submit() }
        // The collector is launched in onCreate, before any submit tap can make the view model
        // emit.
        lifecycleScope.launch {
            viewModel.userEvent.collect {
                when (it) {
                    is UserViewModel.UserEvent.StreamerSuccess -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this@KycSubmitActivity, it.error, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun submit() {
        val account = binding.bankAccountNo.text.toString().trim()
        // Both fields are trimmed before they are compared, so "1234 " and "1234" count as a match
        // and the trimmed value is what gets sent.
        val matches = account == binding.confirmBankAccountNo.text.toString().trim()
        binding.mismatchWarning.visibility = if (matches) View.GONE else View.VISIBLE
        // On a mismatch only the warning changes. The progress bar is not shown and nothing is
        // sent.
        if (!matches) return
        binding.progressBar.visibility = View.VISIBLE
        // PAN and GST are optional, so a blank field becomes null rather than an empty string.
        // Name, account and IFSC are always sent as trimmed text, even when empty.
        viewModel.uploadForKycDetails(
            paths = binding.kycPicker.selectedPictures.toList(),
            bankPicPaths = binding.bankWalletScreenshotPicker.selectedPictures.toList(),
            panNumber = binding.pan.text?.toString()?.trim()?.ifEmpty { null },
            realName = binding.realName.text.toString().trim(),
            bankAccountNumber = account,
            ifsc = binding.ifsc.text.toString().trim(),
            gstNumber = binding.gstNumber.text?.toString()?.trim()?.ifEmpty { null }
        )
    }
}
