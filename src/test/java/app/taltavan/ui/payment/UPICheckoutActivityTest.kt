/*
 * Runs the UPI checkout for topUp 3. The screen creates an order at the stub, then either hands a
 * upi link to the chosen app or, when the stub names a gateway, opens that gateway's checkout. The
 * result the UPI app returns does not by itself count as payment. The screen polls the order
 * status and shows success only after the stub marks the order paid.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.PaymentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** UPI checkout: the chosen UPI app is handed the order's link; the server decides the outcome. */
@RunWith(RobolectricTestRunner::class)
class UPICheckoutActivityTest {
    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    private fun checkout(): UPICheckoutActivity {
        val a = launch<UPICheckoutActivity>("topUpId" to 3L, "paymentMethod" to "UPI",
            "packageName" to "com.phonepe.app", "appName" to "PhonePe").get()
        // The order id is set once the stub has created the order.
        waitFor { a.orderID.isNotEmpty() }
        return a
    }

    private fun UPICheckoutActivity.view(id: Int) = findViewById<View>(id)

    @Test fun theUpiAppIsHandedTheOrderAndTheBackendConfirmsIt() {
        // Installed before launch so the upi link resolves to the chosen package.
        installUpiApp("com.phonepe.app", "PhonePe")
        val a = checkout()
        val order = orders.single()
        val upi = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.phonepe.app", upi.intent.`package`)
        // The link's tr parameter carries the stub's order id.
        assertEquals(order.orderId, upi.intent.data!!.getQueryParameter("tr"))
        shadowOf(a).receiveResult(upi.intent, Activity.RESULT_OK, Intent())
        val polls = Backend.requestCount
        // Each turn moves the clock three seconds, enough for two more status polls while the
        // order is still pending.
        waitFor(3000) { Backend.requestCount >= polls + 2 }
        assertEquals(View.VISIBLE, a.view(R.id.payment_verification_progress).visibility)

        PaymentRoutes.markPaid(order.orderId)
        // Once the order is paid, the next poll shows success.
        waitFor(100) { a.view(R.id.success).visibility == View.VISIBLE }
        assertEquals("Payment successful", a.findViewById<TextView>(R.id.payment_status_message).text)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // 740 is user 1's starting 500 plus plan 3's 240 talktime.
        assertEquals(740.0, Backend.state.users.getValue(1).balance, 0.0)
    }

    @Test fun withoutTheUpiAppNothingIsLaunched() {
        val a = checkout()
        // With no app answering upi links, the screen shows a toast and starts nothing, leaving
        // the order pending.
        waitFor { ShadowToast.getTextOfLatestToast() == "No payment method found." }
        assertNull(shadowOf(a).nextStartedActivityForResult)
        assertEquals("PENDING", orders.single().status)
    }

    @Test fun withoutAUpiLinkRazorpayOpensAndLeavingWaitsForTheCancel() {
        // Naming a gateway for UPI makes the screen open that gateway's checkout instead of a upi
        // link.
        Backend.state.payments.gateways["UPI"] = "RAZORPAY"
        val a = checkout()
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        // Back asks for confirmation; its positive button cancels the order and shows the failed
        // state.
        a.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { a.view(R.id.failed).visibility == View.VISIBLE }
        assertEquals("CANCELLED", orders.single().status)
        // The screen stays open for a while after failing and closes only once the clock moves.
        assertFalse(a.isFinishing)
        waitFor(500) { a.isFinishing }
    }
}
