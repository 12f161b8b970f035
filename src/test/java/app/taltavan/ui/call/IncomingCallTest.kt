/*
 * Tests the ringing screen as streamer 2 receives calls. incoming has user 1 start a call through
 * otherSide, reads its details as the streamer, turns them into the push model and opens
 * CallActivity on the receiver's call-screen intent. Tests then accept, check the RTC engine and
 * the connecting dialog, and advance the looper until the in-call screen starts. Other cases check
 * that accepting first closes a live stream or, for a priority call, other screens by local
 * broadcast, and that the hang-up button follows the static LoginActivity.isVitok flag.
 */
package app.taltavan.ui.call

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.agora.LiveStreamCloseEvent
import app.taltavan.common.utils.receivers.CallBroadcastReceiver
import app.taltavan.data.model.FcmVideoDetails
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.hostActivity
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.login.LoginActivity
import com.cyvalin.zegosdk.ZegoSdkManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The streamer's side: an incoming call rings; accepting opens the in-call screen on the streamer's token. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        signIn(app, 2, "STREAMER", STREAMER_TOKEN)
        resetCallFlags()
        // Cleared so the later assertion shows that accepting itself started the SDK.
        ZegoSdkManager.instance.isSdkInitialized = false
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** User 1 calls the streamer; the push brings it and the receiver opens the ringing screen on it. */
    private fun incoming(kind: String = "create"): CallActivity {
        // The empty token acts as user 1; kind picks the create or priority route.
        val started = Gson().fromJson(otherSide("video/call/$kind?opponentId=2", token = ""), VideoDetailModel::class.java)
        val details = Gson().fromJson(otherSide("video/call/details?videoId=${started.id}", method = "GET"), VideoDetailModel::class.java)
        // The push carries the call as the app maps its details, plus the kind of random call.
        val push = FcmVideoDetails().apply {
            // The details are mapped for the streamer's role, and randomCallType is copied over
            // separately.
            fillValues(details.mapVideoDetailsToFcmModel("STREAMER"), "STREAMER")
            randomCallType = details.randomCallType
        }
        val screen = open(CallActivity::class.java, CallBroadcastReceiver.callScreenIntent(app, Gson().toJson(push)))
        // Waits until the screen has taken the call from the push.
        awaitMain { screen.videoId == started.id }
        return screen
    }

    @Test fun streamerAcceptsAndTheInCallScreenOpensOnTheStreamersToken() {
        val screen = incoming()
        val callId = screen.videoId
        assertEquals("Receiving call", screen.findViewById<TextView>(R.id.call_role).text.toString())
        // Asha is the caller, user 1, as the backend names that account.
        assertEquals("Asha", screen.findViewById<TextView>(R.id.name).text.toString())
        assertTrue(screen.isStreamer)

        screen.findViewById<View>(R.id.accept_call_btn).performClick()
        // After one second the engine is up and the connecting dialog shows; four more seconds
        // bring the in-call screen.
        passSeconds(1)
        // The RTC engine the call names starts while "Connecting..." shows.
        assertSame(ZegoSdkManager.instance, RtcManagerFactory.getCurrentRtcInstance())
        assertTrue(ZegoSdkManager.instance.isSdkInitialized)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        passSeconds(4)
        assertTrue(screen.isFinishing)
        val inCall = shadowOf(app).nextStartedActivity
        assertEquals(ZegoVideoCallActivity::class.java.name, inCall.component!!.className)
        // The token ends with the streamer's id 2, and KEY_CALLER names the other side as USER.
        assertEquals("token_${callId}_2", inCall.getStringExtra("KEY_AGORA_ACCESS_TOKEN"))
        assertEquals("USER", inCall.getStringExtra("KEY_CALLER"))
    }

    @Test fun acceptingDuringALiveStreamClosesTheLiveScreenFirst() {
        open(LiveStreamingActivity::class.java)
        val bus = mutableListOf<Any>()
        // Collects everything posted to the view model's rxBus, to see the close event sent on
        // accept.
        ViewModelProvider(hostActivity())[CallViewModel::class.java].rxBus.toObservable().subscribe { bus += it }
        // Listening starts before the accept so the kill broadcast isn't missed.
        val kills = localBroadcasts(app, "LIVESTREAM_KILL_SCREEN")
        incoming().findViewById<View>(R.id.accept_call_btn).performClick()
        awaitMain { bus.isNotEmpty() }
        assertEquals(LiveStreamCloseEvent(true), bus.single())
        assertEquals(1, kills.size)
    }

    @Test fun aPriorityCallClosesOtherScreensFirst() {
        val killed = localBroadcasts(app, "KILL_SCREEN")
        // 1000 gives user 1 enough balance for the priority call.
        Backend.state.users.getValue(1).balance = 1000.0
        val screen = incoming("priority")
        screen.findViewById<View>(R.id.accept_call_btn).performClick()
        passSeconds(1)
        assertTrue(killed.single().getBooleanExtra("priority", false))
        // One second after accepting, other screens have been told to close but the in-call screen
        // hasn't started; it starts within four more.
        assertNull(shadowOf(app).nextStartedActivity)
        passSeconds(4)
        assertEquals(ZegoVideoCallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun streamerHangsUpARingingCallWhereTheFlavourShowsHangUp() {
        // The flag is static, so finally sets it back even when an assertion fails.
        LoginActivity.isVitok = true
        try {
            val screen = incoming()
            val hangUp = screen.findViewById<View>(R.id.hang_up_btn)
            assertTrue(hangUp.isShown)
            hangUp.performClick()
            awaitMain { screen.isFinishing }
            // The streamer's hang-up is recorded on the server as REJECTED.
            assertEquals("REJECTED", Backend.state.calls.calls.single().failureReason)
        } finally {
            LoginActivity.isVitok = false
        }
        // In this app's own flavour a ringing call shows no hang-up.
        assertFalse(incoming().findViewById<View>(R.id.hang_up_btn).isShown)
    }
}
