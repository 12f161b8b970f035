/*
 * Runs the login screen: onCreate reads build flags and SharedPref switches, decides which login
 * buttons and inputs are visible, and wires their click handlers. Phone and WhatsApp taps pass the
 * number, login role, delivery medium and dialing code to PhoneVerificationActivity. Google,
 * Truecaller and device ("fast") login instead post a model to ApiService and send each successful
 * LoginResponse through loginResponse, which stores the session and moves on to SplashActivity or
 * onboarding. Fast login has two steps: sendGcmCode gets a requestId from the server, then a
 * LoginCodeReceivedEvent on the RxBus with that same requestId and a code starts
 * initiateLoginWithDeviceIdv1. The chosen country, from stored IP details or the bottom sheet,
 * sets selectedCountryCode, selectedCountryCode2Digit and the length bounds that the hint autofill
 * and the input filter read.
 */
package app.taltavan.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.Constants.SMS_TYPE
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.OnDelayClickListener
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.dialog.LoginProgressDialog
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OtpModelV1
import app.taltavan.data.model.RefererRequest
import app.taltavan.databinding.ActivityLoginBinding
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.CountrySelectionBottomSheet
import app.taltavan.ui.bottomsheet.OtpConfirmationSheet
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserRegistrationActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity : BaseActivity<ActivityLoginBinding>(),
    CountrySelectionBottomSheet.BottomSheetDialogListener {

    /**
     * Serves the validation endpoints called after a login method succeeds: Truecaller, Google and
     * both device-id variants. The fast-login code request in sendGcmCode goes through
     * RetrofitInstance.getLoginService instead.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Delivers LoginCodeReceivedEvent. loginCodeObservers subscribes to it and keeps the
     * subscription in disposable.
     */
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Only setCountryCodeFromIP reads it. It copies the stored country rows into App.countryList
     * when that shared list is empty.
     */
    @Inject
    lateinit var localDB: LocalDB

    /**
     * Google sign-in client. It is null until loginInfo builds it from gso. singOutGsc signs it
     * out after every server answer to a Google login.
     */
    var gsc: GoogleSignInClient? = null
    /**
     * These switches come from SharedPref and are set in fetchLoginMethods only on live, non-vitok
     * builds; on other builds they stay false. They decide which buttons show. For isOTPLogin they
     * also decide whether the phone button's delayed action opens verification or only shows a
     * toast.
     */
    private var isGoogleLogin = false
    private var isDeviceLogin = false
    private var isOTPLogin = false
    private var isTrueCallerLogin = false
    /**
     * fetchLoginMethods loads this from the "WHATS_APP_OTP" preference before it branches, so
     * every build type gets it. vitokLogin passes it on to OtpConfirmationSheet.
     */
    private var isWhatsAppLogin = false
    /**
     * On live non-vitok builds it controls whether ccpPhone is shown. On vitok, showHint uses it
     * to choose the generic phone-number hint.
     */
    private var firebaseOtp = false
    /**
     * True only on vitok builds that have the "INTERNATIONAL_STREAMERS_ENABLED" preference set. On
     * those builds it shows the country picker. When it is false there, setPhoneNumberLengthFilter
     * caps the number field at 10 characters.
     */
    private var internationalStreamerEnabled = false
    /**
     * onCreate loads this from the "IS_LIVE" preference before anything else, because onClicks,
     * fetchLoginMethods, loginWithTrueCaller and manageLoginFlow all branch on it. When it is
     * true, the phone and WhatsApp buttons both run startNonLiveFlow instead of the OTP path.
     */
    var isNotLive = false
    /**
     * Each sendGcmCode call creates a new dialog. It is dismissed when the matching code event
     * arrives, when the code request fails at network level, and in onDestroy.
     */
    private var loginProgressDialog: LoginProgressDialog? = null
    /**
     * Server id of the pending fast-login code request; empty means no id is known yet.
     * sendGcmCode clears it before asking and sets it from the response, and loginCodeObservers
     * compares each incoming event against it.
     */
    var requestId = ""
    /**
     * Code delivered through the RxBus for requestId. A failed device login clears it, and
     * initiateFastLogin asks for a new code only while this value or requestId is empty.
     */
    var gcmCode = ""
    /**
     * Passes requestId to code events that arrive before the sendGcmCode response. Those events
     * observe this LiveData and log in once the matching id is posted.
     */
    private val requestIdLiveData = MutableLiveData<String>()
    /**
     * Holds the one RxBus subscription. loginCodeObservers replaces it and onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Dialing code shown in the picker and sent without its "+" as the countryCode extra. It keeps
     * the IN defaults until the stored IP details or the bottom sheet pick another country.
     */
    private var selectedCountryCode = "+91"
    /**
     * Length bounds read by the phone-hint autofill and the input filter. The defaults 17 and 4
     * are the same as the fallbacks in setPhoneNumberLength. When both bounds are equal, autofill
     * keeps only the last digits of the hint.
     */
    private var maxMobileNumberLength = 17
    private var minMobileNumberLength = 4
    /**
     * Two-letter region used when libphonenumber parses autofilled numbers, and passed to
     * OtpConfirmationSheet. setPhoneNumberLength checks it for "IN", so it must be updated before
     * that call.
     */
    private var selectedCountryCode2Digit = "IN"

    /**
     * The order of calls matters. isNotLive is read before the steps that branch on it.
     * manageLoginFlow runs after fetchLoginMethods and loginFlow, so its visibility choices
     * override theirs. setCountryCodeFromIP only launches a coroutine, so the IP country is
     * applied after onCreate returns and may change the length bounds later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNotLive = SharedPref.getBoolean(this, "IS_LIVE")
        handleAgencyCreationButton()
        setCountryCodeFromIP()
        onClicks()
        manageCheckBoxColorTnC()
        fetchLoginMethods()
        FirebaseNotificationService.fetchFCMToken(this)
        showNewAppUI()
        loginInfo()
        loginFlow()
        manageLoginFlow()
        loginCodeObservers()
    }

    /**
     * Shows the agent-creation button only when the "ALLOW_AGENCY_CREATION" preference is set and
     * the build is vitok. Every other combination hides it.
     */
    private fun handleAgencyCreationButton() {
        val allowAgencyCreation =
            SharedPref.getBoolean(this, "ALLOW_AGENCY_CREATION", false)
        binding.createAgentBtn.visibility =
            if (allowAgencyCreation && isVitok) View.VISIBLE else View.GONE
    }

    /**
     * Hint request built once with the builder defaults and reused by every requestPhoneNumberHint
     * call.
     */
    val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()

    /**
     * Created on first use, which is the first autofill result or the first validation.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. When the bounds are equal, the
     * number is cut to its last minMobileNumberLength characters; with IN selected both bounds are
     * 10, so a hint of +91 followed by ten digits fills in just the ten digits. Otherwise the hint
     * must parse as valid for the selected region, and only its national number goes into the
     * field. Cancelled or empty results leave the field as it was.
     */
    private val phoneNumberHintIntentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            try {
                if (it.resultCode == RESULT_OK && it.data != null) {
                    val phoneNumber = Identity.getSignInClient(this)
                        .getPhoneNumberFromIntent(it.data)

                    if (maxMobileNumberLength == minMobileNumberLength) {
                        val filteredPhoneNumber = phoneNumber.takeLast(minMobileNumberLength)
                        Timber.d("PHONE_NUMBER: filteredPhoneNumber: $filteredPhoneNumber")
                        binding.customerId.setText(filteredPhoneNumber)
                    } else {
                        if (validatePhoneNumber(phoneNumber, selectedCountryCode2Digit)) {
                            val phoneNumberInfo = phoneNumberUtil.parse(
                                phoneNumber,
                                selectedCountryCode2Digit
                            )

                            // nationalNumber is a Long, so its string has no country code and no
                            // leading zeros.
                            val nationalNumber = phoneNumberInfo.nationalNumber.toString()
                            binding.customerId.setText(nationalNumber)
                        } else {
                            toast("Autofill not working, Please enter your number manually.")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d("Phone Number Hint failed to launch:: ${e.message}")
            }
        }

    /**
     * Asks Play services for a hint PendingIntent, then launches it through
     * phoneNumberHintIntentResultLauncher; the chosen number arrives in that launcher's callback.
     * A failed task and a failed launch are both only logged, so the user types the number by
     * hand.
     */
    private fun requestPhoneNumberHint() {
        val phoneNumberHintIntentTask = Identity.getSignInClient(this)
            .getPhoneNumberHintIntent(request)

        phoneNumberHintIntentTask.addOnSuccessListener {
            try {
                phoneNumberHintIntentResultLauncher.launch(
                    IntentSenderRequest.Builder(it).build()
                )
            } catch (e: Exception) {
                Timber.d("Launching the PendingIntent failed")
            }
        }.addOnFailureListener {
            Timber.d("Phone Number Hint failed : ${it.message}")
        }
    }

    /**
     * Returns true only when libphonenumber both parses the string for the region and judges the
     * number valid. The region is uppercased, so "in" works like "IN". Parse errors are caught and
     * returned as false rather than thrown.
     */
    private fun validatePhoneNumber(phoneNumberString: String, countryCode2Digit: String): Boolean {
        return try {
            val number = phoneNumberUtil.parse(phoneNumberString, countryCode2Digit.uppercase())
            return phoneNumberUtil.isValidNumber(number)
        } catch (e: Exception) {
            Timber.e(e, "NumberParseException occurred while validating phone number: $phoneNumberString")
            false
        }
    }


    /**
     * Runs on lifecycleScope, so it is cancelled along with the activity. It fills App.countryList
     * from the database only when the list is empty. It then looks for the country whose
     * two-letter code matches the stored IP details, ignoring case. A missing "IP_DETAILS" value,
     * an empty list or no match leaves the defaults in place, and any exception is only logged.
     */
    private fun setCountryCodeFromIP() = lifecycleScope.launch {
        try {
            if (App.countryList.isEmpty()) {
                val dbCountries = localDB.countryDao().allCountry()
                if (dbCountries.isNotEmpty()) {
                    App.countryList.clear()
                    App.countryList.addAll(dbCountries)
                }
            }
            val ipString = SharedPref.getString(this@LoginActivity, "IP_DETAILS")
            // Gson returns null for a null or empty string, and the ?.let below then skips the
            // whole block.
            val ipModel = Gson().fromJson(ipString, IPModel::class.java)
            ipModel?.let {
                val countryCodeFromIP = ipModel.countryCode
                val defaultCountry = App.countryList.find {
                    it.code2Digit.equals(countryCodeFromIP, true)
                }
                defaultCountry?.let {
                    binding.countryCodeView.tvCode.text = it.dialingCode
                    selectedCountryCode = it.dialingCode
                    // The two-letter code is set before setPhoneNumberLength, because that method
                    // tests it for "IN".
                    selectedCountryCode2Digit = it.code2Digit
                    setPhoneNumberLength(it.maxMobileNumberLength, it.minMobileNumberLength)

                    // Both listener methods return false, which leaves Glide's default handling in
                    // place: on success the image is set on ivFlag, and on failure the normal
                    // error path runs.
                    Glide.with(this@LoginActivity).load(it.flagUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        .into(binding.countryCodeView.ivFlag)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The picker starts hidden on non-live and vitok builds. fetchLoginMethods later sets its
     * final visibility for both, and on vitok shows it when international streamers are enabled.
     */
    private fun onClicks() {
        binding.countryCodeView.root.isVisible = !isNotLive && !isVitok
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }
    }

    /**
     * Any exception while the sheet is shown is logged, and the tap then has no effect.
     */
    private fun openCountrySelectionBottomSheet() {
        try {
            val bottomSheet = CountrySelectionBottomSheet.newInstance()
            bottomSheet.setListener(this)
            bottomSheet.show(supportFragmentManager, "CountrySelectionBottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses a white tint when either the new-UI flag or the background-image flag is set; otherwise
     * it uses the theme's dark primary color.
     */
    private fun manageCheckBoxColorTnC() {
        val color = if (isNewUIApp || loginBgImageUsed) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }

        binding.termsCheckbox.buttonTintList = ColorStateList.valueOf(color)
    }

    /**
     * Each call first disposes any earlier subscription, then subscribes again. Events are handled
     * on the main thread, because the handler touches views and LiveData. Only a
     * LoginCodeReceivedEvent with a non-empty code and the expected request id starts device
     * login. Example: after sendGcmCode stores requestId "r1", an event carrying "r1" and a code
     * calls initiateLoginWithDeviceIdv1 with both values, while an event carrying "r2" is ignored.
     */
    private fun loginCodeObservers() {
        // Read once when subscribing and reused for every matching event.
        val deviceId = Helper.getDeviceId(this)
        disposable?.dispose()
        disposable = rxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it is LoginCodeReceivedEvent) {
                    if (requestId.isNotEmpty()) {
                        Timber.e("requestId %s", requestId)
                        if (requestId == it.requestId && it.gcmCode.isNotEmpty()) {
                            gcmCode = it.gcmCode
                            initiateLoginWithDeviceIdv1(deviceId, requestId, gcmCode)
                            loginProgressDialog?.dismiss()
                        }
                    } else {
                        Timber.e("requestId empty")
                        // Events that arrive while requestId is still empty wait on
                        // requestIdLiveData. The observer runs with the current value and again
                        // when sendGcmCode posts the id, and it logs in only if that id equals the
                        // event's id. Each such event adds its own observer, tied to this
                        // activity's lifecycle.
                        requestIdLiveData.observe(this) { id ->
                            if (id == it.requestId && it.gcmCode.isNotEmpty()) {
                                gcmCode = it.gcmCode
                                initiateLoginWithDeviceIdv1(deviceId, id, it.gcmCode)
                                loginProgressDialog?.dismiss()
                            }
                        }
                    }
                }
            }, Consumer { throwable ->
                Timber.e(throwable, "Error in login: ")
            })
    }

    /**
     * Decides which login methods appear. It applies the length filter first with the current
     * bounds, and reads the WhatsApp and Firebase switches for every build. Vitok and non-live
     * builds return early with their own layouts, so on those builds the method switches stay
     * false and the button rules below never run.
     */
    private fun fetchLoginMethods() {
        setPhoneNumberLengthFilter()
        firebaseOtp = SharedPref.getBoolean(this, "FIREBASE_OTP")
        isWhatsAppLogin = SharedPref.getBoolean(this, "WHATS_APP_OTP")
        internationalStreamerEnabled =
            SharedPref.getBoolean(this, "INTERNATIONAL_STREAMERS_ENABLED") && isVitok

        if (isVitok) {
            binding.countryCodeView.root.isVisible = internationalStreamerEnabled
            showHint()
            return
        } else if (isNotLive) {
            binding.countryCodeView.root.isVisible = false
            binding.inputParent.isVisible = true
            binding.fastLoginBtn.isVisible = false
            binding.trueCallerLoginBtn.isVisible = false
            binding.lineView.isVisible = false
            return
        } else {
            isGoogleLogin = SharedPref.getBoolean(this, "GOOGLE_LOGIN") && !isVitok
            isDeviceLogin = SharedPref.getBoolean(this, "DEVICE_LOGIN") && !isVitok
            isOTPLogin = SharedPref.getBoolean(this, "OTP_LOGIN") && !isVitok

            binding.ccpPhone.isVisible = firebaseOtp && !isVitok && !isNotLive
            showHint()
        }

        // If neither phone method is on, the whole phone area is hidden; if one is on, only its
        // button shows. If both are on, both buttons show and userLoginButtons keeps its current
        // visibility.
        if (!isOTPLogin && !isWhatsAppLogin) {
            binding.lineView.isVisible = false
            binding.inputParent.isVisible = false
            binding.userLoginButtons.isVisible = false
        } else if (isOTPLogin && isWhatsAppLogin) {
            binding.loginBtn.isVisible = true
            binding.loginBtnWhatsapp.isVisible = true
        } else if (isOTPLogin) {
            binding.userLoginButtons.isVisible = true
            binding.loginBtn.isVisible = true
            binding.loginBtnWhatsapp.isVisible = false
        } else if (isWhatsAppLogin) {
            binding.userLoginButtons.isVisible = true
            binding.loginBtn.isVisible = false
            binding.loginBtnWhatsapp.isVisible = true
        } else {
            binding.userLoginButtons.isVisible = false
        }

        binding.googleLoginBtn.isVisible = isGoogleLogin
        if (!isDeviceLogin) binding.fastLoginBtn.isVisible = false
        if (!isTrueCallerLogin) binding.trueCallerLoginBtn.isVisible = false
        // The divider stays visible only if at least one of Google, device or Truecaller login is
        // on.
        if (!isGoogleLogin && !isDeviceLogin && !isTrueCallerLogin) binding.lineView.isVisible =
            false

        // Google Play Service Number hint api
        if (isVitok || ((isWhatsAppLogin || isOTPLogin) && !isNotLive)) {
            // This is reached only on live non-vitok builds, after the early returns above. So the
            // hint is requested exactly when OTP or WhatsApp login is on.
            requestPhoneNumberHint()
        }
    }

    /**
     * On vitok builds without Firebase OTP or international numbers the field shows the mobile
     * hint. Every other case uses the generic phone-number hint.
     */
    private fun showHint() {
        if (!firebaseOtp && !internationalStreamerEnabled && isVitok) {
            binding.phoneHint.hint = getString(R.string.mobile_hint)
        } else {
            binding.phoneHint.hint = getString(R.string.phone_number)
        }
    }

    /**
     * Runs after fetchLoginMethods. On non-live builds it shows userLoginButtons again. On vitok
     * it replaces the normal login area with the streamer and agent area and hides the terms
     * checkbox. Live non-vitok builds keep the visibility set earlier.
     */
    private fun manageLoginFlow() {
        if (isNotLive) {
            binding.userLoginButtons.isVisible = true
            binding.vitokLoginParent.isVisible = false
        } else if (isVitok) {
            binding.userLoginButtons.isVisible = false
            binding.vitokLoginParent.isVisible = true
            binding.loginParent.isVisible = false
            binding.termsCheckbox.isVisible = false
        }
    }

    /**
     * Truecaller setup runs first. The main login area is then shown on every non-vitok build, and
     * manageLoginFlow hides it again on vitok.
     */
    private fun loginFlow() {
        loginWithTrueCaller()
        if (!isVitok) {
            binding.loginParent.isVisible = true
        }
    }

    /**
     * Sets up the Truecaller SDK only when both isTrueCallerLogin and isNotLive are true;
     * otherwise the SDK is not initialised and its button keeps the state set earlier. On success,
     * the signed profile (algorithm, payload, signature), the push token and the stored
     * attribution go to initiateLoginFlow for the server to check.
     */
    private fun loginWithTrueCaller() {
        if (isTrueCallerLogin && isNotLive) {
            val trueCallback = object : ITrueCallback {
                override fun onSuccessProfileShared(trueProfile: TrueProfile) {

                    val mLoginModel = LoginModel()

                    val refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)

                    val mGcmId = FirebaseNotificationService.getToken(this@LoginActivity)

                    mLoginModel.algorithm = trueProfile.signatureAlgorithm
                    mLoginModel.payload = trueProfile.payload
                    mLoginModel.signature = trueProfile.signature
                    mLoginModel.gcmId = mGcmId
                    mLoginModel.refererRequest = refererRequest

                    initiateLoginFlow(mLoginModel)
                }

                // The failure is logged with its error type and the user sees the generic
                // verify-error toast.
                override fun onFailureProfileShared(trueError: TrueError) {
                    Timber.e("onFailureProfileShared " + trueError.errorType)
                    val str = getString(app.taltavan.R.string.toast_verify_error)
                    this@LoginActivity.toast(str)
                }

                // A verification request is only logged; this screen starts no further step for
                // it.
                override fun onVerificationRequired(trueError: TrueError?) {
                    Timber.e("onVerificationRequired " + trueError?.errorType)
                }
            }

            // The policy and terms links come from SharedPref and fall back to empty strings when
            // missing.
            val trueScope = TruecallerSdkScope.Builder(this, trueCallback)
                .consentMode(128)
                .buttonColor(Color.RED)
                .buttonTextColor(Color.WHITE)
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl(SharedPref.getString(this, "PRIVACY_POLICY").orEmpty())
                .termsOfServiceUrl(SharedPref.getString(this, "TERMS_AND_CONDITIONS").orEmpty())
                .footerType(64).consentTitleOption(
                    0
                ).sdkOptions(16).build()

            TruecallerSDK.init(trueScope)
            // The button shows only if the SDK reports itself usable on this device after init.
            binding.trueCallerLoginBtn.isVisible = TruecallerSDK.getInstance().isUsable
        }
    }

    /**
     * Wires every login button and builds the Google client. The phone, WhatsApp, fast and Google
     * buttons, and the Truecaller button, all check the terms checkbox first and stop with a toast
     * when it is unchecked. The streamer, agent and agent-creation buttons skip that check.
     */
    private fun loginInfo() {

        binding.loginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    this@LoginActivity.toast("Please accept terms and conditions.")
                    return
                }

                // Non-live builds skip the empty check here, because startNonLiveFlow runs its own
                // stricter checks.
                if (this@LoginActivity.isConnected()) {
                    if (isNotLive) {
                        startNonLiveFlow()
                        return
                    }
                    val number = Objects.requireNonNull(binding.customerId.text).toString()

                    if (TextUtils.isEmpty(number)) {
                        Toast.makeText(
                            this@LoginActivity,
                            "" + getString(R.string.toast_number_required),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    Helper.hideSoftKeyboard(this@LoginActivity)
                    // The click runs on the main thread, so myLooper is non-null there. Navigation
                    // runs 300 ms after the keyboard-hide call, and isOTPLogin is checked at that
                    // moment. If it is true, the number goes out by SMS through startActivity,
                    // which waits for no result.
                    Handler(Looper.myLooper()!!).postDelayed({
                        if (isOTPLogin) {
                            gotToLoginScreenForUser(number, SMS_TYPE.SMS, true)
                        } else {
                            this@LoginActivity.toast("Phone number login is not working")
                        }
                    }, 300)

                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // Same flow as the phone button, but gated by isWhatsAppLogin and sent with the WHATSAPP
        // medium. That medium also makes gotToLoginScreenForUser show a sent-on-WhatsApp toast.
        binding.loginBtnWhatsapp.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    this@LoginActivity.toast("Please accept terms and conditions.")
                    return
                }

                if (this@LoginActivity.isConnected()) {
                    if (isNotLive) {
                        startNonLiveFlow()
                        return
                    }
                    val number = Objects.requireNonNull(binding.customerId.text).toString()

                    if (TextUtils.isEmpty(number)) {
                        Toast.makeText(
                            this@LoginActivity,
                            "" + getString(R.string.toast_number_required),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    Helper.hideSoftKeyboard(this@LoginActivity)
                    Handler(Looper.myLooper()!!).postDelayed({
                        if (isWhatsAppLogin) {
                            gotToLoginScreenForUser(number, SMS_TYPE.WHATSAPP, true)
                        } else {
                            this@LoginActivity.toast("whatsapp login is not working")
                        }
                    }, 300)

                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })

        // Only the terms check happens here. Connectivity is not checked before initiateFastLogin;
        // network errors show up through the sendGcmCode callbacks.
        binding.fastLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {

                if (!binding.termsCheckbox.isChecked) {
                    this@LoginActivity.toast("Please accept terms and conditions.")
                    return
                }

                initiateFastLogin()
            }
        })

        binding.trueCallerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {

                if (!binding.termsCheckbox.isChecked) {
                    this@LoginActivity.toast("Please accept terms and conditions.")
                    return
                }

                // The profile request is made only when the SDK was initialised and reports itself
                // usable. Any exception it throws is shown to the user as a toast with its
                // message.
                if (TruecallerSDK.getInstance().isUsable) {
                    try {
                        TruecallerSDK.getInstance().getUserProfile(this@LoginActivity)
                    } catch (e: Exception) {
                        this@LoginActivity.toast(e.message ?: "")
                    }
                }
            }

        })

        // Asking for an ID token with the web client id makes the signed-in account carry a token,
        // which gsoLauncher sends to the server as the payload. Email and profile are requested
        // too.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        gsc = GoogleSignIn.getClient(this, gso)

        binding.googleLoginBtn.setOnClickListener {

            if (!binding.termsCheckbox.isChecked) {
                this@LoginActivity.toast("Please accept terms and conditions.")
                return@setOnClickListener
            }

            try {
                // The button stays disabled with its spinner showing until gsoLauncher or the
                // server callbacks enable it again. If building or launching the intent throws,
                // both are reset right here.
                binding.googleLoginBtn.isEnabled = false
                binding.googleLoginProgress.visibility = View.VISIBLE
                //START GOOGLE BUTTON
                val signInIntent = gsc?.signInIntent
                gsoLauncher.launch(signInIntent!!)
            } catch (e: Exception) {
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
                Timber.e(e)
                this@LoginActivity.toast(getString(app.taltavan.R.string.error_unknown))
            }
        }

        // Both vitok buttons share vitokLogin. The string passed in becomes the loginAs extra for
        // PhoneVerificationActivity.
        binding.streamerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                vitokLogin("STREAMER")
            }

        })

        binding.agentLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                vitokLogin("AGENT")
            }
        })

        // Opens agent registration with whatever the field holds, even if it is empty, plus the
        // dialing code without its "+": "+91" becomes "91".
        binding.createAgentBtn.setOnClickListener {
            val number = binding.customerId.text.toString()
            val intent = Intent(this, AgentRegistrationActivity::class.java).also {
                it.putExtra("number", number)
                it.putExtra("countryCode", selectedCountryCode.replace("+", ""))
            }
            startActivity(intent)
        }
    }

    /**
     * A new code is requested only when no request/code pair is held; a failed device login
     * drops its code, so a new tap asks for a new one.
     */
    private fun initiateFastLogin() {
        // The progress bar and unclickable button set here are undone by the sendGcmCode
        // callbacks, or by a failed device login in initiateLoginWithDeviceIdv1.
        binding.fastLoginProgress.visibility = View.VISIBLE
        binding.fastLoginBtn.isClickable = false
        if (gcmCode.isEmpty() || requestId.isEmpty()) {
            sendGcmCode()
        }
    }

    /**
     * Validation for non-live builds: the number must be non-empty, pass Helper.isValidPhoneNumber
     * and have at most 10 characters, and each failure shows its own toast. A valid number opens
     * verification through loginOtpLauncher, so a FAST_LOGIN result from that screen starts fast
     * login here.
     */
    private fun startNonLiveFlow() {
        val number = Objects.requireNonNull(binding.customerId.text).toString()

        if (TextUtils.isEmpty(number)) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_number_required),
                Toast.LENGTH_SHORT
            ).show()
        } else if (!Helper.isValidPhoneNumber(number)) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()
        } else if (number.length > 10) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Helper.hideSoftKeyboard(this@LoginActivity)
            Handler(Looper.myLooper()!!).postDelayed({
                try {
                    gotToLoginScreenForUser(number, SMS_TYPE.SMS, false)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, 300)

        }
    }

    /**
     * Builds the extras PhoneVerificationActivity reads: mobile, loginAs "USER", the medium's enum
     * name and the dialing code without "+". When usingLauncher is true it uses startActivity and
     * gets no result back. When it is false it goes through loginOtpLauncher, so the result
     * reaches this activity; launcher errors are only logged.
     */
    private fun gotToLoginScreenForUser(
        number: String,
        medium: SMS_TYPE,
        usingLauncher: Boolean
    ) {
        if (medium == SMS_TYPE.WHATSAPP)
            toast("Otp sent on whatsApp.")
        val bundle = Bundle()
        bundle.putString("mobile", number)
        bundle.putString("loginAs", "USER")
        bundle.putString("medium", medium.name)
        bundle.putString("countryCode", selectedCountryCode.replace("+", ""))
        val intent = Intent(this@LoginActivity, PhoneVerificationActivity::class.java)
        intent.putExtras(bundle)
        if (usingLauncher) {
            startActivity(intent)
        } else {
            try {
                loginOtpLauncher.launch(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Streamer and agent login on vitok. After the empty check and a 300 ms delay,
     * OtpConfirmationSheet lets the user pick the OTP medium, and its callback opens verification
     * with that medium. The sheet receives isWhatsAppLogin and the selected region.
     */
    private fun vitokLogin(type: String) {
        if (isConnected()) {
            val number = Objects.requireNonNull(binding.customerId.text).toString()
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(this, "" + getString(R.string.toast_number_required), Toast.LENGTH_SHORT).show()
                return
            }
            Helper.hideSoftKeyboard(this)
            Handler(Looper.myLooper()!!).postDelayed({
                try {
                    val sheet = OtpConfirmationSheet(
                        isWhatsAppLogin,
                        selectedCountryCode2Digit
                    ) { medium ->
                        gotToLoginScreenForStreamer(number, type, medium)
                    }
                    sheet.isCancelable = true
                    // A newly built sheet is neither added nor visible, so this check passes for
                    // every new instance.
                    if (!(sheet.isAdded || sheet.isVisible)) {
                        sheet.show(supportFragmentManager, "OtpConfirmationSheet")
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, 300)
        } else {
            Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Works like gotToLoginScreenForUser with usingLauncher true, except that loginAs carries the
     * caller's type and no WhatsApp toast is shown.
     */
    internal fun gotToLoginScreenForStreamer(number: String, type: String, medium: SMS_TYPE) {
        val bundle = Bundle()
        bundle.putString("mobile", number)
        bundle.putString("loginAs", type)
        bundle.putString("medium", medium.name)
        bundle.putString("countryCode", selectedCountryCode.replace("+", ""))
        val intent = Intent(this@LoginActivity, PhoneVerificationActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
    /**
     * Only request code 100 is handed to the Truecaller SDK; every other result goes only to the
     * super call.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    /**
     * Posts the Truecaller profile for validation. The other validators handle responses the same
     * way. A successful response goes to loginResponse, and any exception it throws is swallowed.
     * A 403 signs the user out through Helper.signOut back to this activity, any other error code
     * shows the parsed reason, and a transport failure shows Helper's network toast.
     */
    private fun initiateLoginFlow(loginModel: LoginModel) {

        val loginCall = apiService.validateWithTrueCaller(loginModel)

        loginCall.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                    Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                    return
                } else {
                    val errorObj = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.toast_error_message) + ": " + errorObj.reason,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * Same response handling as initiateLoginFlow, plus UI state: the Google spinner and the
     * disabled button are reset on every server answer and on failure. The attribution model is
     * loaded again here, replacing the one gsoLauncher already set.
     */
    private fun initiateLoginWithGoogleFlow(loginModel: LoginModel) {
        binding.googleLoginProgress.visibility = View.VISIBLE
        binding.googleLoginBtn.isEnabled = false


        loginModel.refererRequest = RefererRequest.getAttributionModelFromJson(this)

        Timber.e("GoogleLoginModel $loginModel")
        val loginCall = apiService.validateWithGoogle(loginModel)

        loginCall.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                Timber.e("onResponse: %s", response.raw())
                // Signing out on every answer, success or not, clears the cached Google account,
                // so the next tap starts a fresh sign-in.
                singOutGsc()
                binding.googleLoginProgress.visibility = View.GONE
                binding.googleLoginBtn.isEnabled = true
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                    Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                    return
                } else {
                    val errorObj = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.toast_error_message) + ": " + errorObj.reason,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                binding.googleLoginProgress.visibility = View.GONE
                binding.googleLoginBtn.isEnabled = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * signOut runs asynchronously. The listener only logs, and no code waits for it to finish.
     */
    private fun singOutGsc() {
        val task: Task<Void>? = gsc?.signOut()
        task?.addOnCompleteListener {
            Timber.e("Sign out successfully")
        }
    }

    /**
     * Device-id login without a code: the code and request-id fields are sent empty. On success it
     * calls loginResponse with withDevice true, which rules out the onboarding route.
     */
    private fun initiateLoginWithDeviceId(deviceId: String) {
        val gcmId = FirebaseNotificationService.getToken(this)

        val refererRequest = RefererRequest.getAttributionModelFromJson(this)

        val deviceIdModel = LoginDeviceIdModel(deviceId, gcmId, "", "", refererRequest)

        Timber.e("deviceIdModel $deviceIdModel")
        val loginCall = apiService.validateWithDeviceId(deviceIdModel)

        loginCall.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response, true)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                    Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                    return
                } else {
                    val errorObj = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity, getString(R.string.toast_error_message) + ": "
                                + errorObj.reason, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * First step of fast login. It clears requestId, shows the progress dialog and asks the server
     * to send a code for this device's push token. Clearing requestId first means any code event
     * that arrives in the meantime takes the LiveData path in loginCodeObservers. On success the
     * id is stored and posted. A server error clears both values, shows the reason and finishes
     * the activity, while a transport failure dismisses the dialog and re-enables the button.
     */
    private fun sendGcmCode() {
        requestId = ""
        loginProgressDialog = LoginProgressDialog(this)
        lifecycleScope.launch { loginProgressDialog?.showProgressFastLogin() }
        var gcmId = FirebaseNotificationService.getToken(this)

        // If the cached token is empty, a token fetch is started and the token is read again.
        // Whatever that second read returns is sent, even if it is still empty.
        if (gcmId.isEmpty()) {
            FirebaseNotificationService.fetchFCMToken(this)
            gcmId = FirebaseNotificationService.getToken(this)
        }

        RetrofitInstance.getLoginService(this).sendGcmCode(gcmId).enqueue(object : Callback<OtpModelV1> {
            override fun onResponse(call: Call<OtpModelV1>, response: Response<OtpModelV1>) {
                Timber.e("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        requestId = it.requestId
                        Timber.e("LOGIN_CODE: b  gcmCode = $gcmCode, requestId = $requestId")
                        Timber.i("onResponse: %s", requestId)
                        // Retrofit on Android calls back on the main thread, so setting value
                        // directly wakes any observers waiting for this id.
                        requestIdLiveData.value = requestId

                        binding.fastLoginProgress.visibility = View.GONE
                        binding.fastLoginBtn.isClickable = true
                    }
                } else {
                    try {
                        requestId = ""
                        gcmCode = ""
                        binding.fastLoginProgress.visibility = View.VISIBLE
                        binding.fastLoginBtn.isClickable = true
                        val errorObj = ErrorHandler.parseError(response)
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.toast_error_message) + ": " + errorObj.reason,
                            Toast.LENGTH_SHORT
                        ).show()

                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<OtpModelV1>, t: Throwable) {
                loginProgressDialog?.dismiss()
                binding.fastLoginProgress.visibility = View.GONE
                binding.fastLoginBtn.isClickable = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    internal fun initiateLoginWithDeviceIdv1(deviceId: String, requestId: String, gcmCode: String) {
        val gcmId = FirebaseNotificationService.getToken(this)

        val refererRequest = RefererRequest.getAttributionModelFromJson(this)

        val deviceIdModel = LoginDeviceIdModel(deviceId, gcmId, gcmCode, requestId, refererRequest)

        Timber.e("deviceIdModel $deviceIdModel")
        Timber.e("LOGIN_CODE: c  gcmCode = $gcmCode, requestId = $requestId refererRequest = $refererRequest")
        val loginCall = apiService.validateWithDeviceIdv1(deviceIdModel)

        loginCall.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    binding.loginProgress.setVisibility(View.GONE)
                    response.body()?.let {
                        binding.fastLoginProgress.visibility = View.GONE
                        try {
                            loginResponse(response, true)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    this@LoginActivity.gcmCode = ""
                    binding.fastLoginProgress.visibility = View.GONE
                    binding.fastLoginBtn.isClickable = true
                    if (response.code() == 403) {
                        Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                        return
                    } else {
                        val errorObj = ErrorHandler.parseError(response)
                        Toast.makeText(
                            this@LoginActivity, getString(R.string.toast_error_message) + ": "
                                    + errorObj.reason, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                this@LoginActivity.gcmCode = ""
                binding.fastLoginProgress.visibility = View.GONE
                binding.fastLoginBtn.isClickable = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * Handles the Google sign-in result. getResult throws ApiException when sign-in failed or was
     * cancelled. Otherwise the last signed-in account supplies the ID token, sent as the payload
     * (empty if missing) along with the push token and attribution. Cancellation resets the button
     * without a message, other ApiException codes show the status code's name, and any other
     * exception only resets the button.
     */
    private var gsoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val accountTask = GoogleSignIn.getSignedInAccountFromIntent(it.data)
        try {
            accountTask.getResult(ApiException::class.java)
            //GOOGLE SIGN IN SUCCESS
            val account = GoogleSignIn.getLastSignedInAccount(this)
            val refererRequest = RefererRequest.getAttributionModelFromJson(this)

            account?.let {

                Timber.e("account " + it.email)
                Timber.e("account " + it.id)

                //Get user data by using account

                val mLoginModel = LoginModel()

                val mGcmId = FirebaseNotificationService.getToken(this)

                mLoginModel.payload = it.idToken ?: ""
                mLoginModel.gcmId = mGcmId
                mLoginModel.refererRequest = refererRequest

                initiateLoginWithGoogleFlow(mLoginModel)
            }
        } catch (e: ApiException) {
            //GOOGLE SIGN IN FAIL
            binding.googleLoginBtn.isEnabled = true
            binding.googleLoginProgress.visibility = View.GONE
            Timber.e(e)
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                return@registerForActivityResult
            }
            Toast.makeText(applicationContext, CommonStatusCodes.getStatusCodeString(e.statusCode), Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            binding.googleLoginBtn.isEnabled = true
            binding.googleLoginProgress.visibility = View.GONE
        }
    }

    /**
     * PhoneVerificationActivity can return FAST_LOGIN, which switches this screen to fast login.
     * Every other result is ignored.
     */
    private var loginOtpLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == PhoneVerificationActivity.FAST_LOGIN) initiateFastLogin()
    }

    /**
     * Turns a successful validation response into a stored session. It saves the account id, the
     * auth token, the role ("STREAMER" or "USER", from the streamer flag), the whole response as
     * JSON, and whether user details exist. These preferences are written before navigation, so
     * the next screen reads the new session. A null body does nothing, and an unsuccessful
     * response only shows the parsed error.
     */
    private fun loginResponse(
        response: Response<LoginResponse>,
        withDevice: Boolean = false
    ) {

        if (response.isSuccessful) {

            response.body()?.let { loginResponse ->
                SharedPref.setString(this, "ACCOUNT_ID", "${loginResponse.id}")
                SharedPref.setString(this, "AUTH_TOKEN", loginResponse.authToken)
                SharedPref.setString(
                    this, "USER_ROLE", if (loginResponse.streamer) "STREAMER" else "USER"
                )
                SharedPref.setString(
                    this, "LOGIN_RESPONSE", Gson().toJson(loginResponse)
                )
                SharedPref.setBoolean(
                    this, "USER_DETAILS_AVAILABLE", !loginResponse.isEmpty
                )

                // On non-vitok builds, a new user triggers a new_user event and both stored
                // advertising-id entries are reset to empty strings.
                if (!isVitok && loginResponse.newUser) {
                    AnalyticsHelper.sendEvent("new_user", this, true)
                    SharedPref.setString(applicationContext, "ADJUST_ADVERTISEMENT_ID", "")
                    SharedPref.setString(applicationContext, "ADJUST_ADID", "")
                }
                TiktokAnalyticsHelper.setTikTokIdentity(
                    loginResponse.id.toString(), null
                )

                // Vitok users whose details are empty after a non-device login go to onboarding
                // after 100 ms. Every other case, including every device login, restarts at the
                // splash screen. Example: on vitok, a Truecaller login that returns isEmpty true
                // goes to onboarding, while the same response from fast login goes to the splash
                // screen.
                if (loginResponse.isEmpty && !withDevice && isVitok) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        goToInputUserInfoActivity()
                    }, 100)
                } else {
                    goToSplashScreen()
                }

                Toast.makeText(this, getString(R.string.toast_login_success), Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                val errorObj = ErrorHandler.parseError(response)
                Toast.makeText(
                    this, getString(R.string.toast_error_message) + ": " + errorObj.reason,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The clear-task and new-task flags replace the whole back stack with HomeActivity, so
     * pressing back does not return here.
     */
    private fun goToHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Same stack reset as goToHomeActivity, but with StreamerHomeActivity and a fade transition.
     */
    private fun goToStreamerHomeActivity() {
        val intent = Intent(this, StreamerHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Sets SHOW_BONUS to true and APP_ACCESS to false before opening onboarding. The clear-task
     * flags remove this activity along with the rest of the stack.
     */
    private fun goToInputUserInfoActivity() {
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, OnboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Same preference changes and stack reset as goToInputUserInfoActivity, but it opens
     * UserRegistrationActivity.
     */
    private fun goRegistrationActivity() {
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, UserRegistrationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Restarts at SplashActivity with a cleared task and a fade, and also finishes this activity
     * explicitly.
     */
    private fun goToSplashScreen() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Applies the new-UI styling only when isNewUIApp is set: white login button with black text
     * and icon, translucent white dividers, white "or" text, and the app name and footer shown.
     */
    private fun showNewAppUI() {
        if (!isNewUIApp) return

        binding.appNameTv.isVisible = true
        binding.newAppFooterView.root.isVisible = true

        //other ui changes
        binding.loginBtnLl.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.line1.setBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
        binding.line2.setBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
        binding.loginBtnText.setTextColor(ContextCompat.getColor(this, R.color.black))
        ImageViewCompat.setImageTintList(
            binding.loginBtnImg, ContextCompat.getColorStateList(this, R.color.black)
        )
        binding.orTv.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Clears the shared App.countryList, so the next login screen reloads it from the database. It
     * also dismisses the dialog, disposes the bus subscription and releases the Truecaller SDK.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.countryList.clear()
        loginProgressDialog?.dismiss()
        disposable?.dispose()
        TruecallerSDK.clear()
    }

    /**
     * The extra finish after the default back handling makes sure this screen closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Supplies the ActivityLoginBinding that BaseActivity is parameterised with.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater) =
        ActivityLoginBinding.inflate(layoutInflater)

    /**
     * Applies the country picked in the sheet in this order: code, region, length bounds, flag. It
     * then rebuilds the input filter so it uses the new maximum. Example: on a live non-vitok
     * build, a country with maximum 12 lets the field take 12 characters.
     */
    override fun onBottomSheetDismissed(countryListModel: CountryModel) {
        binding.countryCodeView.tvCode.text = countryListModel.dialingCode
        selectedCountryCode = countryListModel.dialingCode
        selectedCountryCode2Digit = countryListModel.code2Digit
        setPhoneNumberLength(countryListModel.maxMobileNumberLength, countryListModel.minMobileNumberLength)

        Glide.with(this@LoginActivity)
            .load(countryListModel.flagUrl)
            .into(binding.countryCodeView.ivFlag)

        setPhoneNumberLengthFilter()
    }

    /**
     * The cap is fixed at 10 on vitok without international numbers and on non-vitok non-live
     * builds; in every other case it is the current maxMobileNumberLength. Example: IN gives 10
     * either way, and a country with maximum 15 gives 15 on a live build. Assigning filters
     * replaces any earlier filters on the field.
     */
    private fun setPhoneNumberLengthFilter() {
        val maxLength = when {
            (isVitok && !internationalStreamerEnabled) || (!isVitok && isNotLive) -> 10
            else -> maxMobileNumberLength
        }

        binding.customerId.apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    /**
     * IN always gets 10 and 10, whatever the model says. Other countries keep a maximum in 4..17,
     * falling back to 17, and a minimum in 4 up to that maximum, falling back to 4. Examples:
     * maximum 20 with minimum 3 becomes 17 and 4; maximum 11 with minimum 12 becomes 11 and 4;
     * null values take the same fallbacks.
     */
    private fun setPhoneNumberLength(maxPhoneLength: Int?, minPhoneLength: Int?) {
        if (selectedCountryCode2Digit == "IN") {
            /*if user selects country code in then default mobile number length 10 digit will apply*/
            maxMobileNumberLength = 10
            minMobileNumberLength = 10
        } else {
            maxMobileNumberLength = if (maxPhoneLength != null && maxPhoneLength in 4..17) {
                maxPhoneLength
            } else {
                17
            }

            minMobileNumberLength = if (minPhoneLength != null && minPhoneLength in 4..maxMobileNumberLength) {
                minPhoneLength
            } else {
                4
            }
        }

        Timber.d(
            "MOBILE_NUMBER_LENGTH: " + " max: $maxMobileNumberLength, " + " min: $minMobileNumberLength"
        )
    }

    /*APP CONFIG CHECK*/
    companion object {

        @JvmStatic
        var showLiveDiscoverTab = false

        /**
         * Each flag is a substring test on a fixed string literal, so its value is set when the
         * class loads and changes only if something assigns the var. isVitok gates most branches
         * in this activity: it shows the country picker only when international numbers are on,
         * keeps the Google, device and OTP switches off, and replaces the login area with the
         * streamer and agent buttons.
         */
        @JvmStatic
        var isVitok =
            "app.k4m3t".contains("vitok") ||
                    "app.k4m3t".contains("kandy") ||
                    "app.k4m3t".contains("fixy") ||
                    "app.k4m3t".contains("in.odio") ||
                    "app.k4m3t".contains("in.vlive")

        /**
         * Per-brand flags built the same way from the same literal.
         */
        @JvmStatic
        var isKandy = "app.k4m3t".contains("kandy")

        @JvmStatic
        var isOdio = "app.k4m3t".contains("in.odio")

        @JvmStatic
        var isVlive = "app.k4m3t".contains("in.vlive")

        @JvmStatic
        var isFixy = "app.k4m3t".contains("fixy")

        @JvmStatic
        var isTaltavan = "app.k4m3t".contains("taltavan")

        //Enable newUI mode
        @JvmStatic
        var isNewUIApp = "kamet".contains("myfriend") ||
                "kamet".contains("onlinefriend") ||
                "kamet".contains("efriend") ||
                "kamet".contains("goodfriend") ||
                "kamet".contains("talkmate") ||
                "kamet".contains("onlinebaat") ||
                "kamet".contains("friendconnect") ||
                "kamet".contains("jive") ||
                "kamet".contains("baatchit") ||
                "kamet".contains("chaty") ||
                "kamet".contains("mybuddy") ||
                "kamet".contains("talkclub") ||
                "kamet".contains("dolu") ||
                "kamet".contains("kimo") ||
                "kamet".contains("dudu")

        /**
         * Read by manageCheckBoxColorTnC, where it chooses the white checkbox tint just as
         * isNewUIApp does.
         */
        @JvmStatic
        var loginBgImageUsed = "kamet".contains("friendclub") ||
                "kamet".contains("limi")

        /**
         * Group flags built from substring tests on a second fixed literal, in the same way as
         * isNewUIApp above them.
         */
        @JvmStatic
        var isKandyApps = "kamet".contains("vaya") ||
                "kamet".contains("welo") ||
                "kamet".contains("divo") ||
                "kamet".contains("kamet") ||
                "kamet".contains("toku") ||
                "kamet".contains("biko") ||
                "kamet".contains("puki") ||
                "kamet".contains("dobu") ||
                "kamet".contains("rimo") ||
                "kamet".contains("buck")

        @JvmStatic
        var isFixyApps = "kamet".contains("miso") ||
                "kamet".contains("kullu") ||
                "kamet".contains("zoomi") ||
                "kamet".contains("liva") ||
                "kamet".contains("realtalk") ||
                "kamet".contains("gupshup") ||
                "kamet".contains("lovo") ||
                "kamet".contains("zari") ||
                "kamet".contains("kiva")

        @JvmStatic
        var isOdioApps = "kamet".contains("kipo") ||
                "kamet".contains("cimu") ||
                "kamet".contains("funa") ||
                "kamet".contains("jopa") ||
                "kamet".contains("huna") ||
                "kamet".contains("fiko") ||
                "kamet".contains("boro") ||
                "kamet".contains("toco") ||
                "kamet".contains("lobo") ||
                "kamet".contains("nolo")

        @JvmStatic
        var isVliveApps = "kamet".contains("zala") ||
                "kamet".contains("vugo") ||
                "kamet".contains("savi") ||
                "kamet".contains("vino")

        /**
         * The when takes the first branch whose test holds, so a literal that matches names in
         * several groups gets the earliest label, and no match gives "DEFAULT". The labels are the
         * constant names of NonLiveUiType, so NonLiveUiType.valueOf can turn the string into the
         * enum.
         */
        @JvmStatic
        var nonLiveUiType: String = when {
            //ONE
            "kamet".contains("friendclub") ||
                    "kamet".contains("onlinefriend") ||
                    "kamet".contains("onlinebaat") ||
                    "kamet".contains("goodfriend") ||
                    "kamet".contains("talkmate") ||
                    "kamet".contains("zoomi") ||
                    "kamet".contains("kamet") ||
                    "kamet".contains("zala") ||
                    "kamet".contains("zari") ||
                    "kamet".contains("lobo") ||
                    "kamet".contains("kipo") -> "ONE"

            //TWO
            "kamet".contains("myfriend") ||
                    "kamet".contains("friendconnect") ||
                    "kamet".contains("miso") ||
                    "kamet".contains("kullu") ||
                    "kamet".contains("liva") ||
                    "kamet".contains("rimo") ||
                    "kamet".contains("divo") ||
                    "kamet".contains("biko") ||
                    "kamet".contains("vugo") ||
                    "kamet".contains("kiva") ||
                    "kamet".contains("cimu") -> "TWO"

            //THREE
            "kamet".contains("chaty") ||
                    "kamet".contains("mybuddy") ||
                    "kamet".contains("realtalk") ||
                    "kamet".contains("talkclub") ||
                    "kamet".contains("dolu") ||
                    "kamet".contains("jive") ||
                    "kamet".contains("dobu") ||
                    "kamet".contains("limi") ||
                    "kamet".contains("gupshup") ||
                    "kamet".contains("savi") ||
                    "kamet".contains("puki") ||
                    "kamet".contains("fiko") ||
                    "kamet".contains("toco") ||
                    "kamet".contains("funa") -> "THREE"

            //FOUR
            "kamet".contains("kimo") ||
                    "kamet".contains("dudu") ||
                    "kamet".contains("vaya") ||
                    "kamet".contains("welo") ||
                    "kamet".contains("buck") ||
                    "kamet".contains("baatchit") ||
                    "kamet".contains("rilo") ||
                    "kamet".contains("efriend") ||
                    "kamet".contains("vino") ||
                    "kamet".contains("boro") ||
                    "kamet".contains("nolo") ||
                    "kamet".contains("jopa") -> "FOUR"

            else -> "DEFAULT"
        }

        /**
         * One constant for each label nonLiveUiType can hold, DEFAULT included.
         */
        enum class NonLiveUiType {
            ONE, TWO, THREE, FOUR, DEFAULT
        }
    }
}
