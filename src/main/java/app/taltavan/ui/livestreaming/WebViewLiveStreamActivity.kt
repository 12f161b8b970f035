/*
 * Opens the stream page in a WebView. The intent's JSON model supplies the page address and,
 * unless a LIVE_STREAM_ID extra overrides it, the stream id. Both go into the query string along
 * with the stored AUTH_TOKEN. The progress view hides once a page finishes loading, and onDestroy
 * releases the WebView.
 */
package app.taltavan.ui.livestreaming

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.databinding.ActivityWebViewVideoCallBinding
import com.google.gson.Gson

/**
 * The live stream run in a web page (where App.webViewLivestream is on): the stream's page
 * (LIVE_STREAM_MODEL's webViewUrl, for LIVE_STREAM_ID) loaded as WebViewCallActivity loads a
 * call's, with the stream and the signed-in user's token. Back closes it.
 */
class WebViewLiveStreamActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewVideoCallBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val model = Gson().fromJson(intent.getStringExtra("LIVE_STREAM_MODEL"), LiveStreamModel::class.java)
        // The model's id is the fallback, and -1 is used when the model is also missing, so no
        // extras at all gives livestreamId=-1.
        val liveStreamId = intent.getLongExtra("LIVE_STREAM_ID", model?.id ?: -1L)
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Lets the stream's media start playing without the user tapping it first.
            mediaPlaybackRequiresUserGesture = false
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progress.visibility = View.GONE
            }
        }
        // Without a page address nothing loads and the progress view stays visible.
        val url = model?.webViewUrl ?: return
        binding.webView.loadUrl("$url?livestreamId=$liveStreamId&token=${SharedPref.getString(this, "AUTH_TOKEN")}")
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
