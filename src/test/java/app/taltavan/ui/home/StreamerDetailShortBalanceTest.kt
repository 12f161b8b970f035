/*
 * Opens StreamerDetailActivity for streamer 2 as user 1 with a balance of 5 and goes through both
 * taps of a call. The call button opens the call sheet, and the RechargeDialog is expected only
 * after the sheet's own button. The 300 ms idles let the work each tap posts run before the next
 * step.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.CallSheetBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.dialog.RechargeDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A call from the streamer's profile on a balance too short for a minute offers the recharge. */
@RunWith(RobolectricTestRunner::class)
class StreamerDetailShortBalanceTest {
    @After fun stop() = Backend.stop()

    @Test fun shortBalanceOffersTheRecharge() {
        startBackend()
        val app = RuntimeEnvironment.getApplication()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        // 5 is below the 30/min rate that StreamerDetailActivityTest finds on the call sheet.
        Backend.state.users.getValue(1).balance = 5.0
        val screen = Robolectric.buildActivity(StreamerDetailActivity::class.java,
            Intent(app, StreamerDetailActivity::class.java).putExtra("id", 2L)).setup().get()
        // Waiting on the view model's balance as well as the name means the balance is loaded
        // before the first tap.
        awaitMain { screen.binding.streamerName.text.isNotEmpty() && screen.viewModel.balance != null }
        screen.binding.videoCallBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val sheet = screen.supportFragmentManager.findFragmentByTag("bottomSheet") as DialogFragment
        CallSheetBinding.bind(sheet.requireView()).videoCallBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(screen.supportFragmentManager.findFragmentByTag("RechargeDialog") is RechargeDialog)
    }
}
