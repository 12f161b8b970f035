/*
 * Covers the calling user's ringing screen against the in-process backend. ring runs a
 * CallActivity launch helper, opens the started screen and waits until the server holds a call;
 * tests then read both the screen's text and Backend.state.calls. The other side is played through
 * otherSide HTTP requests, and passSeconds advances the main looper so the screen's polls,
 * countdowns and close delays run. Streamer 2 is Meera at 30/min, user 1 is signed in, and every
 * test starts and ends with resetCallFlags.
 */
package app.taltavan.ui.call

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.PriorityCallConfig
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.CallRoutes
import app.taltavan.ui.dialog.RechargeDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user's side of a call: the ringing screen starts the call on the server and follows it. */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads the backend's current state rather than one captured before
     * startBackend ran.
     */
    private val calls get() = Backend.state.calls

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        signIn(app, 1)
        resetCallFlags()
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /**
     * Returns a TextView's text as a String so assertions compare plain strings rather than a
     * CharSequence.
     */
    private fun CallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun videoCallRingsUntilTheStreamerJoinsThenOpensTheInCallScreen() {
        val screen = ring { CallActivity.userCall(it, meera()) }
        val call = calls.calls.single()
        // The new call is RINGING, of type REAL, from user 1 to streamer 2.
        assertEquals(listOf("RINGING", "REAL", 1L, 2L), listOf(call.status, call.callType, call.userId, call.streamerId))
        assertEquals("Calling out", screen.text(R.id.call_role))
        assertEquals("Meera", screen.text(R.id.name))
        // 30/min comes from the displayRate of 30 that meera() sets.
        assertEquals("30/min", screen.text(R.id.user_coin))

        // The streamer picks up; the screen learns it on its next look at the call.
        otherSide("video/call/join?videoId=${call.id}")
        // Three seconds give the screen its next look at the call; awaitMain then waits for it to
        // finish and start the in-call screen.
        passSeconds(3)
        awaitMain { screen.isFinishing }
        val inCall = shadowOf(app).nextStartedActivity
        assertEquals(ZegoVideoCallActivity::class.java.name, inCall.component!!.className)
        assertEquals(call.id, inCall.getLongExtra("KEY_CALLING_VIDEO_ID", -1))
        // The token ends in the call id and user id 1; the streamer's side gets the same form
        // ending in 2.
        assertEquals("token_${call.id}_1", inCall.getStringExtra("KEY_AGORA_ACCESS_TOKEN"))
        assertEquals("VIDEO_CALL", inCall.getStringExtra("KEY_CALL_TYPE"))
        assertTrue(App.isVideoCallScreen)
        assertEquals("ZEGO", SharedPref.getString(app, "RTC_PROVIDER"))
        // The in-call screen (its shortest form) opens on those extras.
        assertFalse(open(ZegoVideoCallActivity::class.java, inCall).isFinishing)
    }

    @Test fun eachKindOfCallStartsItsOwnCall() {
        ring { CallActivity.userCall(it, meera(), callType = "AUDIO") }
        // An audio call takes the audioUserRate of 20.0 and carries no random call type.
        calls.calls.last().let { assertEquals(listOf("AUDIO", null, 20.0), listOf(it.callType, it.randomCallType, it.rate)) }

        // The expected 45/min below equals Meera's 30 times the 1.5 in this config.
        val config = PriorityCallConfig(true, 60, 1.5, 1.2)
        val priority = ring { CallActivity.userPriorityCall(it, meera(), priorityCallConfig = config) }
        calls.calls.last().let { assertEquals(listOf("PRIORITY", 45.0), listOf(it.randomCallType, it.rate)) }
        assertTrue(priority.findViewById<View>(R.id.priority_tag).isShown)
        assertEquals("45/min", priority.text(R.id.user_coin))

        ring { CallActivity.userFreeTrialCall(it, meera()) }
        // A free trial is recorded on the server at rate 0.0.
        calls.calls.last().let { assertEquals(listOf("FREE_TRIAL", 0.0), listOf(it.randomCallType, it.rate)) }

        // A random match searches, without a streamer's face or name.
        val random = ring { CallActivity.userRandomCall(it, -1, freeCall = false) }
        calls.calls.last().let { assertEquals(listOf("RANDOM", "MATCH"), listOf(it.callType, it.randomCallType)) }
        assertTrue(random.findViewById<View>(R.id.searching_parent).isShown)
        assertTrue(random.findViewById<View>(R.id.random_call_text).isShown)
        // GONE takes the frame out of the layout while the searching views show.
        assertEquals(View.GONE, random.findViewById<View>(R.id.frame_parent).visibility)
    }

    @Test fun failureReasonsAreShownThenTheScreenCloses() {
        // Marking streamer 2 OFFLINE before ringing makes the server refuse the call.
        calls.streamers.getValue(2).status = "OFFLINE"
        val offline = ring { CallActivity.userCall(it, meera()) }
        assertEquals("User offline", offline.text(R.id.call_role))
        assertTrue(offline.findViewById<View>(R.id.hang_up_btn).isShown)
        // One second after the failure text the screen has closed.
        passSeconds(1)
        assertTrue(offline.isFinishing)

        calls.streamers.getValue(2).status = "ONLINE"
        // A call with id 90 already held by streamer 2 makes her busy; it is removed below before
        // the unanswered case.
        calls.calls += CallRoutes.VideoCall(90, 5, 2, "REAL", null, 30.0, 91)
        val busy = ring { CallActivity.userCall(it, meera()) }
        assertEquals("Busy", busy.text(R.id.call_role))

        // An unknown free card.
        ring { CallActivity.userRandomCall(it, 7, freeCall = true) }
        assertEquals("INVALID_CARD", calls.calls.last().failureReason)
        assertEquals("Invalid card", ShadowToast.getTextOfLatestToast())

        // Nobody picks up.
        calls.calls.removeIf { it.id == 90L }
        val unanswered = ring { CallActivity.userCall(it, meera()) }
        // A ring time of 0 makes the next check time the call out; it is set back to 30 so the
        // later cases ring normally.
        calls.ringSeconds = 0
        passSeconds(2)
        awaitMain { unanswered.text(R.id.call_role) == "Not answered" }
        assertEquals("UNANSWERED", calls.calls.last().failureReason)
        calls.ringSeconds = 30

        // The streamer declines a ringing call.
        val declined = ring { CallActivity.userCall(it, meera()) }
        // videoId is the call id the screen holds, so the streamer rejects this exact call.
        otherSide("video/call/reject?videoId=${declined.videoId}")
        passSeconds(2)
        // Waiting on either condition keeps the wait from hanging if the screen closes before its
        // text is read.
        awaitMain { declined.isFinishing || declined.text(R.id.call_role) == "Call declined" }
        assertEquals("Call declined", declined.text(R.id.call_role))
        passSeconds(1)
        assertTrue(declined.isFinishing)
    }

    @Test fun tooLittleBalanceOffersARecharge() {
        // 10 is below the 30-per-minute rate, so the server refuses with INSUFFICIENT_BALANCE.
        Backend.state.users.getValue(1).balance = 10.0
        val screen = ring { CallActivity.userCall(it, meera()) }
        assertEquals("INSUFFICIENT_BALANCE", calls.calls.single().failureReason)
        assertEquals("Insufficient balance", screen.text(R.id.call_role))
        val dialog = screen.supportFragmentManager.findFragmentByTag(RechargeDialog::class.java.simpleName) as DialogFragment
        assertTrue(dialog.isAdded)
        // Unlike other failures, the screen stays open so the recharge dialog can be used.
        assertFalse(screen.isFinishing)
    }

    @Test fun aRateAboveTheOneShownAsksFirstAndCancelEndsTheCall() {
        // Left alone, the question goes away after 10 seconds and the call rings on.
        val kept = ring { CallActivity.userCall(it, meera(rate = 25.0)) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        passSeconds(10)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(kept.isFinishing)
        assertEquals("RINGING", calls.calls.single().status)
        // Clearing the list lets single() below see only the second call.
        calls.calls.clear()

        val screen = ring { CallActivity.userCall(it, meera(rate = 25.0)) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("25/min", dialog.findViewById<TextView>(R.id.oldPrice).text.toString())
        assertEquals("30/min", dialog.findViewById<TextView>(R.id.newPrice).text.toString())
        // Cancel ends the call on the server, which records it as CANCELLED.
        dialog.findViewById<View>(R.id.cancel).performClick()
        awaitMain { screen.isFinishing }
        assertEquals("CANCELLED", calls.calls.single().failureReason)
    }
}
