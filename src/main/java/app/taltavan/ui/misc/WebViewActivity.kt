/*
 * Shows the page at a URL passed in the launching intent inside a WebView, and can save that page
 * as a PDF through the system print service. onCreate reads the extras first, so the view setup
 * and the save button both see the URL and invoice id. File inputs on the page go to a system
 * chooser, and its result is passed back to the waiting WebView callback. When the activity
 * resumes after printing, it reports the print job's state once.
 */
package app.taltavan.ui.misc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.taltavan.common.utils.extensions.toast
import app.taltavan.databinding.ActivityWebViewBinding
import timber.log.Timber

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Set when printing starts and cleared by onResume, so only the first resume after a print
     * request reports the job's state.
     */
    private var printBtnPressed = false
    /**
     * Assigned only by printWebPage, which also sets printBtnPressed; onResume reads it only while
     * that flag is true.
     */
    private lateinit var printJob: PrintJob
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private var myUrl = ""
    private var invoiceId = "111"

    /**
     * Hands the picked file back to the page. A successful pick with a URI passes a one-element
     * array, and any other outcome passes null so the page's input is released. Both callbacks are
     * then cleared so the next request starts fresh.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data?.data
                uploadMessage?.onReceiveValue(data)
                uploadMessageAboveL?.onReceiveValue(data?.let { arrayOf(it) })
                uploadMessage = null
                uploadMessageAboveL = null
            } else {
                uploadMessage?.onReceiveValue(null)
                uploadMessageAboveL?.onReceiveValue(null)
                uploadMessage = null
                uploadMessageAboveL = null
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntents()
        initViews()
        onClicks()
    }
 
    private fun handleIntents() {
        // A missing url extra becomes an empty string, which shows the not-found view and hides
        // the save button.
        myUrl = intent?.getStringExtra("url").orEmpty()
        // Unlike the url, a missing invoiceId is not defaulted: toString() on null gives the text
        // "null", which replaces the initial value.
        invoiceId = intent?.getStringExtra("invoiceId").toString()
    }

    private fun initViews() {
        binding.pageNotFound.isVisible = myUrl.isEmpty()
        // The save button appears only for invoice launches that have a URL to print.
        binding.saveAsPdfBtn.isVisible =
            intent?.getBooleanExtra("isInvoice", false) == true && myUrl.isNotEmpty()
        binding.webView.apply {
            settings.javaScriptEnabled = true

            // Any URL containing this host text gets the Google Docs layout; every other URL,
            // invoices included, gets the default settings.
            if (myUrl.contains("docs.google.com")) {
                setupGoogleDocsSettings()
            } else {
                setupDefaultSettings()
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    uploadMessageAboveL = filePathCallback
                    openFileChooser()
                    // Returning true tells the WebView that this activity will answer
                    // filePathCallback, which the chooser result handler does.
                    return true
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progress.isVisible = false
                }
            }
            loadUrl(myUrl)
        }
    }

    private fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val chooser = Intent.createChooser(intent, "Select a file")
        fileChooserLauncher.launch(chooser)
    }

    /**
     * Settings specific for Google Docs URLs
     */
    private fun setupGoogleDocsSettings() {
        binding.webView.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            isScrollbarFadingEnabled = false
        }
    }

    /**
     * Settings for invoices and other general URLs
     */
    private fun setupDefaultSettings() {
        binding.webView.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                allowFileAccess = false
            }
        }
    }

    private fun onClicks() {
        binding.saveAsPdfBtn.setOnClickListener {
            binding.webView.let {
                printWebPage(it)
            }
        }
    }

    private fun printWebPage(webView: WebView) {
        printBtnPressed = true
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The same name labels both the print job and the document; for example, invoiceId "42"
        // gives "Invoice_42".
        val jobName = "Invoice_$invoiceId"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)

        // print opens the system dialog, and onResume checks the job state later, once the user
        // returns.
        val printJob =
            printManager.print(
                jobName,
                printAdapter,
                PrintAttributes.Builder().build()
            )

        this.printJob = printJob
    }

    override fun onResume() {
        super.onResume()
        if (printBtnPressed) {
            // States are tested in this order and only the first match is logged; the completed
            // and failed states also show a toast.
            if (printJob.isCompleted) {
                Timber.d("Invoice: Pdf saved.")
                toast("Invoice saved as pdf")
            } else if (printJob.isStarted) {
                Timber.d("Invoice: Pdf download started...")
            } else if (printJob.isBlocked) {
                Timber.d("Invoice: Pdf download blocked.")
            } else if (printJob.isCancelled) {
                Timber.d("Invoice: Pdf download cancelled.")
            } else if (printJob.isFailed) {
                Timber.d("Invoice: Pdf download failed.")
                toast("Failed to download invoice")
            } else if (printJob.isQueued) {
                Timber.d("Invoice: Pdf download job is queued...")
            }
            printBtnPressed = false
        }
    }
}
