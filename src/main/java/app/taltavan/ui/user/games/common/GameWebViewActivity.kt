/*
 * Shows a web game in a WebView, reading the page URL and session token from SharedPref and adding
 * the token to the URL before loading with JavaScript and DOM storage enabled. A progress view
 * covers the screen until a page finishes loading. The page calls back through a JavaScript bridge
 * named AppInterface, and a BACK_BUTTON message from it closes the activity.
 */
package app.taltavan.ui.user.games.common

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.ActivityGameWebViewBinding
import org.json.JSONObject
import timber.log.Timber

class GameWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGameWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        val myUrl = SharedPref.getString(this, "PLINKO_WEB_URL")

        Timber.i("url $myUrl")

        binding.webView.apply {
            settings.javaScriptEnabled = true
            setupDefaultSettings()
            // Added before the URL is loaded, because a bridge is only visible to pages loaded
            // after it is registered.
            addJavascriptInterface(WebAppInterface(), "AppInterface")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progress.visibility = View.GONE
                }
            }

            injectTokenAndLoadUrl(myUrl)
        }
    }

    private fun setupDefaultSettings() {
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            allowFileAccess = true
        }
    }

    /**
     * The game page signs the user in with the session token, passed as the "token" query
     * parameter as the call web page gets it. Without a URL nothing is loaded.
     */
    private fun injectTokenAndLoadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val token = SharedPref.getString(this, "AUTH_TOKEN")
        // The builder keeps any existing query and URL-encodes the token, so a URL ending in ?x=1
        // ends up with ?x=1&token=<encoded token>.
        binding.webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString())
    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun onButtonClick(params: String?) {
            if (params.isNullOrEmpty()) {
                return
            }

            // The params must be a JSON object string with an onClick key; malformed JSON or a
            // missing key throws JSONException out of this call.
            val jsonObject = JSONObject(params)
            Timber.e("param $params")

            val onClickValue = jsonObject.getString("onClick")
            jsonObject.getString("data")

            // Only BACK_BUTTON is acted on; any other onClick value is ignored.
            if (onClickValue == "BACK_BUTTON") {
                finish()
            }
        }
    }
}
