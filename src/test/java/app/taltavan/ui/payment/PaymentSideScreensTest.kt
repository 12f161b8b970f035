/*
 * Follows the payment screen into the screens it opens. Each test builds the started screen from
 * the intent the payment screen recorded and drives it against the backend stub. It then hands
 * that screen's result back with receiveResult, so the payment screen's coupon or paid handling
 * runs. The coupon tests go through the coupon list and its plan sheet. The QR and screenshot
 * tests check that a paid order counts as a recharge and an upload does not.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.CouponCodeLiBinding
import app.taltavan.databinding.ParentPaymentMethodItemLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.PaymentRoutes
import app.taltavan.stub.WalletRoutes
import app.taltavan.ui.dialog.CouponRechargeListDialog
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The screens the payment screen opens: the coupon list, the QR payment and the UPI screenshot upload. */
@RunWith(RobolectricTestRunner::class)
class PaymentSideScreensTest {
    /**
     * Same plan as the payment screen tests, with the currency sign in its pay label.
     */
    private val plan2 = """{"id":2,"amount":99.0,"talktime":110,"freeCards":0,"topupType":"TALKTIME","payButtonLabel":"Pay ₹99"}"""

    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun details(): PaymentDetailsActivity {
        val a = launch<PaymentDetailsActivity>("topUpId" to 2L, "plan" to plan2).get()
        waitFor { a.binding.parentPgRv.adapter!!.itemCount > 0 }
        return a
    }

    /** Taps the payment method [name] and returns the screen it starts. */
    private fun tap(a: PaymentDetailsActivity, name: String): Intent {
        // For methods without choices, a tap on the row starts the screen directly.
        a.binding.parentPgRv.rows().map { ParentPaymentMethodItemLiBinding.bind(it) }.first { it.pgName.text == name }.pgParent.performClick()
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    /** Opens the coupon screen from [a] and taps the coupon in [row]; returns the screen and the intent that started it. */
    private fun pickCoupon(a: PaymentDetailsActivity, row: Int): Pair<CouponCodeActivity, Intent> {
        a.binding.applyCouponButton.performClick()
        val started = shadowOf(a).nextStartedActivityForResult.intent
        // The coupon screen is built from the recorded intent, since Robolectric starts nothing by
        // itself.
        val c = Robolectric.buildActivity(CouponCodeActivity::class.java, started).setup().get()
        waitFor { c.binding.rv.adapter!!.itemCount > 0 }
        // Tapping apply picks that row's coupon; the list loads from the stub asynchronously,
        // hence the wait before it.
        CouponCodeLiBinding.bind(c.binding.rv.rows()[row]).applyBtn.performClick()
        // The intent is returned too, because receiveResult needs the request it answers.
        return c to started
    }

    @Test fun aCouponTheRechargeReachesIsPickedFromTheListAndApplied() {
        // The 99 plan reaches only coupon 7 (10%, minimum 50), so that coupon is applied at
        // launch; the test removes it to pick it again from the list.
        Backend.state.payments.coupons += listOf(PaymentRoutes.Coupon(7, 10, 50), PaymentRoutes.Coupon(9, 50, 500))
        val a = details()
        a.binding.removeCoupon.performClick() // the best coupon came applied; the user wants to choose
        val (c, started) = pickCoupon(a, 0)
        // Row 1 is coupon 9, whose percent and minimum show as the two texts.
        val row = CouponCodeLiBinding.bind(c.binding.rv.rows()[1])
        assertEquals("50% extra talktime" to "On a recharge of ₹500 or more", row.bonusText.text.toString() to row.minRechargeText.text.toString())
        assertTrue(c.isFinishing)
        // The plan already reaches coupon 7, so the result keeps the current plan and carries no
        // topUpId.
        assertFalse(shadowOf(c).resultIntent.hasExtra("topUpId"))
        shadowOf(a).receiveResult(started, shadowOf(c).resultCode, shadowOf(c).resultIntent)
        // 10% of 99 is 9.9, shown as 9.
        assertEquals("9 bonus added", a.binding.couponBonusText.text.toString())
        assertEquals(7L, tap(a, "NETBANKING").getLongExtra("couponCode", -1))
    }

    @Test fun aCouponForABiggerRechargeAsksForABigEnoughPlan() {
        // Coupon 9 needs 500, and the added plan 4 costs 599 for 700 talktime.
        Backend.state.payments.coupons += PaymentRoutes.Coupon(9, 50, 500)
        Backend.state.topUpPlans += WalletRoutes.Plan(4, 599.0, 700)
        val a = details()
        val (c, started) = pickCoupon(a, 0)
        // Picking a coupon the plan does not reach opens a sheet of plans instead of finishing.
        waitFor { c.supportFragmentManager.findFragmentByTag("CouponRechargeListDialog") != null }
        val sheet = c.supportFragmentManager.findFragmentByTag("CouponRechargeListDialog") as CouponRechargeListDialog
        val plans = sheet.requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor { plans.adapter!!.itemCount > 0 }
        // Among the stub's plans, only plan 4 reaches the 500 minimum.
        assertEquals(1, plans.adapter!!.itemCount)
        plans.rows()[0].performClick()
        assertTrue(c.isFinishing)
        shadowOf(a).receiveResult(started, shadowOf(c).resultCode, shadowOf(c).resultIntent)
        // The chosen plan replaces the 99 one: 50% of 599 is 299.5, shown as 299, and 700 + 299 =
        // 999 talktime.
        assertEquals("299 bonus added" to "999", a.binding.couponBonusText.text.toString() to a.binding.talktimeAmount.text.toString())
        assertEquals(4L, tap(a, "NETBANKING").getLongExtra("topUpId", -1))
    }

    @Test fun aQrPaymentShowsTheCodeAndClosesPaidOnceTheOrderIsPaid() {
        val a = details()
        val started = tap(a, "QR_CODE")
        val qr = Robolectric.buildActivity(QRPaymentActivity::class.java, started).setup().get()
        // The remark appears once the order is created and its details are loaded.
        waitFor { qr.binding.qrRemark.text.isNotEmpty() }
        assertEquals("Amount to pay: 99", qr.binding.amount.text.toString())
        assertEquals("Scan with any UPI app and pay ₹99", qr.binding.qrRemark.text.toString())
        // Moving the clock a second per turn lets the screen's repeated status requests run; the
        // screen stays open while the order is unpaid.
        waitFor(1000) { Backend.requestCount >= 4 } // the status is asked while unpaid
        assertFalse(qr.isFinishing)
        // The QR screen created exactly one order.
        PaymentRoutes.markPaid(orders.single().orderId)
        waitFor(1000) { qr.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        // The QR screen's result carries no data; the result code alone marks the recharge done.
        shadowOf(a).receiveResult(started, shadowOf(qr).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(SharedPref.getBoolean(RuntimeEnvironment.getApplication(), "FIRST_RECHARGE_DONE"))
    }

    @Test fun aQrOrderTheBackendRefusesIsExplainedAndClosesUnpaid() {
        // Launched directly with an unknown plan id, so the stub refuses the order.
        val qr = launch<QRPaymentActivity>("topUpId" to 77L, "paymentMethod" to "QR_CODE").get()
        waitFor { qr.isFinishing }
        // The stub's refusal text is shown as a toast before the screen closes.
        assertEquals("Invalid plan", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(qr).resultCode)
    }

    @Test fun aUpiScreenshotIsUploadedForReviewWithoutCountingAsPaid() {
        val a = details()
        val started = tap(a, "SCREENSHOT")
        val s = Robolectric.buildActivity(ScreenshotUpiActivity::class.java, started).setup().get()
        // The amount comes from the payableAmount extra the payment screen set.
        assertEquals("Amount to pay: " + started.getStringExtra("payableAmount"), s.binding.amount.text.toString())
        // Submit stays off until a picture is picked.
        assertFalse(s.binding.submitBtn.isEnabled)
        s.binding.pickBtn.performClick()
        val pick = shadowOf(s).nextStartedActivityForResult
        // The picked picture is a small file in the cache, returned as a file URI to the picker
        // request.
        val shot = File(s.cacheDir, "paid.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        s.binding.submitBtn.performClick()
        waitFor { s.isFinishing }
        // The stub stores each upload as a pair whose second part is the picture's URL.
        assertTrue(Backend.state.payments.screenshots.single().second.startsWith("http"))
        assertEquals("Screenshot received: your recharge is added once the payment is checked", ShadowToast.getTextOfLatestToast())
        // An upload waits for review, so the screen closes without RESULT_OK and no recharge is
        // recorded.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(s).resultCode)
    }
}
