/*
 * Runs the co-host foreground service end to end under Robolectric against the in-process Backend.
 * Setup signs in account 1 and clears the call flags, and teardown clears them again and stops the
 * Backend. The test first sets up a co-host on the server through otherSide calls, in this order:
 * stream, initiate, accept, join. It then builds the service from those ids and listens on its
 * rxBus. It checks the foreground notification and the intents it carries, the first event the
 * service publishes, ending from the notification, and which live screen is chosen while the
 * service runs and after it is destroyed.
 */
package app.taltavan.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.taltavan.App
import app.taltavan.awaitMain
import app.taltavan.common.agora.CohostEvent
import app.taltavan.common.agora.CohostEventType
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.call.STREAMER_TOKEN
import app.taltavan.ui.call.addStreamerAccount
import app.taltavan.ui.call.open
import app.taltavan.ui.call.otherSide
import app.taltavan.ui.call.resetCallFlags
import app.taltavan.ui.call.signIn
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.livestreaming.WebViewLiveStreamActivity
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

/** A user co-hosting Meera's live stream: the service's notification, its stream info, and ending from the notification. */
@RunWith(RobolectricTestRunner::class)
class UserCohostServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        // Maps the session token "user-1" to account 1, so Backend calls made with that token act
        // as the same user that signIn signs in.
        Backend.state.sessions["user-1"] = 1
        signIn(app, 1, token = "user-1")
        // Cleared both before and after each test, so process-wide flags such as
        // UserCohostService.isCohostRunning cannot carry over from one test into the next.
        resetCallFlags()
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /**
     * Takes the digits of the first "id" field in a JSON response, so {"id":42,"name":"x"} gives
     * 42L. It throws if the response has no id.
     */
    private fun id(json: String) = Regex("\"id\":(\\d+)").find(json)!!.groupValues[1].toLong()

    @Test fun coHostingShowsItsNotificationAndEndsFromIt() {
        // Each step's response supplies the id the next step needs: the stream id feeds initiate,
        // and the co-host id feeds accept and join. Join comes after accept, which is the order a
        // real co-host goes through.
        val stream = id(otherSide("streamer/livestream/create"))
        val cohost = id(otherSide("user/livestream/cohost-initiate?livestreamId=$stream", "user-1"))
        otherSide("streamer/livestream/cohost-accept?cohostId=$cohost", STREAMER_TOKEN)
        otherSide("user/livestream/cohost-join?cohostId=$cohost", "user-1")
        // The details JSON is passed to the service as LIVE_STREAM_MODEL, and the service repeats
        // it in its first event.
        val model = otherSide("user/livestream/details?livestreamId=$stream", "user-1", "GET")

        // The live screen starts the service as the co-host goes on air.
        val controller = Robolectric.buildService(UserCohostService::class.java, Intent(app, UserCohostService::class.java)
            .putExtra("COHOST_ID", cohost).putExtra("LIVE_STREAM_ID", stream).putExtra("ROOM_ID", "room_$stream")
            .putExtra("ZegoToken", "token_${stream}_1").putExtra("LIVE_STREAM_MODEL", model)).create()
        // Only create() has run at this point, so the test can subscribe to the bus before
        // startCommand. Events published during the start are therefore not missed.
        val service = controller.get()
        // A synchronized list, because the bus may deliver events off the test thread while
        // awaitMain reads the list.
        val heard = Collections.synchronizedList(mutableListOf<CohostEvent>())
        service.rxBus.toObservable().subscribe { if (it is CohostEvent) heard += it }
        controller.startCommand(0, 1)
        assertTrue(UserCohostService.isCohostRunning)
        // Robolectric keeps the notification that was passed to startForeground, so the text can
        // be read straight from its extras.
        val note = shadowOf(service).lastForegroundNotification
        assertEquals("Ongoing Co-host with Meera", note.extras.getCharSequence(Notification.EXTRA_TEXT))
        // savedIntent unwraps the content PendingIntent. Tapping the notification must reopen the
        // live screen on the same stream and mark that it came from the notification.
        val back = shadowOf(note.contentIntent).savedIntent
        assertEquals(LiveStreamingActivity::class.java.name, back.component!!.className)
        assertEquals(stream, back.getLongExtra("LIVE_STREAM_ID", -1))
        assertTrue(back.getBooleanExtra("FROM_COHOST_NOTIFICATION_CLICK", false))
        open(LiveStreamingActivity::class.java, back)
        // While co-hosting, the live screen stays the kind the session started on.
        App.webViewLivestream = true
        // Even with the webview setting switched on after the start, the screen type stays NATIVE
        // while the co-host service is running.
        assertEquals(RtcScreenHandler.ScreenType.NATIVE, RtcScreenHandler.getRtcScreenType(true))
        // Events arrive asynchronously, so the test polls until one has come in. The first one
        // must be LIVE_STREAM_INFO carrying the stream passed in.
        awaitMain { heard.isNotEmpty() }
        assertEquals(CohostEventType.LIVE_STREAM_INFO, heard.first().type)
        assertEquals(stream, heard.first().liveStreamModel!!.id)

        // "End" on the notification ends the co-hosting on the server, then the service.
        note.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent::class.java)!!.send()
        // Sending the hang-up intent leads to an ENDED event, and the server's only co-host record
        // is then marked ENDED.
        awaitMain { heard.any { it.type == CohostEventType.ENDED } }
        assertEquals("ENDED", Backend.state.live.cohosts.single().status)
        // The hang-up restarted the service with a new intent. Robolectric records that intent
        // without delivering it, so the test feeds it in as start id 2, after which the service
        // must stop itself.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Only after destroy does isCohostRunning drop. The webview setting then takes effect, and
        // the live screen intent points at WebViewLiveStreamActivity.
        controller.destroy()
        assertFalse(UserCohostService.isCohostRunning)
        assertEquals(WebViewLiveStreamActivity::class.java.name,
            RtcScreenHandler.getRtcLiveStreamScreenIntent(app, RtcScreenHandler.getRtcScreenType(true)).component!!.className)
    }
}
