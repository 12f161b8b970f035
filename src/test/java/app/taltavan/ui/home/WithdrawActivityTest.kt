/*
 * Runs WithdrawActivity against the stub backend as user 1, with a streamer profile and a beans
 * balance of 1200. It covers the TDS preview, a withdrawal, a transfer to the referring agency,
 * refused input, and dialogs that close when the screen is stopped or recreated. Each test opens
 * the screen only after its setup and waits for the balance "1200". The backend records
 * withdrawals and transfers as pairs of user id and beans, which the assertions compare.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.WithdrawTxnPopupBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Withdrawing beans and transferring them to the agency, as Indian streamer 1 with 1200 beans and no PAN. */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private lateinit var controller: ActivityController<WithdrawActivity>
    private val screen get() = controller.get()
    /**
     * The profile is shared with the backend, so tests set referredBy on it before open().
     */
    private val profile = StreamerRoutes.Profile("STREAMER")

    @Before fun setUp() {
        startBackend()
        // The flag is stored before any activity opens, so the screen starts as an Indian user.
        SharedPref.setBoolean(RuntimeEnvironment.getApplication(), "USER_IS_INDIAN", true)
        Backend.state.streamers.profiles[1] = profile
        Backend.state.users.getValue(1).beans = 1200
    }

    @After fun stop() = Backend.stop()

    private fun open() {
        controller = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        awaitMain { screen.binding.balance.text == "1200" }
    }

    private fun dialog(tag: String): View {
        // Waits for the dialog fragment under the tag before returning its view.
        awaitMain { screen.supportFragmentManager.findFragmentByTag(tag) != null }
        return (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test fun previewsTheTdsThenWithdrawsAndListsTheWithdrawal() {
        open()
        // With no referredBy, the transfer button stays hidden.
        assertEquals(View.GONE, screen.binding.transferBtn.visibility)
        screen.binding.withdrawBtn.performClick()
        val d = WithdrawTxnPopupBinding.bind(dialog("withdraw"))
        assertEquals("(20%)", d.tdsPer.text.toString())
        // The receivable amount follows what is typed: it ends in 96 for the first entry and in 40
        // once 500 beans are entered.
        assertTrue(d.receivableAmount.text.toString().endsWith("96"))
        d.beansToBeWithdrawn.setText("500")
        assertTrue(d.receivableAmount.text.toString().endsWith("40"))
        d.withdrawBtn.performClick()
        awaitMain { screen.binding.rv.adapter!!.itemCount == 1 }
        // One withdrawal of 500 beans for user 1 is recorded, and the balance falls from 1200 to
        // 700.
        assertEquals(listOf(1L to 500), Backend.state.accounts.withdrawals)
        awaitMain { screen.binding.balance.text == "700" }
    }

    @Test fun transfersBeansToTheAgency() {
        profile.referredBy = "AG1"
        profile.referredByName = "Agency 9"
        open()
        screen.binding.transferBtn.performClick()
        val d = dialog("transfer")
        assertEquals("Agency 9", d.findViewById<TextView>(R.id.agentName).text.toString())
        d.findViewById<TextView>(R.id.beansToBeTransferred).text = "300"
        d.findViewById<View>(R.id.transferBtn).performClick()
        // A transfer of 300 takes the balance from 1200 to 900.
        awaitMain { screen.binding.balance.text == "900" }
        assertEquals(listOf(1L to 300), Backend.state.accounts.transfers)
    }

    @Test fun refusesTooFewBeansAndAnEmptyTransfer() {
        profile.referredBy = "AG1"
        open()
        screen.binding.withdrawBtn.performClick()
        val d = WithdrawTxnPopupBinding.bind(dialog("withdraw"))
        d.beansToBeWithdrawn.setText("50")
        d.withdrawBtn.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "The minimum is 100 beans" }
        assertTrue(Backend.state.accounts.withdrawals.isEmpty())
        // After the refusal, the withdraw dialog is closed.
        awaitMain { screen.supportFragmentManager.findFragmentByTag("withdraw") == null }
        screen.binding.transferBtn.performClick()
        val t = dialog("transfer")
        t.findViewById<TextView>(R.id.beansToBeTransferred).text = ""
        t.findViewById<View>(R.id.transferBtn).performClick()
        // The check runs without waiting, so an empty amount is refused as soon as the button is
        // tapped.
        assertEquals("Beans cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.state.accounts.transfers.isEmpty())
    }

    @Test fun aTransferThatEndsWhileTheScreenIsStoppedClosesItsDialog() {
        profile.referredBy = "AG1"
        open()
        screen.binding.transferBtn.performClick()
        // Tapped with the amount the dialog starts with, which the assertion below shows to be all
        // 1200 beans.
        dialog("transfer").findViewById<View>(R.id.transferBtn).performClick()
        // The state is saved while stopped, yet the transfer dialog is still removed once the
        // request ends.
        controller.pause().stop().saveInstanceState(Bundle())
        awaitMain { screen.supportFragmentManager.findFragmentByTag("transfer") == null }
        assertEquals(listOf(1L to 1200), Backend.state.accounts.transfers)
    }

    @Test fun aRotationClosesTheDialogsThatLostTheirData() {
        profile.referredBy = "AG1"
        open()
        screen.binding.withdrawBtn.performClick()
        dialog("withdraw")
        screen.binding.transferBtn.performClick()
        dialog("transfer")
        // After recreation, neither dialog survives, whether it was opened for a withdrawal or a
        // transfer.
        controller.recreate()
        awaitMain { listOf("withdraw", "transfer").all { screen.supportFragmentManager.findFragmentByTag(it) == null } }
    }
}
