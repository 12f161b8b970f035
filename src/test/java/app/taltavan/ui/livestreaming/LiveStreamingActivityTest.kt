/*
 * Drives LiveStreamingActivity under Robolectric against the stub Backend, whose shared state
 * (streams, participants, messages, follows, cohosts, queued pushes) each test seeds first and
 * inspects afterwards. actAs rewrites the stored role, account id and token, so every later
 * request and launched screen acts as user 1 or user 2; because both screens read the same
 * SharedPref, tests switch it before each side acts. watch and goLive open the screen the two ways
 * it is entered, and launch keeps every screen in screens so stop can finish them. deliverPushes
 * replays queued server pushes through FirebaseNotificationService, and idle advances the main
 * looper's clock so timers and polls fire without real waiting.
 */
package app.taltavan.ui.livestreaming

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.receivers.UserCohostBroadcastReceiver
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.UserCohostService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.LiveStreamRoutes
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.LiveStreamAudienceSheet
import app.taltavan.ui.payment.WalletActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The live screen as the home list's join (viewer, user 1 "Asha") and the streamer's home (user 2
 * "Meera") open it, against the backend stand-in; the server's pushes reach it through the push
 * service as FCM would hand them over.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read from Backend.state on every access rather than captured once.
     */
    private val live get() = Backend.state.live
    /**
     * Every screen opened by launch, kept so stop can finish the ones still alive.
     */
    private val screens = mutableListOf<LiveStreamingActivity>()

    @Before fun setUp() {
        startBackend()
        // Users 2 and 3 are the streamers the tests' streams point at, and the session below maps
        // "streamer-token" to user 2, which is the token actAs(streamer = true) stores.
        Backend.state.users[2] = Backend.User(2, "Meera", 0.0)
        Backend.state.users[3] = Backend.User(3, "Ravi", 0.0)
        Backend.state.sessions["streamer-token"] = 2
        SharedPref.setBoolean(app, "APP_ACCESS", true)
    }

    @After fun stop() {
        // Screens are finished and the looper run before Backend.stop, so work they post while
        // closing still runs while the backend answers.
        screens.forEach { if (!it.isDestroyed) it.finish() }
        idle()
        Backend.stop()
    }

    /** Requests and the next screen go as the streamer (user 2) or the viewer (user 1). */
    private fun actAs(streamer: Boolean) {
        SharedPref.setString(app, "USER_ROLE", if (streamer) "STREAMER" else "USER")
        SharedPref.setString(app, "ACCOUNT_ID", if (streamer) "2" else "1")
        // The viewer goes with an empty token; only the streamer's token is registered in setUp.
        SharedPref.setString(app, "AUTH_TOKEN", if (streamer) "streamer-token" else "")
    }

    /**
     * Advances the main looper's clock by ms (300 by default) and runs every task due in that
     * window, so delayed posts fire at once.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible before it
     * is returned.
     */
    private fun launch(intent: Intent): LiveStreamingActivity =
        Robolectric.buildActivity(LiveStreamingActivity::class.java, intent).setup().get().also { screens += it }

    /** As the home list's join success opens it. */
    private fun watch(id: Long): LiveStreamingActivity {
        actAs(streamer = false)
        // The stream must already be in live.streams; first throws otherwise.
        val s = live.streams.first { it.id == id }
        // The extra carries the stream as JSON; for stream 40 of user 2 it holds roomId "room_40",
        // status STARTED and the streamer's id and name, and the !! requires that user to exist in
        // Backend.state.users.
        val model = """{"id":$id,"roomId":"room_$id","status":"STARTED","streamerId":${s.streamerId},"streamer":{"id":${s.streamerId},"name":"${Backend.state.users[s.streamerId]!!.name}"}}"""
        // Waits until swipeContentLayout is visible, the sign that the join's answer has reached
        // the screen.
        return launch(Intent(app, LiveStreamingActivity::class.java).putExtra("LIVE_STREAM_ID", id).putExtra("LIVE_STREAM_MODEL", model))
            .also { v -> awaitMain { v.binding.swipeContentLayout.visibility == View.VISIBLE } }
    }

    /** The streamer goes live; returns the screen and the new stream. */
    private fun goLive(): Pair<LiveStreamingActivity, LiveStreamRoutes.Stream> {
        actAs(streamer = true)
        val screen = launch(Intent(app, LiveStreamingActivity::class.java))
        // liveStreamId stays -1L until going live succeeds; single then requires exactly one
        // backend stream with that new id.
        awaitMain { screen.liveStreamId != -1L }
        return screen to live.streams.single { it.id == screen.liveStreamId }
    }

    /** Hands the server's pushes so far to the push service, as FCM delivers them. */
    private fun deliverPushes(to: Long) {
        // A fresh service instance each call, created so onMessageReceived runs on a live service.
        val fns = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // Only pushes addressed to user to are taken, and they are removed from the queue so a
        // later call never delivers them twice; each goes in as a data message with
        // notification_type, data and important keys.
        live.pushes.filter { it.first == to }.also { live.pushes.removeAll(it) }.forEach { (_, type, data) ->
            fns.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("notification_type" to type, "data" to data, "important" to "yes")).build())
        }
        idle()
    }

    private fun texts(rv: RecyclerView): List<String> {
        // measure(0, 0) passes unspecified specs, and the forced 1000x2000 layout makes the
        // RecyclerView create its visible rows. Each row adds its touchable TextViews plus every
        // nested TextView, so a text can appear twice, which the contains checks tolerate.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return (0 until rv.childCount).flatMap { i ->
            val row = rv.getChildAt(i)
            row.touchables.filterIsInstance<TextView>().map { it.text.toString() } +
                (row as? android.view.ViewGroup)?.let { allTexts(it) }.orEmpty()
        }
    }

    /**
     * Depth-first walk collecting the text of every TextView below g; views of other kinds add
     * nothing.
     */
    private fun allTexts(g: android.view.ViewGroup): List<String> = (0 until g.childCount).flatMap { i ->
        when (val c = g.getChildAt(i)) {
            is TextView -> listOf(c.text.toString())
            is android.view.ViewGroup -> allTexts(c)
            else -> emptyList()
        }
    }

    /**
     * Drags from 90% to 10% of the view's height in eight moves 10 ms apart; for a height of 2000
     * the pointer goes from y 1800 through 1600 and onwards down to 200, and ACTION_UP lands at 90
     * ms.
     */
    private fun swipeUp(rv: View) {
        val x = rv.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, dt: Long) = rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dt, action, x, rv.height * y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0.9f, 0)
        (1..8).forEach { touch(android.view.MotionEvent.ACTION_MOVE, 0.9f - 0.1f * it, it * 10L) }
        touch(android.view.MotionEvent.ACTION_UP, 0.1f, 90)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test fun watchSeesTheStreamerAndChatSwipesOnAndAnEndedStreamMovesOn() {
        // Streams 40 and 42 belong to user 2 and 41 to user 3, in that order, so swiping up from
        // 40 leads to 41.
        live.streams += LiveStreamRoutes.Stream(40, 2)
        live.streams += LiveStreamRoutes.Stream(41, 3)
        live.streams += LiveStreamRoutes.Stream(42, 2)
        val v = watch(40)
        assertEquals("Meera", v.binding.streamerName.text.toString())
        assertTrue(texts(v.binding.chatRV).contains("Asha joined"))
        // The cover list holds all three live streams once it has loaded.
        awaitMain { v.liveCoverAdapter!!.itemCount == 3 }

        swipeUp(v.binding.liveCoverRv)
        awaitMain { idle(100); v.binding.streamerName.text.toString() == "Ravi" }
        // Swiping moved the viewer's participation from stream 40 to 41 on the backend.
        assertTrue(1L in live.streams[1].participants)
        assertTrue(1L !in live.streams[0].participants)

        live.streams[1].status = "ENDED" // Ravi ends his stream
        // Each round advances three seconds of looper time until the screen notices that 41 has
        // ended and moves on to 42.
        awaitMain { idle(3_000); v.liveStreamId == 42L }
        assertEquals("Meera", v.binding.streamerName.text.toString())
    }

    @Test fun everyJoinShowsTheStreamer() {
        live.streams += LiveStreamRoutes.Stream(40, 2)
        // Ten joins and leaves in a row; afterwards no participant may remain, so every leave must
        // reach the backend.
        repeat(10) {
            val v = watch(40) // waits for the join's answer on screen
            assertEquals("Meera", v.binding.streamerName.text.toString())
            v.binding.leaveButton.performClick()
            awaitMain { v.isFinishing }
        }
        assertTrue(live.streams[0].participants.isEmpty())
    }

    @Test fun chatInTheStreamAndFollowTheStreamer() {
        live.streams += LiveStreamRoutes.Stream(40, 2)
        val v = watch(40)
        v.binding.messageEt.setText("Hello Meera!")
        v.binding.msgSendBtn.performClick()
        awaitMain { live.streams[0].messages.any { it["text"] == "Hello Meera!" } }
        // Three-second steps give the chat's refresh time to show the sent message as "name:
        // text".
        awaitMain { idle(3_000); texts(v.binding.chatRV).contains("Asha: Hello Meera!") }

        idle(60_000) // a minute's watching offers to follow
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.followAndLeaveBtn)!!.performClick()
        // The pair is follower 1 and followed 2.
        awaitMain { (1L to 2L) in live.follows }
    }

    @Test fun aGiftInTheStreamTakesTheBalanceAndTheStreamerSeesIt() {
        val (streamer, stream) = goLive()
        // Marking the first recharge as done and setting GIFT_COUNTS lets the gift button show and
        // the sheet offer its gifts.
        Backend.state.accounts.of(1).fields["firstRechargeDone"] = true
        SharedPref.setString(app, "GIFT_COUNTS", "1,5")
        val v = watch(stream.id)
        awaitMain { v.binding.giftBtn.visibility == View.VISIBLE }
        v.binding.giftBtn.performClick()
        idle()
        val sheet = v.supportFragmentManager.findFragmentByTag("gift") as GiftBottomSheet
        val rv = sheet.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.giftRv)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.sendTv).performClick()
        // The backend's balance and the screen's view model must both reach 490.0.
        awaitMain { Backend.state.users.getValue(1).balance == 490.0 }
        awaitMain { v.viewModel.balance?.balance == 490.0 }

        // The gift's push to the streamer opens a popup naming the sender, gift and count, and
        // leaves the streamer's screen open.
        deliverPushes(to = 2)
        val popup = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Asha sent you Rose x1", popup.findViewById<TextView>(R.id.streamer_request)!!.text.toString())
        assertTrue(!streamer.isFinishing)
    }

    @Test fun goLivePauseResumeAndEndClosesTheViewersScreens() {
        val (streamer, stream) = goLive()
        assertEquals("2", streamer.binding.hostView.userID)
        val v = watch(stream.id)
        // watch switched to the viewer, so the streamer's identity is restored before the
        // streamer's buttons are used.
        actAs(streamer = true)
        streamer.binding.pauseLivestream.performClick()
        awaitMain { stream.status == "PAUSED" }
        awaitMain { streamer.binding.unPauseLivestream.visibility == View.VISIBLE }
        streamer.binding.unPauseLivestream.performClick()
        awaitMain { stream.status == "STARTED" }

        streamer.binding.closeStream.performClick()
        confirm()
        awaitMain { stream.status == "ENDED" && streamer.isFinishing }
        // Back to the viewer, so the viewer screen's polling goes as user 1 while it waits to
        // close.
        actAs(streamer = false)
        awaitMain { idle(3_000); v.isFinishing }
    }

    @Test fun theStreamerModeratesTheAudienceAndTheChat() {
        val (streamer, stream) = goLive()
        val v = watch(stream.id)
        v.binding.messageEt.setText("Call me!")
        v.binding.msgSendBtn.performClick()
        awaitMain { stream.messages.any { it["text"] == "Call me!" } }
        actAs(streamer = true)
        streamer.binding.viewCountParent.performClick()
        idle()
        val sheet = streamer.supportFragmentManager.findFragmentByTag("audience") as LiveStreamAudienceSheet
        awaitMain { sheet.adapter!!.itemCount == 1 }
        // Measures and lays out the audience list again on every call, since rows can be rebound
        // between steps.
        val row = { sheet.binding.audienceRV.measure(0, 0); sheet.binding.audienceRV.layout(0, 0, 1000, 1000)
            sheet.binding.audienceRV.findViewHolderForAdapterPosition(0)!!.itemView }
        row().findViewById<View>(R.id.muteUnmuteUser).performClick()
        confirm()
        awaitMain { 1L in stream.muted }

        awaitMain { idle(3_000); texts(streamer.binding.chatRV).contains("Asha: Call me!") }
        val rv = streamer.binding.chatRV
        // The newest chat row holds the viewer's message; its options sheet offers hiding it.
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.streamer_more_options).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.hideMessage)!!.performClick()
        confirm()
        awaitMain { stream.messages.last()["deleted"] == true }

        row().findViewById<View>(R.id.kickUser).performClick()
        confirm()
        awaitMain { 1L !in stream.participants }
        // The kick push to user 1 closes the viewer's screen.
        deliverPushes(to = 1)
        assertTrue(v.isFinishing)
    }

    @Test fun theAudienceSheetFollowsAViewerWhoLeavesAndAnotherWhoJoins() {
        val (streamer, stream) = goLive()
        watch(stream.id)
        actAs(streamer = true)
        streamer.binding.viewCountParent.performClick()
        idle()
        val sheet = streamer.supportFragmentManager.findFragmentByTag("audience") as LiveStreamAudienceSheet
        // Creates and binds a fresh view holder for position 0 instead of reading laid-out rows,
        // so the sheet's current first item can be read at any time.
        val name = { sheet.adapter!!.let { a -> a.createViewHolder(sheet.binding.audienceRV, 0).also { a.bindViewHolder(it, 0) } }.binding.userName.text }
        awaitMain { sheet.adapter!!.itemCount == 1 && name() == "Asha" }
        // User 7 shares user 2's name, and replacing the participant list with user 7 alone shows
        // that the sheet follows the backend's list.
        Backend.state.users[7] = Backend.User(7, "Meera", 0.0)
        stream.participants.clear()
        stream.participants += 7L
        awaitMain { idle(3_000); name() == "Meera" }
    }

    @Test fun aViewerCohostsTheStreamerAcceptsAndTheNotificationEndsIt() {
        val (streamer, stream) = goLive()
        val v = watch(stream.id)
        v.binding.applyToCohost.performClick()
        // The request lands on the backend as REQUESTED; the streamer sees it only once the push
        // is delivered.
        awaitMain { live.cohosts.any { it.status == "REQUESTED" } }
        actAs(streamer = true)
        deliverPushes(to = 2)
        val request = streamer.supportFragmentManager.findFragmentByTag("cohost_request") as CohostRequestBottomSheet
        assertEquals("Asha wants to join as Co-host.", request.requireView().findViewById<TextView>(R.id.titleTxt).text.toString())
        request.requireView().findViewById<View>(R.id.acceptCohostBtn).performClick()
        awaitMain { live.cohosts.single().status == "ACCEPTED" }

        actAs(streamer = false)
        deliverPushes(to = 1)
        // The accept push makes the viewer's screen join, taking the cohost from ACCEPTED to
        // JOINED.
        awaitMain { live.cohosts.single().status == "JOINED" }
        awaitMain { v.binding.endCohostUser.visibility == View.VISIBLE }
        // Drains started services until UserCohostService appears; first throws if none was
        // started.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == UserCohostService::class.java.name }
        assertEquals(stream.id, started.getLongExtra("LIVE_STREAM_ID", -1))

        actAs(streamer = true)
        awaitMain { idle(3_000); streamer.binding.coHostView.userID == "1" }
        assertEquals(View.VISIBLE, streamer.binding.coHostView.visibility)

        actAs(streamer = false) // "End Co-host" in the co-host notification
        // The receiver is driven directly with END_COHOSTING and the cohost's id.
        UserCohostBroadcastReceiver().onReceive(app, Intent("END_COHOSTING").putExtra("COHOST_ID", live.cohosts.single().id))
        awaitMain { live.cohosts.single().status == "ENDED" }
        awaitMain { v.binding.endCohostUser.visibility == View.GONE }
        assertEquals(View.VISIBLE, v.binding.applyToCohost.visibility)
    }

    @Test fun theStreamerRejectsACohostRequest() {
        val (streamer, stream) = goLive()
        val v = watch(stream.id)
        v.binding.applyToCohost.performClick()
        awaitMain { v.binding.cohostConnectAnimView.visibility == View.VISIBLE }
        actAs(streamer = true)
        deliverPushes(to = 2)
        val request = streamer.supportFragmentManager.findFragmentByTag("cohost_request") as CohostRequestBottomSheet
        request.requireView().findViewById<View>(R.id.rejectCohostBtn).performClick()
        // Rejecting sets REJECTED on the backend; the push to user 1 then toasts and puts the
        // apply button back.
        awaitMain { live.cohosts.single().status == "REJECTED" }
        actAs(streamer = false)
        deliverPushes(to = 1)
        assertEquals("Co-host request rejected", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, v.binding.cohostConnectAnimView.visibility)
        assertEquals(View.VISIBLE, v.binding.applyToCohost.visibility)
    }

    @Test fun theGamesMenuAndALudoGameInTheStream() {
        // Both games are active, so the games button shows and the Ludo entry is offered.
        Backend.state.games.activeGames = listOf("TEEN_PATTI", "LUDO")
        live.streams += LiveStreamRoutes.Stream(40, 2)
        val v = watch(40)
        awaitMain { v.binding.gameBtnParent.visibility == View.VISIBLE }
        v.binding.gameBtnParent.performClick()
        idle()
        assertTrue(v.supportFragmentManager.findFragmentByTag("GamesBottomSheet")!!.isAdded)
        assertEquals(View.VISIBLE, v.binding.ludoGameBtnParent.visibility)
        v.binding.playLudo.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Ludo game request sent." }
        // The Ludo request for stream 40 records user 1 as the requester.
        assertEquals(1L, live.ludoGames.getValue(40).second)
    }

    @Test fun aLockedStreamAsksForARecharge() {
        // With lockUnpaid set the backend locks the stream for viewers who have not paid, and the
        // screen shows the recharge prompt instead.
        live.lockUnpaid = true
        live.streams += LiveStreamRoutes.Stream(40, 2)
        val v = watch(40)
        awaitMain { v.binding.livestreamLockedLayout.visibility == View.VISIBLE }
        assertEquals("Recharge to watch live streams.", v.binding.livestreamLockedMessage.text.toString())
        v.binding.rechargeNow.performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(v).nextStartedActivity.component!!.className)
    }
}
