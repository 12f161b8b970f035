/*
 * Lets the user pick how an OTP is sent. The SMS button always shows, and the second button shows
 * only when isWhatsAppEnabled. Each button closes the sheet and passes its Constants.SMS_TYPE to
 * onMedium.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.taltavan.common.utils.Constants
import app.taltavan.databinding.OtpConfirmSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks how the login OTP should come: by SMS, or by WhatsApp when [isWhatsAppEnabled]. The choice
 * goes to [onMedium] and closes the sheet. [countryCode2Digit] is the number's country ("IN").
 */
class OtpConfirmationSheet(
    private val isWhatsAppEnabled: Boolean,
    private val countryCode2Digit: String,
    private val onMedium: (Constants.SMS_TYPE) -> Unit,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OtpConfirmSheetBinding.inflate(inflater, container, false)
        binding.whatsAppBtn.isVisible = isWhatsAppEnabled
        // Dismiss comes first, then the chosen type goes to the callback; the sheet itself keeps
        // no choice.
        binding.smsBtn.setOnClickListener { dismiss(); onMedium(Constants.SMS_TYPE.SMS) }
        binding.whatsAppBtn.setOnClickListener { dismiss(); onMedium(Constants.SMS_TYPE.WHATSAPP) }
        return binding.root
    }
}
