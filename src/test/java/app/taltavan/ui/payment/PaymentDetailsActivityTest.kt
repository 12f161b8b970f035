/*
 * Drives the payment screen under Robolectric against the backend stub. Each test seeds stub
 * state, launches the screen with a plan, waits for the payment methods to load, then taps rows or
 * buttons. Taps never start real activities: the intent each tap records is read back with
 * nextStartedActivityForResult. A checkout's result is fed back by hand with receiveResult, which
 * is how the paid, cancelled and coupon paths reach the screen. Row helpers force a layout first,
 * because view holders exist only after measure and layout.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.ParentPaymentMethodItemLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.PaymentRoutes
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.livestreaming.bottomsheet.CouponAppliedSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A plan's summary, its coupon and the payment methods the backend offers, each leading to its checkout. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsActivityTest {
    /**
     * A getter, so each access returns the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Passed with topUpId 2. Its talktime 110 and payButtonLabel are what the summary asserts
     * expect when no coupon applies.
     */
    private val plan2 = """{"id":2,"amount":99.0,"talktime":110,"freeCards":0,"topupType":"TALKTIME","payButtonLabel":"Pay 99"}"""

    /**
     * Stub state such as coupons or excluded apps must be changed before open(), since the screen
     * loads its methods and coupons while launching.
     */
    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    /**
     * The topUpId extra is always 2, yet the VIP test's screenshot checkout carries 5, the id
     * inside its plan JSON. So checkouts take the plan's own id.
     */
    private fun open(plan: String = plan2, forGames: Boolean = false): PaymentDetailsActivity {
        val a = launch<PaymentDetailsActivity>("topUpId" to 2L, "plan" to plan, "FOR_GAMES" to forGames).get()
        // Methods arrive from the stub asynchronously; until then the list is empty and the row
        // helpers would find nothing.
        waitFor { a.binding.parentPgRv.adapter!!.itemCount > 0 }
        return a
    }

    private fun RecyclerView.rows(): List<View> {
        // A fixed 1080 by 4000 layout binds a view holder for every position that fits; a row that
        // does not fit has no holder, and the !! below throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Taps [method]; with [choice], then taps that choice under it. Returns the checkout it starts. */
    private fun pay(a: PaymentDetailsActivity, method: String, choice: String? = null): Intent {
        // The row is matched by its shown name, so the names must equal the method strings the
        // stub returns.
        val row = a.binding.parentPgRv.rows().map { ParentPaymentMethodItemLiBinding.bind(it) }.first { it.pgName.text == method }
        row.pgParent.performClick()
        if (choice != null) {
            // The list is laid out again after the click because expanding the method rebinds its
            // row, and its nested list holds the choices only after that.
            val item = ParentPaymentMethodItemLiBinding.bind(a.binding.parentPgRv.rows().first { ParentPaymentMethodItemLiBinding.bind(it).pgName.text == method })
            item.itemRecyclerView.rows().map { it as TextView }.first { it.text == choice }.performClick()
        }
        // Returns and removes the oldest recorded start; if the tap started nothing, the result is
        // null and reading intent throws.
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    private fun names(a: PaymentDetailsActivity) = a.binding.parentPgRv.rows().map { ParentPaymentMethodItemLiBinding.bind(it).pgName.text.toString() }

    @Test fun showsThePlanAndTheBackendsMethodsAndACardChoiceOpensCheckout() {
        val a = open()
        assertEquals("110", a.binding.talktimeAmount.text.toString())
        assertEquals("Pay 99", a.binding.payableAmount.text.toString())
        assertEquals(listOf("UPI", "CARD", "NETBANKING", "WALLET", "QR_CODE", "SCREENSHOT"), names(a))
        // The choice label "Mastercard" reaches the checkout as cardType "MASTERCARD" with method
        // CARD, along with the plan's id 2 as topUpId.
        val card = pay(a, "CARD", "Mastercard")
        assertEquals(CheckoutActivity::class.java.name, card.component!!.className)
        assertEquals("MASTERCARD" to "CARD", card.getStringExtra("cardType") to card.getStringExtra("paymentMethod"))
        assertEquals(2L, card.getLongExtra("topUpId", -1))
    }

    /** Runs the checkout [a] started from [started], paid or not, and hands its result back to [a]. */
    private fun checkout(a: PaymentDetailsActivity, started: Intent, paid: Boolean) {
        // Built from the recorded intent, as the system would start it, so the checkout reads the
        // same extras.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        // The order id appears once the stub has created the order, and marking it paid needs that
        // id.
        waitFor { checkout.orderId.isNotEmpty() }
        if (paid) PaymentRoutes.markPaid(checkout.orderId)
        // The success broadcast goes out on both paths, so the outcome the tests assert follows
        // the order status the stub reports, not the broadcast alone.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("PAYMENT_SUCCESS_EVENT"))
        // On the unpaid path the checkout also gets the gateway's error callback, as when the
        // payment is closed.
        if (!paid) checkout.onPaymentError(0, "closed")
        // Each turn moves the clock 100 ms, so a delayed finish still happens.
        waitFor(100) { checkout.isFinishing }
        // Robolectric does not pass results between activities, so the checkout's code and data
        // are handed to the payment screen here.
        shadowOf(a).receiveResult(started, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
    }

    @Test fun aPaidCheckoutRecordsTheRechargeAndReturnsOk() {
        val a = open()
        checkout(a, pay(a, "WALLET"), paid = true)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Besides returning OK, a paid checkout sets the first-recharge flag and the account
        // screen's refresh flag.
        assertTrue(SharedPref.getBoolean(app, "FIRST_RECHARGE_DONE"))
        assertTrue(UserAccountFragment.refresh)
    }

    @Test fun anUnpaidCheckoutClosesTheScreenWithoutRecordingIt() {
        val a = open()
        checkout(a, pay(a, "WALLET"), paid = false)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        assertFalse(SharedPref.getBoolean(app, "FIRST_RECHARGE_DONE"))
        // The stub keeps one order for the checkout; an unpaid one ends CANCELLED.
        assertEquals("CANCELLED", orders.single().status)
    }

    @Test fun theBestEligibleCouponIsAppliedAndCanBeRemoved() {
        // Coupon arguments are id, bonus percent and minimum recharge, as the coupon list shows
        // them. The 99 plan reaches 7 and 8, and 8 wins with 20%: 99 × 20% = 19.8, shown as 19,
        // and 110 + 19 = 129 talktime.
        Backend.state.payments.coupons += listOf(PaymentRoutes.Coupon(7, 10, 50), PaymentRoutes.Coupon(8, 20, 50), PaymentRoutes.Coupon(9, 50, 500))
        val a = open()
        // Three offers are counted, one more than the two the 99 plan reaches.
        assertEquals("(3 offers available)", a.binding.availableOffer.text.toString())
        assertEquals("19 bonus added", a.binding.couponBonusText.text.toString())
        assertEquals("129" to "110", a.binding.talktimeAmount.text.toString() to a.binding.initialTalktimeAmount.text.toString())
        assertEquals("You'll get 129 talktime on this recharge.", a.binding.paymentBenefitDetails.text.toString())
        // A coupon applied automatically also opens the applied-coupon sheet.
        assertTrue(a.supportFragmentManager.fragments.any { it is CouponAppliedSheet })
        // The applied coupon travels to checkout as its id.
        assertEquals(8L, pay(a, "NETBANKING").getLongExtra("couponCode", -1))

        // Removing the coupon hides the bonus, shows the apply button again and drops the
        // couponCode extra, so the read falls back to -1.
        a.binding.removeCoupon.performClick()
        assertFalse(a.binding.bonusParent.isShown)
        assertTrue(a.binding.applyCouponButton.isShown)
        assertEquals("110", a.binding.talktimeAmount.text.toString())
        assertEquals(-1L, pay(a, "NETBANKING").getLongExtra("couponCode", -1))
    }

    @Test fun aCouponFromTheCouponScreenMayBringItsOwnPlan() {
        val a = open()
        a.binding.applyCouponButton.performClick()
        val coupons = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CouponCodeActivity::class.java.name, coupons.component!!.className)
        // The plan amount 99.0 is passed as an Int extra, so it must be read with getIntExtra.
        assertEquals(99, coupons.getIntExtra("topupAmount", 0))
        val plan3 = """{"id":3,"amount":199.0,"talktime":240,"freeCards":0,"topupType":"TALKTIME"}"""
        // A result carrying topUpId and plan replaces the current plan as well as applying the
        // coupon: 50% of 199 is 99.5, shown as 99, and 240 + 99 = 339 talktime.
        shadowOf(a).receiveResult(coupons, Activity.RESULT_OK,
            Intent().putExtra("couponCodeId", 9L).putExtra("bonusPercentage", 50).putExtra("topUpId", 3L).putExtra("plan", plan3))
        assertEquals("99 bonus added", a.binding.couponBonusText.text.toString())
        assertEquals("339", a.binding.talktimeAmount.text.toString())
        assertEquals("You'll get 339 talktime on this recharge.", a.binding.paymentBenefitDetails.text.toString())
        val checkout = pay(a, "NETBANKING")
        assertEquals(3L to 9L, checkout.getLongExtra("topUpId", -1) to checkout.getLongExtra("couponCode", -1))
    }

    @Test fun upiListsTheInstalledAppsKnownOnesFirstWithoutTheExcluded() {
        // The example package is installed first yet listed last, so install order does not decide
        // the list. The excluded package is installed but never shown.
        installUpiApp("com.example.upi", "Example Pay")
        installUpiApp("com.phonepe.app", "PhonePe")
        installUpiApp("com.google.android.apps.nbu.paisa.user", "Google Pay")
        installUpiApp("com.blocked.upi", "Blocked Pay")
        Backend.state.payments.excludedApps += "com.blocked.upi"
        val a = open()
        // UPI is the first row in the stub's method order.
        val upi = ParentPaymentMethodItemLiBinding.bind(a.binding.parentPgRv.rows()[0])
        upi.pgParent.performClick()
        // Read after the tap, when the expanded row holds the installed apps.
        val apps = ParentPaymentMethodItemLiBinding.bind(a.binding.parentPgRv.rows()[0]).itemRecyclerView.rows().map { (it as TextView).text.toString() }
        assertEquals(listOf("Google Pay", "PhonePe", "Example Pay"), apps)
        val checkout = pay(a, "UPI", "PhonePe")
        assertEquals(UPICheckoutActivity::class.java.name, checkout.component!!.className)
        // The chosen app's package and label reach the UPI checkout as extras.
        assertEquals("com.phonepe.app" to "PhonePe", checkout.getStringExtra("packageName") to checkout.getStringExtra("appName"))
    }

    @Test fun aVipPlanAndTheManualMethodsOpenTheirScreens() {
        // The VIP plan carries upiPgId 4, no talktime, one free card and 30 days validity. The
        // summary swaps the talktime part for the VIP and free-card parts, and the benefit
        // sentence names both.
        val a = open("""{"id":5,"upiPgId":4,"amount":299.0,"talktime":0,"freeCards":1,"topupType":"VIP","validity":30}""")
        assertTrue(a.binding.vipParent.isShown && a.binding.freeCardParent.isShown)
        assertFalse(a.binding.talktimeParent.isShown)
        assertEquals("30 Days", a.binding.vipValidity.text.toString())
        assertEquals("You'll get 30 Days of VIP membership, and 1 free call on this recharge.", a.binding.paymentBenefitDetails.text.toString())
        val qr = pay(a, "QR_CODE")
        // The QR screen gets upiPgId from the plan.
        assertEquals(QRPaymentActivity::class.java.name to 4L, qr.component!!.className to qr.getLongExtra("upiPgId", -1))
        // Works on the same screen because the QR start was already read off the queue.
        val screenshot = pay(a, "SCREENSHOT")
        assertEquals(ScreenshotUpiActivity::class.java.name, screenshot.component!!.className)
        assertEquals(5L to "SCREENSHOT", screenshot.getLongExtra("topUpId", -1) to screenshot.getStringExtra("paymentMethod"))
    }

    @Test fun aGamePlanShowsTheGameSummaryWithoutCoupons() {
        // With FOR_GAMES the summary shows the game box, hides coupons and prints 128.0 as "128".
        val a = open("""{"id":11,"amount":128.0,"talktime":130,"freeCards":0,"topupType":"GAME"}""", forGames = true)
        assertTrue(a.binding.gameRechargeBox.isShown)
        assertFalse(a.binding.talktimeRechargeBox.isShown || a.binding.couponBox.isShown)
        assertEquals("128" to "130", a.binding.gamePayableAmount.text.toString() to a.binding.youGetGameAmount.text.toString())
    }

    @Test fun aFailedLoadOffersRetry() {
        Backend.state.down = true
        // Launched without open(), which would wait for rows that cannot load while the stub is
        // down.
        val a = launch<PaymentDetailsActivity>("topUpId" to 2L, "plan" to plan2).get()
        // The snackbar sits in the window's decor view, and findViewById searches that whole tree.
        val bar = a.window.decorView
        waitFor { bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(app.getString(R.string.error_500), bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The stub comes back before the retry, so the second load succeeds.
        Backend.state.down = false
        bar.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Six rows is the full method list the first test names.
        waitFor { a.binding.parentPgRv.adapter!!.itemCount == 6 }
    }
}
