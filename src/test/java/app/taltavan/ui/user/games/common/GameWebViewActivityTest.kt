/*
 * Launches GameWebViewActivity with a game URL and an auth token saved in SharedPref. The web view
 * must load that URL with the token added as a further query parameter, here joined with & after
 * the existing query. The test then calls the page bridge registered as AppInterface with a
 * BACK_BUTTON JSON message, which must finish the activity.
 */
package app.taltavan.ui.user.games.common

import android.webkit.WebView
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameWebViewActivityTest {
    @Test
    fun loadsTheGameSignedInAndItsBackButtonCloses() {
        val context = RuntimeEnvironment.getApplication()
        SharedPref.setString(context, "PLINKO_WEB_URL", "https://plinko.example/play?mode=web")
        SharedPref.setString(context, "AUTH_TOKEN", "tok123")
        val activity = Robolectric.buildActivity(GameWebViewActivity::class.java).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        assertEquals("https://plinko.example/play?mode=web&token=tok123", web.lastLoadedUrl)

        val bridge = web.getJavascriptInterface("AppInterface") as GameWebViewActivity.WebAppInterface
        bridge.onButtonClick("""{"onClick":"BACK_BUTTON","data":""}""")
        assertTrue(activity.isFinishing)
    }
}
