/*
 * Opens the live tab in a host activity while the web-view switch is on, taps the single stream's
 * row and checks that WebViewLiveStreamActivity is what starts. That activity is then built from
 * the captured intent, and the test checks the page it loads, user 1's join on the backend and
 * that back finishes it. The static switches set in setUp outlive the test instance, so stop
 * resets them before the backend stops.
 */
package app.taltavan.ui.livestreaming

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.LiveStreamRoutes
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.fragments.LiveStreamersFragment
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

/** The live stream on the web (App.webViewLivestream), as the live tab opens it for user 1 (Asha). */
@RunWith(RobolectricTestRunner::class)
class WebViewLiveStreamActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "AUTH_TOKEN", "user-1")
        Backend.state.sessions["user-1"] = 1
        // One stream, 40 of user 3, so the tab's list has exactly one row.
        Backend.state.live.streams += LiveStreamRoutes.Stream(40, 3)
        BaseActivity.isLiveStreaming = true
        // Global flags; stop turns them off again so other tests see the native screen.
        App.webViewLivestream = true
    }

    @After fun stop() {
        App.webViewLivestream = false
        BaseActivity.isLiveStreaming = false
        Backend.stop()
    }

    @Test fun theLiveTabsJoinOpensTheStreamsPage() {
        val host = hostActivity()
        val tab = LiveStreamersFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.online_rv)
        awaitMain { rv.adapter!!.itemCount == 1 }
        // The forced layout creates the row so findViewHolderForAdapterPosition(0) is not null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewLiveStreamActivity::class.java.name, intent.component!!.className)

        // Built from the intent the tap produced, so the test sees the extras the tab passed.
        val controller = Robolectric.buildActivity(WebViewLiveStreamActivity::class.java, intent).setup()
        val web = controller.get().findViewById<WebView>(R.id.webView)
        // The loaded address must carry livestreamId=40 and the saved token user-1 as query
        // parameters.
        assertEquals("https://live.taltavan.invalid/livestream?livestreamId=40&token=user-1", shadowOf(web).lastLoadedUrl)
        // Opening the page also joins the stream as user 1 on the backend.
        assertTrue(1L in Backend.state.live.streams.single().participants)
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }
}
