/*
 * Drives the streamer home screen under Robolectric with SharedPref seeded so that the splash
 * screen routes account 1 as a signed-in streamer, against the Backend state that startBackend
 * prepares. Each test calls open(), which runs SplashActivity, takes the intent it starts, checks
 * that it targets StreamerHomeActivity and builds the home from that same intent. The tests then
 * act through the switch, FCM pushes or the call bus, and wait until the Backend's switches map
 * and the views agree. Static flags a test changes, such as
 * VideoCallService.isVideoCallServiceRunning, are reset in stop() so that later tests in the same
 * process do not inherit them.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.taltavan.awaitMain
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.hostActivity
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.VideoCallService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.CallRoutes
import app.taltavan.stub.StreamerRoutes
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.call.CallViewModel
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.vitok.UnblockRequestsActivity
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.misc.DeviceTestingActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.WebViewActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Streamer 1 signed in: from the launcher to their home, online by the switch and by push, missed calls, a call going on. */
@RunWith(RobolectricTestRunner::class)
class StreamerHomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<StreamerHomeActivity>
    /**
     * This is a getter, so it always returns the activity held by controller; it can only be read
     * after open() has assigned the lateinit controller.
     */
    private val home get() = controller.get()
    /**
     * Reads account 1's online switch from the Backend on every access; a missing account entry or
     * a missing key compares unequal to true, so this reads false until something sets the switch.
     */
    private val online get() = Backend.state.home.switches[1]?.get("online") == true

    @Before fun setUp() {
        // Profile key 1 and the ACCOUNT_ID string "1" must match, and the role and access flags
        // must be set before the splash runs, because open() asserts that the splash chose
        // StreamerHomeActivity.
        startBackend()
        Backend.state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setBoolean(app, "APP_ACCESS", true)
    }

    @After fun stop() {
        // showsTheMissedCallsAndTheCallGoingOn sets this static to true; clearing it here keeps
        // the next test from starting with a call service marked as running.
        VideoCallService.isVideoCallServiceRunning = false
        Backend.stop()
    }

    private fun open() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts its next screen later rather than during setup, so the test waits with
        // peekNextStartedActivity, which leaves the intent queued, and only then takes it with
        // nextStartedActivity.
        awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(StreamerHomeActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(StreamerHomeActivity::class.java, intent).setup()
        // A non-empty online label is the sign that the home has loaded its first state; the tests
        // that follow read "Online" or "Offline" from this label.
        awaitMain { home.binding.onlineTv.text.isNotEmpty() }
    }

    private fun push(type: String) {
        // Each call builds and creates a fresh service, hands it a data message carrying the given
        // notification_type, and idles the main looper so that work the service posted has run
        // before the caller checks anything.
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("notification_type" to type, "important" to "yes")).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun goesOnlineAndOfflineByTheSwitch() {
        open()
        assertEquals("Offline", home.binding.onlineTv.text.toString())
        home.binding.btnSwitch.performClick()
        awaitMain { online && home.binding.onlineTv.text == "Online" }
        home.binding.btnSwitch.performClick()
        awaitMain { !online && home.binding.onlineTv.text == "Offline" }
        // The fragment under tag f0 in the home's fragment manager is the stats page, and its
        // unblock button must start UnblockRequestsActivity.
        val stats = home.supportFragmentManager.findFragmentByTag("f0") as StreamerStatsHomeFragment
        stats.binding.unblockRequestBtn.performClick()
        assertEquals(UnblockRequestsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun theSwitchGoesBackWhenTheBackendFails() {
        open()
        // With the Backend marked down, the switch request fails; the test expects the switch to
        // fall back to unchecked and the Backend flag to stay false.
        Backend.state.down = true
        home.binding.btnSwitch.performClick()
        awaitMain { !home.binding.btnSwitch.isChecked }
        assertEquals(false, online)
    }

    @Test fun goesOnlineAndOfflineByPush() {
        open()
        push("GOING_ONLINE")
        awaitMain { online && home.binding.btnSwitch.isChecked }
        // The offline push arrives while the activity is stopped. After restart and resume, the
        // switch must match the Backend again, so the screen has to pick up the state when it
        // comes back and not only while it is in the foreground.
        controller.pause().stop()
        push("GOING_OFFLINE")
        controller.restart().resume()
        awaitMain { !online && !home.binding.btnSwitch.isChecked }
    }

    @Test fun showsTheMissedCallsAndTheCallGoingOn() {
        // Two FAILED calls are seeded before open, with ids 10 and 11 (it + 10L for it 0 and 1),
        // so that the missed-call counter reads 2 on the first load.
        Backend.state.calls.calls += List(2) { CallRoutes.VideoCall(it + 10L, 1, 1, "VIDEO_CALL", null, 30.0, 5)
            .apply { status = "FAILED" } }
        open()
        awaitMain { home.binding.missCallCount.text == "Missed calls: 2" }
        // The service flag is raised before the CALL_INFO event is sent, so it is already on when
        // the home reacts to the event.
        VideoCallService.isVideoCallServiceRunning = true
        val details = Gson().fromJson("""{"id":10,"timeLeft":120,"userDetails":{"id":5,"name":"Ravi"}}""", VideoDetailModel::class.java)
        // The CallViewModel comes from hostActivity()'s ViewModelProvider. The wait that follows
        // shows that events sent on its rxBus reach the home screen.
        val bus = ViewModelProvider(hostActivity())[CallViewModel::class.java].rxBus
        bus.send(VideoCallEvent(VideoCallEventType.CALL_INFO, details, "STREAMER"))
        awaitMain { home.binding.ongoingCallParent.visibility == View.VISIBLE }
        assertEquals("Ravi", home.binding.callerName.text.toString())
        home.binding.ongoingCallParent.performClick()
        assertEquals("app.taltavan.ui.call.CallActivity", shadowOf(home).nextStartedActivity.component!!.className)
        // CALL_ENDED with the same details must hide the ongoing-call bar again.
        bus.send(VideoCallEvent(VideoCallEventType.CALL_ENDED, details, "STREAMER"))
        awaitMain { home.binding.ongoingCallParent.visibility == View.GONE }
    }

    @Test fun goesLiveWhereTheMetadataSwitchesLiveStreamingOn() {
        // Live streaming is enabled before open, so the home's first load can show the fab that
        // starts LiveStreamingActivity.
        Backend.state.live.enabled = true
        open()
        awaitMain { home.binding.fab.isShown }
        home.binding.fab.performClick()
        assertEquals(LiveStreamingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun settingsOpensTheDeviceTestInTheBeautyRoom() {
        // This test needs no open(). SettingsActivity is built on its own, and its testing button
        // must pass roomId beauty_1 and the Backend's beauty token to DeviceTestingActivity.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.testingBtn.performClick()
        awaitMain { shadowOf(settings).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(settings).nextStartedActivity
        assertEquals(DeviceTestingActivity::class.java.name, intent.component!!.className)
        assertEquals("beauty_1", intent.getStringExtra("roomId"))
        assertEquals(Backend.state.home.beautyToken, intent.getStringExtra("token"))
    }

    @Test fun settingsShowAndSaveTheStreamersChoices() {
        // Only audioCalls is seeded for account 1, so randomCalls and online start absent and read
        // as off.
        Backend.state.home.switches[1] = mutableMapOf("audioCalls" to true)
        open()
        // Each call builds a new SettingsActivity, so the second screen built below shows that the
        // saved choices load back from the Backend.
        fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val screen = settings()
        val b = screen.binding
        awaitMain { b.audioCallCheckbox.isChecked }
        assertFalse(b.changeUiStyleParent.isShown)
        b.randomCallCheckbox.performClick()
        b.ageBtn.performClick()
        b.btnSwitch.performClick()
        // One wait covers three separate saves: the randomCalls switch, the account's hideAge
        // field stored as the string "true", and the online switch.
        awaitMain { Backend.state.home.switches[1]?.get("randomCalls") == true && Backend.state.accounts.of(1).fields["hideAge"] == "true" && online }
        with(settings().binding) { awaitMain { randomCallCheckbox.isChecked && ageBtn.isChecked && btnSwitch.isChecked && statusTxt.text == "Online" } }

        b.uploadLog.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("Log upload result: ") == true }
        b.supportServiceBtn.performClick()
        assertEquals(SupportChatActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        b.ourPolicyBtn.performClick()
        b.communityGuidelines.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://taltavan.invalid/community", page.getStringExtra("url"))

        // The Backend is stopped part-way through the test, so the next toggle fails; the test
        // expects the connection toast and the checkbox to be unchecked again.
        Backend.stop()
        b.noLivestreamCallCheckbox.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Please check your internet connection" && !b.noLivestreamCallCheckbox.isChecked }
    }
}
