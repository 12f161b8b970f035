/*
 * Exercises CallViewModel's in-call work against the backend. A call is created as user 1 and
 * joined as streamer 2 through otherSide, then a view model from hostActivity gets the call's
 * details and the test invokes its methods. Results come back as CallEvent values on callEvent,
 * which await polls on the main looper for the wanted subtype, while some outcomes also land on
 * rxBus or in backend state. The user-1 session lets requests act as user 1, and App.gifts is
 * cleared so the gift test sees a fresh fetch.
 */
package app.taltavan.ui.call

import androidx.lifecycle.ViewModelProvider
import app.taltavan.App
import app.taltavan.awaitMain
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.call.CallViewModel.CallEvent
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/** What the in-call screen does through CallViewModel (Hilt's graph, backend stand-in): join, ping, chat, gifts. */
@RunWith(RobolectricTestRunner::class)
class CallViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each test makes exactly one call, so single() throws if a second appears.
     */
    private val call get() = Backend.state.calls.calls.single()

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        Backend.state.sessions["user-1"] = 1
        signIn(app, 1, token = "user-1")
        App.gifts = null
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** The call's details as the in-call screen gets them from the ringing screen. */
    private fun details() = Gson().fromJson(otherSide("video/call/details?videoId=${call.id}", "user-1", "GET"), VideoDetailModel::class.java)

    /** The in-call screen's view model, on the call. */
    private fun inCall() = ViewModelProvider(hostActivity())[CallViewModel::class.java].apply { videoDetails = details() }

    /**
     * Waits until callEvent holds a T, then returns it cast; reified lets the is check use T at
     * run time.
     */
    private inline fun <reified T : CallEvent> CallViewModel.await(): T {
        awaitMain { callEvent.value is T }
        return callEvent.value as T
    }

    private fun answeredCall() {
        // The user creates the call to streamer 2, then the streamer's default token joins it.
        otherSide("video/call/create?opponentId=2", "user-1")
        otherSide("video/call/join?videoId=${call.id}")
    }

    @Test fun theUserJoinsAndThePingReportsTimeLeftUntilTheCallEnds() {
        answeredCall()
        val vm = inCall()
        vm.userJoinVideoCall(call.id, 1)
        assertEquals(call.id, vm.await<CallEvent.UserJoinVideoCall>().videoId)
        assertEquals("ONGOING", call.status)

        val bus = Collections.synchronizedList(mutableListOf<VideoCallEvent>())
        // Only VideoCallEvent items are kept, in a synchronized list because both the subscriber
        // and the test touch it.
        vm.rxBus.toObservable().subscribe { if (it is VideoCallEvent) bus += it }
        vm.checkBalance(isStreamer = false)
        val ping = vm.await<CallEvent.VideoPingSuccess>()
        // 500 at 30 a minute buys 1000 seconds.
        assertEquals(1000.0, ping.secondsLeft!!.toDouble(), 2.0)
        assertEquals(500.0, ping.actualBalance, 0.0)
        assertTrue(vm.startTime > 0)
        assertEquals(VideoCallEventType.CALL_INFO, bus.last().event)

        // The streamer hangs up: the next ping tells the app the call is over.
        otherSide("video/call/end?videoId=${call.id}")
        vm.checkBalance(isStreamer = false)
        awaitMain { bus.last().event == VideoCallEventType.CALL_ENDED }
        // 470 is 500 less 30: one minute at 30 charged for the ended call.
        assertEquals(470.0, Backend.state.users.getValue(1).balance, 0.0)
    }

    @Test fun bothSidesChatInTheCall() {
        answeredCall()
        val user = inCall()
        user.sendMessage("Hi", isStreamer = false)
        assertEquals("Hi", user.await<CallEvent.MessageSend>().message.text)

        // Signing in as the streamer switches the account the next view model acts for.
        signIn(app, 2, "STREAMER", STREAMER_TOKEN)
        val streamer = inCall()
        streamer.sendMessage("Hello", isStreamer = true)
        streamer.await<CallEvent.MessageSend>()
        // Both messages sit on the one call, each tagged with its sender's id.
        assertEquals(listOf(1L to "Hi", 2L to "Hello"), call.messages.map { it["senderId"] to it["text"] })

        streamer.getStreamerMessages(call.chatId)
        assertEquals(listOf("Hi", "Hello"), streamer.await<CallEvent.ChatMessageList>().messages.map { it.text })
    }

    @Test fun giftsCostTheUserAndReachTheStreamer() {
        answeredCall()
        val vm = inCall()
        vm.getGifts()
        awaitMain { App.gifts != null }
        assertEquals(listOf("Rose", "Crown"), App.gifts!!.map { it.name })

        // Gift 1 costs 10: the user drops from 500 to 490 and the streamer gains 10 beans.
        vm.sendGift(1)
        vm.await<CallEvent.GiftSent>()
        assertEquals(490.0, Backend.state.users.getValue(1).balance, 0.0)
        assertEquals(10, Backend.state.users.getValue(2).beans)

        // 50 is less than gift 2's price, so the send fails and the balance is left untouched.
        Backend.state.users.getValue(1).balance = 50.0
        vm.sendGift(2)
        assertEquals("Insufficient balance", vm.await<CallEvent.Failure>().message)
        assertEquals(50.0, Backend.state.users.getValue(1).balance, 0.0)
    }
}
