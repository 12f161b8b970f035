/*
 * Drives the video call screens end to end under Robolectric, against in-process backend state
 * that the tests both set up and inspect. Each test signs in as one side, acts for the other side
 * through direct backend requests, moves the clock on, and waits on the main thread until the
 * screens and the backend agree. The engine singleton is read afterwards to see which view plays
 * which stream, so layout is checked by object identity rather than by pixels. Started activities
 * and services are taken from the application shadow's queues in order, so each screen is opened
 * from the intent the one before it left there.
 */
package app.taltavan.ui.call

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.receivers.CallBroadcastReceiver
import app.taltavan.data.model.FcmVideoDetails
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.FragmentGiftBottomSheetBinding
import app.taltavan.service.VideoCallService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.ui.user.StreamerReviewActivity
import com.cyvalin.zegosdk.ZegoSdkManager
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The native in-call screen, on each side of a video call between user 1 (Asha) and streamer 2 (Meera). */
@RunWith(RobolectricTestRunner::class)
class ZegoVideoCallActivityTest {
    /**
     * Getters, so each access reads whatever instance is current at that moment; the backend is
     * started again for every test and the engine is a shared singleton.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val calls get() = Backend.state.calls
    private val engine get() = ZegoExpressEngine.getEngine()

    /**
     * Runs before every test. The streamer account exists and the token user-1 maps to account 1,
     * so requests made with that token act as the calling user. The SDK manager is a singleton, so
     * its initialized flag is cleared here or it would keep the previous test's value.
     */
    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        Backend.state.sessions["user-1"] = 1
        resetCallFlags()
        ZegoSdkManager.instance.isSdkInitialized = false
    }

    /**
     * Flags are reset after each test as well as before, so the next test starts with them
     * cleared.
     */
    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** The user calls Meera from her profile; she picks up; the ringing screen hands over to the in-call screen. */
    private fun userInCall(): ZegoVideoCallActivity {
        signIn(app, 1, token = "user-1")
        val ringing = ring { CallActivity.userCall(it, meera()) }
        // The streamer's join is sent straight to the backend; three seconds later the ringing
        // screen sees it and finishes.
        otherSide("video/call/join?videoId=${ringing.videoId}")
        passSeconds(3)
        awaitMain { ringing.isFinishing }
        // nextStartedActivity removes the intent from the shadow's queue, so this takes the
        // in-call screen that the ringing screen started.
        val screen = open(ZegoVideoCallActivity::class.java, shadowOf(app).nextStartedActivity)
        // peekNextStartedService leaves the service intent in the queue, so a test can still take
        // it later. Returning only once the call is ONGOING keeps the assertions from racing the
        // join.
        awaitMain { calls.calls.single().status == "ONGOING" && shadowOf(app).peekNextStartedService() != null }
        return screen
    }

    /**
     * Shorthand for the text of the TextView with that id, as a plain String.
     */
    private fun ZegoVideoCallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the call's gift list with [button] and picks the gift at [position]. */
    private fun ZegoVideoCallActivity.pickGift(button: Int, position: Int): FragmentGiftBottomSheetBinding {
        // Waits until both App-wide gift catalogs are non-null, so the sheet is not opened before
        // they exist.
        awaitMain { App.giftBrackets != null && App.gifts != null }
        findViewById<View>(button).performClick()
        passSeconds(1)
        // The sheet is found by its class's simple name used as the tag; "f0" is the tag of the
        // first page's fragment inside it.
        val sheet = supportFragmentManager.findFragmentByTag(GiftBottomSheet::class.java.simpleName) as GiftBottomSheet
        val rv = sheet.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.giftRv)
        // Robolectric runs no layout pass by itself, so the list is measured and laid out by hand.
        // Without this no view holder exists and the !! on the next line fails.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Binding the sheet's root gives access to its buttons, so the caller can press send or
        // request for the gift just selected.
        return FragmentGiftBottomSheetBinding.bind(sheet.requireView())
    }

    /**
     * The user's side from ringing to review: after the streamer ends the call on the backend, the
     * screen's next ping closes it and opens the review screen.
     */
    @Test fun theUserTalksUntilTheStreamerHangsUpThenReviewsHer() {
        val screen = userInCall()
        val call = calls.calls.single()
        assertTrue(call.userJoined)
        assertEquals("Meera", screen.text(R.id.user_name_tv))
        // Meera big (her stream played in the local view), Asha's camera in the small card.
        assertSame(screen.binding.localPreviewLayout.textureView, engine.playingStreams[ZegoSdkManager.instance.generateStream("2")])
        // The small card holds this side's own camera preview.
        assertSame(screen.binding.remotePreviewLayout.textureView, engine.previewView)
        // Exactly one stream is published, the user's own, named from her account id.
        assertEquals(setOf(ZegoSdkManager.instance.generateStream("1")), engine.publishingStreams)
        // Takes the service intent that userInCall only peeked at.
        assertEquals(VideoCallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The ping shows the time Asha's 500 buys at 30 a minute.
        passSeconds(5)
        awaitMain { screen.text(R.id.seconds_left).isNotEmpty() }
        // 500 at 30 a minute is 16 min 40 s. The pattern accepts 16 or 15 minutes so the check
        // holds on either side of a minute boundary, and the text itself is passed as the failure
        // message.
        assertTrue(screen.text(R.id.seconds_left), screen.text(R.id.seconds_left).matches(Regex("(16|15):\\d\\d left")))
        // With more than fifteen minutes left, the recharge button stays hidden.
        assertFalse(screen.findViewById<View>(R.id.recharge_btn).isShown)

        // A Rose from the call's gift list.
        screen.pickGift(R.id.btnGiftUser, 0).sendTv.performClick()
        // The streamer's beans reach the Rose's 10 once the gift is stored on the backend.
        awaitMain { Backend.state.users.getValue(2).beans == 10 }

        // Meera hangs up; the next ping closes the call and asks for a review.
        otherSide("video/call/end?videoId=${call.id}")
        // Ending on the backend completes the call at once; the user's screen learns of it only on
        // its next ping.
        assertEquals("COMPLETED", call.status)
        // 460 is the starting 500 less the Rose's 10 and a further 30, the charge for one minute
        // at the rate above.
        assertEquals(460.0, Backend.state.users.getValue(1).balance, 0.0)
        passSeconds(5)
        awaitMain { screen.isFinishing }
        // Leaving the engine's room clears its room id.
        assertEquals(null, engine.roomID)
        // The review screen is the next intent in the queue, started as the in-call screen
        // finished.
        val review = open(StreamerReviewActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("How was your call with Meera?", review.findViewById<TextView>(R.id.review_title).text.toString())
        val tags = review.findViewById<ChipGroup>(R.id.review_tags)
        // Review tags load asynchronously, so the test waits for all four chips before it clicks
        // the second.
        awaitMain { tags.childCount == 4 }
        tags.getChildAt(1).performClick()
        review.findViewById<RatingBar>(R.id.review_rating).rating = 4f
        review.findViewById<View>(R.id.review_submit).performClick()
        awaitMain { review.isFinishing }
        val saved = Backend.state.callScreen.reviews.single()
        // The chip at index 1 is saved as tag id 2, together with the rating of 4, the call id and
        // the streamer's id.
        assertEquals(listOf(call.id, 2L, 4, listOf(2)), listOf(saved.videoId, saved.streamerId, saved.rating, saved.tags))
    }

    /**
     * The streamer's side: the call is created for account 2 under the user's token. It then
     * reaches her as a push payload built from the call's details for the STREAMER role.
     */
    @Test fun theStreamerAcceptsByPushJoinsAndHangsUp() {
        signIn(app, 2, "STREAMER", STREAMER_TOKEN)
        // Turns on the Ludo option for calls, which the game request further down uses.
        calls.ludoInCalls = true
        val started = Gson().fromJson(otherSide("video/call/create?opponentId=2", token = "user-1"), VideoDetailModel::class.java)
        val details = Gson().fromJson(otherSide("video/call/details?videoId=${started.id}", "user-1", "GET"), VideoDetailModel::class.java)
        val push = FcmVideoDetails().apply { fillValues(details.mapVideoDetailsToFcmModel("STREAMER"), "STREAMER") }
        // Opens the ringing screen from the same intent the call broadcast receiver builds for a
        // push.
        val ringing = open(CallActivity::class.java, CallBroadcastReceiver.callScreenIntent(app, Gson().toJson(push)))
        // The accept button is clicked only once the ringing screen holds the call's id parsed
        // from the push.
        awaitMain { ringing.videoId == started.id }
        ringing.findViewById<View>(R.id.accept_call_btn).performClick()
        passSeconds(5)
        // The in-call screen is the next started activity after accept and five seconds.
        val screen = open(ZegoVideoCallActivity::class.java, shadowOf(app).nextStartedActivity)
        val call = calls.calls.single()
        awaitMain { call.streamerJoined }
        assertTrue(screen.isStreamer)
        assertEquals("Asha", screen.text(R.id.user_name_tv))
        // Her own camera fills the screen; Asha's stream plays in the small card.
        assertSame(screen.binding.localPreviewLayout.textureView, engine.previewView)
        assertSame(screen.binding.remotePreviewLayout.textureView, engine.playingStreams[ZegoSdkManager.instance.generateStream("1")])

        // Tapping the card swaps the two: Asha's video fills the screen.
        screen.binding.remoteParentLayout.performClick()
        // After the swap, the local parent shrinks to the preview-card width and the remote parent
        // takes MATCH_PARENT, which is -1.
        awaitMain { screen.binding.localLayoutParent.layoutParams.width == screen.resources.getDimensionPixelSize(R.dimen.local_preview_width) }
        assertEquals(-1, screen.binding.remoteParentLayout.layoutParams.width)

        // The user joins only now, so the gift and game requests below are made while both sides
        // are in the call.
        otherSide("video/call/join?videoId=${call.id}", token = "user-1")
        // She asks Asha for a Crown.
        screen.pickGift(R.id.btnGiftHost, 1).giftBtn.performClick()
        awaitMain { Backend.state.home.giftRequests.isNotEmpty() }
        assertEquals(Triple(2L, 1L, null) to 2L, Backend.state.home.giftRequests.single())
        // This call offers Ludo: the streamer asks for a game.
        screen.findViewById<View>(R.id.btnGameRequest).performClick()
        awaitMain { screen.text(R.id.ludo_status_text).isNotEmpty() }
        // Game state is kept per call id. The status text appears once the request's round trip
        // ends.
        assertEquals("REQUESTED", Backend.state.callScreen.games[call.id])
        screen.findViewById<View>(R.id.btn_endcall).performClick()
        awaitMain { screen.isFinishing }
        assertEquals("COMPLETED", call.status)
        assertEquals(30, Backend.state.users.getValue(2).beans)
        // The streamer is not asked for a review.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * A balance of 40 leaves little talk time, so the test reaches the recharge path within a few
     * pings.
     */
    @Test fun inCallChatAndARechargeWhenTimeRunsShort() {
        Backend.state.users.getValue(1).balance = 40.0
        val screen = userInCall()
        val call = calls.calls.single()
        // Waits until the view model has published the chat message list, so the sent message is
        // added to a list that has already loaded.
        awaitMain { screen.viewModel.callEvent.value is CallViewModel.CallEvent.ChatMessageList }
        screen.findViewById<View>(R.id.btnMessageHost).performClick()
        screen.findViewById<EditText>(R.id.message_et).setText("Hello Meera")
        screen.findViewById<View>(R.id.send_btn).performClick()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        awaitMain { rv.adapter!!.itemCount == 1 }
        assertEquals("Hello Meera", call.messages.single()["text"])
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        // Rows show the sender's name, a colon, then the text.
        assertEquals("Asha: Hello Meera", (rv.getChildAt(0) as TextView).text.toString())

        // Meera asks for a Rose; Asha sends it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("GIFT_REQUEST").putExtra("gift", "{gift:{id:1,name:'Rose',amount:10.0}}"))
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { Backend.state.users.getValue(2).beans == 10 }
        // 40 less the Rose's 10 leaves 30.
        assertEquals(30.0, Backend.state.users.getValue(1).balance, 0.0)

        // 30 buys 60 s at 30 a minute: the recharge button shows. Game winnings are offered as talk time first.
        Backend.state.users.getValue(1).apply { gameBalance = 50.0; netWinning = 50.0 }
        passSeconds(5)
        val recharge = screen.findViewById<View>(R.id.recharge_btn)
        awaitMain { recharge.isShown }
        recharge.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting moves the 50 of winnings into the balance: 30 + 50 = 80.
        awaitMain { Backend.state.users.getValue(1).balance == 80.0 }
        // With no winnings left the recharge opens.
        recharge.performClick()
        awaitMain { screen.supportFragmentManager.findFragmentByTag("RechargeDialog") != null }
    }

    /**
     * With 40 the recharge button shows after the first ping. The gift then lowers the balance,
     * and the sheet must show the new figure, not the one the button was shown with.
     */
    @Test fun theRechargeSheetShowsTheBalanceLeftAfterAGift() {
        Backend.state.users.getValue(1).balance = 40.0
        val screen = userInCall()
        passSeconds(5)
        val recharge = screen.findViewById<View>(R.id.recharge_btn)
        awaitMain { recharge.isShown }
        screen.pickGift(R.id.btnGiftUser, 0).sendTv.performClick()
        // The gift's 10 leaves 30: the time left is asked again at once.
        awaitMain { (screen.viewModel.callEvent.value as? CallViewModel.CallEvent.VideoPingSuccess)?.videoResult?.balanceDto?.balance == 30.0 }
        recharge.performClick()
        // The sheet's view exists only after the fragment is added, so the wait is on the view and
        // not on the fragment.
        awaitMain { screen.supportFragmentManager.findFragmentByTag("RechargeDialog")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("RechargeDialog")!!.requireView()
        // endsWith leaves room for any text ahead of the figure in the balance label.
        assertTrue(sheet.findViewById<TextView>(R.id.user_balance).text.endsWith("30"))
    }

    /**
     * With the web call flag set, accepting opens the web call page. Its loaded address carries
     * the call id, the call type, the provider and the streamer's token.
     */
    @Test fun theCalleesWebCallPageHasTheCallsAddress() {
        App.webViewVideoCall = true
        signIn(app, 2, "STREAMER", STREAMER_TOKEN)
        val started = Gson().fromJson(otherSide("video/call/create?opponentId=2", token = "user-1"), VideoDetailModel::class.java)
        val details = Gson().fromJson(otherSide("video/call/details?videoId=${started.id}", "user-1", "GET"), VideoDetailModel::class.java)
        val push = FcmVideoDetails().apply { fillValues(details.mapVideoDetailsToFcmModel("STREAMER"), "STREAMER") }
        val ringing = open(CallActivity::class.java, CallBroadcastReceiver.callScreenIntent(app, Gson().toJson(push)))
        // The ringing screen loads the call's details while it rings.
        awaitMain { ViewModelProvider(ringing)[CallViewModel::class.java].videoDetails?.webViewUrl != null }
        ringing.findViewById<View>(R.id.accept_call_btn).performClick()
        passSeconds(5)
        // Camera and microphone are granted before the web call screen is created, so it starts
        // with both permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val web = open(WebViewCallActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals(
            "https://rtc.taltavan.invalid/call?videoId=${started.id}&callType=VIDEO_CALL&rtcProvider=zego&token=$STREAMER_TOKEN",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        )
    }
}
