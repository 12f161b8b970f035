/*
 * Launches the web view screen with chosen extras and checks what it shows. The first test covers
 * an invoice URL: the page is loaded, the save button is visible, and finishing the page hides the
 * progress view. The second gives only the invoice flag, with no url.
 */
package app.taltavan.ui.misc

import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.taltavan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private fun open(vararg extras: Pair<String, Any>): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        // Boolean values go in as boolean extras and every other value is cast to String, so only
        // those two types may be passed.
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun invoiceUrlIsLoadedWithSaveButtonAndProgressEndsWhenPageFinishes() {
        val url = "http://localhost/invoice/7"
        val activity = open("url" to url, "invoiceId" to "7", "isInvoice" to true)
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.saveAsPdfBtn).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.page_not_found).visibility)

        // The page-finished callback is invoked by hand through the client the shadow recorded,
        // since nothing is really loaded.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun noUrlShowsPageNotFoundAndNoSaveButtonEvenForAnInvoice() {
        val activity = open("isInvoice" to true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.page_not_found).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.saveAsPdfBtn).visibility)
    }
}
