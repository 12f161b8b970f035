/*
 * Shows a bottom sheet that collects a phone number and passes it on to an OTP sheet, either by
 * SMS or by WhatsApp. Two flags read from SharedPref decide which send buttons are shown. The
 * dialing code starts as "+91" and is replaced from the stored IP details, matched against a
 * shared country list loaded from the local database when empty, or from the country picker. The
 * number, the medium name and the chosen code go to VerifyOTPSheet, and when that sheet closes
 * this one dismisses too, which in turn notifies the host listener. The fromGameFragment flag
 * travels through the arguments bundle from newInstance to onCreate and picks the message text.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.Constants
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.RefererRequest
import app.taltavan.databinding.VerifyNumberSheetBinding
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.ui.user.UserViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.truecaller.android.sdk.oAuth.TcSdk
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint
class VerifyNumberSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so touching it before the view exists throws.
     */
    private lateinit var binding: VerifyNumberSheetBinding
    private val viewModel: UserViewModel by viewModels()

    /**
     * Stays null when no arguments were given; every check compares it with true, so null behaves
     * like false.
     */
    private var fromGameFragment: Boolean? = null
    /**
     * Set by the host; onDismiss calls it on every dismissal, including the chained one after the
     * OTP sheet closes.
     */
    var listener: BottomSheetDialogListener? = null

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var localDB: LocalDB

    /**
     * Both login flags are loaded in initUI; isWhatsAppLogin is also checked again when the
     * WhatsApp button is clicked.
     */
    private var isOTPLogin = false

    private var isWhatsAppLogin = false
    /**
     * Default until the IP lookup or the country picker sets another dialing code; this value is
     * what VerifyOTPSheet receives.
     */
    private var selectedCountryCode: String = "+91"

      /**
       * Runs for close, skip, hide and chained dismissals alike, after the superclass has finished
       * dismissing.
       */
      override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean yields false when the key is absent, so a bundle from newInstance
        // always gives a non-null value.
        arguments?.let {
            fromGameFragment = it.getBoolean("fromGameFragment")
        }
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = VerifyNumberSheetBinding.inflate(inflater, container, false)
        // Resizes the window when the keyboard opens so the number field stays visible; the safe
        // calls skip this if there is no dialog window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine in setCountryCodeFromIP is started last, after the buttons and text are
        // ready, and may update the code label later.
        initUI()
        observeEvent()
        onClicks()
        showMessageText()
        setCountryCodeFromIP()
    }
    private fun initUI() {
        isWhatsAppLogin = SharedPref.getBoolean(requireContext(), "WHATS_APP_OTP")
        isOTPLogin = SharedPref.getBoolean(requireContext(), "OTP_LOGIN")

        if (fromGameFragment == true) {
        }
        // Both flags show both buttons, one flag shows only its button, and with neither flag the
        // SMS button is shown while the WhatsApp button keeps its layout visibility.
        if(isWhatsAppLogin && isOTPLogin) {
            binding.verifyOtp.visibility = View.VISIBLE
            binding.verifyWhatsappOtp.visibility = View.VISIBLE
        } else if(isWhatsAppLogin) {
            binding.verifyOtp.visibility = View.GONE
            binding.verifyWhatsappOtp.visibility = View.VISIBLE
        } else if(isOTPLogin) {
            binding.verifyOtp.visibility = View.VISIBLE
            binding.verifyWhatsappOtp.visibility = View.GONE
        } else {
            binding.verifyOtp.visibility = View.VISIBLE
        }
    }

    private fun expandSheet() {
        if (fromGameFragment == true) {
            try {
                val bottomSheet = dialog?.window?.findViewById<View>(
                    app.k4m3t.R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setCountryCodeFromIP() {
        lifecycleScope.launch {
            try {
                // The cache in App.countryList is shared; it is filled only when empty and only if
                // the database returned rows, so an empty table leaves it empty.
                if (App.countryList.isEmpty()) {
                    val countryList = localDB.countryDao().allCountry()
                    if (countryList.isNotEmpty()) {
                        App.countryList.clear()
                        App.countryList.addAll(countryList)
                    }
                }
                val countryStr =
                    SharedPref.getString(requireContext(), "IP_DETAILS")
                // The null check covers the case where nothing usable is stored and fromJson
                // yields no object.
                val data = Gson().fromJson(countryStr, IPModel::class.java)
                if (data != null) {
                    val countryCode2Digit = data.countryCode
                    val currentCountry =
                        App.countryList.find { it.code2Digit.equals(countryCode2Digit, true) }
                    currentCountry?.let {
                        binding.countryCodeView.apply {
                            // Label and selectedCountryCode are updated together so the shown code
                            // always matches the one sent on.
                            tvCode.setText(it.dialingCode)
                            selectedCountryCode = it.dialingCode
                            Glide.with(requireContext()).load(it.flagUrl).into(ivFlag)
                        }
                    }

                }
            } catch (e: Exception) {
                // Any failure here, such as malformed JSON or a database error, is only logged and
                // the current code is kept.
                Timber.e(e)
            }
        }
    }

    private fun onClicks() {
        binding.verifyOtp.setOnClickListener {
            val number = binding.inputNumber.text.toString()
            // Only emptiness is checked; the text is sent as typed, with the dialing code passed
            // separately.
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(
                    requireContext(),
                    "" + getString(R.string.toast_number_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                openVerifySheet(mobileNo = number, Constants.SMS_TYPE.SMS)
            }
        }
        binding.verifyWhatsappOtp.setOnClickListener {
            val number = binding.inputNumber.text.toString()
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(
                    requireContext(),
                    "" + getString(R.string.toast_number_required),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                // The button can still be visible when neither flag is set, so the click re-checks
                // the flag and shows a toast instead of sending.
                if(isWhatsAppLogin) {
                    openVerifySheet(mobileNo = number, Constants.SMS_TYPE.WHATSAPP)
                }
                else{
                    toast("Whatsapp OTP verification not available at the moment")
                }
            }
        }
        binding.skip.setOnClickListener {
            dismiss()
        }
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.hideTv.setOnClickListener {
            // The flag is written before dismissing, so it is stored even though the sheet closes
            // right after.
            SharedPref.setBoolean(requireContext(), "VERIFICATION_HIDE_POPUP", true)
            dismiss()
        }
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }
    }

    /**
     * medium.name passes the enum constant's name, for example "SMS" or "WHATSAPP", as a string to
     * the OTP sheet.
     */
    private fun openVerifySheet(mobileNo: String, medium: Constants.SMS_TYPE) {
        try {
            if (medium == Constants.SMS_TYPE.WHATSAPP) {
                // The WhatsApp toast appears before the OTP sheet is created, not after any send
                // succeeds.
                toast("Otp sent on whatsApp.")
            }
            val bottomSheet =
                VerifyOTPSheet.newInstance(mobileNo, medium.name, selectedCountryCode)
            // When the OTP sheet reports its dismissal, this sheet dismisses too, which fires
            // onDismiss and the host listener.
            bottomSheet.setListener(object : VerifyOTPSheet.BottomSheetDialogListener {
                override fun onBottomSheetDismissed() {
                    dismiss()
                }
            })
            // Shown on the activity's fragment manager, so it sits beside this sheet rather than
            // being owned by it.
            bottomSheet.show(requireActivity().supportFragmentManager, "BottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun observeEvent(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.apply {
            }
        }
    }

    private fun showMessageText() {
        // Game callers get a short prompt; others get a longer text whose last sentence is
        // coloured below.
        val text =
            if (fromGameFragment == true) "Please verify your mobile number to activate games." else
                "Please verify your mobile number. This will also help you to recover your account in future. Verify now and get a free call."
        if (fromGameFragment == true) {
            binding.intTxt.text = text
        } else {
            // Create a SpannableString from the text
            val spannable = SpannableString(text)

            // Define the text to color and its position
            val startIndex = text.indexOf("Verify now and get a free call.")
            val endIndex = startIndex + "Verify now and get a free call.".length

            // Check if the start and end indexes are within the bounds
            if (startIndex >= 0 && endIndex <= text.length) {
                // Set the text color for the specified range
                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Set the SpannableString to the TextView
                binding.intTxt.text = spannable
            }
        }
    }

    /**
     * The picker is shown on parentFragmentManager; its choice overwrites the same label and field
     * as the IP lookup, so whichever runs last wins.
     */
    private fun openCountrySelectionBottomSheet() {
        try {
            val bottomSheet = CountrySelectionBottomSheet.newInstance()
            bottomSheet.setListener(object : CountrySelectionBottomSheet.BottomSheetDialogListener {
                override fun onBottomSheetDismissed(
                    countryListModel: CountryModel
                ) {
                    binding.countryCodeView.apply {
                        tvCode.setText(countryListModel.dialingCode)
                        selectedCountryCode = countryListModel.dialingCode
                        Glide.with(requireContext()).load(countryListModel.flagUrl).into(ivFlag)
                    }
                }
            })
            bottomSheet.show(
                parentFragmentManager,
                "CountrySelectionBottomSheet"
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        /**
         * Callers that omit the flag get false, which selects the longer message with the red
         * sentence.
         */
        fun newInstance(
            fromGameFragment: Boolean = false,
        ): VerifyNumberSheet {
            val fragment = VerifyNumberSheet()
            val args = Bundle()
            args.putBoolean("fromGameFragment", fromGameFragment)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initiateLoginFlow(loginModel: LoginModel) {
        loginModel.apply {
            refererRequest = RefererRequest.getAttributionModelFromJson(requireContext())
        }
        apiService.validateNumberWithTrueCaller(loginModel).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        try {
                            dismiss()
                            toast(getString(R.string.verification_successful))
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    val errorModel = ErrorHandler.parseError(response)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_error_message) + ": ${errorModel.reason}",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Helper.noNetworkToast(requireContext(), t)
            }
        })
    }

    /**
     * Implemented by the host to learn when this sheet has been dismissed for any reason.
     */
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    /**
     * The SDK's clear is called once the fragment itself is destroyed, after the superclass
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        TcSdk.clear()
    }
}
