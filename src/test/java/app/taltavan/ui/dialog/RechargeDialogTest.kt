/*
 * Exercises RechargeDialog on a Robolectric host activity against the Backend. show() builds the
 * dialog with a balance of 120 and with callbacks that only count their calls. plans() waits for
 * the list and lays it out so that its rows can be clicked. Plan taps are checked through the
 * payment intent the host records. The transfer tests seed user 1's game wallet in Backend.state
 * before showing the sheet and read it back after the click.
 */
package app.taltavan.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.TopUpModel
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.payment.PaymentDetailsActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The recharge sheet: the plans on sale, each opening the payment screen, and moving game winnings to talk-time. */
@RunWith(RobolectricTestRunner::class)
class RechargeDialogTest {
    /**
     * Built lazily on its first use inside show(), so the activity is created only after setUp has
     * started the backend.
     */
    private val host by lazy { hostActivity() }
    /**
     * These count the onSuccess and onRefreshWallet calls, so a test can assert that each fired
     * exactly once.
     */
    private var succeeded = 0
    private var refreshed = 0

    @Before fun setUp() = startBackend()
    @After fun stop() = Backend.stop()

    private fun show(forGames: Boolean = false, rate: Double? = null): RechargeDialog {
        val d = RechargeDialog(null, Balance(120.0, 0, 0.0), null, rate = rate, forGames = forGames,
            onSuccess = { succeeded++ }, onRefreshWallet = { refreshed++ })
        d.show(host.supportFragmentManager, "RechargeDialog")
        ShadowLooper.idleMainLooper()
        return d
    }

    private fun plans(d: RechargeDialog): RecyclerView {
        val rv = d.requireView().findViewById<RecyclerView>(R.id.rv)
        awaitMain { rv.adapter!!.itemCount > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return rv
    }

    @Test fun listsThePlansAndATapOpensThePaymentScreen() {
        // A rate of 12 is written into the per-minute message, and the balance of 120.0 passed in
        // show() is printed without decimals.
        val d = show(rate = 12.0)
        assertEquals("This call costs 12/min. Recharge to continue.", d.requireView().findViewById<TextView>(R.id.message).text)
        assertEquals("120", d.requireView().findViewById<TextView>(R.id.user_balance).text)
        val rv = plans(d)
        assertEquals(3, rv.adapter!!.itemCount)
        // Row 1 is the second of the three plans, the one of 99 with id 2; the intent must carry
        // that id, the plan as JSON and FOR_GAMES false.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PaymentDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(2L, started.getLongExtra("topUpId", -1))
        assertEquals(99.0, Gson().fromJson(started.getStringExtra("plan"), TopUpModel::class.java).amount, 0.0)
        assertFalse(started.getBooleanExtra("FOR_GAMES", true))
        // The dismissal and the onSuccess count only show once the main looper has run its queued
        // work.
        ShadowLooper.idleMainLooper()
        assertFalse(d.isAdded)
        assertEquals(1, succeeded)
    }

    @Test fun theGamesSheetSellsGamePlansAndContinueNeedsAPick() {
        val d = show(forGames = true)
        val rv = plans(d)
        assertEquals(2, rv.adapter!!.itemCount)
        // Tapping continue before any row is picked must toast instead of starting anything, so
        // the next recorded start comes from the row tap.
        d.requireView().findViewById<View>(R.id.continue_btn).performClick()
        assertEquals("Please select a valid plan", ShadowToast.getTextOfLatestToast())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(11L, started.getLongExtra("topUpId", -1))
        assertTrue(started.getBooleanExtra("FOR_GAMES", false))
    }

    @Test fun gameWinningsMoveIntoTalkTime() {
        // Both transfer tests turn on USE_GAME_WALLET before showing the sheet, and they wait for
        // the transfer row to be shown before using it.
        SharedPref.setBoolean(RuntimeEnvironment.getApplication(), "USE_GAME_WALLET", true)
        // Worked case: balance 500, game balance 60, winnings 40. The transfer moves all 40 of
        // winnings, which leaves balance 540, game balance 20 and winnings 0, refreshes the wallet
        // once and dismisses the sheet.
        Backend.state.users.getValue(1).apply { gameBalance = 60.0; netWinning = 40.0 }
        val d = show()
        val transfer = d.requireView().findViewById<View>(R.id.withdraw_parent)
        awaitMain { transfer.isShown }
        assertEquals("(Available 40)", d.requireView().findViewById<TextView>(R.id.transfer_amount).text)
        transfer.performClick()
        awaitMain { refreshed == 1 }
        assertEquals("Game balance successfully transferred", ShadowToast.getTextOfLatestToast())
        Backend.state.users.getValue(1).apply { assertEquals(listOf(540.0, 20.0, 0.0), listOf(balance, gameBalance, netWinning)) }
        assertFalse(d.isAdded)
    }

    @Test fun aRefusedTransferIsToasted() {
        SharedPref.setBoolean(RuntimeEnvironment.getApplication(), "USE_GAME_WALLET", true)
        Backend.state.users.getValue(1).netWinning = 40.0
        val d = show()
        val transfer = d.requireView().findViewById<View>(R.id.withdraw_parent)
        awaitMain { transfer.isShown }
        // Winnings drop to 10 after the row has been shown but before the tap, so the backend
        // refuses the transfer; the balance stays 500 and the sheet stays open.
        Backend.state.users.getValue(1).netWinning = 10.0
        transfer.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Not enough winnings to transfer" }
        assertEquals(500.0, Backend.state.users.getValue(1).balance, 0.0)
        assertTrue(d.isAdded)
    }
}
