/*
 * Adds LiveStreamersFragment or LiveDiscoverFragment to hostActivity(), with
 * BaseActivity.isLiveStreaming on and stream 40 of streamer 3 in the Backend, then taps the first
 * row and checks the join. Both tests share joined(), which waits for a started activity, checks
 * that it is LiveStreamingActivity for stream 40, and checks that account 1 is among the stream's
 * participants. The static isLiveStreaming flag is cleared in stop() so that it does not leak into
 * other tests.
 */
package app.taltavan.ui.home.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.HiltHostActivity
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.LiveStreamRoutes
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live tabs, as HomeActivity adds them, with streamer 3 live in stream 40 (user 1 watching). */
@RunWith(RobolectricTestRunner::class)
class LiveTabsTest {
    private lateinit var host: HiltHostActivity

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
        Backend.state.live.streams += LiveStreamRoutes.Stream(40, 3)
        BaseActivity.isLiveStreaming = true
    }

    @After fun stop() {
        BaseActivity.isLiveStreaming = false
        Backend.stop()
    }

    private fun <T : Fragment> add(tab: T): T {
        // Also assigns host, which joined() reads, so add must run before joined.
        host = hostActivity()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    private fun joined() {
        // The join finishes after the tap returns. peekNextStartedActivity leaves the intent
        // queued for the nextStartedActivity call below.
        awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val live = shadowOf(host).nextStartedActivity
        assertEquals(LiveStreamingActivity::class.java.name, live.component!!.className)
        assertEquals(40L, live.getLongExtra("LIVE_STREAM_ID", -1))
        assertTrue(1L in Backend.state.live.streams.single().participants)
    }

    @Test fun liveTabListsTheStreamsAndJoinsOne() {
        val tab = add(LiveStreamersFragment())
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.online_rv)
        awaitMain { rv.adapter!!.itemCount == 1 }
        // measure(0, 0) uses the unspecified mode, and the layout call then gives the list a 1000
        // by 1000 box so that a holder exists at position 0.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        joined()
    }

    @Test fun liveDiscoverShowsTheStreamerAndJoins() {
        val tab = add(LiveDiscoverFragment())
        // In the discover tab the list is the first child of rv_container.
        val rv = tab.requireView().findViewById<android.view.ViewGroup>(R.id.rv_container).getChildAt(0) as RecyclerView
        awaitMain { rv.adapter!!.itemCount > 0 }
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.no_data_found).visibility)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        joined()
    }
}
