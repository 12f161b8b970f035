/*
 * Opens WalletActivity as the signed-in user 1 against the stub backend. The tests check the
 * balance, a recharge that runs from the plan sheet to PaymentDetailsActivity, the history that
 * loads 20 entries first and the rest on scroll, that a recreation keeps the loaded pages and
 * drops the recharge sheet, and the game wallet opened with FOR_GAMES. The payment screen is built
 * from the intent the wallet started for result.
 */
package app.taltavan.ui.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.databinding.WalletLogLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.WalletRoutes
import app.taltavan.ui.dialog.RechargeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet as its callers open it: balance, recharge up to the payment screen, the paged history, the game wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    /**
     * An exact 1080 by 1920 layout gives view holders to the rows on screen. It is called again
     * after each scroll so that the new position is laid out.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    /** Opens the recharge sheet, taps its [index]th plan and opens the payment screen it starts. */
    private fun recharge(a: WalletActivity, index: Int): PaymentDetailsActivity {
        a.binding.rechargeBtn.performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag("RechargeDialog") != null }
        val sheet = a.supportFragmentManager.findFragmentByTag("RechargeDialog") as RechargeDialog
        // The elvis operator binds before the comparison, so the wait goes on while the view or
        // adapter is still missing.
        waitFor { sheet.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 > 0 }
        sheet.requireView().findViewById<RecyclerView>(R.id.rv).laidOut().findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The intent the plan tap started is used to build a real PaymentDetailsActivity.
        val started = shadowOf(a).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PaymentDetailsActivity::class.java, started).setup().get()
    }

    @Test fun showsTheBalanceAndARechargeReachesThePaymentScreenWithItsTotal() {
        val a = launch<WalletActivity>().get()
        waitFor { a.binding.balance.text.isNotEmpty() }
        assertEquals("500", a.binding.balance.text.toString())
        val pay = recharge(a, 1)
        // The plan at index 1 gives 110 talktime for ₹99.
        assertEquals("110", pay.binding.talktimeAmount.text.toString())
        assertEquals("Pay ₹99", pay.binding.payableAmount.text.toString())
    }

    @Test fun listsTheHistoryNewestFirstAndPagesInTheRestOnScroll() {
        // Logs 25 sign-up bonuses of 1 to 25 and then one deposit of 110, which is the newest.
        // That makes 26 entries: 20 in the first page and the other 6 after scrolling.
        repeat(25) { WalletRoutes.log(Backend.state, 1, "PROMOTIONAL", it + 1.0, "SIGNUP_BONUS") }
        WalletRoutes.log(Backend.state, 1, "DEPOSIT", 110.0)
        val a = launch<WalletActivity>().get()
        val rv = a.binding.rv
        waitFor { rv.adapter!!.itemCount > 0 }
        assertEquals(20, rv.adapter!!.itemCount)
        val first = WalletLogLiBinding.bind(rv.laidOut().findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Deposit" to "+110", first.txnTitle.text.toString() to first.txnAmount.text.toString())
        rv.scrollToPosition(19)
        rv.laidOut()
        waitFor { rv.adapter!!.itemCount == 26 }
        rv.scrollToPosition(25)
        val last = WalletLogLiBinding.bind(rv.laidOut().findViewHolderForAdapterPosition(25)!!.itemView)
        // Position 25 is the oldest entry, the first bonus of 1.
        assertEquals("Sign up bonus" to "+1", last.txnTitle.text.toString() to last.txnAmount.text.toString())
        assertFalse(a.binding.noDataFound.isShown)
    }

    @Test fun aRotationKeepsTheHistoryLoadedAndClosesTheRechargeSheet() {
        repeat(25) { WalletRoutes.log(Backend.state, 1, "PROMOTIONAL", it + 1.0, "SIGNUP_BONUS") }
        val c = launch<WalletActivity>()
        val rv = c.get().binding.rv
        waitFor { rv.adapter!!.itemCount == 20 }
        rv.scrollToPosition(19)
        rv.laidOut()
        // The 25 entries arrive as a page of 20 followed by the other 5.
        waitFor { rv.adapter!!.itemCount == 25 }
        c.get().binding.rechargeBtn.performClick()
        waitFor { c.get().supportFragmentManager.findFragmentByTag("RechargeDialog") != null }
        c.recreate()
        // After recreation, all 25 entries are back without another scroll, so the loaded pages
        // are kept.
        waitFor { c.get().binding.rv.adapter!!.itemCount == 25 }
        assertEquals(null, c.get().supportFragmentManager.findFragmentByTag("RechargeDialog"))
    }

    @Test fun theGameWalletShowsItsBalanceAndSellsGamePlans() {
        // With FOR_GAMES, the screen shows the game balance of 75 and hides the history. Plan
        // index 1 then pays ₹100 for 105 of game balance.
        Backend.state.users.getValue(1).gameBalance = 75.0
        val a = launch<WalletActivity>("FOR_GAMES" to true).get()
        waitFor { a.binding.balance.text.isNotEmpty() }
        assertEquals("75", a.binding.balance.text.toString())
        assertEquals("Game wallet", a.title)
        assertFalse(a.binding.rv.isShown)
        val pay = recharge(a, 1)
        assertTrue(pay.binding.gameRechargeBox.isShown)
        assertEquals("105" to "Pay ₹100", pay.binding.youGetGameAmount.text.toString() to pay.binding.payableAmount.text.toString())
    }
}
