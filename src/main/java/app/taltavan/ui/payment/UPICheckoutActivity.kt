/*
 * Runs one checkout. It asks the backend for an order, sends the customer down the payment route
 * the response selects (hosted WebView page, Cashfree UPI intent SDK, Razorpay checkout or a
 * direct UPI deep link), then polls the backend until a final status arrives. Every route ends in
 * verifyPayment, which repeats verifyOrderResponse every 3 seconds on one shared job; the result
 * screens cancel that job and schedule finish. The orderID field is shared by all steps and saved
 * across recreation so polling can resume. Gateway errors, back presses and long waits go to
 * orderFiledResponse, which retries settlement until the backend reports an outcome.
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
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.cashfree.CFWebIntentJSInterface
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OrderSuccess
import app.taltavan.data.model.SuccessModel
import app.taltavan.databinding.ActivityCheckoutBinding
import app.taltavan.service.ApiService
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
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
 * Implements three callback surfaces so that several kinds of result all arrive in this one
 * activity and feed the same verification path: Razorpay results
 * (onPaymentSuccess/onPaymentError), Cashfree SDK results (onPaymentVerify/onPaymentFailure) and
 * calls from the Cashfree payment page's JavaScript (getAppList, getAppName, openApp).
 */
@AndroidEntryPoint
class UPICheckoutActivity : AppCompatActivity(), PaymentResultListener,
    CFCheckoutResponseCallback, CFWebIntentJSInterface.CFWebIntentInterface {
    /**
     * Valid only after onCreate has inflated _binding; the !! throws if this is read earlier.
     */
    private val binding get() = _binding!!
    private var _binding: ActivityCheckoutBinding? = null

    /**
     * Backend client used to create orders, poll their status and settle unresolved orders.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Injected user identifier sent with every verifyPaymentStatus request.
     */
    @Inject
    lateinit var userId: String

    /**
     * Empty until an order is created or restored. onBackPressed treats empty as nothing to
     * settle, and onSaveInstanceState stores it only when non-empty.
     */
    var orderID: String = ""

    /**
     * Counts verifyOrderResponse calls for the life of the activity, including one-shot calls from
     * gateway errors; it only grows, so the check for exactly 15 fires at most once per activity
     * instance.
     */
    var count = 0

    var token = "TOKEN"

    /**
     * Single slot for whichever coroutine is current: the polling loop, a delayed finish, the
     * goBack enable delay or a settlement retry. stopUpdate cancels it before each new launch, so
     * starting one of these ends any other.
     */
    var job: Job? = null

    /**
     * Razorpay checkout instance, recreated on every startPayment call.
     */
    var co: Checkout? = null

    /**
     * Mirrors onResume/onPause so the broadcast receiver knows whether it may start verification
     * now or must defer it to onResume.
     */
    var isScreenVisible = false

    /**
     * Set by a PAYMENT_SUCCESS_EVENT broadcast that arrived while paused;
     * checkPaymentSuccessStatus consumes and clears it.
     */
    var paymentSuccessful = false

    /**
     * Taken from the order response; the WebView client treats any navigated URL containing either
     * string as the end of the hosted payment page.
     */
    var successUrl: String? = null
    var failUrl: String? = null

    /**
     * Assigned from the binding in onCreate; the launchers and JS callbacks that touch it assume
     * onCreate has run.
     */
    private lateinit var paymentWebView: WebView

    /**
     * Compared by name against status strings from the backend. PAYMENT_SUCCESSFUL and
     * PAYMENT_CANCELLED are matched against the message of the settlement call, and the rest
     * against paymentStatus of the verify call.
     */
    enum class PAYMENT_STATUS {
        PENDING, SUCCESS, FAILED, CANCELLED, USER_DROPPED, PAYMENT_SUCCESSFUL, PAYMENT_CANCELLED,
        REFUND_INITIATED, REFUND_SUCCESSFUL, REFUND_FAILED,
    }

    /**
     * Its name is compared to the order response's source field to pick the Cashfree paths.
     */
    enum class AppSource {
        CASHFREE
    }

    /**
     * Receives control back from the UPI app opened by a deep link. Extras are only logged and the
     * result code is ignored; the outcome is taken from backend polling, not from what the app
     * returned.
     */
    private var launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val data = it.data
                val bundle = data?.extras
                if (bundle != null) {
                    val keys: Set<String> = bundle.keySet()
                    for (key in keys) {
                        Timber.e("IntentData $key: ${bundle.get(key)}")
                    }
                }
                showVerifyingLoader(visible = true)
                verifyPayment(orderID)
            }

    /**
     * Receives control back from a UPI app opened through openApp for the Cashfree web page.
     */
    private val cashFreeUpiAppLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val data = it.data
                Timber.d("CASH_FREE: bundle= ${data?.extras}, :::::::  resultCode= ${it.resultCode}")
                // On OK or CANCELED, the page's own showVerifyUI script is called so the Cashfree
                // page drives verification; any other result code leaves the page as it is.
                if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
                    Timber.d("CASH_FREE: result received!")
                    paymentWebView.evaluateJavascript("window.showVerifyUI()") {}
                }
            }

    /**
     * Chosen by the build's environment flag; used only as a fallback in
     * getOrderWithAmountResponse when the order response carries no client key.
     */
    private val razorPayKey: String =
            if (App.isDevelopmentEnv) "rzp_test_PLACEHOLDER" else "rzp_live_PLACEHOLDER"

    /**
     * Stored from the order response in getOrderResponse, defaulting to "sandbox". openApp reads
     * it to decide between targeting a package and showing a chooser; startCashFreeFlow uses its
     * own local variable of the same name.
     */
    private var cfEnvironment: String = ""

    /**
     * Main-thread scope for all delayed and polling work; it is cancelled in onDestroy so no
     * pending finish or retry runs after the activity is gone.
     */
    val scope = MainScope()

    /**
     * Picks one of four start paths in priority order: a saved orderID resumes polling, a topUpId
     * creates a top-up order, a positive amount creates an amount order, and otherwise the
     * activity finishes at once. Example: topUpId 12 together with amount 500 takes the top-up
     * path, and the amount is ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCheckoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        paymentWebView = binding.webView
        Checkout.preload(applicationContext)

        // Missing longs come back as -1; upiPgId and couponCode turn that into null, so the order
        // request receives null rather than -1.
        val topUpId = intent.getLongExtra("topUpId", -1L)
        val upiPgId = intent.getLongExtra("upiPgId", -1L).takeIf { it != -1L }
        val paymentMethod = intent.getStringExtra("paymentMethod") ?: "UPI"
        val packageName = intent.getStringExtra("packageName")
        val appName = intent.getStringExtra("appName")
        val currency = intent.getStringExtra("currency")
        val amount = intent.getIntExtra("amount", 0)
        AnalyticsHelper.sendScreenOpenEvent(this)
        val couponCode = intent.getLongExtra("couponCode", -1L).takeIf { it != -1L }
        // Present only after recreation, when onSaveInstanceState stored a non-empty order ID.
        val oldStateOrderID = savedInstanceState?.getString("orderID")
        orderID = oldStateOrderID ?: ""
        if (oldStateOrderID.isNullOrEmpty().not()) {
            showVerifyingLoader(true)
            verifyPayment(oldStateOrderID!!)
        } else if (topUpId != -1L) {
            try {
                // Registers this activity so the Cashfree SDK reports
                // onPaymentVerify/onPaymentFailure here; a CFException is only printed and the
                // order is still requested.
                CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
            } catch (e: CFException) {
                e.printStackTrace()
            }
            // Contact details come from the stored login response; if it is missing or parses to
            // null, no order is requested and the screen stays as inflated.
            SharedPref.getString(this, "LOGIN_RESPONSE")?.let {
                val responseObject = Gson().fromJson(it, LoginResponse::class.java)
                responseObject?.let {
                    getOrderResponse(
                            topUpId,
                            it.mobile,
                            it.name,
                            paymentMethod,
                            packageName,
                            appName,
                            upiPgId,
                            couponCode,
                            currency
                    )
                }
            }
        } else if (amount > 0) {
            SharedPref.getString(this, "LOGIN_RESPONSE")?.let {
                val responseObject = Gson().fromJson(it, LoginResponse::class.java)
                responseObject?.let {
                    getOrderWithAmountResponse(amount, it.mobile, it.name)
                }
            }
        } else {
            // No saved order, no top-up and no positive amount leaves nothing to pay for.
            finish()
        }
    }

    /**
     * Keeps the order ID across recreation so onCreate can resume polling instead of creating a
     * second order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (orderID.isNotEmpty()) {
            outState.putString("orderID", orderID)
        }
    }

    /**
     * Opens Razorpay checkout for an already created backend order; the result comes back through
     * onPaymentSuccess or onPaymentError. Any exception while building the options or opening
     * checkout shows a toast and leaves the screen open.
     */
    private fun startPayment(
            order: String,
            amount: Int,
            contact: String?,
            name: String?,
            razorPayClientKey: String
    ) {
        co = Checkout()
        co?.setKeyID(razorPayClientKey)

        try {
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            options.put("image", getString(R.string.app_logo_url))
            // Currency is fixed to INR here whatever the currency extra said; amount is passed as
            // received from the order response.
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("order_id", order)
            options.put("amount", amount)
            val prefill = JSONObject()
            // An empty or null mobile is replaced by a randomly generated number so the prefill
            // always has a contact.
            if (contact.isNullOrEmpty()) prefill.put("contact", generateMobileNumber())
            else prefill.put("contact", contact)
            prefill.put("name", name)
            options.put("prefill", prefill)
            co?.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * Builds a 10-digit number whose first digit is one of 6 to 9 and whose other nine digits are
     * each 0 to 9. Example: first "8" and rest "034512769" give "8034512769".
     */
    private fun generateMobileNumber(): String {
        val first = arrayOf("6", "7", "8", "9").random()
        val rest = List(9) { (0..9).random() }.joinToString("")
        return first + rest
    }

    /**
     * Starts the Cashfree UPI intent checkout using the payment session carried in extPgId2; the
     * SDK later calls onPaymentVerify or onPaymentFailure, registered in onCreate.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    fun startCashFreeFlow(order: OrderSuccess) {
        try {
            // Only an environment equal to "production", ignoring case, selects PRODUCTION; null
            // or any other value selects SANDBOX.
            val cfEnvironment =
                    if (order.environment?.lowercase(Locale.ROOT) == "production") {
                        CFSession.Environment.PRODUCTION
                    } else {
                        CFSession.Environment.SANDBOX
                    }
            // getOrderResponse calls this only when extPgId2 is non-empty.
            val doPaymentSession = order.extPgId2.toString()
            val cfSession: CFSession =
                    CFSession.CFSessionBuilder()
                            .setEnvironment(cfEnvironment)
                            .setPaymentSessionID(doPaymentSession)
                            .setOrderId(order.orderId)
                            .build()
            val cfTheme = CFIntentTheme.CFIntentThemeBuilder().setPrimaryTextColor("#000000").setBackgroundColor("#FFFFFF").build()
            val cfUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().build()
            val cfUPIIntentCheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                    .setCfIntentTheme(cfTheme)
                    .build()
            CFPaymentGatewayService.getInstance().doPayment(this, cfUPIIntentCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Razorpay error leads to a single status check with isFailed true, so anything but SUCCESS on
     * the server leads to settlement through orderFiledResponse.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        Timber.e("onPaymentError $p0 , $p1")
        verifyOrderResponse(orderID, true)
    }

    /**
     * Razorpay success does not show the success screen directly; it starts polling, and only a
     * SUCCESS status from the backend shows that screen.
     */
    override fun onPaymentSuccess(p0: String?) {
        Timber.e("onPaymentSuccess $p0")
        showVerifyingLoader(true)
        verifyPayment(orderID)
    }

    /**
     * Polls the order ID the Cashfree SDK reports rather than the orderID field.
     */
    override fun onPaymentVerify(orderID: String) {
        Timber.e("onPaymentVerify verifyPayment triggered")
        showVerifyingLoader(true)
        verifyPayment(orderID)
    }

    /**
     * Same one-shot failed check as onPaymentError, using the order ID supplied by the Cashfree
     * SDK.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderID: String) {
        Timber.e("onPaymentFailure $orderID  ${cfErrorResponse.message}")
        verifyOrderResponse(orderID, true)
    }


    /**
     * Sets no result, so the caller receives the default RESULT_CANCELED; the screen closes 2
     * seconds later.
     */
    private fun showFailedInfo() {
        showVerifyingLoader(false)
        binding.paymentStatusParent.visibility = View.VISIBLE
        binding.failed.visibility = View.VISIBLE
        binding.success.visibility = View.INVISIBLE
        binding.paymentStatusMessage.text = getString(R.string.text_payment_failed)
        // Cancels polling before reusing the job slot for the delayed finish; otherwise the loop
        // could keep running and later overwrite this screen.
        stopUpdate()
        job = scope.launch {
            delay(2000L)
            finish()
        }

    }

    /**
     * Sets RESULT_OK before the 2-second delayed finish so the caller can tell a paid checkout
     * from a failed or abandoned one.
     */
    private fun showSuccessInfo() {
        showVerifyingLoader(false)
        binding.paymentStatusParent.visibility = View.VISIBLE
        binding.failed.visibility = View.INVISIBLE
        binding.success.visibility = View.VISIBLE
        binding.paymentStatusMessage.text = getString(R.string.text_payment_success)
        stopUpdate()
        setResult(Activity.RESULT_OK)
        job = scope.launch {
            delay(2000L)
            finish()
        }
    }

    /**
     * Shown when the backend still reports PENDING after the polling threshold; the payment is
     * left unresolved and the customer can leave only through goBack.
     */
    private fun showInfoMessage() {
        showVerifyingLoader(false)
        binding.paymentStatusParent.visibility = View.GONE
        binding.paymentWaitingParent.visibility = View.VISIBLE
        binding.goBack.setOnClickListener {
            stopUpdate()
            finish()
        }
        // Polling stops here, so this screen picks up no later status change.
        stopUpdate()
        job = scope.launch {
            // goBack is enabled only after 4 seconds; before that its state comes from the layout.
            delay(4000L)
            binding.goBack.isEnabled = true
        }

    }

    /**
     * Starts the polling loop, first cancelling any current job so at most one loop runs. Each
     * pass enqueues a status request and waits 3 seconds without waiting for the response, so
     * responses can overlap when the backend is slower than that. The loop ends only when a result
     * screen or settlement step calls stopUpdate, or when the scope is cancelled.
     */
    private fun verifyPayment(orderID: String) {
        stopUpdate()
        job = scope.launch {
            while ((true)) {
                Timber.e("count $count")
                verifyOrderResponse(orderID)
                delay(3000)
            }
        }
    }

    /**
     * The result screens and every newly scheduled step call this first, which keeps the job slot
     * to one coroutine.
     */
    private fun stopUpdate() {
        job?.cancel()
        job = null
    }


    /**
     * Creates a top-up order and routes on the response, where branch order matters. A paymentUrl
     * always wins and opens the WebView. Otherwise a CASHFREE source with extPgId2 uses the
     * Cashfree SDK, then a missing upiUrl means Razorpay, and anything else opens the upiUrl as a
     * deep link. Example: source "CASHFREE" with an empty paymentUrl and extPgId2 "s1" goes to
     * startCashFreeFlow.
     */
    private fun getOrderResponse(
            topUpId: Long,
            contact: String?,
            name: String?,
            paymentMethod: String,
            packageName: String?,
            appName: String?,
            upiPgId: Long?,
            couponCode: Long?,
            currency: String? = "INR"
    ) {
        // The outer progress covers only order creation; it is hidden on every response and
        // failure before any branching.
        setProgress(showProgress = true)
        apiService.createOrderV2(
                topupId = topUpId,
                paymentMethod = paymentMethod,
                upiApp = appName,
                upiPackage = packageName,
                upiPgId = upiPgId,
                couponCode = couponCode,
                currency = currency ?: "INR"
        ).enqueue(object : Callback<OrderSuccess?> {
            override fun onResponse(
                    call: Call<OrderSuccess?>,
                    response: Response<OrderSuccess?>
            ) {
                setProgress(showProgress = false)
                try {
                    Timber.e("response %s", response.raw())
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Stored before any payment route starts, so callbacks, back handling
                            // and saved state all see the new order.
                            orderID = response.body()?.orderId ?: ""
                            response.body()?.let {
                                if (!it.paymentUrl.isNullOrEmpty()) {
                                    val isCashFreePayment = it.source == AppSource.CASHFREE.name
                                    // Set only on the paymentUrl path; openApp, reached from that
                                    // page, reads it.
                                    cfEnvironment = it.environment ?: "sandbox"
                                    response.body()?.paymentUrl?.let { url ->
                                        successUrl = response.body()?.successUrl
                                        failUrl = response.body()?.failUrl
                                        // The success and fail URLs are stored first because the
                                        // WebView client compares navigations against them.
                                        loadPaymentUrl(url, isCashFreePayment)
                                    }
                                } else if (it.source == AppSource.CASHFREE.name && !it.extPgId2.isNullOrEmpty()) {
                                    startCashFreeFlow(it)
                                } else if (it.upiUrl.isNullOrEmpty()) {
                                    // Passes an empty client key when the response has none;
                                    // unlike getOrderWithAmountResponse, there is no fallback to
                                    // razorPayKey.
                                    startPayment(
                                            orderID,
                                            it.amount,
                                            contact,
                                            name,
                                            it.razorPayClientKey ?: ""
                                    )
                                } else {
                                    val i = Intent(Intent.ACTION_VIEW)
                                    i.data = Uri.parse(it.upiUrl)
                                    // Aims the deep link at the UPI app the caller chose; a null
                                    // packageName leaves the intent open to any app that can
                                    // handle it.
                                    i.`package` = packageName
                                    // resolveActivity returns null when no installed activity
                                    // handles the URI for that package, and launching such an
                                    // intent would throw ActivityNotFoundException.
                                    if (i.resolveActivity(packageManager) != null) {
                                        launcher.launch(i)
                                    } else {
                                        toast("No payment method found.")
                                    }
                                }
                            }
                        }
                    } else {
                        // Error bodies are parsed for a reason to show; parsing failures are only
                        // printed.
                        try {
                            val error = ErrorHandler.parseError(response)
                            Toast.makeText(
                                    this@UPICheckoutActivity,
                                    getString(R.string.toast_error_message) + ": " + error.reason,
                                    Toast.LENGTH_SHORT
                            ).show()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@UPICheckoutActivity, "Error", Toast.LENGTH_SHORT).show()
                }
            }

            // On a transport failure the progress is hidden and a network toast shown; there is no
            // retry, so the screen stays until the customer leaves.
            override fun onFailure(call: Call<OrderSuccess?>, t: Throwable) {
                setProgress(showProgress = false)
                Timber.e("onFailure: ${t.cause}")
                Helper.noNetworkToast(this@UPICheckoutActivity, t)
            }
        })
    }

    /**
     * Creates an order for a plain amount and always pays it through Razorpay, using the client
     * key from the response, or razorPayKey when that is null.
     */
    private fun getOrderWithAmountResponse(amount: Int, contact: String?, name: String?) {
        setProgress(showProgress = true)
        apiService.createOrderByAmount(amount = amount)
                .enqueue(object : Callback<OrderSuccess?> {
                    override fun onResponse(
                            call: Call<OrderSuccess?>,
                            response: Response<OrderSuccess?>
                    ) {
                        setProgress(showProgress = false)
                        try {
                            Timber.e("response %s", response.raw())
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    orderID = response.body()?.orderId ?: ""
                                    response.body()?.let {
                                        startPayment(
                                                orderID,
                                                it.amount,
                                                contact,
                                                name,
                                                it.razorPayClientKey ?: razorPayKey
                                        )
                                    }
                                }
                            } else {
                                try {
                                    val error = ErrorHandler.parseError(response)
                                    Toast.makeText(
                                            this@UPICheckoutActivity,
                                            getString(R.string.toast_error_message) + ": " + error.reason,
                                            Toast.LENGTH_SHORT
                                    ).show()

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@UPICheckoutActivity, "Error", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }

                    override fun onFailure(call: Call<OrderSuccess?>, t: Throwable) {
                        setProgress(showProgress = false)
                        Timber.e("onFailure: ${t.cause}")
                        Helper.noNetworkToast(this@UPICheckoutActivity, t)
                    }
                })
    }

    /**
     * Makes one status check. With isFailed false (from the polling loop), only final statuses
     * change the screen, and anything else, PENDING included, lets the loop try again. With
     * isFailed true (from a gateway failure), anything but SUCCESS goes to settlement, as do an
     * error response and a transport failure.
     */
    private fun verifyOrderResponse(orderID: String, isFailed: Boolean = false) {
        // Counts every call. Only on exactly the 15th, which is 42 seconds into polling if polling
        // started from zero (calls at 0, 3, ..., 42 s), it hands over to the pending check in
        // orderFiledResponse instead. The loop is not stopped here, so later passes resume normal
        // checks unless that pending check stops it.
        count++
        if (count == 15) {
            orderFiledResponse(orderID, false)
            return
        }
        apiService.verifyPaymentStatus(orderId = orderID, userId = userId)
                .enqueue(object : Callback<SuccessModel?> {
                    override fun onResponse(
                            call: Call<SuccessModel?>,
                            response: Response<SuccessModel?>
                    ) {
                        try {
                            Timber.e("response %s", response.raw())
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    // A null body or null paymentStatus changes nothing; the loop,
                                    // if running, simply polls again.
                                    response.body()?.paymentStatus?.let { it ->
                                        Timber.e("payment success $it")
                                        // When the gateway has already reported an error,
                                        // SUCCESS shows success and every other status is routed
                                        // to orderFiledResponse(orderID, true).
                                        if (isFailed) {
                                            when (it) {
                                                PAYMENT_STATUS.SUCCESS.name -> {
                                                    AnalyticsHelper.sendSuccessEvent(
                                                            this@UPICheckoutActivity
                                                    )
                                                    showSuccessInfo()
                                                }

                                                else -> {
                                                    orderFiledResponse(orderID, true)
                                                }
                                            }
                                        } else {
                                            // Statuses not listed, such as PENDING or
                                            // PAYMENT_SUCCESSFUL, match no branch, so polling
                                            // continues.
                                            when (it) {
                                                PAYMENT_STATUS.FAILED.name,
                                                PAYMENT_STATUS.CANCELLED.name,
                                                PAYMENT_STATUS.REFUND_INITIATED.name,
                                                PAYMENT_STATUS.REFUND_FAILED.name,
                                                PAYMENT_STATUS.REFUND_SUCCESSFUL.name,
                                                PAYMENT_STATUS.USER_DROPPED.name -> {
                                                    showFailedInfo()
                                                }

                                                PAYMENT_STATUS.SUCCESS.name -> {
                                                    AnalyticsHelper.sendSuccessEvent(
                                                            this@UPICheckoutActivity
                                                    )
                                                    showSuccessInfo()
                                                }
                                            }
                                        }
                                    }

                                }
                            } else {
                                // On an error response a failed check still moves to settlement,
                                // and the error reason is also shown.
                                if (isFailed) orderFiledResponse(orderID, true)
                                try {
                                    val error = ErrorHandler.parseError(response)
                                    Toast.makeText(
                                            this@UPICheckoutActivity,
                                            getString(R.string.toast_error_message) + ": " + error.reason,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@UPICheckoutActivity, "Error", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }

                    // A transport failure during polling is reported but the loop keeps going;
                    // only a failed check moves on to settlement.
                    override fun onFailure(call: Call<SuccessModel?>, t: Throwable) {
                        Timber.e("onFailure: ${t.cause}")
                        Helper.noNetworkToast(this@UPICheckoutActivity, t)
                        if (isFailed) orderFiledResponse(orderID, true)
                    }
                })
    }

    /**
     * Resolves an order that polling could not. With failed true, it calls the settlement endpoint
     * and keeps retrying every 3 seconds until the message is PAYMENT_SUCCESSFUL or
     * PAYMENT_CANCELLED. With failed false, it makes one status check: PENDING shows the waiting
     * message, and any other status switches to settlement.
     */
    private fun orderFiledResponse(orderID: String, failed: Boolean) {
        if (failed) {
            apiService.orderFiledResponse(orderId = orderID)
                    .enqueue(object : Callback<SuccessModel?> {
                        override fun onResponse(
                                call: Call<SuccessModel?>,
                                response: Response<SuccessModel?>
                        ) {
                            try {
                                Timber.e("response %s", response.raw())
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        val message = response.body()?.message
                                        Timber.e("status message $message")
                                        // Any other message, including null, schedules another
                                        // settlement attempt in 3 seconds; retries continue until
                                        // a final message arrives or onDestroy cancels the scope.
                                        if (message == PAYMENT_STATUS.PAYMENT_SUCCESSFUL.name) {
                                            showSuccessInfo()
                                        } else if (message == PAYMENT_STATUS.PAYMENT_CANCELLED.name) {
                                            showFailedInfo()
                                        } else {
                                            stopUpdate()
                                            job = scope.launch {
                                                delay(3000L)
                                                // Retries use the orderID field, not the parameter,
                                                // so a settlement started with a Cashfree-supplied
                                                // ID continues with the stored one.
                                                orderFiledResponse(this@UPICheckoutActivity.orderID, true)
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        // The retry is scheduled before the reason is parsed, so a
                                        // parse failure below still leaves it in place.
                                        stopUpdate()
                                        job = scope.launch {
                                            delay(3000L)
                                            orderFiledResponse(this@UPICheckoutActivity.orderID, true)
                                        }
                                        val error = ErrorHandler.parseError(response)
                                        Toast.makeText(
                                                this@UPICheckoutActivity,
                                                getString(R.string.toast_error_message) + ": " + error.reason,
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                Toast.makeText(
                                        this@UPICheckoutActivity,
                                        "Error",
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        // Network failures also retry every 3 seconds, with a toast each time.
                        override fun onFailure(call: Call<SuccessModel?>, t: Throwable) {
                            Timber.e("onFailure: ${t.cause}")
                            Helper.noNetworkToast(this@UPICheckoutActivity, t)
                            stopUpdate()
                            job = scope.launch {
                                delay(3000L)
                                orderFiledResponse(this@UPICheckoutActivity.orderID, true)
                            }
                        }
                    })
        } else {
            // Pending check, reached from the 15th poll.
            apiService.verifyPaymentStatus(orderId = orderID, userId = userId)
                    .enqueue(object : Callback<SuccessModel?> {
                        override fun onResponse(
                                call: Call<SuccessModel?>,
                                response: Response<SuccessModel?>
                        ) {
                            try {
                                Timber.e("response %s", response.raw())
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        response.body()?.paymentStatus?.let {
                                            Timber.e("payment success $it")
                                            // PENDING stops waiting and shows the info message;
                                            // any other status, final or not, asks the backend to
                                            // settle.
                                            if (it == PAYMENT_STATUS.PENDING.name) {
                                                showInfoMessage()
                                            } else {
                                                orderFiledResponse(orderID, true)
                                            }
                                        }
                                    }
                                } else {
                                    // On an error response only the reason is shown; the polling
                                    // loop, still running, carries on with its next pass.
                                    try {
                                        val error = ErrorHandler.parseError(response)
                                        Toast.makeText(
                                                this@UPICheckoutActivity,
                                                getString(R.string.toast_error_message) + ": " + error.reason,
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                Toast.makeText(
                                        this@UPICheckoutActivity,
                                        "Error",
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        override fun onFailure(call: Call<SuccessModel?>, t: Throwable) {
                            Timber.e("onFailure: ${t.cause}")
                            Helper.noNetworkToast(this@UPICheckoutActivity, t)
                        }
                    })
        }
    }

    /**
     * Drives the verification spinner, which is separate from the order-creation progress in
     * setProgress; result screens hide it.
     */
    private fun showVerifyingLoader(visible: Boolean) {
        binding.apply {
            paymentVerificationProgress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setProgress(showProgress: Boolean) {
        binding.apply {
            outerProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens the backend's hosted payment page in the in-app WebView. A Cashfree page also gets
     * this activity exposed to its JavaScript as "Android", which routes getAppList, getAppName
     * and openApp back here.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun loadPaymentUrl(
            url: String,
            isCashfreePayment: Boolean = false,
    ) {
        Timber.d("PAYMENT_URL:  $url")
        // Lazy, so the JS interface object is created only when a Cashfree page needs it.
        val cashFreeWebIntentJsVal = lazy { CFWebIntentJSInterface(this) }
        paymentWebView.visibility = View.VISIBLE
        // Settings are applied before loadUrl so they hold for the first page loaded.
        paymentWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        if (isCashfreePayment) {
            paymentWebView.addJavascriptInterface(cashFreeWebIntentJsVal.value, "Android")
        }
        // Installed before loadUrl so the first redirects already pass through the success/fail
        // URL checks.
        paymentWebView.webViewClient = WebClient()
        paymentWebView.settings.apply {
            // Third-party cookies are accepted for this WebView, and the user agent is replaced
            // with the one Helper.getChromeUserAgent builds.
            CookieManager.getInstance().setAcceptThirdPartyCookies(paymentWebView, true)
            val customChromeUserAgent = Helper.getChromeUserAgent(this@UPICheckoutActivity)
            userAgentString = customChromeUserAgent
            Timber.d("USER_AGENT: $customChromeUserAgent")
        }
        paymentWebView.loadUrl(url)
    }

    /**
     * Cancels the current job and then the whole scope, so no delayed finish, poll or settlement
     * retry outlives the activity, and removes the local receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopUpdate()
        scope.cancel()
        unRegisterReceiver()
    }

    /**
     * Back does not close an active checkout directly. After confirmation, an order in progress is
     * sent to settlement, and the result screen then finishes the activity.
     */
    override fun onBackPressed() {
        DialogHelper.showReasonDialog(
                this,
                getString(R.string.warning),
                getString(R.string.goback_messag),
                false,
                object : DialogHelper.Listener {
                    override fun onPositiveClick() {
                        if (orderID.isEmpty()) {
                            finish()
                        } else {
                            // Hides the payment page and stops polling before settlement, so only
                            // the settlement retries hold the job slot.
                            paymentWebView.visibility = View.GONE
                            stopUpdate()
                            orderFiledResponse(orderID, true)
                        }
                    }

                    // Cancelling the dialog leaves the checkout as it was.
                    override fun onNegativeClick() {}
                })
    }

    /**
     * Also picks up a success broadcast that arrived while paused.
     */
    override fun onResume() {
        super.onResume()
        isScreenVisible = true
        checkPaymentSuccessStatus()
    }

    override fun onPause() {
        super.onPause()
        isScreenVisible = false
    }

    /**
     * Registration on start lets PAYMENT_SUCCESS_EVENT broadcasts reach this screen.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    private fun registerReceiver() {
        val filterIntent = IntentFilter()
        filterIntent.addAction("PAYMENT_SUCCESS_EVENT")
        val instance: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        instance.registerReceiver(broadcastReceiver, filterIntent)
    }

    private fun unRegisterReceiver() {
        val instance: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        instance.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Replays a deferred PAYMENT_SUCCESS_EVENT by hiding the page and starting polling, then
     * clears the flag so this runs once.
     */
    private fun checkPaymentSuccessStatus() {
        if (paymentSuccessful) {
            paymentWebView.visibility = View.GONE
            showVerifyingLoader(true)
            verifyPayment(orderID)
            paymentSuccessful = false
        }
    }

    /**
     * Listens for the local PAYMENT_SUCCESS_EVENT broadcast; it only starts verification, and the
     * backend status still decides which screen appears.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            when (intent.action) {
                "PAYMENT_SUCCESS_EVENT" -> {
                    // When visible it verifies now; when paused it remembers the event so onResume
                    // does the same.
                    if (isScreenVisible) {
                        paymentWebView.visibility = View.GONE
                        showVerifyingLoader(true)
                        verifyPayment(orderID)
                    } else {
                        paymentSuccessful = true
                    }

                }

            }
        }
    }

    /**
     * For each navigation in the payment WebView, decides whether to stay in the page, start
     * verification or hand the URL to another app.
     */
    inner class WebClient : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Always returns true, so the WebView never performs a navigation on its own; https URLs
         * are loaded explicitly and everything else is sent out as ACTION_VIEW.
         */
        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString() ?: ""
            Timber.e("url $url")
            // A URL passes only if it starts with "https"; other schemes, such as upi: links, take
            // the external branch.
            return if (url.startsWith("https") && url.startsWith("http")) {
                // Matching is by substring, so a success or fail URL with extra query parameters
                // still matches. Both outcomes start the same polling; the backend status, not
                // which URL was hit, decides the result.
                if (!successUrl.isNullOrEmpty() && url.contains(successUrl!!)) {
                    paymentWebView.visibility = View.GONE
                    showVerifyingLoader(true)
                    verifyPayment(orderID)
                } else if (!failUrl.isNullOrEmpty() && url.contains(failUrl!!)) {
                    paymentWebView.visibility = View.GONE
                    showVerifyingLoader(true)
                    verifyPayment(orderID)
                } else {
                    // Other https pages load in the same WebView.
                    view?.loadUrl(url)
                }
                true
            } else {
                // Other links are offered to any installed app; if none handles them, the
                // navigation is silently dropped.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Do Nothing
                }
                true
            }
        }
    }

    // Implementations for CFWebIntentInterface
    override fun getAppList(link: String): List<ResolveInfo> {
        // Lists every installed activity that can view the link, such as UPI apps for a payment
        // URI; any error yields an empty list, so the page sees no apps.
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            val list = this.packageManager.queryIntentActivities(
                    intent,
                    0
            )
            Timber.d("CASH_FREE: App List = $list")
            list
        } catch (e: Exception) {
            Timber.e("Error: $e")
            listOf()
        }
    }

    /**
     * Returns the app's display label, or an empty string if the lookup fails.
     */
    override fun getAppName(pkg: ApplicationInfo): String {
        return try {
            val applicationInfo = packageManager.getApplicationLabel(pkg).toString()
            Timber.d("CASH_FREE: App name: $applicationInfo")
            applicationInfo
        } catch (e: Exception) {
            Timber.e("Error: $e")
            ""
        }
    }

    /**
     * Opens the UPI app chosen on the Cashfree page. Outside sandbox, a specific package is pinned
     * on the intent and launched only if an activity resolves. The "others.upiapp" choice, and
     * every request in sandbox, shows a system chooser instead. Results come back through
     * cashFreeUpiAppLauncher.
     */
    override fun openApp(appPkg: String, url: String) {
        try {
            val uri: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // JavaScript interface calls arrive off the main thread, so launching and toasting are
            // moved onto the UI thread.
            runOnUiThread {
                if (appPkg != "others.upiapp" && cfEnvironment != "sandbox") {
                    intent.setPackage(appPkg)
                    val activities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
                    if (activities.isEmpty()) {
                        toast("Unable to open app.")
                        Timber.d("CASH_FREE: No app found to handle the intent for package: $appPkg")
                    } else {
                        cashFreeUpiAppLauncher.launch(intent)
                    }
                } else {
                    val chooserIntent: Intent = Intent.createChooser(intent, "Pay with")
                    cashFreeUpiAppLauncher.launch(chooserIntent)
                }
            }
        } catch (e: Exception) {
            Timber.e("Error: $e")
        }
    }
}
