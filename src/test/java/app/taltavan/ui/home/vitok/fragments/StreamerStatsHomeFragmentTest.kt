/*
 * Signs in streamer 1 through SharedPref, seeds the Backend with a day of gifts, calls and
 * livestream activity, and opens the home screen by way of SplashActivity, so routing and intent
 * extras are exercised too. open waits for the splash to start StreamerHomeActivity, rebuilds that
 * activity from the same intent and takes the stats fragment. b always reads that fragment's
 * current binding. Each figure checked on screen traces back to aDay's seed values.
 */
package app.taltavan.ui.home.vitok.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.CallRoutes
import app.taltavan.stub.ChatRoutes
import app.taltavan.stub.ProfileRoutes
import app.taltavan.stub.StreamerRoutes
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.StreamerHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Streamer 1 (Asha) signed in: the stats tab of their home, reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StreamerStatsHomeFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = Backend.state
    private lateinit var controller: ActivityController<StreamerHomeActivity>
    private lateinit var stats: StreamerStatsHomeFragment
    /**
     * A getter, so it is read from stats each time rather than captured before open assigns it.
     */
    private val b get() = stats.binding

    @Before fun setUp() {
        startBackend()
        state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        // These entries make the splash treat account 1 as a signed-in streamer whose details
        // exist, and the splash routes such an account to StreamerHomeActivity.
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
    }

    @After fun stop() = Backend.stop()

    private fun open(extras: Intent = Intent()) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        // The splash starts the home screen asynchronously, so the test waits until an intent is
        // queued.
        awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(StreamerHomeActivity::class.java.name, home.component!!.className)
        // Built from the queued intent so that extras such as status_created reach the home
        // activity.
        controller = Robolectric.buildActivity(StreamerHomeActivity::class.java, home).setup()
        // The stats page is the fragment tagged "f0". It is looked up only once its view exists,
        // since its binding is used straight away.
        awaitMain { controller.get().supportFragmentManager.findFragmentByTag("f0")?.view != null }
        stats = controller.get().supportFragmentManager.findFragmentByTag("f0") as StreamerStatsHomeFragment
    }

    /** A call from user 5 to [streamerId] that lasted [seconds] at [rate] a minute. */
    private fun call(streamerId: Long, rate: Double, seconds: Int, status: String = "COMPLETED") {
        // Duration is in seconds, so 240 s at 30 a minute earns 120.
        state.calls.calls += CallRoutes.VideoCall(state.newId(), 5, streamerId, "REAL", null, rate, 0).also {
            it.status = status
            it.duration = seconds
        }
    }

    /** Asha's day: 400 beans of gifts in a chat, a 4-minute call at 30, a missed call, 50 beans of live gifts, 90 minutes online. */
    private fun aDay() {
        // The chat gift is 4 × 100 = 400. Streamer 1's call earns 4 min × 30 = 120 and the failed
        // call earns nothing. Streamer 3's call earns 15 min × 40 = 600. The live gift is 5 × 10 =
        // 50, and 5400 seconds is 90 minutes.
        val chat = ProfileRoutes.Chat(state.newId(), 5, 1).also { state.profiles.chats += it }
        state.chat.all += ChatRoutes.Message(state.newId(), chat.id, 5, """{"id":2,"amount":100.0,"count":4}""", "GIFT_SENT")
        call(1, 30.0, 240)
        call(1, 30.0, 0, "FAILED")
        call(3, 40.0, 900)
        state.live.push(1, "GIFT_RECEIVE_LIVESTREAM", mapOf("gift" to mapOf("streamerAmount" to 10), "count" to 5))
        state.stats.onlineSeconds[1] = 5400
    }

    private fun text(view: TextView) = view.text.toString()

    @Test fun showsTheDayTheWeekAndTheTopThreeByOneToOneOrLiveStream() {
        aDay()
        open()
        // Today's 580 is the 400 of gifts, 120 of calls and 60 of bonus asserted below. The week
        // total of 520 leaves the bonus out.
        awaitMain { text(b.earning) == "580" && b.secondTitleHeading.visibility == View.VISIBLE }
        assertEquals("400", text(b.giftEarning))
        assertEquals("120", text(b.videoCallEarning))
        assertEquals("60", text(b.otherBonus))
        assertEquals("50", text(b.todayLivestreamGiftEarning))
        assertEquals("520", text(b.weekEarning))
        // Both of streamer 1's calls count, and the failed one also counts as missed.
        assertEquals("2", text(b.totalCalls))
        assertEquals("1", text(b.missedCallsCount))
        assertEquals("1 hr 30 min", text(b.todayOnlineTime))
        assertEquals("Level 2", text(b.nextWeek))
        assertEquals("4.0/min", text(b.nextWeekCallRate))
        assertEquals(2, b.dailyEarningRV.adapter!!.itemCount)
        // Tara's 600 from the 900-second call outranks Asha's 520. With only two earners, the
        // third slot stays invisible.
        assertEquals(listOf("Tara", "Asha"), listOf(text(b.streamerFirstName), text(b.streamerSecondName)))
        assertEquals(listOf("600", "520"), listOf(text(b.streamerFirstEarning), text(b.streamerSecondEarning)))
        assertEquals(View.INVISIBLE, b.thirdTitleHeading.visibility)

        b.weeklyBtn.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Weekly rewards", sheet.findViewById<TextView>(R.id.earningType).text.toString())
        assertEquals("Earned so far: 520", sheet.findViewById<TextView>(R.id.dailyWeeklyEarning).text.toString())
        sheet.dismiss()

        // The livestream ranking uses only live gifts, so Asha leads alone with 50, the call panel
        // hides and the second slot goes invisible.
        b.chipLivestream.performClick()
        awaitMain { text(b.earning) == "50" && text(b.streamerFirstName) == "Asha" }
        assertEquals(View.GONE, b.callDetailsParent.visibility)
        assertEquals(View.VISIBLE, b.livestreamDetailsParent.visibility)
        assertEquals("50", text(b.livestreamWeekGiftEarning))
        assertEquals(View.INVISIBLE, b.secondTitleHeading.visibility)
        b.chipOneToOne.performClick()
        awaitMain { text(b.earning) == "580" && text(b.streamerFirstName) == "Tara" }
    }

    @Test fun anApplicantSeesTheirApplicationsStatus() {
        state.accounts.of(1).streamerStatus = "PENDING"
        // These extras, with a PENDING status, show the application panel in place of the stats
        // layout ll.
        open(Intent().putExtra("status_created", true).putExtra("status_rejected", false))
        assertEquals(View.VISIBLE, b.streamerStatusParent.visibility)
        assertEquals(View.GONE, b.ll.visibility)
        assertEquals("Your application is under review", text(b.statusText))
        assertEquals(View.VISIBLE, b.approvalTimer.visibility)

        state.accounts.of(1).streamerStatus = "REJECTED"
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so the
        // test reads it by reflection and calls it directly to act as a pull.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After each refresh the status text follows the account status. REJECTED hides the
        // approval timer, and APPROVED brings the stats layout back.
        awaitMain { text(b.statusText) == "Your application was not approved" }
        assertEquals(View.GONE, b.approvalTimer.visibility)

        state.accounts.of(1).streamerStatus = "APPROVED"
        (pull.get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitMain { b.ll.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.streamerStatusParent.visibility)
    }

    @Test fun reloadsWhenShownAfterSetResume() {
        open()
        // With nothing seeded, the day's earning shows 0.
        awaitMain { text(b.earning) == "0" }
        controller.pause()
        aDay()
        // Set before resume so that resuming reloads, and the data added while paused then gives
        // 580 as in the first test.
        StreamerStatsHomeFragment.setResume(true)
        controller.resume()
        awaitMain { text(b.earning) == "580" }
    }
}
