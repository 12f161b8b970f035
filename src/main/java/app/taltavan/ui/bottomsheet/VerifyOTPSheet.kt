/*
 * Verifies a number in two requests through the injected ApiService. onViewCreated asks for an OTP
 * for dialCode and mobile over the chosen medium and keeps the requestId it returns. verify() then
 * sends that id with the typed code. The Verify button stays disabled until a requestId arrives,
 * and verify() checks for it again. A success stores MOBILE_NUMBER_VERIFIED and dismisses the
 * sheet. Every dismissal, successful or not, reaches the listener, which can read the flag to tell
 * which it was.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OtpModel
import app.taltavan.data.model.OtpModelV1
import app.taltavan.service.ApiService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Verifies the signed-in user's number: the backend sends an OTP (by SMS or WhatsApp) to
 * dial code + number; the code typed here is checked by the backend, which then holds the number
 * as the user's. On success MOBILE_NUMBER_VERIFIED is set and the sheet closes.
 */
@AndroidEntryPoint
class VerifyOTPSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var apiService: ApiService
    private var listener: BottomSheetDialogListener? = null
    /**
     * Null until the send request succeeds; both the button and verify() depend on it.
     */
    private var requestId: String? = null
    private lateinit var otp: EditText
    /**
     * Read from the arguments on each use; a missing value reads as an empty string.
     */
    private val mobile get() = requireArguments().getString(MOBILE).orEmpty()
    private val dialCode get() = requireArguments().getString(DIAL_CODE).orEmpty()

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        otp = EditText(context).apply {
            id = R.id.verify_otp_code
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.verify_otp_hint)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = getString(R.string.verify_otp_sent, "$dialCode $mobile") })
            addView(otp)
            addView(Button(context).apply {
                // The id lets the send callback find this button again through the view.
                id = R.id.verify_otp_submit
                setText(R.string.verify)
                isEnabled = false // until the OTP is sent
                setOnClickListener { verify() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four when the app asks for four-digit codes, null otherwise.
        val size = if (app.taltavan.App.isFourDigitOtp) 4 else null
        apiService.sendOTPV1(dialCode, mobile, "", "USER", requireArguments().getString(MEDIUM).orEmpty(), size)
            .enqueue(object : Callback<OtpModelV1> {
                override fun onResponse(call: Call<OtpModelV1>, response: Response<OtpModelV1>) {
                    if (response.isSuccessful) requestId = response.body()?.requestId
                    else fail(response)
                    // A failed send leaves requestId null and the button disabled. A network
                    // failure never reaches this point and only shows a toast.
                    view?.findViewById<View>(R.id.verify_otp_submit)?.isEnabled = requestId != null
                }

                override fun onFailure(call: Call<OtpModelV1>, t: Throwable) = Helper.noNetworkToast(context, t)
            })
    }

    private fun verify() {
        val code = otp.text.toString()
        // An empty code or a missing requestId stops here with the hint shown as a toast, and no
        // request is made.
        if (code.isEmpty() || requestId == null) {
            toast(R.string.verify_otp_hint)
            return
        }
        val model = OtpModel().also {
            it.mobileNumber = mobile
            it.dialingCode = dialCode
            it.requestId = requestId
            it.otp = code
        }
        apiService.validateNumberOTP(model).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // The answer can arrive after the sheet is gone, when requireContext would throw,
                // so the reply is dropped.
                if (!isAdded) return
                if (response.isSuccessful) {
                    // The flag is set before dismiss, so a listener called from onDismiss already
                    // sees it.
                    SharedPref.setBoolean(requireContext(), "MOBILE_NUMBER_VERIFIED", true)
                    toast(R.string.verification_successful)
                    dismiss()
                } else fail(response)
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) = Helper.noNetworkToast(context, t)
        })
    }

    private fun fail(response: Response<*>) {
        // Shows the generic error text plus the reason ErrorHandler reads from the response, but
        // only while the sheet is attached.
        if (isAdded) toast(getString(R.string.toast_error_message) + ": " + ErrorHandler.parseError(response).reason)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    companion object {
        private const val MOBILE = "mobile"
        private const val MEDIUM = "medium"
        private const val DIAL_CODE = "dialCode"

        /**
         * medium is passed to the send request as given.
         */
        fun newInstance(mobile: String, medium: String, dialCode: String) = VerifyOTPSheet().apply {
            arguments = Bundle().apply {
                putString(MOBILE, mobile)
                putString(MEDIUM, medium)
                putString(DIAL_CODE, dialCode)
            }
        }
    }
}
