/*
 * Runs one top-up payment. It creates an order on the server, then hands the user to whichever
 * gateway the response names: a Stripe address form followed by PaymentSheet, Razorpay Checkout,
 * the Cashfree UPI SDK, a WebView payment page, or PWECouponsActivity. Success-like signals (SDK
 * callbacks, activity results, WebView redirects, a local broadcast) lead to verifyPayment, which
 * polls verifyOrderResponse every 3 s. Error and cancel signals go to verifyOrderResponse with
 * isFailed, or straight to orderFiledResponse, which asks the server to settle the order and
 * retries until it gives a final answer. All timed work shares the single `job` and is cancelled
 * before each replacement, and `orderId` survives recreation so a restored activity resumes
 * polling instead of creating a second order.
 */
package app.taltavan.ui.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.cashfree.CFWebIntentJSInterface
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OrderSuccess
import app.taltavan.data.model.PgDetailBody
import app.taltavan.data.model.StripeCredentialModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.hasAddressChanged
import app.taltavan.data.model.toPgDetailBody
import app.taltavan.databinding.ActivityCheckoutBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.BaseActivity

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.easebuzz.payment.kit.PWECouponsActivity
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncher
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The three callback interfaces let each gateway report back to this same instance:
 * PaymentResultListener for onPaymentSuccess/onPaymentError, CFCheckoutResponseCallback for
 * onPaymentVerify/onPaymentFailure, and CFWebIntentInterface for getAppList, getAppName and
 * openApp.
 */
@AndroidEntryPoint
class CheckoutActivity : BaseActivity<ActivityCheckoutBinding>(), PaymentResultListener,
    CFCheckoutResponseCallback, CFWebIntentJSInterface.CFWebIntentInterface {

    /**
     * Assigned from the binding at the start of onCreate; the launchers, WebClient, receiver and
     * status screens all touch it, so none of them may run before that assignment.
     */
    private lateinit var paymentWebView: WebView
    /**
     * Holds whichever timed coroutine is current: the status poll loop, the 2 s delayed finish,
     * the 4 s go-back enable, or the 3 s retry of orderFiledResponse. Every assignment in this
     * class follows a stopUpdate call, so starting one cancels the one that was running.
     */
    var job: Job? = null
    private var paymentSheet: PaymentSheet? = null
    private var addressLauncher: AddressLauncher? = null
    /**
     * Server order id from createOrderV2; an empty string means no order exists yet. Its emptiness
     * decides whether onCreate resumes polling, whether onSaveInstanceState stores it, and whether
     * onBackPressed sends a cancel request.
     */
    var orderId = ""
    var token = "TOKEN"
    /**
     * Main-thread scope for `job`. It is cancelled in onDestroy, which also stops any pending
     * delay or retry launched through it.
     */
    val scope = MainScope()
    /**
     * Results that arrive in onActivityResult with this request code start status polling for
     * orderId.
     */
    private val B2B_PG_REQUEST_CODE = 777
    /**
     * successUrl and failUrl are substrings that WebClient looks for in each https URL; they are
     * set only when the order response carries a paymentUrl.
     */
    var successUrl: String? = null
    var failUrl: String? = null
    /**
     * True between onResume and onPause; the broadcast receiver reads it to choose between polling
     * at once and deferring to onResume.
     */
    var isScreenVisible = false
    /**
     * Set by the receiver while the screen is not visible; checkPaymentSuccessStatus consumes it
     * and clears it on the next onResume.
     */
    var paymentSuccessful = false
    /**
     * Decoded from the Stripe order response and read later in onAddressLauncherResult, so the
     * address step only works after the order response has been handled.
     */
    var paymentIntentClientSecret: String? = null
    /**
     * The address returned by the address launcher, used as shipping and default billing details
     * for PaymentSheet.
     */
    private var shippingDetails: AddressDetails? = null
    /**
     * Address read from the SHIPPING_DETAILS preference before the address form opens;
     * onAddressLauncherResult compares the new address against it to decide whether to upload.
     */
    private var savedAddressDetail : AddressDetails? = null
    var co: Checkout? = null

    @Inject
    lateinit var apiService: ApiService

    /**
     * Injected user id sent with every verifyPaymentStatus request.
     */
    @Inject
    lateinit var userId: String

    /**
     * Counts verifyOrderResponse calls since the activity was created. It is shared by every poll
     * loop and every error callback, and nothing in this class resets it.
     */
    var count = 0

    /**
     * Receives whatever PWECouponsActivity returns. Any non-null result data starts polling for
     * orderId, whatever the result code; payment_response is only logged. When data is null
     * nothing happens and the screen stays as it was.
     */
    var pweActivityResultLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (data != null) {
            data.getStringExtra("result")
            val paymentResponse = data.getStringExtra("payment_response")
            try {
                Timber.e("payment_response == $paymentResponse")
                showVerifyingLoader(true)
                verifyPayment(orderId)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Started by openApp with a specific UPI app or a chooser. Both RESULT_OK and RESULT_CANCELED
     * make the Cashfree page in the WebView run window.showVerifyUI(); other result codes are only
     * logged.
     */
    private val cashFreeUpiAppLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            val data = result.data
            Timber.d("CASH_FREE: bundle= ${data?.extras}, :::::::  resultCode= ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                Timber.d("CASH_FREE: result received!")
                paymentWebView.evaluateJavascript("window.showVerifyUI()") {}
            }
        }

    /**
     * Environment string from the order response, defaulting to "sandbox" when absent. It is set
     * only on the WebView/PWE branch, and openApp compares it exactly against lower-case
     * "sandbox".
     */
    private var cfEnvironment = ""
    override fun inflateLayout(inflater: LayoutInflater) = ActivityCheckoutBinding.inflate(inflater)

    /**
     * Reads the intent extras. topUpId is required (-1 means none), couponCode uses -1 for none,
     * paymentMethod defaults to UPI, and cardType is read only for CARD, defaulting to VISA. With
     * no saved order and no topUpId, the activity makes no request and shows an empty screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentWebView = binding.webView
        Checkout.preload(applicationContext);

        AnalyticsHelper.sendScreenOpenEvent(this)

        val topUpId = intent.getLongExtra("topUpId", -1)
        val orderCurrency = intent.getStringExtra("currency")

        // Deal with coupon code
        val couponCode = intent.getLongExtra("couponCode", -1)
        // The -1 sentinel becomes null, so createOrderV2 receives null rather than -1 when no
        // coupon was passed.
        var paramsCouponCode: Long? = null
        if (couponCode != -1L) {
            paramsCouponCode = couponCode
        }

        // Deal with payment method
        val paymentMethod = intent.getStringExtra("paymentMethod") ?: "UPI"

        // Stays null for every method except CARD, so createOrderV2 receives a card type only for
        // card payments.
        var cardType: String? = null
        if (paymentMethod == "CARD") {
            cardType = intent.getStringExtra("cardType") ?: "VISA"
        }

        // A saved orderId means the activity was recreated after an order already existed. It
        // polls that order and skips the topUpId branch even if the extra is present, so no second
        // order is created.
        orderId = savedInstanceState?.getString("orderId") ?: ""
        if (orderId.isNotEmpty()) {
            showVerifyingLoader(true)
            verifyPayment(orderId)
        } else if (topUpId != -1L) {
            try {
                // Registered before the order request so that results from startCashFreeFlow reach
                // onPaymentVerify and onPaymentFailure.
                CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
            } catch (e: CFException) {
                e.printStackTrace()
            }
            if (paymentMethod == "CARD") {
                // PaymentSheet and AddressLauncher register activity-result handlers, so they are
                // built here in onCreate rather than when the order response arrives. The Stripe
                // branch uses null-safe calls on them, so a non-CARD method never presents them.
                paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
                addressLauncher = AddressLauncher(this, ::onAddressLauncherResult)
            }
            getOrderResponse(topUpId, paymentMethod, cardType, paramsCouponCode, orderCurrency)
        }
    }

    /**
     * Only a non-empty id is stored, which matches the emptiness check in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (orderId.isNotEmpty()) {
            outState.putString("orderId", orderId)
        }

    }

    /**
     * For B2B_PG_REQUEST_CODE the extras are logged and polling starts. For 2001, which WebClient
     * uses when opening a non-https URL in another app, the extras are only logged. Any other
     * request code is ignored beyond the super call.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bundle = data?.extras
        if (requestCode == B2B_PG_REQUEST_CODE) {
            if (bundle != null) {
                for (key in bundle.keySet()) Timber.e("IntentData " + key + ": " + bundle.get(key))
            }
            showVerifyingLoader(true)
            verifyPayment(orderId)
        } else if (requestCode == 2001) {
            if (bundle != null) {
                for (key in bundle.keySet()) Timber.e("IntentData " + key + ": " + bundle.get(key))
            }
        }
    }

    /**
     * Builds a Cashfree session from the order, using extPgId2 as the payment session id and
     * orderId as the order, and starts the UPI intent checkout. The outcome comes back through
     * onPaymentVerify or onPaymentFailure. The caller only reaches this when extPgId2 is
     * non-empty.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    fun startCashFreeFlow(order: OrderSuccess) {
        try {
            // The comparison ignores case and treats null as non-matching. For example,
            // "Production" selects PRODUCTION, while "prod" or a missing environment selects
            // SANDBOX.
            val environment = if ("production" == order.environment?.lowercase(Locale.ROOT)
            ) CFSession.Environment.PRODUCTION else CFSession.Environment.SANDBOX

            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(environment)
                .setPaymentSessionID(order.extPgId2.toString())
                .setOrderId(order.orderId).build()

            val theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()

            val cfUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                .build()

            val cfUPIIntentCheckoutPayment: CFUPIIntentCheckoutPayment =
                CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                    .setCfIntentTheme(theme)
                    .build()

            CFPaymentGatewayService.getInstance().doPayment(this, cfUPIIntentCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Final failure screen. It stops polling, hides the WebView, shows the failed icon and
     * message, and finishes after 2 s without calling setResult, so a caller receives the default
     * cancelled result.
     */
    private fun showFailedInfo() {
        showVerifyingLoader(false)
        paymentWebView.visibility = View.GONE
        binding.paymentStatusParent.visibility = View.VISIBLE
        binding.failed.visibility = View.VISIBLE
        binding.success.visibility = View.INVISIBLE
        binding.paymentStatusMessage.text = getString(R.string.text_payment_failed)
        stopUpdate()
        // The delayed finish runs through job, so a later stopUpdate or the scope cancellation in
        // onDestroy stops it.
        job = scope.launch {
            delay(2000)
            finish()
        }
    }

    /**
     * Same screen handling as showFailedInfo, except that it sets RESULT_OK before the 2 s delayed
     * finish. A caller using an activity result can therefore tell success apart from failure.
     */
    private fun showSuccessInfo() {
        showVerifyingLoader(false)
        binding.paymentStatusParent.visibility = View.VISIBLE
        paymentWebView.visibility = View.GONE
        binding.failed.visibility = View.INVISIBLE
        binding.success.visibility = View.VISIBLE
        binding.paymentStatusMessage.text = getString(R.string.text_payment_success)
        stopUpdate()
        setResult(Activity.RESULT_OK)
        job = scope.launch {
            delay(2000)
            finish()
        }
    }

    /**
     * Shown when the status is still PENDING after the 15th check. It stops polling, swaps to the
     * waiting panel and attaches the goBack handler at once, while the 4 s job only sets goBack
     * enabled. Pressing goBack stops any job and finishes.
     */
    private fun showInfoMessage() {
        showVerifyingLoader(false)
        paymentWebView.visibility = View.GONE
        binding.paymentStatusParent.visibility = View.GONE
        binding.paymentWaitingParent.visibility = View.VISIBLE


        binding.goBack.setOnClickListener {
            stopUpdate()
            finish()
        }

        stopUpdate()
        job = scope.launch {
            delay(4000)
            binding.goBack.isEnabled = true
        }
    }

    /**
     * Restarts polling: it cancels the current job, then calls verifyOrderResponse at once and
     * again every 3 s until something cancels the job. Each request is enqueued without waiting,
     * so a slow response can overlap the next call.
     */
    private fun verifyPayment(orderID: String) {
        stopUpdate()
        job = scope.launch {
            while (true) {
                Timber.e("count $count")
                verifyOrderResponse(orderID)
                delay(3000)
            }
        }

    }

    /**
     * Does nothing beyond clearing the field when no job is running.
     */
    private fun stopUpdate() {
        job?.cancel()
        job = null
    }

    /**
     * Creates the server order and branches on body.source. STRIPE with CARD opens the address
     * form and then PaymentSheet. RAZORPAY calls startPayment. CASHFREE with a non-empty extPgId2
     * calls startCashFreeFlow. Anything else opens the WebView when paymentUrl is present,
     * otherwise PWECouponsActivity. A null currency argument becomes INR.
     */
    private fun getOrderResponse(topUpId: Long, paymentMethod : String, cardType : String?, couponCode : Long?, currency: String? = "INR") {
        setProgress(true)
        apiService.createOrderV2(
            topUpId,
            paymentMethod,
            cardType,
            couponCode = couponCode,
            currency = currency ?: "INR"
        ).enqueue(object : Callback<OrderSuccess> {
            override fun onResponse(call: Call<OrderSuccess>, response: Response<OrderSuccess>) {
                setProgress(false)
                try {
                    Timber.e("response %s", response.raw())
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Stored before branching so that every later verify or cancel path
                            // works on this order. A body without an orderId leaves it empty.
                            orderId = response.body()?.orderId ?: ""
                            try {
                                // Both conditions are needed. For example, a STRIPE order created
                                // with paymentMethod UPI skips this branch and the next two, and
                                // lands in the last branch.
                                if (response.body()?.source == "STRIPE" && paymentMethod == "CARD") {
                                    try {
                                        // base64Body is parsed directly as JSON into
                                        // StripeCredentialModel. A null result returns from
                                        // onResponse without any further action or message.
                                        val data =
                                            Gson().fromJson(
                                                response.body()?.base64Body,
                                                StripeCredentialModel::class.java
                                            ) ?: return
                                        paymentIntentClientSecret = data.client_secret
                                        // The publishable key is registered with the Stripe SDK
                                        // here, before the address form or PaymentSheet is shown.
                                        PaymentConfiguration.init(
                                            this@CheckoutActivity,
                                            data.public_key ?: ""
                                        )
                                        // This coroutine is not stored in job, so stopUpdate does
                                        // not cancel it. It shows the info panel for 3 s and then
                                        // opens the address form.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            try {
                                                binding.stripInfoParent.visibility = View.VISIBLE
                                                delay(3000)
                                                binding.stripInfoParent.visibility = View.GONE

                                                // Prefill order: the saved shipping address from an
                                                // earlier run comes first. Otherwise an address is
                                                // built from the cached IP lookup with an empty
                                                // name. If neither preference exists, details is
                                                // null and no prefill is passed.
                                                val ipDetails = SharedPref.getString(this@CheckoutActivity, "IP_DETAILS")
                                                val ipResponse = Gson().fromJson(ipDetails, IPModel::class.java)
                                                val shippingDetails = SharedPref.getString(this@CheckoutActivity, "SHIPPING_DETAILS")
                                                savedAddressDetail = Gson().fromJson(shippingDetails, AddressDetails::class.java)
                                                Timber.e("shipping $savedAddressDetail")
                                                val details = savedAddressDetail ?: ipResponse?.let {
                                                    AddressDetails(
                                                        "",
                                                        PaymentSheet.Address.Builder()
                                                            .country(it.countryCode)
                                                            .city(it.city)
                                                            .state(it.regionName)
                                                            .postalCode(it.zip)
                                                            .build(),
                                                        null,
                                                        true
                                                    )
                                                }


                                                // The result goes to onAddressLauncherResult, which
                                                // goes on to present PaymentSheet.
                                                addressLauncher?.present(
                                                    publishableKey = data.public_key ?: "",
                                                    configuration =
                                                    AddressLauncher.Configuration(
                                                        address = details,
                                                        buttonTitle = "Proceed",
                                                        title = "Billing Country Address"
                                                    )
                                                )
                                            } catch (ex: Exception) {
                                                binding.stripInfoParent.visibility = View.GONE
                                                Timber.e(ex)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                    }

                                } else if (response.body()?.source == "RAZORPAY") {
                                    // The contact and name come from the cached LOGIN_RESPONSE. If
                                    // that preference is missing, loginResponse is null and
                                    // reading mobile throws; the catch at the end of this branch
                                    // only logs the exception, so checkout does not open.
                                    val data = response.body() ?: return
                                    val sharedPreference =
                                        SharedPref.getString(this@CheckoutActivity, "LOGIN_RESPONSE")
                                    val loginResponse =
                                        Gson().fromJson(sharedPreference, LoginResponse::class.java)
                                    startPayment(
                                        orderId,
                                        data.amount,
                                        loginResponse.mobile,
                                        loginResponse.name,
                                        data.razorPayClientKey ?: ""
                                    )
                                } else if (response.body()?.source == "CASHFREE" && !response.body()?.extPgId2.isNullOrEmpty()) {
                                    response.body()?.let {
                                        startCashFreeFlow(it)
                                    }

                                } else {
                                    // isCashfree makes loadPaymentUrl add the JavaScript bridge,
                                    // and cfEnvironment is kept for openApp.
                                    val isCashfree = response.body()?.source == "CASHFREE"
                                    cfEnvironment = response.body()?.environment ?: "sandbox"

                                    // The return ends onResponse after loading the page, so the
                                    // PWECouponsActivity path below runs only when there is no
                                    // paymentUrl.
                                    response.body()?.paymentUrl?.let {
                                        successUrl = response.body()?.successUrl
                                        failUrl = response.body()?.failUrl
                                        loadPaymentUrl(it, isCashfreeUrl = isCashfree)
                                        return
                                    }

                                    // base64Body is passed as access_key. REORDER_TO_FRONT brings
                                    // an existing instance of that activity forward instead of
                                    // stacking a new one. Its result arrives in
                                    // pweActivityResultLauncher.
                                    val intent =
                                        Intent(
                                            this@CheckoutActivity.baseContext,
                                            PWECouponsActivity::class.java
                                        )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    intent.putExtra(
                                        "access_key",
                                        response.body()?.base64Body ?: ""
                                    )
                                    intent.putExtra("pay_mode", "production")
                                    pweActivityResultLauncher?.launch(intent)
                                }
                            } catch (ex: Exception) {
                                Timber.e(ex)
                            }
                        }
                    } else {
                        try {
                            // When the server rejects the order, only the parsed reason is shown.
                            // orderId stays empty and the activity stays open.
                            val apiError = ErrorHandler.parseError(response)
                            Toast.makeText(this@CheckoutActivity,
                                getString(R.string.toast_error_message) + ": " + apiError.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    Toast.makeText(this@CheckoutActivity, "Error", Toast.LENGTH_SHORT).show()
                }
            }

            // A network failure only hides the progress and shows a toast; no retry is made and no
            // order exists.
            override fun onFailure(call: Call<OrderSuccess>, t: Throwable) {
                setProgress(false)
                Timber.e("onFailure: " + t.cause)
                Helper.noNetworkToast(this@CheckoutActivity, t)
            }
        })

    }



    /**
     * Cancel asks the server to settle the order through orderFiledResponse. Failed and Completed
     * both start polling, because the server status, not the sheet result, decides which screen is
     * shown.
     */
    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                orderFiledResponse(orderId, true)
            }

            is PaymentSheetResult.Failed -> {
                showVerifyingLoader(true)
                verifyPayment(orderId)
            }

            is PaymentSheetResult.Completed -> {
                showVerifyingLoader(true)
                verifyPayment(orderId)
            }
        }
    }

    /**
     * Makes one status check. isFailed is set by the gateway error callbacks: then an HTTP error
     * or a network failure also goes to orderFiledResponse(orderID, true). Without isFailed,
     * statuses not listed below, such as PENDING, change nothing, and the poll loop keeps running.
     */
    private fun verifyOrderResponse(
        orderID: String,
        isFailed: Boolean = false,
    ) {
        // The count goes up before any request, so the 15th call overall makes no status request
        // and hands over to orderFiledResponse(orderID, false). For one loop starting from zero,
        // calls happen at 0, 3, … s and the 15th at 42 s. Calls 16, 17 and so on no longer match
        // and query normally.
        count = this.count + 1
        if (count == 15) {
            orderFiledResponse(orderID, false)
            return
        }
        apiService.verifyPaymentStatus(orderID, userId)
            .enqueue(object : Callback<SuccessModel> {
                override fun onResponse(
                    call: Call<SuccessModel>,
                    response: Response<SuccessModel>,
                ) {
                    try {
                        Timber.e("response %s", response.raw())
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                response.body()?.paymentStatus?.let { status ->
                                    Timber.e("payment success $status")
                                    // isFailed is true when the gateway reported an error. In that
                                    // case SUCCESS shows success, and any other status triggers
                                    // the cancel path.
                                    if (isFailed) {
                                        when (status) {
                                            "SUCCESS" -> {
                                                AnalyticsHelper.sendSuccessEvent(this@CheckoutActivity)
                                                showSuccessInfo()
                                            }

                                            else -> {
                                                orderFiledResponse(orderID, true)
                                            }
                                        }
                                    } else {
                                        // Statuses not listed here fall through this `when`
                                        // without a branch, so the poll loop continues.
                                        when (status) {
                                            "SUCCESS" -> {
                                                AnalyticsHelper.sendSuccessEvent(this@CheckoutActivity)
                                                showSuccessInfo()
                                            }

                                            "FAILED", "REFUND_FAILED", "REFUND_SUCCESSFUL", "CANCELLED", "REFUND_INITIATED", "USER_DROPPED" -> {
                                                showFailedInfo()
                                            }

                                        }
                                    }

                                }
                            }
                        } else {
                            // With isFailed, an HTTP error also starts the cancel path, in
                            // addition to the toast below.
                            if (isFailed) orderFiledResponse(orderID, true)
                            try {
                                val apiError = ErrorHandler.parseError(response)
                                Toast.makeText(this@CheckoutActivity,
                                    getString(R.string.toast_error_message) + ": " + apiError.reason,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } catch (ex: Exception) {
                        Toast.makeText(this@CheckoutActivity, "Error", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                    Timber.e("onFailure: " + t.cause)
                    Helper.noNetworkToast(this@CheckoutActivity, t)
                    // A network failure on an error-callback check goes to the cancel path; on a
                    // poll check, the next poll simply tries again.
                    if (isFailed) orderFiledResponse(orderID, true)
                }
            })
    }

    /**
     * With failed true, it asks the server through apiService.orderFiledResponse to settle the
     * order. PAYMENT_SUCCESSFUL shows success and PAYMENT_CANCELLED shows failure. Any other
     * message, an HTTP error or a network failure retries after 3 s until one of those two arrives
     * or the scope is cancelled. The retries read the orderId field rather than the orderID
     * argument.
     */
    private fun orderFiledResponse(orderID: String, failed: Boolean) {
        if (failed) {
            apiService.orderFiledResponse(orderID)
                .enqueue(object : Callback<SuccessModel> {
                    override fun onResponse(
                        call: Call<SuccessModel>,
                        response: Response<SuccessModel>,
                    ) {
                        try {
                            Timber.e("response %s", response.raw())
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    val statusMessage = response.body()?.message
                                    Timber.e("status message $statusMessage")
                                    if (statusMessage == "PAYMENT_SUCCESSFUL") {
                                        showSuccessInfo()
                                    } else if (statusMessage == "PAYMENT_CANCELLED") {
                                        showFailedInfo()
                                    } else {
                                        // Any other message is treated as not final yet, and the
                                        // request is retried in 3 s. Stopping and reassigning `job`
                                        // replaces any poll loop.
                                        stopUpdate()
                                        job = scope.launch {
                                            delay(3000)
                                            orderFiledResponse(orderId, true)
                                        }
                                    }
                                }
                            } else {
                                try {
                                    // An HTTP error schedules the same 3 s retry before showing
                                    // the parsed reason.
                                    stopUpdate()
                                    job = scope.launch {
                                        delay(3000)
                                        orderFiledResponse(orderId, true)
                                    }
                                    val apiError = ErrorHandler.parseError(response)
                                    Toast.makeText(this@CheckoutActivity,
                                        getString(R.string.toast_error_message) + ": " + apiError.reason,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } catch (ex: Exception) {
                            Toast.makeText(this@CheckoutActivity, "Error", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                        Timber.e("onFailure: " + t.cause)
                        Helper.noNetworkToast(this@CheckoutActivity, t)
                        // A network failure also retries after 3 s; the stopUpdate call before it
                        // ends any poll loop still running.
                        stopUpdate()
                        job = scope.launch {
                            delay(3000)
                            orderFiledResponse(orderId, true)
                        }
                    }
                })
        } else {
            // With failed false, reached at the 15th check, it makes one more status request to
            // choose between the waiting screen and the settle request.
            apiService.verifyPaymentStatus(orderID, userId)
                .enqueue(object : Callback<SuccessModel> {
                    override fun onResponse(
                        call: Call<SuccessModel>,
                        response: Response<SuccessModel>,
                    ) {
                        try {
                            Timber.e("response %s", response.raw())
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    response.body()?.paymentStatus?.let { status ->
                                        Timber.e("payment success $status")
                                        // PENDING ends here with the waiting screen. Any other
                                        // status, SUCCESS included, goes to the settle request,
                                        // whose message decides the final screen.
                                        if (status == "PENDING") {
                                            showInfoMessage()
                                        } else {
                                            orderFiledResponse(orderID, true)
                                        }
                                    }
                                }
                            } else {
                                // On an HTTP error or network failure nothing else is done here,
                                // so a poll loop that is still running carries on with count above
                                // 15.
                                try {
                                    val apiError = ErrorHandler.parseError(response)
                                    Toast.makeText(this@CheckoutActivity,
                                        getString(R.string.toast_error_message) + ": " + apiError.reason,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } catch (ex: Exception) {
                            Toast.makeText(this@CheckoutActivity, "Error", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                        Timber.e("onFailure: " + t.cause)
                        Helper.noNetworkToast(this@CheckoutActivity, t)
                    }
                })

        }

    }

    private fun showVerifyingLoader(isVisible: Boolean) {
        binding.paymentVerificationProgress.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the outer progress used during order creation; it is separate from the
     * verification loader.
     */
    fun setProgress(isVisible: Boolean) {
        binding.outerProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Opens Razorpay Checkout for the server order. amount is passed exactly as the order response
     * gives it, and currency is fixed to INR whatever the currency extra was. The outcome arrives
     * in onPaymentSuccess or onPaymentError.
     */
    private fun startPayment(
        orderID: String,
        amount: Int,
        mobile: String?,
        name: String?,
        razorPayClientKey : String
    ) {
        val activity: Activity = this
        val co = Checkout()
        co.setKeyID(razorPayClientKey)
        this.co = co
        try {
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            options.put("image", getString(R.string.app_logo_url))
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("order_id", orderID)
            options.put("amount", amount)
            val prefill = JSONObject()
            // With no known mobile, a generated number is used, so the contact prefill is a
            // 10-digit string rather than empty.
            if (mobile.isNullOrEmpty()) {
                prefill.put("contact", generateMobileNumber())
            } else {
                prefill.put("contact", mobile)
            }

            prefill.put("name", name)
            options.put("prefill", prefill)
            this.co?.open(activity, options)

        } catch (e: Exception) {
            // An exception while building the options or opening checkout shows its message; the
            // order stays unverified and no polling starts.
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // Random 10-digit number starting with 6-9, used when no contact is known
    private fun generateMobileNumber(): String {
        var generated = ""
        generated += arrayOf("6", "7", "8", "9").random()
        // 1..9 adds nine digits, so together with the first digit the result has ten. For example,
        // "8" followed by nine random digits.
        for (number in 1..9) {
            generated += (0..9).random()
        }
        return generated
    }

    /**
     * Razorpay error: this makes a single isFailed check rather than starting a poll loop, so that
     * check and its fallback to orderFiledResponse decide the outcome.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Timber.e("onPaymentError $code , $response")
        verifyOrderResponse(orderId, true)
    }

    /**
     * Razorpay success only starts polling; the screen waits for the server to report SUCCESS.
     */
    override fun onPaymentSuccess(paymentId: String?) {
        Timber.e("onPaymentSuccess $paymentId")
        showVerifyingLoader(true)
        verifyPayment(orderId)
    }

    /**
     * Polls the order id the Cashfree SDK reports, which may differ from the orderId field used by
     * the other paths.
     */
    override fun onPaymentVerify(orderID: String) {
        Timber.e("onPaymentVerify verifyPayment triggered")
        showVerifyingLoader(true)
        verifyPayment(orderID)
    }

    /**
     * Like onPaymentError, this makes one isFailed check for the id the SDK reports.
     */
    override fun onPaymentFailure(
        cfErrorResponse: CFErrorResponse,
        orderID: String,
    ) {
        Timber.e("onPaymentFailure $orderID  ${cfErrorResponse.message}")
        verifyOrderResponse(orderID, true)
    }

    /**
     * Shows the gateway page in the WebView with JavaScript, DOM storage and script-opened windows
     * enabled, accepts third-party cookies, and replaces the user agent with the string from
     * Helper.getChromeUserAgent. Navigation decisions are left to WebClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPaymentUrl(
        url: String,
        isCashfreeUrl: Boolean = false,
    ) {
        Timber.d("PAYMENT_URL:  $url")
        paymentWebView.visibility = View.VISIBLE
        val webSettings = paymentWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        // For Cashfree pages, a CFWebIntentJSInterface built on this activity is exposed to page
        // scripts under the name Android. It is added before loadUrl because added objects only
        // appear on the next page load.
        if (isCashfreeUrl) paymentWebView.addJavascriptInterface(
            CFWebIntentJSInterface(this),
            "Android"
        )

        paymentWebView.webViewClient = WebClient()
        val webSetting = paymentWebView.settings
        val cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(paymentWebView, true);
        val chromeUserAgent = Helper.getChromeUserAgent(this)
        webSetting.setUserAgentString(chromeUserAgent);
        Timber.d("USER_AGENT: $chromeUserAgent")

        paymentWebView.loadUrl(url)
    }

    /**
     * Keeps all navigation under this activity's control and turns the gateway's redirect to
     * successUrl or failUrl into a status poll.
     */
    inner class WebClient : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Returns true on every path, so the WebView does not navigate by itself. https URLs
         * containing successUrl or failUrl hide the page and start polling; both lead to the same
         * server check. Other https URLs are loaded with loadUrl. Anything else, such as a upi:
         * link, goes to another app as ACTION_VIEW with request code 2001, and nothing happens if
         * no app handles it.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val url: String = request?.url?.toString() ?: ""
            Timber.e("url $url")
            if (url.startsWith("https") && url.startsWith("http")) {
                // The match is a substring test. For example, a successUrl of "/pay/success" also
                // matches that path with any query string appended.
                if (!successUrl.isNullOrEmpty() && url.contains(successUrl!!)) {
                    paymentWebView.visibility = View.GONE
                    showVerifyingLoader(true)
                    verifyPayment(orderId)
                    return true
                }
                if (!failUrl.isNullOrEmpty() && url.contains(failUrl!!)) {
                    paymentWebView.visibility = View.GONE
                    showVerifyingLoader(true)
                    verifyPayment(orderId)
                    return true
                }
                view?.loadUrl(url)
            } else {
                try {
                    val sendIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    startActivityForResult(sendIntent, 2001);
                } catch (ex: ActivityNotFoundException) {
                }
            }

            return true
        }
    }

    override fun onPause() {
        super.onPause()
        isScreenVisible = false
    }

    /**
     * stopUpdate and scope.cancel stop every job-based timer and retry, and the receiver
     * registered in onStart is removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        paymentSheet = null
        stopUpdate()
        scope.cancel()
        unRegisterReceiver()
    }

    /**
     * Back asks for confirmation first. With no order yet it just finishes; otherwise it hides the
     * page, sends the settle request and finishes.
     */
    override fun onBackPressed() {
        DialogHelper.showReasonDialog(
            this,
            getString(R.string.warning),
            getString(R.string.goback_messag), false,
            object : DialogHelper.Listener {
                override fun onPositiveClick() {
                    if (orderId.isEmpty()) {
                        finish()
                        return
                    }
                    paymentWebView.visibility = View.GONE
                    // The cancel request is sent, but finish() follows at once. Its callbacks then
                    // run against a finishing activity, and cancelling the scope in onDestroy
                    // stops any retry job.
                    orderFiledResponse(orderId, true)
                    finish()
                }

                override fun onNegativeClick() {}
            }

        )
    }

    /**
     * Picks up a success broadcast that arrived while the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        isScreenVisible = true
        checkPaymentSuccessStatus()
    }

    /**
     * Registered on every onStart and removed only in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    /**
     * Listens through LocalBroadcastManager for PAYMENT_SUCCESS_EVENT sent from elsewhere in this
     * app. When the screen is visible it polls at once; otherwise it sets paymentSuccessful so
     * onResume polls later.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            when (intent.action) {
                "PAYMENT_SUCCESS_EVENT" -> {
                    if (isScreenVisible) {
                        paymentWebView.visibility = View.GONE
                        showVerifyingLoader(true)
                        verifyPayment(orderId)
                    } else {
                        paymentSuccessful = true
                    }
                }
            }
        }
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("PAYMENT_SUCCESS_EVENT")
            })
    }

    private fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(broadcastReceiver)
    }

    /**
     * The flag is cleared after polling starts, so each deferred event triggers one poll restart.
     */
    private fun checkPaymentSuccessStatus() {
        if (paymentSuccessful) {
            paymentWebView.visibility = View.GONE
            showVerifyingLoader(true)
            verifyPayment(orderId)
            paymentSuccessful = false
        }
    }

    /**
     * Lists activities that can VIEW the link, for example a UPI payment URL. Any exception is
     * logged and gives an empty list.
     */
    override fun getAppList(link: String): List<ResolveInfo> {
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            val list = packageManager.queryIntentActivities(intent, 0)

            Timber.d("CASH_FREE: App List = $list")
            list
        } catch (ex: Exception) {
            Timber.e("Error: $ex")
            emptyList()
        }
    }

    /**
     * Returns the app's display label, or an empty string if the lookup throws.
     */
    override fun getAppName(pkg: ApplicationInfo): String {
        return try {
            val name = packageManager.getApplicationLabel(pkg).toString()
            Timber.d("CASH_FREE: App name: $name")
            name
        } catch (ex: Exception) {
            Timber.e("Error: $ex")
            ""
        }
    }

    /**
     * The launch is posted with runOnUiThread, so this method may be called from a non-UI thread.
     * The generic "others.upiapp" package, or a sandbox environment, opens a system chooser. Any
     * other package is pinned with setPackage and launched only when it has a matching activity;
     * otherwise a toast is shown. The result arrives in cashFreeUpiAppLauncher.
     */
    override fun openApp(appPkg: String, url: String) {
        try {
            val upiIntentUri = Uri.parse(url)
            val upiIntent = Intent(Intent.ACTION_VIEW)
            upiIntent.data = upiIntentUri

            runOnUiThread {
                if (appPkg == "others.upiapp" || cfEnvironment == "sandbox") {
                    val chooserIntent = Intent.createChooser(upiIntent, "Pay with")
                    cashFreeUpiAppLauncher.launch(chooserIntent)
                } else {
                    upiIntent.setPackage(appPkg)
                    val list = packageManager.queryIntentActivities(upiIntent, 0)
                    if (list.isEmpty()) {
                        toast("Unable to open app.")
                        Timber.d("CASH_FREE: No app found to handle the intent for package: $appPkg")
                        return@runOnUiThread
                    }
                    cashFreeUpiAppLauncher.launch(upiIntent)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Error: $ex")
        }
    }

    /**
     * Uploads the address details in the background; the response is only logged and has no effect
     * on the payment flow.
     */
    private fun saveUserPgDetails(pgDetailBody: PgDetailBody) {
        apiService.saveUserPgDetails(pgDetailBody).enqueue(object : Callback<PgDetailBody> {
            override fun onResponse(
                call: Call<PgDetailBody>,
                response: Response<PgDetailBody>
            ) {
                try {
                    Timber.e("response %s", response.raw())
                    if (response.isSuccessful) {
                        Timber.d("Stripe: Pg Info saved ${response.body()}")
                    }
                } catch (ex: Exception) {

                }
            }

            override fun onFailure(call: Call<PgDetailBody>, t: Throwable) {
                Timber.e(t.cause, "onFailure: ")
            }
        })
    }

    /**
     * On success, it may upload the address, stores it as the new SHIPPING_DETAILS prefill, then
     * presents PaymentSheet using paymentIntentClientSecret with the address as shipping and
     * default billing details. Cancel settles the order through orderFiledResponse.
     */
    private fun onAddressLauncherResult(result: AddressLauncherResult) {
        when (result) {
            is AddressLauncherResult.Succeeded -> {
                shippingDetails = result.address
                shippingDetails?.let {
                    val isAddressUpdated = SharedPref.getBoolean(this, "ADDRESS_CHANGED", false)
                    // On the first run the ADDRESS_CHANGED flag is false, so the address is
                    // uploaded and the flag set even if unchanged. On later runs it is uploaded
                    // only when hasAddressChanged reports a difference from savedAddressDetail.
                    if (it.hasAddressChanged(savedAddressDetail) || !isAddressUpdated) {
                        Timber.d("Stripe: Address is changed")
                        if (!isAddressUpdated) SharedPref.setBoolean(this, "ADDRESS_CHANGED", true)
                        saveUserPgDetails(it.toPgDetailBody())
                    }
                    SharedPref.setString(this, "SHIPPING_DETAILS", Gson().toJson(it))

                }

                val billingDetailsCollectionConfig = PaymentSheet.BillingDetailsCollectionConfiguration(
                    attachDefaultsToPaymentMethod = true
                )

                // A missing client secret is passed as an empty string. The sheet's result arrives
                // in onPaymentSheetResult.
                paymentSheet?.presentWithPaymentIntent(
                    paymentIntentClientSecret.orEmpty(), configuration = PaymentSheet.Configuration(
                        merchantDisplayName = getString(R.string.application_name),
                        shippingDetails = shippingDetails ?: null,
                        billingDetailsCollectionConfiguration  = billingDetailsCollectionConfig,
                        defaultBillingDetails = PaymentSheet.BillingDetails(
                            address = shippingDetails?.address,
                            phone = null,
                            name = shippingDetails?.name,
                            email = null
                        )
                    )
                )
            }
            is AddressLauncherResult.Canceled -> {
                // Cancelling the address form cancels the payment, so the server is asked to
                // settle the order.
                orderFiledResponse(orderId, true)
            }
        }
    }

}
