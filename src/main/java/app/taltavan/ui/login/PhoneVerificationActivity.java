/*
 * Verifies a phone number by one-time code and logs the user in, using one of two flows chosen by
 * the FIREBASE_OTP shared preference: Firebase phone auth, or a server-issued code requested
 * through sendOTPV1 and checked by validateOTPv1 or createAgency. A third "fast login" flow asks
 * the server for a push code, waits for a matching LoginCodeReceivedEvent on the RxBus keyed by
 * requestId, and then logs in by device id. Digits are typed, pasted or auto-filled from SMS into
 * four or six boxes depending on App.isFourDigitOtp, and getCode joins them and sends them down
 * the active flow. Every successful path ends in loginResponse, which stores the session in
 * SharedPref and restarts the app at the splash screen. The fields requestId, gcmCode,
 * isDeviceLogin, isEnabled and otpTime are shared by the countdown, the network callbacks and the
 * push observer, so they must be changed together.
 */
package app.taltavan.ui.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.taltavan.App;
import app.taltavan.R;
import app.taltavan.common.utils.Constants;
import app.taltavan.common.utils.Helper;
import app.taltavan.common.utils.RxBus;
import app.taltavan.common.utils.dialog.LoginProgressDialog;
import app.taltavan.common.utils.helper_functions.AnalyticsHelper;
import app.taltavan.common.utils.helper_functions.LocaleHelper;
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper;
import app.taltavan.common.utils.receivers.SmsBroadcastReceiver;
import app.taltavan.common.utils.sharedpref.SharedPref;
import app.taltavan.data.model.APIError;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.LoginCodeReceivedEvent;
import app.taltavan.data.model.LoginDeviceIdModel;
import app.taltavan.data.model.LoginResponse;
import app.taltavan.data.model.OtpModel;
import app.taltavan.data.model.OtpModelV1;
import app.taltavan.data.model.RefererRequest;
import app.taltavan.databinding.ActivityPhoneVerificationBinding;
import app.taltavan.service.ApiService;
import app.taltavan.service.FirebaseNotificationService;
import app.taltavan.service.RetrofitInstance;
import app.taltavan.ui.SplashActivity;
import app.taltavan.ui.home.BaseActivity;
import app.taltavan.ui.home.HomeActivity;
import app.taltavan.ui.home.StreamerHomeActivity;
import app.taltavan.ui.onboarding.NonLiveOnboardActivity;
import app.taltavan.ui.onboarding.OnboardActivity;
import app.taltavan.ui.user.UserRegistrationActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The activity is its own click listener, text watcher and key listener. The same watcher and key
 * listener are attached to every visible code box, so each callback must first work out which box
 * fired before acting.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
public class PhoneVerificationActivity extends BaseActivity<ActivityPhoneVerificationBinding> implements View.OnClickListener, TextWatcher, View.OnKeyListener {

    /**
     * Request code matched in onActivityResult to recognise the result carrying an SMS message.
     */
    private static final int REQ_USER_CONSENT = 200;
    /**
     * Bundle key for mVerificationInProgress, so a recreated activity does not ask Firebase for a
     * second code.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    /**
     * Bundle key for mVerificationId; without it a code typed after rotation could not be turned
     * into a Firebase credential.
     */
    private static final String KEY_VERIFICATION_ID = "key_verification_id";
    public static final int FAST_LOGIN = 22012024;
    /**
     * National number taken from the "mobile" extra, without a dialing code; getCountryCode() is
     * put in front of it wherever the full number is needed.
     */
    private String mobile;
    private Button verifyButton;
    private LinearLayout verifyProgress;
    private TextView resendOtp;
    private TextView resendOtpTime;
    private TextView mobile_number;
    private AutoCompleteTextView otpBox1;
    private AutoCompleteTextView otpBox2;
    private AutoCompleteTextView otpBox3;
    private AutoCompleteTextView otpBox4;
    private AutoCompleteTextView otpBox5;
    private AutoCompleteTextView otpBox6;
    private ProgressDialog progressDialog;
    private String otpCode;
    /**
     * Replaced by a new Handler on every otpTime() call, so only the most recent countdown can be
     * cancelled through this field.
     */
    private Handler handler;
    /**
     * Gates the resend link: true only once a countdown has run out. onClick sets it back to
     * false, and while it is false the countdown runnable keeps reposting itself.
     */
    private boolean isEnabled = false;
    // Firebase instance variables
    private FirebaseAuth mAuth;
    /**
     * Starts true so the first onStart asks Firebase for a code. phoneVerification sets it false,
     * and it is saved across recreation so the request is not repeated.
     */
    private boolean mVerificationInProgress = true;
    /**
     * Firebase verification id from onCodeSent; getCode pairs it with the typed digits to build a
     * credential.
     */
    private String mVerificationId;
    /**
     * Token from onCodeSent that resendVerificationCode passes to force Firebase to send a fresh
     * SMS.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    /**
     * Seconds left on the resend countdown. The runnable decrements it once per tick, and it is
     * reset to 60 when it reaches zero or when the dialog timer expires.
     */
    int otpTime = 60;
    /**
     * Seconds of countdown after which the fast login panel may appear; read from OTP_WAIT_TIME in
     * onCreate, with 30 as the fallback.
     */
    int otpWaitTime = 30;
    private String selectType = "";
    private String userRole = "";
    /**
     * Dialing code digits without the plus sign; replaced by the countryCode extra when one is
     * present.
     */
    private String countryCode = "91";
    private String medium = Constants.SMS_TYPE.SMS.name();
    /**
     * Server id of the pending code request, with empty meaning none. It is cleared before each
     * new request and compared with the id in incoming push events, so an event from an older
     * request is ignored.
     */
    private String requestId = "";
    /**
     * getCode sends a server code only while this is true; requestNewOTP sets it to true again.
     */
    private boolean secondMethod = true;
    /**
     * Chooses the flow: true uses Firebase phone auth, false uses server-issued codes.
     */
    private boolean firebaseOtp = true;
    /**
     * Read from the IS_LIVE preference; when true, the onboarding helpers open
     * NonLiveOnboardActivity instead.
     */
    private boolean isNotLive = false;
    /**
     * Read from the LIVE preference; together with the countdown it decides whether the fast login
     * panel is shown.
     */
    private boolean isLive = false;

    private SmsBroadcastReceiver smsBroadcastReceiver;

    private LoginProgressDialog loginProgressDialog;
    private Disposable disposable;
    /**
     * True once sendGcmCode has started a fast login. Matching push events start the device-id
     * login only in that state, and pressing resend clears it.
     */
    private boolean isDeviceLogin = false;
    /**
     * Code carried by the last matching push event; it is also sent as gcmCode with server code
     * validation and is cleared whenever a request fails.
     */
    private String gcmCode = "";

    @Inject
    RxBus rxBus;
    /**
     * Publishes each new requestId, so a push event that arrives before the request id is known
     * can wait and be matched once the id arrives.
     */
    private final MutableLiveData<String> requestIdLiveData = new MutableLiveData<>();

    /**
     * Set from the fromAgentRegistration extra; it switches validation to createAgency and sends
     * the agent name and referral code.
     */
    private boolean fromAgentRegistrationPage = false;
    private String agentName = "";
    private String agentMobile = "";
    private String agentRefCode = "";
    private int retryCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound first, preferences and extras are read next, and only
        // then do the verification, observer and countdown steps that depend on them run.
        super.onCreate(savedInstanceState);
        // Restores requestId and the Firebase state before startVerification and onStart read
        // them.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        // Must come first, because getUserDetails, textChanger and the countdown write to the
        // views captured here, and it also creates the loginProgressDialog that loginCodeObservers
        // uses.
        initViews();
        isNotLive = SharedPref.getBoolean(this, "IS_LIVE");
        isLive = SharedPref.getBoolean(this, "LIVE");
        firebaseOtp = SharedPref.getBoolean(this, "FIREBASE_OTP");
        // Overrides the initial 30 only when the preference holds a value.
        otpWaitTime = SharedPref.getInt(this, "OTP_WAIT_TIME", 30);
        mAuth = FirebaseAuth.getInstance();
        handleIntentsFromCreateAgentPage();
        // Starts fetching the push token early so the first code request can include it; sendOTPV1
        // triggers a fetch again if the token is still empty.
        FirebaseNotificationService.fetchFCMToken(this);
        // Besides wiring the button, this creates progressDialog, which every verify method shows,
        // so it must run before any verification can start.
        verifyBtnOnClick();
        startSmsUserConsent();
        textChanger();
        resendOtp.setOnClickListener(this);
        // Must come before startVerification, because sendOTPV1 sends mobile, userRole, medium and
        // the country code read here.
        getUserDetails();
        startVerification();
        // Subscribes to push codes and starts the 60-second dialog timer whose expiry requests a
        // new code.
        loginCodeObservers();
        onClicks();
        // Starts the resend countdown; the fast login panel can appear only once this has ticked
        // long enough.
        otpTime();
    }

    private void handleIntentsFromCreateAgentPage() {
        Intent intent = getIntent();
        if (intent != null) {
            fromAgentRegistrationPage = intent.getBooleanExtra("fromAgentRegistration", false);
            // Both values come straight from extras, so they are null when the activity was not
            // opened from agent registration.
            agentName = intent.getStringExtra("name");
            agentRefCode = intent.getStringExtra("refCode");
        }
    }

    private void onClicks() {
        binding.fastLoginBtn.setOnClickListener(v -> {
            initiateFastLogin();
        });
    }

    /**
     * Listens on the RxBus for LoginCodeReceivedEvent and accepts an event only when its request
     * id equals the current requestId and its code is non-empty. When requestId is still empty,
     * matching waits on requestIdLiveData, which hands a new observer the latest id and then each
     * later one. A match stores the code and, during fast login only, starts
     * initiateLoginWithDeviceIdv1.
     */
    private void loginCodeObservers() {
        String deviceId = Helper.getDeviceId(this);

        // Disposes any earlier subscription first, so each event is handled once.
        if (disposable != null) disposable.dispose();

        disposable = rxBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof LoginCodeReceivedEvent) {
                        LoginCodeReceivedEvent codeEvent = (LoginCodeReceivedEvent) event;
                        Timber.e("gcm event " + codeEvent.toString());
                        if (requestId.isEmpty()) {
                            Timber.e("requestId Empty");
                            // The observer is bound to this activity's lifecycle, so it stops
                            // receiving ids once the activity is destroyed.
                            requestIdLiveData.observe(PhoneVerificationActivity.this, reqId -> {
                                // Compares the field requestId rather than reqId, so a match also
                                // requires the field to have been set by the callback that
                                // published the id.
                                if (!reqId.isEmpty() && Objects.equals(requestId, codeEvent.getRequestId()) && !codeEvent.getGcmCode().isEmpty()) {
                                    gcmCode = codeEvent.getGcmCode();
                                    if (isDeviceLogin) {
                                        initiateLoginWithDeviceIdv1(deviceId, reqId, gcmCode);
                                    }
                                    if (loginProgressDialog != null) {
                                        loginProgressDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            Timber.e("requestId %s", requestId);
                            if (Objects.equals(requestId, codeEvent.getRequestId()) && !codeEvent.getGcmCode().isEmpty()) {
                                gcmCode = codeEvent.getGcmCode();
                                if (isDeviceLogin) {
                                    initiateLoginWithDeviceIdv1(deviceId, requestId, gcmCode);
                                }
                                if (loginProgressDialog != null) {
                                    loginProgressDialog.dismiss();
                                }
                            }
                        }
                    }
                }, error -> Timber.e(error, "Error in RxBus subscription"));

        // The dialog reports the seconds left. At zero it stops the running countdown, enables
        // resend, resets the counter to 60, clears the boxes, restarts the countdown and silently
        // asks for a new code; isFirstCall is true, so no resend toast is shown.
        if (loginProgressDialog != null) {
            loginProgressDialog.showProgressMobileLogin(60, timer -> {
                if (timer <= 0) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    isEnabled = true;
                    otpTime = 60;
                    clearEditBox();
                    otpTime();
                    showVerifyButton(false);
                    sendOTPV1("", true);
                }
                // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The Firebase flow returns straight away because onStart starts it. Otherwise the first
     * server code is requested with the captchaToken extra as payload, or with "" when that extra
     * is missing.
     */
    private void startVerification() {
        if (firebaseOtp) {
            return;
        }

        String payload = "";
        if (getIntent().getStringExtra("captchaToken") != null) {
            payload = getIntent().getStringExtra("captchaToken");
        }
        Timber.e("onStart: captchaToken %s", payload);
        sendOTPV1(payload, true);
    }

    /**
     * Asks the server for a code for mobile alone. On success it keeps the returned requestId and,
     * for a resend, shows a toast and restarts the countdown; an error response shows the parsed
     * reason and closes the screen.
     */
    private void sendOTP(String tokenResult, boolean isFirstCall) {
        Timber.e("sendOTP: %s", tokenResult);
        OtpModel otpModel = new OtpModel();
        otpModel.setMobileNumber(mobile);
        otpModel.setReCaptchaToken(tokenResult);

        ApiService apiService = RetrofitInstance.getLoginService(getApplicationContext());
        apiService.sendOTP(mobile).enqueue(new Callback<OtpModel>() {
            @Override
            public void onResponse(@NonNull Call<OtpModel> call, @NonNull Response<OtpModel> response) {
                Timber.e("onResponse: %s", response.raw());
                // The button comes back on both success and error, so the user can type a code as
                // soon as the server has answered.
                showVerifyButton(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        OtpModel otpModel1 = response.body();
                        requestId = otpModel1.getRequestId();
                        Timber.i("onResponse: %s", requestId);
                        if (!isFirstCall) {
                            Toast.makeText(PhoneVerificationActivity.this, getString(R.string.otp_re_send_message), Toast.LENGTH_SHORT).show();
                            otpTime();
                        }
                    }
                } else {
                    try {
                        dismiss();
                        APIError error = ErrorHandler.parseError(response);
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_error_message) + ": " + error.getReason(), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtpModel> call, @NonNull Throwable t) {
                showVerifyButton(true);
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    /**
     * Requests a code through the versioned endpoint, sending dialing code, number, push token,
     * role, medium and an optional size. requestId is cleared first, so push events for a previous
     * request stop matching until the new id arrives.
     */
    private void sendOTPV1(String tokenResult, boolean isFirstCall) {
        requestId = "";
        Timber.e("sendOTP: %s", tokenResult);
        OtpModel otpModel = new OtpModel();
        otpModel.setMobileNumber(mobile);
        otpModel.setReCaptchaToken(tokenResult);
        String gcmId;
        // When no token is cached yet, it triggers a fetch and reads the token again; gcmId can
        // still be empty and is sent as it is.
        if (FirebaseNotificationService.Companion.getToken(this).isEmpty()) {
            FirebaseNotificationService.fetchFCMToken(this);
            gcmId = FirebaseNotificationService.Companion.getToken(this);
        } else {
            gcmId = FirebaseNotificationService.Companion.getToken(this);
            otpModel.setGcmCode(gcmId);
        }

        // Stays null unless codes are four digits, so the six-digit case passes no explicit size.
        Integer size = null;
        if (App.isFourDigitOtp) {
            size = 4;
        }
        ApiService apiService = RetrofitInstance.getLoginService(this);
        apiService.sendOTPV1(getCountryCode(), mobile, gcmId, userRole, medium, size).enqueue(new Callback<OtpModelV1>() {
            @Override
            public void onResponse(@NonNull Call<OtpModelV1> call, @NonNull Response<OtpModelV1> response) {
                Timber.e("onResponse: %s", response.raw());
                showVerifyButton(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        OtpModelV1 otpModel1 = response.body();
                        requestId = otpModel1.getRequestId();
                        // Wakes any observer in loginCodeObservers that is waiting for an id.
                        // setValue needs the main thread, where Retrofit delivers Android
                        // callbacks.
                        requestIdLiveData.setValue(requestId);
                        Timber.i("onResponse: %s", requestId);
                        // Only a resend shows the toast and restarts the countdown; the first
                        // request's countdown was already started in onCreate.
                        if (!isFirstCall) {
                            Toast.makeText(PhoneVerificationActivity.this, getString(R.string.otp_re_send_message), Toast.LENGTH_SHORT).show();
                            otpTime();
                        }
                    }
                } else {
                    try {
                        // Clears request state so no late push event can match a failed request
                        // before the screen closes.
                        requestId = "";
                        gcmCode = "";
                        dismiss();
                        APIError error = ErrorHandler.parseError(response);
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_error_message) + ": " + error.getReason(), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtpModelV1> call, @NonNull Throwable t) {
                // Network failure keeps the screen open and brings the button back, so the user
                // can retry.
                showVerifyButton(true);
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save instance state
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, mVerificationInProgress);
        outState.putString(KEY_VERIFICATION_ID, mVerificationId);
        outState.putString("requestId", requestId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives false, so a bundle without it stops onStart from sending a new
        // Firebase request.
        mVerificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
        mVerificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);
        requestId = savedInstanceState.getString("requestId");
    }

    /**
     * Copies binding views into fields. In four-digit mode boxes 5 and 6 are hidden, and the other
     * methods skip them when that flag is set.
     */
    private void initViews() {
        loginProgressDialog = new LoginProgressDialog(this);
        verifyButton = binding.verify;
        verifyProgress = binding.verifyProgress;
        resendOtp = binding.resendOtp;
        resendOtpTime = binding.optTime;
        mobile_number = binding.mobileNumber;
        otpBox1 = binding.a1;
        otpBox2 = binding.a2;
        otpBox3 = binding.a3;
        otpBox4 = binding.a4;
        otpBox5 = binding.a5;
        otpBox6 = binding.a6;
        if (App.isFourDigitOtp) {
            otpBox5.setVisibility(View.GONE);
            otpBox6.setVisibility(View.GONE);
        }
    }

    /**
     * Reads number, role, medium and optional country code from the launch extras, and shows the
     * number as "+<code> <number>". Example: countryCode "44" and mobile "7700900000" display as
     * "+44 7700900000"; without the extra the label uses "+91 ". Missing extras close the screen
     * with a toast.
     */
    private void getUserDetails() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mobile = bundle.getString("mobile");
            selectType = bundle.getString("loginAs");
            medium = bundle.getString("medium");
            // The loginAs extra is sent as the user role both when requesting and when validating
            // codes.
            userRole = selectType;
            String mobileNumber = "+91 " + mobile;
            String cCode = bundle.getString("countryCode");
            if (cCode != null) {
                countryCode = cCode;
                mobileNumber = "+" + countryCode + " " + mobile;
            }
            mobile_number.setText(mobileNumber);
            // The agent mobile keeps the formatted display string, including the plus sign and the
            // space.
            agentMobile = mobileNumber;
            Timber.d("mobileNumber: %s", mobileNumber);
        } else {
            Toast.makeText(this, "Something went wrong. Try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns "AGENT" when LoginActivity.isVitok() is true and "USER" otherwise.
     */
    private String getUserRole() {
        return LoginActivity.isVitok() ? "AGENT" : "USER";
    }

    /**
     * Attaches the shared watcher and key listener only to the boxes in use, so hidden boxes 5 and
     * 6 never trigger focus moves.
     */
    private void textChanger() {

        otpBox1.addTextChangedListener(this);
        otpBox2.addTextChangedListener(this);
        otpBox3.addTextChangedListener(this);
        otpBox4.addTextChangedListener(this);
        if (!App.isFourDigitOtp) {
            otpBox5.addTextChangedListener(this);
            otpBox6.addTextChangedListener(this);
        }

        otpBox1.setOnKeyListener(this);
        otpBox2.setOnKeyListener(this);
        otpBox3.setOnKeyListener(this);
        otpBox4.setOnKeyListener(this);
        if (!App.isFourDigitOtp) {
            otpBox5.setOnKeyListener(this);
            otpBox6.setOnKeyListener(this);
        }
    }

    /**
     * Checks that every visible box has text and joins them in order, for example
     * "4","8","2","9","1","3" into "482913". The code then goes to Firebase with mVerificationId,
     * or to the server when secondMethod is set. Any empty box shows a toast instead.
     */
    private void getCode() {
        boolean isCodeComplete;
        if (App.isFourDigitOtp) {
            isCodeComplete = !TextUtils.isEmpty(otpBox1.getText().toString())
                    && !TextUtils.isEmpty(otpBox2.getText().toString())
                    && !TextUtils.isEmpty(otpBox3.getText().toString())
                    && !TextUtils.isEmpty(otpBox4.getText().toString());
        } else {
            isCodeComplete = !TextUtils.isEmpty(otpBox1.getText().toString())
                    && !TextUtils.isEmpty(otpBox2.getText().toString())
                    && !TextUtils.isEmpty(otpBox3.getText().toString())
                    && !TextUtils.isEmpty(otpBox4.getText().toString())
                    && !TextUtils.isEmpty(otpBox5.getText().toString())
                    && !TextUtils.isEmpty(otpBox6.getText().toString());
        }
        if (isCodeComplete) {
            if (App.isFourDigitOtp) {
                otpCode = otpBox1.getText().toString() + otpBox2.getText().toString() + otpBox3.getText().toString() + otpBox4.getText().toString();
            } else {
                otpCode = otpBox1.getText().toString() + otpBox2.getText().toString() + otpBox3.getText().toString() + otpBox4.getText().toString() + otpBox5.getText().toString() + otpBox6.getText().toString();
            }
            if (firebaseOtp) {
                verifyPhoneNumberWithCode(mVerificationId, otpCode);
            } else {
                if (secondMethod)
                    verifyPhoneNumberWithCodeNewMethodV1(otpCode);
            }
        } else {
            Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_otp_required), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same server validation as the V1 method but through validateOTP, without dialing code, size,
     * gcm code or referrer data; the response goes through loginResponse.
     */
    private void verifyPhoneNumberWithCodeNewMethod(String otpCode) {
        String androidId = Helper.getDeviceId(this);
        String gcmToken = FirebaseNotificationService.Companion.getToken(this);
        String languageSelected = Helper.getLanguage(LocaleHelper.getLanguage(this));
        // The blocking, non-cancelable dialog stays up until loginResponse or onFailure dismisses
        // it.
        progressDialog.setTitle(getString(R.string.verification));
        progressDialog.setMessage(getString(R.string.verify_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        OtpModel otpModel = new OtpModel();
        otpModel.setRequestId(requestId);
        otpModel.setMobileNumber(mobile);
        otpModel.setReCaptchaToken("");
        otpModel.setOtp(otpCode);
        otpModel.setGcmId(gcmToken);
        otpModel.setDeviceId(androidId);
        otpModel.setLanguage(languageSelected);
        otpModel.setUserRole(userRole);
        SharedPref.getString(this, "REFERRER").isEmpty();

        Timber.d("otpModel: %s", otpModel.toString());
        ApiService apiService = RetrofitInstance.getLoginService(this);
        apiService.validateOTP(otpModel).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                Timber.e("onResponse: %s", response.raw());
                loginResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                dismiss();
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    /**
     * Validates a server-issued code together with device id, push token, language, role, dialing
     * code, push code and attribution data. It posts to createAgency during agent registration and
     * to validateOTPv1 otherwise, and both answers are handled by loginResponse.
     */
    private void verifyPhoneNumberWithCodeNewMethodV1(String otpCode) {
        String androidId = Helper.getDeviceId(this);
        String gcmToken = FirebaseNotificationService.Companion.getToken(this);
        String languageSelected = Helper.getLanguage(LocaleHelper.getLanguage(this));
        progressDialog.setTitle(getString(R.string.verification));
        progressDialog.setMessage(getString(R.string.verify_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RefererRequest refererRequest;
        try {
            // Stored attribution JSON is parsed into the request body. Gson gives null for an
            // empty string and throws on malformed JSON, and both cases fall back to an empty
            // RefererRequest.
            String adjustConfig = SharedPref.getString(this, "ADJUST_CONFIG");
            refererRequest = new Gson().fromJson(adjustConfig, RefererRequest.class);
        } catch (Exception e) {
            refererRequest = new RefererRequest();
        }

        if (refererRequest == null) {
            refererRequest = new RefererRequest();
        }

        OtpModel otpModel = new OtpModel();
        otpModel.setRequestId(requestId);
        otpModel.setMobileNumber(mobile);
        otpModel.setReCaptchaToken("");
        otpModel.setOtp(otpCode);
        otpModel.setGcmId(gcmToken);
        otpModel.setDeviceId(androidId);
        otpModel.setLanguage(languageSelected);
        otpModel.setUserRole(userRole);
        otpModel.setGcmCode(gcmCode);
        otpModel.setDialingCode(getCountryCode());

        if (App.isFourDigitOtp) {
            otpModel.setSize(4);
        }

        String referrer = SharedPref.getString(this, "REFERRER");
        // An empty stored referrer is sent as "not-set".
        referrer = referrer.isEmpty() ? "not-set" : referrer;
        if (fromAgentRegistrationPage) {
            // Agent registration replaces the stored referrer: refCode "AB12" becomes
            // "usercode=AB12", and an empty refCode sends null.
            referrer = agentRefCode.isEmpty() ? null : "usercode=" + agentRefCode;
            otpModel.setName(agentName);
        }
        refererRequest.setReferrer(referrer);
        otpModel.setReferrerRequest(refererRequest);

        Timber.d("otpModel: %s", otpModel.toString());
        ApiService apiService = RetrofitInstance.getLoginService(this);
        Call<LoginResponse> callValidate;
        if (fromAgentRegistrationPage) {
            callValidate = apiService.createAgency(otpModel);
        } else {
            callValidate = apiService.validateOTPv1(otpModel);
        }
        callValidate.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                Timber.e("onResponse: %s", response.raw());
                loginResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                dismiss();
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    /**
     * Sends the Firebase ID token as payload, with "+" plus countryCode and the bare number, so
     * the backend can check the phone login and issue its own session through loginResponse.
     */
    private void verifyPhoneNumberWithFirebase(String idTokenString) {
        String androidId = Helper.getDeviceId(this);
        String gcmToken = FirebaseNotificationService.Companion.getToken(this);
        // The locale language is run through Helper.getLanguage before being sent, as in the
        // server-code methods.
        String languageSelected = LocaleHelper.getLanguage(this);
        SharedPref.getString(this, "REFERRER").isEmpty();

        languageSelected = Helper.getLanguage(languageSelected);
        progressDialog.setTitle(getString(R.string.verification));
        progressDialog.setMessage(getString(R.string.verify_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        OtpModel otpModel = new OtpModel();
        otpModel.setPayload(idTokenString);
        otpModel.setCountryCode("+" + countryCode);
        otpModel.setMobileNumber(mobile);
        otpModel.setGcmId(gcmToken);
        otpModel.setDeviceId(androidId);
        otpModel.setLanguage(languageSelected);
        otpModel.setUserRole(userRole);
        Timber.d("otpModel: %s", otpModel.toString());
        ApiService apiService = RetrofitInstance.getLoginService(this);
        apiService.validateFirebaseLogin(otpModel).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                Timber.e("onResponse: %s", response.raw());
                loginResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                dismiss();
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    private void verifyBtnOnClick() {
        // progressDialog is created here, which is why onCreate must call this method before any
        // verify method can run.
        progressDialog = new ProgressDialog(this);
        verifyButton.setOnClickListener(view -> {
            try {
                // A failure to hide the keyboard is only logged, so the code is still submitted.
                hideKeyboard();
            } catch (Exception e) {
                Timber.e(e, "verifyBtnOnClick: hideKeyboard ");
            }

            getCode();
        });
    }

    /**
     * Starts Firebase phone verification for the full number, for example "+91" plus "9876543210"
     * giving "+919876543210", with a 60-second auto-retrieval timeout. Results arrive on
     * mCallbacks, so verificationCallbacks must run first; onStart does this.
     */
    private void phoneVerification() {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(getCountryCode() + mobile)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);

        // Cleared once the request is made, so a later onStart or a restore from the saved bundle
        // does not send another SMS.
        mVerificationInProgress = false;
    }


    /**
     * Like phoneVerification, but the resending token makes Firebase send a new SMS instead of
     * reusing the pending verification.
     */
    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNumber)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .setForceResendingToken(token)     // ForceResendingToken from callbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }


    /**
     * Rebuilt on every onStart before phoneVerification can run. Auto-retrieval completes through
     * the normal code path using the SMS code; failure shows a toast; onCodeSent stores the id and
     * resend token that later steps need.
     */
    private void verificationCallbacks() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                Timber.d("onVerificationCompleted: Success %s", credential.getProvider());
                // Uses the stored verification id with the retrieved SMS code instead of the
                // credential object, so it follows the same path as a typed code.
                verifyPhoneNumberWithCode(mVerificationId, credential.getSmsCode());
                mVerificationInProgress = false;
                showVerifyButton(true);
            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                Timber.e(e, "onVerificationFailed: ");
                if (progressDialog != null) progressDialog.dismiss();
                mVerificationInProgress = false;
                Toast.makeText(PhoneVerificationActivity.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                showVerifyButton(true);
            }

            @Override
            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                mVerificationId = verificationId;
                mResendToken = token;
                // The verify button comes back once Firebase reports that the SMS was sent.
                showVerifyButton(true);
                Timber.d("onCodeSent: " + mVerificationId + " " + mResendToken);
            }

        };
    }

    /**
     * Builds a credential from the verification id and code, then signs in. getCredential throws
     * on invalid arguments, for example a null id before onCodeSent, and that case is reported as
     * a wrong code.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            progressDialog.setTitle(getString(R.string.verification));
            progressDialog.setMessage(getString(R.string.verify_message));
            progressDialog.setCancelable(false);
            progressDialog.show();
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            Timber.e(e, "verifyPhoneNumberWithCode: ");
            if (progressDialog != null) progressDialog.dismiss();
            Toast.makeText(PhoneVerificationActivity.this, "Verification Code is wrong", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Signs in to Firebase and, on success, forces a fresh ID token that
     * verifyPhoneNumberWithFirebase sends to the backend. Binding the listener to this activity
     * stops it from firing after the activity stops.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            try {
                if (task.isSuccessful()) {
                    Timber.d(task.getException(), "signInWithCredential:success ");
                    FirebaseUser user = Objects.requireNonNull(task.getResult()).getUser();
                    Objects.requireNonNull(user).getIdToken(true).addOnCompleteListener(tokenTask -> {
                                try {
                                    String idToken = Objects.requireNonNull(tokenTask.getResult()).getToken();
                                    Timber.e("signInWithPhoneAuthCredential: %s", idToken);
                                    verifyPhoneNumberWithFirebase(idToken);
                                } catch (Exception e) {
                                    if (e.getMessage() != null && e.getMessage().equals("Connection timed out")) {
                                        Toast.makeText(this, "" + getString(R.string.check_network), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(this, "" + getString(R.string.toast_error_message), Toast.LENGTH_SHORT).show();
                                    }
                                    progressDialog.dismiss();

                                    Toast.makeText(this, "" + getString(R.string.toast_error_message), Toast.LENGTH_SHORT).show();
                                    Timber.e(e, "signInWithPhoneAuthCredential: ");
                                }
                            })
                            .addOnFailureListener(e -> Timber.e(e, "onFailure: "));
                } else {
                    // Signs out of Firebase on failure so the next attempt starts without a
                    // leftover Firebase session.
                    FirebaseAuth.getInstance().signOut();
                    progressDialog.dismiss();
                    Timber.e("signInWithCredential:failure %s", Objects.requireNonNull(task.getException()).getMessage());

                    try {
                        // Rethrows the task's exception so the catch clauses can tell an invalid
                        // code apart from other errors.
                        throw task.getException();
                    } catch (FirebaseAuthInvalidCredentialsException e) {
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_incorrect_code), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_verify_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Swaps the verify button and its progress row, so exactly one of the two is visible.
     */
    private void showVerifyButton(boolean show) {
        if (show) {
            verifyButton.setVisibility(View.VISIBLE);
            verifyProgress.setVisibility(View.GONE);
        } else {
            verifyButton.setVisibility(View.GONE);
            verifyProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticks once a second on the calling thread's looper. Tick k shows 61-k and then lowers
     * otpTime to 60-k. At zero it clears the label, enables resend, resets to 60 and cancels the
     * handler; otpTime-- then leaves 59 for the next countdown.
     */
    private void otpTime() {
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));

        // Ticks once a second until the resend countdown runs out
        Runnable runnable = new Runnable() {
            public void run() {
                if (otpTime != 0) {
                    Timber.i("otpTime: %s", otpTime);
                    String otpTimeText = getString(R.string.opt_time);
                    resendOtpTime.setText(otpTimeText + otpTime);
                } else {
                    resendOtpTime.setText("");
                    isEnabled = true;
                    otpTime = 60;
                    handler.removeCallbacksAndMessages(null);
                }
                otpTime--;

                // With otpWaitTime 30 the test is otpTime < 30, first true on the 31st tick, when
                // 30 is shown and the counter drops to 29. The panel is never hidden again by this
                // method.
                if (!LoginActivity.isVitok() && isLive && otpTime < (60 - otpWaitTime)) {
                    binding.fastLoginParent.setVisibility(View.VISIBLE);
                }

                // Reposts only while resend is still disabled; once isEnabled is true the chain
                // stops.
                if (!isEnabled) handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Starts the SMS Retriever client. A matching message is delivered as a broadcast to the
     * receiver registered in onStart; success and failure are only logged.
     */
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
            Timber.e("startSmsUserConsent: SuccessCash ");
        });
        task.addOnFailureListener(e -> Timber.e("onFailure:  startSmsUserConsent %s", e.getMessage()));
    }

    /**
     * Creates a receiver whose text callback extracts the code and submits it right away.
     * Registering with SmsRetriever.SEND_PERMISSION limits senders to holders of that permission;
     * from Android O the registration is marked exported through ContextCompat. onStop unregisters
     * the receiver.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                Timber.e("onSuccess: intent %s", intent);
            }

            @Override
            public void onSuccess(String msg) {
                // Boxes are filled first so that getCode finds every box non-empty.
                getOtpFromMessage(msg);
                getCode();
            }

            @Override
            public void onFailure() {

            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this, smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }

    }

    /**
     * Takes the first run of six digits, or four in four-digit mode, and spreads it over the
     * boxes. "(|^)" can match empty, so digits anywhere count: "Code 482913 expires" gives
     * "482913", and a longer run such as "12345678" gives its first six. Each setText also
     * triggers afterTextChanged for that box.
     */
    private void getOtpFromMessage(String message) {
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        if (App.isFourDigitOtp) {
            otpPattern = Pattern.compile("(|^)\\d{4}");
        }
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            otpCode = matcher.group(0);
            if (otpCode != null) {
                if (App.isFourDigitOtp) {
                    otpBox1.setText(otpCode.substring(0, 1));
                    otpBox2.setText(otpCode.substring(1, 2));
                    otpBox3.setText(otpCode.substring(2, 3));
                    otpBox4.setText(otpCode.substring(3, 4));
                } else {
                    otpBox1.setText(otpCode.substring(0, 1));
                    otpBox2.setText(otpCode.substring(1, 2));
                    otpBox3.setText(otpCode.substring(2, 3));
                    otpBox4.setText(otpCode.substring(3, 4));
                    otpBox5.setText(otpCode.substring(4, 5));
                    otpBox6.setText(otpCode.substring(5, 6));
                }
            }
            Timber.e("getOtpFromMessage: %s", matcher.group(0));
        }
    }

    /**
     * A successful answer stores account id, auth token, role, the whole response as JSON and
     * whether user details exist, then opens the splash screen after 500 ms. Every success branch
     * navigates the same way; only SHOW_BONUS differs. An error answer shows its reason and keeps
     * the screen open.
     */
    private void loginResponse(@NonNull Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            dismiss();
            LoginResponse loginResponse = response.body();
            if (loginResponse != null) {
                SharedPref.setString(this, "ACCOUNT_ID", String.valueOf(loginResponse.getId()));
                SharedPref.setString(this, "AUTH_TOKEN", loginResponse.getAuthToken());
                SharedPref.setString(this, "USER_ROLE", loginResponse.getUserType());
                SharedPref.setString(this, "LOGIN_RESPONSE", new Gson().toJson(loginResponse));
                // Marks details as present when the response is not empty; the agent check below
                // can force this to true.
                SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", !loginResponse.isEmpty());

                if (!LoginActivity.isVitok()) {
                    // New users trigger a "new_user" analytics event and have the stored
                    // advertising ids blanked.
                    if (loginResponse.getNewUser()) {
                        AnalyticsHelper.sendEvent("new_user", this, true);
                        SharedPref.setString(getApplicationContext(), "ADJUST_ADVERTISEMENT_ID", "");
                        SharedPref.setString(getApplicationContext(), "ADJUST_ADID", "");
                    }
                }

                // Agents are always treated as having details, whatever the response holds.
                if (userRole.equals(Constants.ROLE.AGENT.name())) {
                    SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", true);
                }
                TiktokAnalyticsHelper.setTikTokIdentity(String.valueOf(loginResponse.getId()), getCountryCode() + mobile);
                hideKeyboard();
                if (LoginActivity.isVitok()) {
                    if (loginResponse.isEmpty()) {
                        SharedPref.setBoolean(this, "SHOW_BONUS", true);
                        // The delay lets the success toast appear before the splash screen starts
                        // a cleared task.
                        new Handler(Looper.getMainLooper()).postDelayed(this::goToSplashScreen, 500);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(this::goToSplashScreen, 500);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(this::goToSplashScreen, 500);
                }
                Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_login_success), Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                dismiss();
                APIError error = ErrorHandler.parseError(response);
                Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_error_message) + ": " + error.getReason(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK replaces the whole back stack, so pressing back cannot
     * return to verification.
     */
    private void goToHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void goToStreamerHomeActivity() {
        Intent intent = new Intent(this, StreamerHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Clears APP_ACCESS before onboarding, and picks NonLiveOnboardActivity when isNotLive is set.
     */
    private void goToInputUserInfoActivity() {
        SharedPref.setBoolean(this, "APP_ACCESS", false);
        Intent intent = new Intent(this, OnboardActivity.class);
        if (isNotLive) {
            intent = new Intent(this, NonLiveOnboardActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Same as the onboarding helper, but the default target is UserRegistrationActivity.
     */
    private void goRegistrationActivity() {
        SharedPref.setBoolean(this, "APP_ACCESS", false);
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        if (isNotLive) {
            intent = new Intent(this, NonLiveOnboardActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Every successful login in loginResponse ends here; the splash activity starts in a fresh
     * task with a fade.
     */
    private void goToSplashScreen() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Firebase resends with the stored token. The server flow clears the boxes, shows progress and
     * requests with isFirstCall false, so on success a toast appears and the countdown restarts.
     */
    private void requestNewOTP() {
        if (firebaseOtp)
            resendVerificationCode(getCountryCode() + mobile, mResendToken);
        else {
            secondMethod = true;
            clearEditBox();
            showVerifyButton(false);
            sendOTPV1("", false);
        }
    }

    /**
     * Clearing the boxes fires afterTextChanged with empty text, which matches none of the length
     * branches and so moves no focus.
     */
    private void clearEditBox() {
        otpBox1.setText("");
        otpBox2.setText("");
        otpBox3.setText("");
        otpBox4.setText("");
        if (!App.isFourDigitOtp) {
            otpBox5.setText("");
            otpBox6.setText("");
        }
    }

    /**
     * Dismissal errors are caught and logged, so a response arriving while the window is closing
     * cannot crash the callback.
     */
    private void dismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Handles a result carrying an SMS message: it shows the message and fills the boxes. Unlike
     * the receiver path, it does not submit the code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                //That gives all message to us. We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                Timber.e("onActivityResult: %s", message);
                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Hides the keyboard for whichever view has focus; with nothing focused it does nothing.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            View view = getCurrentFocus();

            if (view != null && inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Timber.d("Error %s", e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        // Callbacks are rebuilt on every start, and phoneVerification runs only while
        // mVerificationInProgress is still true, so a restart does not request a second SMS.
        super.onStart();

        if (firebaseOtp) {
            verificationCallbacks();
            if (mVerificationInProgress) {
                phoneVerification();
            }
        }

        // Paired with the unregister call in onStop, so the receiver is active only while the
        // activity is started.
        registerBroadcastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the resend link is handled. A tap counts only once the countdown has enabled
        // resend, and it leaves fast-login mode so push events no longer trigger device login.
        switch (v.getId()) {
            case R.id.resendOtp:
                if (isEnabled) {
                    isDeviceLogin = false;
                    isEnabled = false;
                    requestNewOTP();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the push subscription, drops the progress dialog, stops any pending countdown tick
        // and resets the shared login Retrofit instance.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (loginProgressDialog != null) {
            loginProgressDialog.dismiss();
            loginProgressDialog = null;
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
        RetrofitInstance.setLoginRetrofit(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver registered in onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Finds the changed box by comparing Editable identity. A full-length entry such as a pasted
     * "482913" is spread across all boxes. Text longer than one character is cut to its last
     * character, for example "47" to "7", which fires the watcher again with one character. A
     * single character moves focus to the next box.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == otpBox1.getEditableText()
                || s == otpBox2.getEditableText()
                || s == otpBox3.getEditableText()
                || s == otpBox4.getEditableText()
                || s == otpBox5.getEditableText()
                || s == otpBox6.getEditableText()) {

            int otpBoxChar = 6;
            if (App.isFourDigitOtp) {
                otpBoxChar = 4;
            }
            // The full-length check must come before the longer-than-one check, or a pasted code
            // would be cut down to its last digit.
            if (s.length() == otpBoxChar) {
                fillOtpInBoxes(s.toString());
            } else if (s.length() > 1) {
                replaceLastInputDigit(s);
            } else if (s.length() == 1) {

                if (s == otpBox1.getEditableText()) {
                    otpBox1.clearFocus();
                    otpBox2.requestFocus();

                } else if (s == otpBox2.getEditableText()) {
                    otpBox2.clearFocus();
                    otpBox3.requestFocus();
                } else if (s == otpBox3.getEditableText()) {
                    otpBox3.clearFocus();
                    otpBox4.requestFocus();
                } else if (s == otpBox4.getEditableText()) {
                    // In four-digit mode box 4 is the last one, so focus stays there.
                    if (otpBoxChar == 6) {
                        otpBox4.clearFocus();
                        otpBox5.requestFocus();
                    } else if (otpBoxChar == 4 && s.length() > 1) {
                        replaceLastInputDigit(s);
                    }
                } else if (otpBoxChar == 6 && s == otpBox5.getEditableText()) {
                    otpBox5.clearFocus();
                    otpBox6.requestFocus();
                } else if (otpBoxChar == 6 && s == otpBox6.getEditableText() && s.length() > 1) {
                    replaceLastInputDigit(s);
                }
            }
        }
    }

    /**
     * Keeps only the last character typed, so "47" becomes "7". It expects at least one character,
     * and afterTextChanged calls it only when there are more.
     */
    public void replaceLastInputDigit(Editable s) {
        String str = s.toString().substring(s.length() - 1);
        s.clear();
        s.append(str);
    }

    /**
     * Fills the boxes only when the string is all digits of the expected length, then clears focus
     * and hides the keyboard. Other input is only logged.
     */
    public void fillOtpInBoxes(String str) {
        try {
            if (App.isFourDigitOtp && str.matches("\\d{4}")) {
                otpBox1.setText(String.valueOf(str.charAt(0)));
                otpBox2.setText(String.valueOf(str.charAt(1)));
                otpBox3.setText(String.valueOf(str.charAt(2)));
                otpBox4.setText(String.valueOf(str.charAt(3)));
                clearAllFocus();
                hideKeyboard();
            } else if (str.matches("\\d{6}")) {
                otpBox1.setText(String.valueOf(str.charAt(0)));
                otpBox2.setText(String.valueOf(str.charAt(1)));
                otpBox3.setText(String.valueOf(str.charAt(2)));
                otpBox4.setText(String.valueOf(str.charAt(3)));
                otpBox5.setText(String.valueOf(str.charAt(4)));
                otpBox6.setText(String.valueOf(str.charAt(5)));
                clearAllFocus();
                hideKeyboard();
            } else {
                Timber.d("Invalid OTP regex");
            }
        } catch (Exception e) {
            Timber.d("Error %s", e.getMessage());
        }
    }

    /**
     * Clears focus on the visible boxes so that none shows a cursor after a full code is filled.
     */
    public void clearAllFocus() {
        try {
            if (App.isFourDigitOtp) {
                otpBox1.clearFocus();
                otpBox2.clearFocus();
                otpBox3.clearFocus();
                otpBox4.clearFocus();
            } else {
                otpBox1.clearFocus();
                otpBox2.clearFocus();
                otpBox3.clearFocus();
                otpBox4.clearFocus();
                otpBox5.clearFocus();
                otpBox6.clearFocus();
            }
        } catch (Exception e) {
            Timber.d("Error %s", e.getMessage());
        }
    }

    /**
     * When the delete key is released, finds the first empty box from box 2 onward and moves focus
     * to the box before it, clearing that box. Example: "1","2","" and delete focuses and clears
     * box 2. The choice depends on box contents, not on which view sent the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (otpBox2.getText().toString().length() == 0) {
                    otpBox2.clearFocus();
                    otpBox1.requestFocus();
                    otpBox1.setText("");
                } else if (otpBox3.getText().toString().length() == 0) {
                    otpBox3.clearFocus();
                    otpBox2.requestFocus();
                    otpBox2.setText("");
                } else if (otpBox4.getText().toString().length() == 0) {
                    otpBox4.clearFocus();
                    otpBox3.requestFocus();
                    otpBox3.setText("");
                } else if (!App.isFourDigitOtp) {
                    if (otpBox5.getText().toString().length() == 0) {
                        otpBox5.clearFocus();
                        otpBox4.requestFocus();
                        otpBox4.setText("");
                    } else if (otpBox6.getText().toString().length() == 0) {
                        otpBox6.clearFocus();
                        otpBox5.requestFocus();
                        otpBox5.setText("");
                    }
                }

            }
        }
        // Returns false so the system still carries out the normal delete.
        return false;
    }

    @Override
    public ActivityPhoneVerificationBinding inflateLayout(LayoutInflater layoutInflater) {
        return ActivityPhoneVerificationBinding.inflate(layoutInflater);
    }

    /**
     * Adds the plus sign to the stored digits, so "91" becomes "+91"; a null code gives "+91".
     */
    private String getCountryCode() {
        return countryCode != null ? ("+" + countryCode) : "+91";
    }

    /**
     * Starts fast login. Unless a device login is already running, requestId is cleared first, so
     * the empty check below is then true and a new push code is requested.
     */
    private void initiateFastLogin() {
        if (!isDeviceLogin) {
            requestId = "";
        }
        binding.fastLoginProgress.setVisibility(View.VISIBLE);
        // The button stays unclickable until a request completes or fails.
        binding.fastLoginBtn.setClickable(false);

        if (gcmCode.isEmpty() || requestId.isEmpty()) {
            sendGcmCode();
        }
    }

    /**
     * The local gcmCode holds the push token and hides the field of the same name; gcm_code is the
     * code from the push event. Success goes through loginResponse. A 403 signs out to
     * LoginActivity, and any failure clears the stored push code and re-enables the button.
     */
    private void initiateLoginWithDeviceIdv1(String deviceId, String requestId, String gcm_code) {
        String gcmCode = FirebaseNotificationService.Companion.getToken(this);
        LoginDeviceIdModel deviceIdModel = new LoginDeviceIdModel(deviceId, gcmCode, gcm_code, requestId, RefererRequest.getAttributionModelFromJson(this));
        Timber.e("deviceIdModel %s", deviceIdModel.toString());
        Timber.e("LOGIN_CODE: c  gcmCode = " + gcm_code + ", requestId = " + requestId);
        ApiService apiService = RetrofitInstance.getLoginService(this);
        apiService.validateWithDeviceIdv1(deviceIdModel).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                Timber.d("onResponse: %s", response.raw());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        binding.fastLoginProgress.setVisibility(View.GONE);
                        try {
                            loginResponse(response);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Clears the push code so the next tap asks for a fresh one.
                    PhoneVerificationActivity.this.gcmCode = "";
                    binding.fastLoginProgress.setVisibility(View.GONE);
                    binding.fastLoginBtn.setClickable(true);
                    if (response.code() == 403) {
                        Helper.signOut(PhoneVerificationActivity.this, LoginActivity.class);
                    } else {
                        APIError error = ErrorHandler.parseError(response);
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_error_message) + ": " + error.getReason(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                PhoneVerificationActivity.this.gcmCode = "";
                binding.fastLoginProgress.setVisibility(View.GONE);
                binding.fastLoginBtn.setClickable(true);
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

    /**
     * Switches to fast-login mode, clears requestId and asks the server to send a code to this
     * device's push token. A 30-second dialog timer clears requestId when it expires, so an event
     * arriving late no longer matches. The returned id is published so a waiting event can be
     * matched.
     */
    private void sendGcmCode() {
        isDeviceLogin = true;
        requestId = "";

        loginProgressDialog = new LoginProgressDialog(this);
        loginProgressDialog.showProgressMobileLogin(30, timer -> {
            if (timer <= 0) {
                requestId = "";
            }
            return Unit.INSTANCE;
        });

        String gcmToken = FirebaseNotificationService.Companion.getToken(this);
        ApiService apiService = RetrofitInstance.getLoginService(this);
        apiService.sendGcmCode(gcmToken).enqueue(new Callback<OtpModelV1>() {
            @Override
            public void onResponse(@NonNull Call<OtpModelV1> call, @NonNull Response<OtpModelV1> response) {
                Timber.e("onResponse: %s", response.raw());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        OtpModelV1 otpModel1 = response.body();
                        requestId = otpModel1.getRequestId();
                        Timber.e("LOGIN_CODE: b  gcmCode = " + gcmCode + ", requestId = " + requestId);
                        Timber.i("onResponse: %s", requestId);
                        // Publishing here resolves any event that reached loginCodeObservers
                        // before the id was known.
                        requestIdLiveData.setValue(requestId);
                        binding.fastLoginProgress.setVisibility(View.GONE);
                        binding.fastLoginBtn.setClickable(true);
                    }
                } else {
                    try {
                        // Error answers clear the request state, show the reason and close the
                        // screen.
                        requestId = "";
                        gcmCode = "";
                        binding.fastLoginProgress.setVisibility(View.VISIBLE);
                        binding.fastLoginBtn.setClickable(true);
                        APIError error = ErrorHandler.parseError(response);
                        Toast.makeText(PhoneVerificationActivity.this, getString(R.string.toast_error_message) + ": " + error.getReason(), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtpModelV1> call, @NonNull Throwable t) {
                // A network failure closes the dialog and restores the button so the user can try
                // again.
                if (loginProgressDialog != null) {
                    loginProgressDialog.dismiss();
                }
                binding.fastLoginProgress.setVisibility(View.GONE);
                binding.fastLoginBtn.setClickable(true);
                Helper.noNetworkToast(PhoneVerificationActivity.this, t);
            }
        });
    }

}
