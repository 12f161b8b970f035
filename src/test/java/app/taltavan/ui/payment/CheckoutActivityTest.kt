/*
 * Drives checkout for top-up 2 across its gateways, with the Backend started and a user signed in
 * before each test. checkout launches with topUpId, paymentMethod and any extras, then waits for
 * an order id, since the order is created after launch; orders is read back to check each status.
 * Gateways are answered by hand. Activity results go back through the shadow, web redirects go
 * straight to the web view client, and payment is set with PaymentRoutes.markPaid. The tests then
 * check that the screen's verdict follows what the Backend reports.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.common.utils.cashfree.CFWebIntentJSInterface
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.PaymentRoutes
import com.easebuzz.payment.kit.PWECouponsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Card, netbanking and wallet checkout: each gateway up to its answer, then the server's word. */
@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    private fun checkout(method: String, vararg extras: Pair<String, Any?>): CheckoutActivity {
        val a = launch<CheckoutActivity>("topUpId" to 2L, "paymentMethod" to method, *extras).get()
        waitFor { a.orderId.isNotEmpty() }
        return a
    }

    /**
     * Both visibility and text must match, so a panel showing a different message does not satisfy
     * the wait.
     */
    private fun shows(a: CheckoutActivity, message: String) = waitFor(100) {
        a.binding.paymentStatusParent.visibility == View.VISIBLE && a.binding.paymentStatusMessage.text == message
    }

    /**
     * Calls shouldOverrideUrlLoading directly with a main-frame GET redirect, as the gateway
     * page's navigation would.
     */
    private fun redirect(a: CheckoutActivity, url: String) = a.binding.webView.webViewClient.shouldOverrideUrlLoading(
        a.binding.webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    @Test fun razorpayClosedUnpaidCancelsTheOrder() {
        val a = checkout("NETBANKING")
        val razorpay = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.razorpay.CheckoutActivity", razorpay.intent.component!!.className)
        // A cancelled result with no data, on an unpaid order, cancels the order and finishes with
        // RESULT_CANCELED.
        shadowOf(a).receiveResult(razorpay.intent, Activity.RESULT_CANCELED, null)
        shows(a, "Payment failed")
        assertEquals("CANCELLED", orders.single().status)
        waitFor(500) { a.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    @Test fun aGatewayErrorOnAnOrderThatWasPaidShowsTheSuccess() {
        val a = checkout("NETBANKING")
        val razorpay = shadowOf(a).nextStartedActivityForResult
        // The order is paid before the gateway reports a cancel, so the outcome follows the
        // server's status, not the result code.
        PaymentRoutes.markPaid(orders.single().orderId)
        shadowOf(a).receiveResult(razorpay.intent, Activity.RESULT_CANCELED, null)
        shows(a, "Payment successful")
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test fun webPageStaysUnpaidUntilTheBackendSaysPaid() {
        val a = checkout("WALLET")
        val web = shadowOf(a.binding.webView)
        // The wallet page URL is PAGE plus the order id, and the page gets a JavaScript bridge
        // named Android.
        assertEquals(PaymentRoutes.PAGE + orders.single().orderId, web.lastLoadedUrl)
        assertNotNull(web.getJavascriptInterface("Android"))
        // Redirecting to the success path hides the web view but does not by itself count as paid.
        redirect(a, PaymentRoutes.PAGE + "success?order=1")
        assertEquals(View.GONE, a.binding.webView.visibility)
        val polls = Backend.requestCount
        // Three or more further requests pass while the status panel stays hidden, so the screen
        // keeps polling as long as the order is unpaid.
        waitFor(3000) { Backend.requestCount >= polls + 3 }
        assertEquals(View.VISIBLE, a.binding.paymentVerificationProgress.visibility)
        assertEquals(View.GONE, a.binding.paymentStatusParent.visibility)

        PaymentRoutes.markPaid(orders.single().orderId)
        shows(a, "Payment successful")
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(610.0, Backend.state.users.getValue(1).balance, 0.0)
        waitFor(500) { a.isFinishing }
    }

    @Test fun theWebPagesBridgeOpensTheUpiAppThePagePicks() {
        installUpiApp("com.phonepe.app", "PhonePe")
        val a = checkout("WALLET")
        val bridge = shadowOf(a.binding.webView).getJavascriptInterface("Android") as CFWebIntentJSInterface
        val link = "upi://pay?pa=taltavan@upi&tr=" + orders.single().orderId
        // The bridge lists the one app installed above as JSON of name and package.
        assertEquals("""[{"appName":"PhonePe","appPackage":"com.phonepe.app"}]""", bridge.getAppList(link))
        bridge.openApp("com.phonepe.app", link)
        val upi = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.phonepe.app", upi.intent.`package`)
        shadowOf(a).receiveResult(upi.intent, Activity.RESULT_CANCELED, null)
        // A cancelled return from the UPI app makes the screen call window.showVerifyUI() in the
        // page.
        assertEquals("window.showVerifyUI()", shadowOf(a.binding.webView).lastEvaluatedJavascript)
        // others.upiapp opens a chooser instead of a single package, and a package that is not
        // installed only toasts.
        bridge.openApp("others.upiapp", link)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).nextStartedActivityForResult.intent.action)
        bridge.openApp("com.other.bank", link)
        assertEquals("Unable to open app.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun cardSavesTheBillingAddressThenTheSheetAnswersUnpaid() {
        // Location comes from the IP_DETAILS preference; the card path stores its country and city
        // as user 1's billing address and in SHIPPING_DETAILS.
        SharedPref.setString(app, "IP_DETAILS", """{"countryCode":"IN","city":"Pune","regionName":"Maharashtra","zip":"411001"}""")
        val a = checkout("CARD", "cardType" to "MASTERCARD")
        assertEquals(View.VISIBLE, a.binding.stripInfoParent.visibility)
        // No result is fed in by hand: the sheet answers unpaid, so failure shows and the order is
        // cancelled.
        shows(a, "Payment failed")
        val saved = Backend.state.payments.billing.getValue(1)
        assertEquals("IN" to "Pune", saved.country to saved.city)
        assertTrue(SharedPref.getString(app, "SHIPPING_DETAILS").contains("Pune"))
        assertEquals("CANCELLED", orders.single().status)
    }

    @Test fun cashfreeSdkFailureCancelsTheOrder() {
        // Backend payment settings route WALLET through CASHFREE, whose SDK call fails here.
        Backend.state.payments.gateways["WALLET"] = "CASHFREE"
        val a = checkout("WALLET")
        shows(a, "Payment failed")
        assertEquals("CANCELLED", orders.single().status)
    }

    @Test fun easebuzzThenPollingGivesUpToTheWaitingScreen() {
        Backend.state.payments.gateways["WALLET"] = "EASEBUZZ"
        val a = checkout("WALLET")
        val kit = shadowOf(a).nextStartedActivityForResult
        // The key is "access_" plus the order's id field, not its orderId.
        assertEquals("access_" + orders.single().id, kit.intent.getStringExtra("access_key"))
        val answered = Robolectric.buildActivity(PWECouponsActivity::class.java, kit.intent).setup().get()
        shadowOf(a).receiveResult(kit.intent, shadowOf(answered).resultCode, shadowOf(answered).resultIntent)

        // After the kit's answer, polling gives up and shows the waiting panel, whose go-back
        // button only enables after a delay.
        waitFor(3000) { a.binding.paymentWaitingParent.visibility == View.VISIBLE }
        assertFalse(a.binding.goBack.isEnabled)
        waitFor(1000) { a.binding.goBack.isEnabled }
        a.binding.goBack.performClick()
        assertTrue(a.isFinishing)
        // Leaving from the waiting panel does not cancel, so the order stays PENDING.
        assertEquals("PENDING", orders.single().status)
    }

    @Test fun leavingCancelsTheOrder() {
        val a = checkout("NETBANKING")
        // Back asks for confirmation first; confirming cancels the order and finishes.
        a.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { a.isFinishing && orders.single().status == "CANCELLED" }
    }

    @Test fun aPushWhileAwayIsCheckedOnReturn() {
        val c = launch<CheckoutActivity>("topUpId" to 2L, "paymentMethod" to "WALLET")
        waitFor { c.get().orderId.isNotEmpty() }
        c.pause()
        PaymentRoutes.markPaid(orders.single().orderId)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("PAYMENT_SUCCESS_EVENT"))
        // A wait that always holds only gives posted work time to run; while paused, the broadcast
        // must not change the screen.
        waitFor(100) { true }
        assertEquals(View.GONE, c.get().binding.paymentStatusParent.visibility)
        // Resuming triggers the check that finds the order paid.
        c.resume()
        shows(c.get(), "Payment successful")
    }

    @Test fun aRecreatedScreenVerifiesTheSameOrder() {
        val c = launch<CheckoutActivity>("topUpId" to 2L, "paymentMethod" to "WALLET")
        waitFor { c.get().orderId.isNotEmpty() }
        // The recreated screen must verify the first order, with no second order created.
        c.recreate()
        PaymentRoutes.markPaid(orders.single().orderId)
        shows(c.get(), "Payment successful")
        assertEquals(1, orders.size)
    }

    @Test fun aRefusedOrderIsToasted() {
        // Top-up 77 is refused with "Invalid plan", which is toasted, and no order is stored.
        launch<CheckoutActivity>("topUpId" to 77L, "paymentMethod" to "WALLET")
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong: Invalid plan" }
        assertTrue(orders.isEmpty())
    }
}
