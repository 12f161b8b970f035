/*
 * pickLauncher copies the picked image to a local file, keeps its path in screenshotPath and
 * enables Submit. submit then uploads that file, waits for the upload's last emission to get its
 * URL, and posts the URL to the backend. Submit stays disabled until a picture is chosen and while
 * a submission is running. A new pick replaces the earlier path, so only the last picture is sent.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.repository.upload.UploadRepositoryImpl
import app.taltavan.databinding.ActivityScreenshotUpiBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.BaseActivity
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paying a plan by a UPI transfer proved with a screenshot (extras "topUpId", "couponCode",
 * "payableAmount", "paymentMethod"): the user picks the screenshot, it is uploaded and sent to the
 * backend (uploadUpiPaymentSS), whose answer is shown. The payment is checked by people later, so
 * the screen closes reporting no payment.
 */
@AndroidEntryPoint
class ScreenshotUpiActivity : BaseActivity<ActivityScreenshotUpiBinding>() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var uploadRepository: UploadRepositoryImpl

    /**
     * Null until a pick succeeds; Submit clicks are ignored while it is null.
     */
    private var screenshotPath: String? = null

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A cancelled picker, or a copy that yields no file, leaves the earlier state as it was.
        val file = FileHandler.saveFileFromUri(this, result.data?.data, "Pictures", "Payment_" + System.currentTimeMillis(), "jpg")
            ?: return@registerForActivityResult
        screenshotPath = file.path
        Glide.with(this).load(file).into(binding.screenshot)
        binding.submitBtn.isEnabled = true
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityScreenshotUpiBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.pay_by_upi_screenshot)
        // "payableAmount" is shown as given, and as empty text when absent.
        binding.amount.text = getString(R.string.amount_to_pay, intent.getStringExtra("payableAmount") ?: "")
        binding.pickBtn.setOnClickListener {
            pickLauncher.launch(ImagePicker.with(this).provider(ImageProvider.GALLERY).createIntent())
        }
        binding.submitBtn.setOnClickListener { submit(screenshotPath ?: return@setOnClickListener) }
    }

    /** Sent, the backend's answer is shown and the screen closes; refused or failed, the reason is shown and the user may try again. */
    private fun submit(path: String) = lifecycleScope.launch {
        binding.progress.isVisible = true
        binding.submitBtn.isEnabled = false
        val reply = runCatching {
            // blockingLast blocks the thread, so it runs on the IO dispatcher. A null URL becomes
            // an empty string and is still posted.
            val url = withContext(Dispatchers.IO) { uploadRepository.uploadImage(path).blockingLast().url.orEmpty() }
            // runCatching catches a throw from either the upload or this call.
            apiService.uploadUpiPaymentSS(url)
        }
        binding.progress.isVisible = false
        val response = reply.getOrNull()
        if (response?.isSuccessful == true) {
            toast(response.body()?.message ?: "")
            finish()
        } else {
            // The message is chosen in order: the server's parsed reason, then the exception's
            // message, then the generic error text.
            toast(response?.let { ErrorHandler.parseError(it).reason } ?: reply.exceptionOrNull()?.message ?: getString(R.string.error_unknown))
            // Re-enabled so the user can retry with the same picture.
            binding.submitBtn.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
