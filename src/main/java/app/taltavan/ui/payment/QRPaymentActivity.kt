/*
 * Everything runs as one coroutine in lifecycleScope: payByQr creates the order on the IO
 * dispatcher, shows it, then loops polling its status. Because lifecycleScope is cancelled when
 * the activity is destroyed, the polling stops then. Both network calls are wrapped in
 * runCatching, which turns thrown errors into null. A null order response ends the screen, while a
 * null status just waits for the next round.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.ErrorHandler
import app.taltavan.databinding.ActivityQrPaymentBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.BaseActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paying a plan by QR code (extras "topUpId", "couponCode", "upiPgId", "paymentMethod"): a
 * QR_CODE order is made and its code (qrImage) and remark shown; the order's status is then asked
 * every 3 s while the screen is open. A paid order closes the screen with RESULT_OK, a failed or
 * cancelled one without; leaving the screen reports no payment.
 */
@AndroidEntryPoint
class QRPaymentActivity : BaseActivity<ActivityQrPaymentBinding>() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userId: String

    override fun inflateLayout(inflater: LayoutInflater) = ActivityQrPaymentBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.pay_by_qr)
        payByQr()
    }

    private fun payByQr() = lifecycleScope.launch {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                // topUpId is -1 when absent, and the method defaults to QR_CODE. The "upiPgId" and
                // "couponCode" extras must be Longs; absent ones become null.
                apiService.createOrderV2(
                    intent.getLongExtra("topUpId", -1), intent.getStringExtra("paymentMethod") ?: "QR_CODE",
                    upiPgId = intent.extras?.get("upiPgId") as Long?, couponCode = intent.extras?.get("couponCode") as Long?,
                    currency = "INR"
                ).execute()
            }
        }.getOrNull()
        val order = response?.body()
        // A thrown call leaves no response and shows the internet message. An HTTP error, or a
        // success with an empty body, shows the parsed reason, falling back to the same message
        // when that reason is null.
        if (response?.isSuccessful != true || order == null) {
            toast(response?.let { ErrorHandler.parseError(it).reason } ?: getString(R.string.check_internet_connection))
            finish()
            return@launch
        }
        // The amount is divided by 100 before formatting, so 49900 shows as 499.
        binding.amount.text = getString(R.string.amount_to_pay, (order.amount / 100.0).formatByNumberRupee(true))
        binding.qrRemark.text = order.qrRemark
        Glide.with(this@QRPaymentActivity).load(order.qrImage).into(binding.qrImage)
        // The loop ends only on SUCCESS, FAILED or CANCELLED, or when the scope is cancelled; any
        // other status, or null, repeats after 3 s.
        while (true) {
            // The wait comes before every check, the first one included.
            delay(3000)
            val status = runCatching {
                withContext(Dispatchers.IO) { apiService.verifyPaymentStatus(order.orderId, userId).execute().body()?.paymentStatus }
            }.getOrNull()
            when (status) {
                "SUCCESS" -> {
                    binding.paymentStatus.text = getString(R.string.text_payment_success)
                    binding.progress.isVisible = false
                    // RESULT_OK is set only on this path.
                    setResult(Activity.RESULT_OK)
                    finish()
                    return@launch
                }
                "FAILED", "CANCELLED" -> {
                    toast(getString(R.string.text_payment_failed))
                    finish()
                    return@launch
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
