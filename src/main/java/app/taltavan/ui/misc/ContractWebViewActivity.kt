/*
 * Shows the web page named by the "url" extra in a WebView and keeps the user there until the
 * contract is done. Page load failures and script errors reported through the "Android" bridge all
 * lead to one Retry/Close dialog. A back press asks AccountViewModel for user details. The
 * collected accountEvent then shows a sign reminder for "INITIATED" or finishes for "COMPLETED". A
 * local "CONTRACT_SIGNED" broadcast also finishes the screen, and both that broadcast and
 * onDestroy set resume flags on StreamerStatsHomeFragment, WithdrawActivity and EarningFragment.
 */
package app.taltavan.ui.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.databinding.ActivityWebViewBinding
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.WithdrawActivity
import app.taltavan.ui.home.agent.fragments.EarningFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ContractWebViewActivity : AppCompatActivity() {
    /**
     * Shared by the sign reminder and the error dialog, so while either is up the other is not
     * shown. It is set when a dialog shows and cleared only by its buttons, since both dialogs are
     * non-cancelable.
     */
    private var dialogAlreadyShowing = false

    lateinit var binding: ActivityWebViewBinding
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Counts automatic getUserDetails retries after Failure events and is never reset. Example:
     * the first Failure sees 0, re-requests and becomes 1; after three retries the count is 3, so
     * the fourth Failure shows a toast instead.
     */
    var retryCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpWebView()
        observeEvent()
    }

    private fun observeEvent() = lifecycleScope.launch {
        // CREATED keeps collection running after onStop until the activity is destroyed, so events
        // are still handled while it is in the background.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect { event ->
                when (event) {
                    is AccountViewModel.AccountEvent.Success -> {
                        binding.progress.visibility = View.GONE
                        // A user with no kycData gets no dialog and no finish, so the back press
                        // only hides the progress view.
                        if (event.data.user.kycData != null) {
                            // A missing status falls back to "PENDING", which matches neither
                            // branch in showExitDialog, so the screen stays open.
                            viewModel.kycContractStatus =
                                event.data.user.kycData?.kycContractStatus ?: "PENDING"
                            showExitDialog(viewModel.kycContractStatus)
                        }
                    }

                    is AccountViewModel.AccountEvent.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                    }

                    is AccountViewModel.AccountEvent.Failure -> {
                        if (retryCount < 3) {
                            viewModel.getUserDetails()
                            retryCount++
                        } else {
                            binding.progress.visibility = View.GONE
                            Toast.makeText(this@ContractWebViewActivity,
                                "${event.error}",
                                Toast.LENGTH_SHORT).show()
                            Timber.e("Error: ${event.error}")
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    fun showExitDialog(kycContractStatus: String?) {

        // Any other status, including null, does nothing.
        when (kycContractStatus) {
            "INITIATED" -> {
                // Show dialog only if it's not already shown
                if (!dialogAlreadyShowing) {
                    val dialog = AlertDialog.Builder(this)
                        .setTitle("Action Required")
                        .setMessage("Please sign to use the app.")
                        .setPositiveButton("OK") { d, _ ->
                            d.dismiss()
                            dialogAlreadyShowing = false
                        }
                        .setCancelable(false) // Prevent user from cancelling by touching outside
                        .create()
                    // Show the dialog
                    dialog.show()
                    // Mark the dialog as showing so it doesn't appear again
                    dialogAlreadyShowing = true
                }
            }

            "COMPLETED" -> {
                finish()
            }
        }
    }

    private fun setUpWebView() {
        val url = intent.getStringExtra("url").toString()
        binding.webView.settings.javaScriptEnabled = true
        // Exposes WebAppInterface to page scripts as window.Android. The listeners injected in
        // onPageFinished call Android.onError() through it.
        binding.webView.addJavascriptInterface(WebAppInterface(), "Android")

        // Only Google Docs pages get fit-to-width layout, pinch zoom without on-screen buttons and
        // always-visible scrollbars. Other URLs keep the default settings.
        if (url.contains("docs.google.com")) {
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.settings.setSupportZoom(true)
            binding.webView.settings.builtInZoomControls = true
            binding.webView.settings.displayZoomControls =
                false // Disable default zoom controls
            binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            binding.webView.isScrollbarFadingEnabled = false
        }

        // Handle any errors in the WebView
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
                // To catch JS errors and notify the native app
                binding.webView.evaluateJavascript(
                    """
                window.addEventListener('error', function(event) {
                    Android.onError();
                    return true;
                });

                window.addEventListener('unhandledrejection', function(event) {
                    Android.onError();
                    return true;
                });
                """.trimIndent(), null
                )
                Timber.d("Current url " + url)
                // Jumps to the bottom of the loaded content after every page load.
                view?.scrollTo(0, view.contentHeight)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures raise the dialog; failed sub-resources such as images
                // are ignored.
                if (request?.isForMainFrame == true) handleWebViewError()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame == true) handleWebViewError()
            }
        }
        binding.webView.loadUrl(url)
        // The load above is attempted either way; the not-found view appears only when url is
        // empty.
        binding.pageNotFound.visibility = if (url.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Runs on the main thread, either from the WebView client or posted from the JS bridge. If the
     * sign reminder is up, no error dialog appears. Retry reloads the current page and Close
     * finishes the activity.
     */
    fun handleWebViewError() {
        binding.progress.visibility = View.GONE
        if (!dialogAlreadyShowing) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("There was an issue loading the page. Please try again later.")
                .setPositiveButton("Retry") { dialog, _ ->
                    binding.webView.reload()
                    dialog.dismiss()
                    dialogAlreadyShowing = false
                }
                .setNegativeButton("Close") { dialog, _ ->
                    dialog.dismiss()
                    dialogAlreadyShowing = false
                    finish()
                }
                .setCancelable(false) // Prevent user from cancelling by touching outside
                .create()
            // Show the dialog
            dialog.show()
            // Mark the dialog as showing so it doesn't appear again
            dialogAlreadyShowing = true
        }
    }

    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
        // Setting the flags here as well means those screens see them however this activity
        // closes, not only after a signing broadcast.
        StreamerStatsHomeFragment.setResume(true)
        WithdrawActivity.setResume(true)
        EarningFragment.resume = true
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
            IntentFilter().apply {
                addAction("CONTRACT_SIGNED")
            }
        )
    }

    private fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Finishes on "CONTRACT_SIGNED" directly, without asking the view model for the kyc status
     * first.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            when (intent.action) {
                "CONTRACT_SIGNED" -> {
                    StreamerStatsHomeFragment.setResume(true)
                    WithdrawActivity.setResume(true)
                    EarningFragment.resume = true
                    finish()
                }
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly. It only closes through a
     * "COMPLETED" status, the broadcast, or the error dialog's Close button.
     */
    override fun onBackPressed() {
        viewModel.getUserDetails()
    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun onError() {
            // JS error handling in the native app
            runOnUiThread {
                handleWebViewError()
            }
        }
    }
}
