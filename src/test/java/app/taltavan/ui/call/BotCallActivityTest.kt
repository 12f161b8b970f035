/*
 * Drives a bot call from push to outcome under Robolectric. botRings feeds a push payload to
 * CallBroadcastReceiver, checks that the started intent targets BotCallActivity, and opens that
 * screen on it. Each test then accepts or ignores the ring and advances main-looper time with
 * passSeconds to reach the recharge dialog, the bot's video screen or the ring timeout. setUp and
 * tearDown both call resetCallFlags, so statics and opened screens from one test never carry into
 * the next.
 */
package app.taltavan.ui.call

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.taltavan.R
import app.taltavan.common.utils.receivers.CallBroadcastReceiver
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.misc.FakeVideoCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A bot call rings the user; accepting it sells a recharge, or (a bot video call) plays the bot's video. */
@RunWith(RobolectricTestRunner::class)
class BotCallActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startBackend()
        signIn(app, 1)
        resetCallFlags()
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** The push's bot call reaches the receiver, which opens the ringing screen on it. */
    private fun botRings(callType: String): BotCallActivity {
        // The push names streamer 7 as Riya at rate 30.0 calling user 1, the signed-in account;
        // only the name and role text are read back from the screen.
        val push = "{id:900,callType:'$callType',userInitiated:false,streamerId:7,userId:1,rate:30.0,userDetails:{id:7,name:'Riya'}}"
        CallBroadcastReceiver().onReceive(app, Intent().putExtra(" FCM_DATA", push))
        // nextStartedActivity pops the receiver's start request, so it must be read before
        // anything else starts a screen.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BotCallActivity::class.java.name, started.component!!.className)
        val screen = open(BotCallActivity::class.java, started)
        assertEquals("Riya", screen.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Receiving call", screen.findViewById<TextView>(R.id.call_role).text.toString())
        return screen
    }

    @Test fun acceptingABotCallOffersARecharge() {
        val screen = botRings("BOT")
        screen.findViewById<View>(R.id.accept_call_btn).performClick()
        // One second lets the accept handler's posted work run before the dialog is looked up by
        // its class's simple name.
        passSeconds(1)
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(RechargeDialog::class.java.simpleName))
        // The ringing no longer times out once the recharge is offered.
        passSeconds(31)
        assertFalse(screen.isFinishing)
    }

    @Test fun acceptingABotVideoCallPlaysTheBotsVideo() {
        // The stored path is what the video screen must play, checked through the VideoView's
        // shadow.
        SharedPref.setString(app, "BOT_FILE", "/cache/call_Riya.mp4")
        val screen = botRings("BOT_VIDEO")
        screen.findViewById<View>(R.id.accept_call_btn).performClick()
        // Accepting a bot video call closes the ringing screen at once, with no looper time
        // passed.
        assertTrue(screen.isFinishing)
        val fake = open(FakeVideoCallActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("Riya", fake.findViewById<TextView>(R.id.fake_name).text.toString())
        assertEquals("/cache/call_Riya.mp4", shadowOf(fake.findViewById<VideoView>(R.id.fake_video)).videoPath)
        fake.findViewById<View>(R.id.fake_end_call).performClick()
        assertTrue(fake.isFinishing)
    }

    @Test fun anUnansweredBotCallStopsRingingAfter30Seconds() {
        val screen = botRings("BOT")
        // 31 seconds is one past the 30-second ring limit the test name states.
        passSeconds(31)
        assertTrue(screen.isFinishing)
    }
}
