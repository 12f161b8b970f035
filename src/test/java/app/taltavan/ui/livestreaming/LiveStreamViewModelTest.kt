/*
 * Drives LiveStreamViewModel end to end. Each test builds it with real repositories and the
 * Retrofit login service pointed at the Backend, picks the acting user through the stored
 * AUTH_TOKEN, calls a view-model method and waits for the matching LiveStreamEvent. Replies are
 * handled off the main thread, so eventually idles the main looper in a loop and await checks the
 * event type. Tests with both roles switch actAs before each call, because one view model is
 * reused across token changes.
 */
package app.taltavan.ui.livestreaming

import android.content.Context
import android.os.Looper
import app.taltavan.R
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.repository.account.AccountRepositoryImpl
import app.taltavan.data.repository.goOffline
import app.taltavan.data.repository.user.UserRepositoryImpl
import app.taltavan.di.AppModule
import app.taltavan.service.ApiConfig
import app.taltavan.service.RetrofitInstance
import app.taltavan.stub.Backend
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model with the real repository and Retrofit client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val live get() = Backend.state.live

    @Before
    fun start() {
        // The base URL must be set before any Retrofit service is fetched, since viewModel takes
        // its service from RetrofitInstance.
        ApiConfig.baseUrl = Backend.start()
        // Cleared after the base URL changes so that getLoginService does not return an instance
        // from before the change. It is cleared again in stop for the next test.
        RetrofitInstance.setLoginRetrofit(null)
        Backend.state.users[2] = Backend.User(2, "Meera", 0.0)
        // The token streamer-token maps to user 2, Meera, whose name the join event carries.
        Backend.state.sessions["streamer-token"] = 2
    }

    @After
    fun stop() {
        Backend.stop()
        RetrofitInstance.setLoginRetrofit(null)
    }

    /** Built as Hilt builds it (RepositoryModule, LiveStreamModule, AppModule). */
    private fun viewModel(accountId: String) = RetrofitInstance.getLoginService(context).let { api ->
        LiveStreamViewModel(
            LiveStreamRepository(api, context), AppModule.dispatchers(), UserRepositoryImpl(api, context),
            AccountRepositoryImpl(api, context), RxBus(), accountId
        )
    }

    /** Requests from now on go out as the streamer (user 2) or the viewer (user 1). */
    private fun actAs(streamer: Boolean) = SharedPref.setString(context, "AUTH_TOKEN", if (streamer) "streamer-token" else "")

    /** Runs the main looper until [done] (the replies come on OkHttp's threads). */
    private fun eventually(done: () -> Boolean): Boolean {
        // Runs at most 300 rounds of idling plus a 10 ms sleep, about three seconds. It returns
        // false rather than throwing, so callers can phrase their own assertion.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    private inline fun <reified T : LiveStreamEvent> LiveStreamViewModel.await(): T {
        // The reified T makes the is-check work at run time. On timeout the message names the
        // expected event and the last one seen.
        assertTrue("expected ${T::class.simpleName}, last ${liveStreamEvent.value}", eventually { liveStreamEvent.value is T })
        return liveStreamEvent.value as T
    }

    /** The streamer starts a stream; returns the streamer's view model. */
    private fun started(): LiveStreamViewModel {
        actAs(streamer = true)
        // startLiveStream itself records liveStreamId and the details, unlike a viewer's join, for
        // which joined sets them by hand.
        return viewModel("2").apply { startLiveStream(); await<LiveStreamEvent.LiveStreamJoinSuccess>() }
    }

    /** A viewer joins; the id and details are kept as the live screen's collector keeps them. */
    private fun joined(streamId: Long): LiveStreamViewModel {
        actAs(streamer = false)
        return viewModel("1").apply {
            joinLiveStream(streamId, null, 3)
            val data = await<LiveStreamEvent.LiveStreamJoinSuccess>().data
            liveStreamId = data.id
            liveStreamDetails = data
        }
    }

    @Test
    fun streamerStartsAStreamAViewerJoinsAndTheStreamerSeesTheAudience() {
        val streamer = started()
        val id = streamer.liveStreamId
        assertEquals(id, streamer.liveStreamDetails!!.id)
        // The room id is derived from the stream id as room_<id>.
        assertEquals("room_$id", streamer.liveStreamDetails!!.roomId)

        actAs(streamer = false)
        val viewer = viewModel("1")
        viewer.joinLiveStream(id, null, 3)
        val join = viewer.await<LiveStreamEvent.LiveStreamJoinSuccess>()
        // The position passed to joinLiveStream comes back unchanged in the success event.
        assertEquals(3, join.position)
        assertEquals("Meera", join.data.streamerModel!!.name)

        actAs(streamer = true)
        streamer.getLiveStreamDetails(isStreamer = true)
        val details = streamer.await<LiveStreamEvent.LiveStreamDetailSuccess>()
        // The participant list holds only the viewer, user 1, not the streamer.
        assertEquals(listOf("Asha"), details.data.participants!!.map { it.name })
    }

    @Test
    fun viewerSendsAMessageAndFollowsTheStreamer() {
        val id = started().liveStreamId
        val viewer = joined(id)
        viewer.sendLiveStreamMessage(false, id, "Hello!")
        viewer.await<LiveStreamEvent.LiveStreamMessageSendSuccess>()
        // Backend messages are maps, and the last one holds the text just sent.
        assertEquals("Hello!", live.streams.single().messages.last()["text"])

        viewer.followStreamer(true, 2)
        assertEquals(2L, viewer.await<LiveStreamEvent.FollowStreamerSuccess>().streamerId)
        // A follow is stored as (viewer, streamer). Unfollowing removes it and leaves the set
        // empty.
        assertTrue((1L to 2L) in live.follows)
        viewer.followStreamer(false, 2)
        viewer.await<LiveStreamEvent.FollowStreamerSuccess>()
        assertTrue(live.follows.isEmpty())
    }

    @Test
    fun viewerBecomesCohostOnceTheStreamerAcceptsThenEndsIt() {
        val streamer = started()
        val id = streamer.liveStreamId
        val viewer = joined(id)
        viewer.joinAsCohost(12345, 0)
        // An unknown co-host id fails with the server's error text.
        assertEquals("No such co-host request", viewer.await<LiveStreamEvent.CohostFailure>().error)

        viewer.initiateCohostRequest(id, 0)
        val cohostId = viewer.await<LiveStreamEvent.CohostInitiateSuccess>().data.id
        // initiateCohostRequest keeps the new request's id in currentCohostId.
        assertEquals(cohostId, viewer.currentCohostId)

        // Accepting needs the streamer's token, and joining needs the viewer's token again.
        actAs(streamer = true)
        streamer.acceptCohostRequest(cohostId, 0)
        streamer.await<LiveStreamEvent.CohostRequestAcceptedSuccess>()

        actAs(streamer = false)
        viewer.joinAsCohost(cohostId, 0)
        viewer.await<LiveStreamEvent.CohostJoinedSuccess>()
        // Details are fetched again so isCurrentUserCoHost has the updated co-host to check
        // against.
        viewer.getLiveStreamDetails(isStreamer = false)
        viewer.await<LiveStreamEvent.LiveStreamDetailSuccess>()
        assertTrue(viewer.isCurrentUserCoHost())

        viewer.endCohost(false, cohostId, 0)
        viewer.await<LiveStreamEvent.CohostEndSuccess>()
        // Ending resets currentCohostId to -1 and clears the stream's co-host.
        assertEquals(-1L, viewer.currentCohostId)
        assertNull(live.streams.single().cohost)
    }

    @Test
    fun streamerEndsTheStreamAndLaterJoinsFailWithThePosition() {
        val streamer = started()
        val id = streamer.liveStreamId
        var switched = false
        // With the first flag true, the stream itself is ended and LiveStreamEnd is posted, while
        // the switch callback is not called.
        streamer.endStream(true, false, -1) { switched = true }
        streamer.await<LiveStreamEvent.LiveStreamEnd>()
        assertEquals("ENDED", live.streams.single().status)
        assertFalse(switched)

        actAs(streamer = false)
        val viewer = viewModel("1")
        viewer.joinLiveStream(id, null, 5)
        val failure = viewer.await<LiveStreamEvent.StreamJoinFailure>()
        // The position 5 given to the join comes back with the failure text.
        assertEquals("Livestream has ended" to 5, failure.error to failure.position)

        // Details of an ended stream say that it ended (the live screen then moves on).
        viewer.liveStreamId = id
        // liveStreamId is set by hand because no join succeeded.
        viewer.getLiveStreamDetails(isStreamer = false)
        assertEquals("ENDED", viewer.await<LiveStreamEvent.LiveStreamDetailSuccess>().data.status)
    }

    @Test
    fun switchingStreamsLeavesTheOldOneWithoutAnEndEvent() {
        val id = started().liveStreamId
        val viewer = joined(id)
        var switched = false
        // With the second flag true, the viewer leaves stream id and the callback runs in place of
        // a LiveStreamEnd event.
        viewer.endStream(false, true, id) { switched = true }
        assertTrue(eventually { switched })
        // Drains anything still posted after the callback, so a late LiveStreamEnd would be caught
        // by the last assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(live.streams.single().participants.isEmpty())
        assertFalse(viewer.liveStreamEvent.value is LiveStreamEvent.LiveStreamEnd)
    }

    @Test
    fun noStreamHeldEndsAtOnceAndServerOrNetworkFailuresCarryTheirText() {
        val vm = viewModel("1")
        val before = Backend.requestCount
        // No stream is held, so LiveStreamEnd with null data is posted without any request, as the
        // unchanged count shows.
        vm.endStream(false, false, -1) {}
        assertNull(vm.await<LiveStreamEvent.LiveStreamEnd>().data)
        assertEquals(before, Backend.requestCount)

        // Any id works here. With the server down, the failure carries the error_500 text and
        // status 503.
        vm.liveStreamId = 77
        Backend.state.down = true
        vm.getLiveStreamDetails(isStreamer = false)
        val down = vm.await<LiveStreamEvent.Failure>()
        assertEquals(context.getString(R.string.error_500) to 503, down.error to down.errorCode)

        // Offline, the failure text is the not_connected string in place of a server message.
        goOffline()
        vm.startLiveStream()
        assertEquals(context.getString(R.string.not_connected), vm.await<LiveStreamEvent.Failure>().error)
    }
}
