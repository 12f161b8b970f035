/*
 * Drives HomeViewModel directly and judges each call by the UserEvent it publishes or, when a call
 * only writes, by what it leaves in the backend's state. setUp starts a fresh backend before it
 * takes the view model from a host activity, and Backend.stop ends that backend after every test,
 * so each test begins from the same seeded data. Every call goes through the event helper, which
 * waits on the main looper for a new event of the expected type. Anything a test adds first, such
 * as follows, streams, calls or cards, is therefore in place for the call that follows.
 */
package app.taltavan.ui.home

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.taltavan.awaitMain
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.CallRoutes
import app.taltavan.stub.HomeRoutes
import app.taltavan.stub.LiveStreamRoutes
import app.taltavan.ui.home.HomeViewModel.UserEvent
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * HomeViewModel's public calls that no first-commit screen makes, each against the backend
 * stand-in as user 1 (30 listed streamers, ids 2 to 31).
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private lateinit var vm: HomeViewModel
    /**
     * A getter rather than a stored value, so each read reaches Backend.state as this test's
     * startBackend left it, not a state object from an earlier run.
     */
    private val state get() = Backend.state

    @Before fun setUp() {
        startBackend()
        // Scoped to the host activity, so the test holds the instance that the activity's own
        // screens would share.
        vm = ViewModelProvider(hostActivity())[HomeViewModel::class.java]
    }

    @After fun stop() = Backend.stop()

    /** Runs [call] and returns the event of type [T] it ends with. */
    private inline fun <reified T : UserEvent> event(call: HomeViewModel.() -> Unit): T {
        // Captured before the call, so the wait below can tell a new event from the one already
        // held, even when both have the same type.
        val before = vm.userEvent.value
        vm.call()
        // Each poll advances the main clock by 100 ms. The check is by identity, so an event that
        // equals the old one counts only once it is a new object.
        awaitMain { idle(); vm.userEvent.value.let { it is T && it !== before } }
        return vm.userEvent.value as T
    }

    /** Lets the view model's short waits (300 ms before some loads, 1 s before a card's result) pass. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test fun streamerListsPageFilterAndSort() {
        val first = event<UserEvent.DiscoverySuccess> { getOnlineStreamerList() }
        assertEquals(20, first.list.size)
        // The second call continues where the first stopped: 30 − 20 leaves 10. After it,
        // isLastPage holds and streamerList has gathered both pages.
        assertEquals(10, event<UserEvent.DiscoverySuccess> { getOnlineStreamerList() }.list.size)
        assertTrue(vm.isLastPage && vm.streamerList.size == 30)

        // The next list call reads the language filter. The filter is cleared again before the
        // nearby search, so the later lists are unfiltered.
        vm.currentSelectedLanguageId = 3
        assertTrue(event<UserEvent.NewStreamersListSuccess> { getNewStreamersList(true) }.list.all { "Tamil" in it.languages.orEmpty() })
        vm.currentSelectedLanguageId = null
        val near = event<UserEvent.NearbyStreamerSuccess> { getNearbyStreamers(28.8, 77.4) }.list
        assertEquals(2L, near.first().id)
        val rated = event<UserEvent.TopRatedSuccessInNearby> { getTopRatedStreamerListInNearby() }.list
        // sortedByDescending is stable, so matching ids against it checks that ratings never rise
        // down the list, and ties keep their order.
        assertEquals(rated.sortedByDescending { it.reviewDetails?.rating }.map { it.id }, rated.map { it.id })
        assertEquals(20, event<UserEvent.StreamersNewOnlineTabSuccess> { getOnlineTabNewAppStreamerList() }.list.size)
        assertEquals(30, event<UserEvent.PopularSuccess> {
            getPopularStreamerList(false, PopularFragment.POPULAR_TYPE.THIS_WEEK, StreamerStatsHomeFragment.StreamerTabType.CALLS)
        }.list.size)
        assertTrue(event<UserEvent.LowRateStreamerSuccess> { getLowRateStreamerList() }.list.all { it.displayRate <= 30 })
        assertTrue(event<UserEvent.MyLanguageStreamerSuccess> { getMyLanguageStreamerList() }.list.all { "Hindi" in it.languages.orEmpty() })
        // The pair makes user 1 a follower of streamer 5. page is reset to 0 inside the call block
        // so the follow list starts from the beginning.
        state.live.follows += 1L to 5L
        assertEquals(listOf(5L), event<UserEvent.FollowListSuccess> { page = 0; getFollowedStreamerList() }.list.map { it.id })
        // streamerList still holds the 30 online streamers from above, so it is emptied before
        // each of these DiscoverySuccess calls.
        assertTrue(event<UserEvent.DiscoverySuccess> { streamerList.clear(); getDiscoveryList() }.list.let { l -> l.isNotEmpty() && l.all { it.online } })
        assertEquals(20, event<UserEvent.DiscoverySuccess> { streamerList.clear(); getNewStreamerList() }.list.size)
        // User 40 is added with no other data, and fromId is set to -1 before the call, so the
        // newest-users list must hold just this one name.
        state.users[40] = Backend.User(40, "Kiran", 0.0)
        assertEquals(listOf("Kiran"), event<UserEvent.DiscoverySuccess> { fromId = -1; getNewUsersList() }.list.map { it.name })
    }

    @Test fun liveStreamsStatusSearchAndCalls() {
        event<UserEvent.DiscoverySuccess> { getOnlineStreamerList() }
        state.live.streams += LiveStreamRoutes.Stream(900, 3)
        // After the call, pageLiveStreamersList holds 900, the id of the only stream returned.
        assertEquals(listOf(900L), event<UserEvent.LiveStreamersListSuccess> { getLiveStreamersList() }.list.map { it.id })
        assertEquals(900L, vm.pageLiveStreamersList)
        // Stream 900 belongs to streamer 3, so the status list must report them live.
        assertTrue(event<UserEvent.StreamersOnlineStatusSuccess> { getStreamersOnlineStatus() }.list.any { it.streamerId == 3L && it.live })

        // Started before setSearchQuery so that the query has an observer. The letters "tar" must
        // match Tara alone.
        vm.observeSearchQuery()
        assertEquals(listOf("Tara"), event<UserEvent.SearchListSuccess> { setSearchQuery("tar") }.list.map { it.name })

        // user 1 as a streamer: a call to them that failed unanswered is a missed call
        state.users[4] = Backend.User(4, "Ravi", 100.0)
        state.calls.calls += CallRoutes.VideoCall(700, 4, 1, "VIDEO", null, 30.0, 1).apply { fail("UNANSWERED") }
        // The one unanswered call counts once and appears once in the missed list. fromId is set
        // to -1 again before the streamer's call list.
        assertEquals(1, event<UserEvent.StreamerMissCallCountSuccess> { getMissCallCount() }.count)
        assertEquals(1, event<UserEvent.MissCalledSuccess> { getMissedCallList() }.list.size)
        assertEquals(listOf(700L), event<UserEvent.CallSuccess> { fromId = -1; getStreamerCallList() }.list.map { it.id })
        // Call 701 goes from user 1 to streamer 2, is added without fail(), and is then fetched by
        // its id.
        state.calls.calls += CallRoutes.VideoCall(701, 1, 2, "VIDEO", null, 30.0, 2)
        assertEquals(701L, event<UserEvent.VideoCallDetails> { fetchStatusOfVideoCall(701) }.videoCallDetails.id)
    }

    /**
     * The first request returns every log present, 1 to 3. After log 4 is added, getLogAfterPage
     * must return only that one, so the view model has to keep where the first page ended.
     */
    @Test fun logsPageThenOnlyNewOnes() {
        (1L..3L).forEach { state.home.logs += Triple(it, 1L, "log $it") }
        assertEquals(listOf(1L, 2L, 3L), event<UserEvent.LogSuccess> { getLogs() }.list.map { it.id })
        state.home.logs += Triple(4L, 1L, "log 4")
        assertEquals(listOf(4L), event<UserEvent.LogAfterPageSuccess> { getLogAfterPage() }.list.map { it.id })
    }

    @Test fun accountCards() {
        // Card 50 belongs to user 1 and is worth 25.
        state.home.cards += HomeRoutes.Card(50, 1, "SCRATCH", 25)
        assertEquals(listOf(50L), event<UserEvent.UnusedCards> { getUserUnUsedCards() }.data.map { it.id })
        event<UserEvent.ScratchCardSuccess> { updateScratchCard(50, false) }
        // Scratching adds the card's 25 to user 1's balance, which gives 525. Scratching the same
        // card a second time must fail with a message that contains "already".
        assertEquals(525.0, state.users.getValue(1).balance, 0.0)
        assertTrue(event<UserEvent.ScratchCardFailure> { updateScratchCard(50, false) }.error.contains("already"))

        event<UserEvent.BeautyTokenSuccess> { getTokenForBeautyVideo() }
        // beautyToken and rtcProvider are filled from the BeautyTokenSuccess response.
        assertEquals("beauty_token" to "ZEGO", vm.beautyToken to vm.rtcProvider)
        // This call publishes no event, so the test waits for user 1's entry in adIds instead.
        vm.sendAdjustMarketingId("gps-1", "ad-1", RuntimeEnvironment.getApplication())
        awaitMain { state.home.adIds[1L] != null }
        assertEquals("gps-1" to "ad-1", state.home.adIds[1L])
        // getActivePayouts is expected to end in a Failure whose text mentions payout.
        assertTrue(event<UserEvent.Failure> { getActivePayouts() }.error.contains("payout"))
    }

    @Test fun streamerSwitchesReachTheBackend() {
        // Each switch writes one key for user 1 into state.home.switches. setRandomCall and
        // setVoiceCallCheckBox publish no awaited event here, and the map below checks all five
        // keys together.
        assertEquals(false, event<UserEvent.OnlineSuccess> { goOnlineOrOffline(false) }.online)
        vm.setRandomCall(true)
        vm.setVoiceCallCheckBox(true)
        assertTrue(event<UserEvent.NoCallDuringLivestreamSuccess> { noCallsDuringLivestream(true) }.disableLivestreamCall)
        assertTrue(event<UserEvent.OnlyPremiumUserCall> { onlyPremiumUserCall(true) }.onlyPremiumUserCall)
        assertEquals(mapOf("online" to false, "randomCalls" to true, "audioCalls" to true, "noCallsDuringLivestream" to true,
            "onlyPremiumUsers" to true), state.home.switches[1L])
        // City and age visibility go to the account fields instead. The check expects displayCity
        // as the Boolean false and hideAge as the string "true", so the types must match as well
        // as the values.
        assertEquals(false, event<UserEvent.ShowCitySuccess> { showAndHideMyCity(false) }.showCity)
        assertTrue(event<UserEvent.HideAgeSuccess> { showAndHideAge(true) }.hideAge)
        assertEquals(mapOf("displayCity" to false, "hideAge" to "true"),
            state.accounts.of(1).fields.filterKeys { it == "displayCity" || it == "hideAge" })
        event<UserEvent.UpdateLanguageList> { updateLanguageList() }
        // updateSelectedGiftCount is a suspend call and currentSelectedGiftCount is a flow, so
        // both run under runBlocking, and first() reads the value just set.
        runBlocking { vm.updateSelectedGiftCount(5) }
        assertEquals(5, runBlocking { vm.currentSelectedGiftCount.first() })
    }
}
