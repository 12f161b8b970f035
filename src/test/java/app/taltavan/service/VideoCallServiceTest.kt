/*
 * Tests the ongoing-call foreground service under Robolectric with account 1 signed in.
 * ongoingCall creates a call on the Backend that both sides have joined and returns its details
 * JSON. serviceIntent packs the call id, caller, call type and those details as the service's
 * extras. events subscribes to the service's rxBus before startCommand, so the first CALL_INFO is
 * caught. The tests cover the notification for video and audio calls, the screen kind kept during
 * a call, and a hang-up from the notification that finishes the call screen, completes the call
 * and opens the review screen.
 */
package app.taltavan.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.call.WebViewCallActivity
import app.taltavan.ui.call.ZegoVideoCallActivity
import app.taltavan.ui.call.addStreamerAccount
import app.taltavan.ui.call.open
import app.taltavan.ui.call.otherSide
import app.taltavan.ui.call.resetCallFlags
import app.taltavan.ui.call.signIn
import app.taltavan.ui.user.StreamerReviewActivity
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
import java.util.Collections

/** The ongoing call's service: its notification, the call info it repeats, and hanging up from the notification. */
@RunWith(RobolectricTestRunner::class)
class VideoCallServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * single() throws unless exactly one call exists, so every reader needs ongoingCall to have
     * run first.
     */
    private val call get() = Backend.state.calls.calls.single()

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        Backend.state.sessions["user-1"] = 1
        signIn(app, 1, token = "user-1")
        resetCallFlags()
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** A call of user 1 to Meera that both have joined; returns its details as the screens pass them on. */
    private fun ongoingCall(kind: String = "create"): String {
        // kind picks the create route, either "create" or "audio-create". The call id is kept as
        // text because it only goes back into query strings.
        val id = Regex("\"id\":(\\d+)").find(otherSide("video/call/$kind?opponentId=2", "user-1"))!!.groupValues[1]
        // The opponent joins with the default token and the user joins with "user-1". Details are
        // fetched only after both have joined.
        otherSide("video/call/join?videoId=$id")
        otherSide("video/call/join?videoId=$id", "user-1")
        return otherSide("video/call/details?videoId=$id", "user-1", "GET")
    }

    /**
     * Reads call.id when it runs. A caller such as serviceIntent(ongoingCall()) evaluates its
     * argument first, so the call already exists by then.
     */
    private fun serviceIntent(details: String, callType: String = "VIDEO_CALL") = Intent(app, VideoCallService::class.java)
        .putExtra("KEY_CALLING_VIDEO_ID", call.id).putExtra("KEY_CALLER", "USER")
        .putExtra("KEY_CALL_TYPE", callType).putExtra(" FCM_DATA", details)

    private fun events(service: VideoCallService): MutableList<VideoCallEvent> = Collections.synchronizedList(mutableListOf<VideoCallEvent>()).also { list ->
        service.rxBus.toObservable().subscribe { if (it is VideoCallEvent) list += it }
    }

    @Test fun theOngoingCallShowsItsNotificationAndRepeatsTheCallInfo() {
        // create() alone, so the event list can subscribe before the start command publishes
        // anything.
        val controller = Robolectric.buildService(VideoCallService::class.java, serviceIntent(ongoingCall())).create()
        val heard = events(controller.get())
        controller.startCommand(0, 1)
        assertTrue(VideoCallService.isVideoCallServiceRunning)
        val note = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Ongoing video call", note.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("Meera", note.extras.getParcelable(Notification.EXTRA_CALL_PERSON, Person::class.java)!!.name)
        // A video call must show the video icon and the text "Ongoing video call";
        // anAudioCallSaysSo checks the audio counterparts.
        assertEquals(R.drawable.ic_video, note.smallIcon.resId)
        // Tapping it brings back the in-call screen on the same call.
        val back = shadowOf(note.contentIntent).savedIntent
        // The content intent must reopen ZegoVideoCallActivity with the same KEY_CALLING_VIDEO_ID.
        assertEquals(ZegoVideoCallActivity::class.java.name, back.component!!.className)
        assertEquals(call.id, back.getLongExtra("KEY_CALLING_VIDEO_ID", -1))

        awaitMain { heard.isNotEmpty() }
        heard.first().let {
            assertEquals(VideoCallEventType.CALL_INFO, it.event)
            assertEquals(call.id, it.videoDetails!!.id)
            // userName carries the KEY_CALLER extra, "USER", not a person's name.
            assertEquals("USER", it.userName)
        }
        // The running call keeps the screen kind it started with, whatever the app's setting becomes.
        App.webViewVideoCall = true
        // The setting changes mid-call, but getRtcScreenType stays NATIVE until the service is
        // destroyed, and after that it returns WEB.
        assertEquals(RtcScreenHandler.ScreenType.NATIVE, RtcScreenHandler.getRtcScreenType())
        controller.destroy()
        assertFalse(VideoCallService.isVideoCallServiceRunning)
        assertEquals(RtcScreenHandler.ScreenType.WEB, RtcScreenHandler.getRtcScreenType())
    }

    @Test fun anAudioCallSaysSo() {
        // The audio-create route together with the "AUDIO" call type must give the audio text and
        // the dark audio icon.
        val controller = Robolectric.buildService(VideoCallService::class.java, serviceIntent(ongoingCall("audio-create"), "AUDIO"))
            .create().startCommand(0, 1)
        val note = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Ongoing audio call", note.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.ic_audio_dark, note.smallIcon.resId)
        controller.destroy()
    }

    @Test fun hangingUpFromTheNotificationEndsTheCallEverywhere() {
        // The webview setting is on before the screen opens, and camera and microphone permissions
        // are granted. WebViewCallActivity then starts the service itself, and its intent is
        // picked up from nextStartedService.
        App.webViewVideoCall = true
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val details = ongoingCall()
        val screen = open(WebViewCallActivity::class.java, Intent(app, WebViewCallActivity::class.java)
            .putExtra("KEY_CALLER", "USER").putExtra("KEY_CALL_TYPE", "VIDEO_CALL").putExtra(" FCM_DATA", details))
        val controller = Robolectric.buildService(VideoCallService::class.java, shadowOf(app).nextStartedService).create()
        val heard = events(controller.get())
        controller.startCommand(0, 1)
        val note = shadowOf(controller.get()).lastForegroundNotification
        // Because the screen started the service, tapping the notification returns to
        // WebViewCallActivity rather than the native screen.
        assertEquals(WebViewCallActivity::class.java.name, shadowOf(note.contentIntent).savedIntent.component!!.className)

        note.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent::class.java)!!.send()
        // The hang-up must finish the open call screen, mark the call COMPLETED, settle the user's
        // balance, stop the service, publish both end events and open StreamerReviewActivity.
        awaitMain { screen.isFinishing }
        assertEquals("COMPLETED", call.status)
        assertEquals(470.0, Backend.state.users.getValue(1).balance, 0.0)
        assertEquals(VideoCallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(heard.map { it.event }.containsAll(listOf(VideoCallEventType.CALL_ENDED, VideoCallEventType.CALL_ENDED_FROM_NOTIFICATION)))
        assertEquals(StreamerReviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        controller.destroy()
    }
}
