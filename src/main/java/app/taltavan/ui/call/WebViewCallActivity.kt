/*
 * Runs a call inside a WebView page. It checks camera and microphone permissions first, then loads
 * the page with query parameters taken from the call details and starts VideoCallService. Local
 * broadcasts for chat messages and gift requests, and picture-in-picture changes, are pushed into
 * the page by evaluating named JavaScript functions. The page calls back through the
 * "AppInterface" bridge, and it ends the call by navigating to any URL containing "/video/end".
 * getVideoDetails must run before initUI, because the URL and the service extras read videoId and
 * viewModel.videoDetails. endCall tears the call down when the page, an RxBus notification event
 * or onDestroy (while finishing) asks for it.
 */
package app.taltavan.ui.call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.databinding.ActivityWebViewVideoCallBinding
import app.taltavan.service.HeadsUpNotificationService
import app.taltavan.service.VideoCallService
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.StreamerReviewActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.permissionx.guolindev.databinding.PermissionxDefaultDialogLayoutBinding
import com.permissionx.guolindev.databinding.PermissionxPermissionItemBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class WebViewCallActivity : BaseCallActivity() {
    /**
     * Throws if read while _binding is null. _binding is set at the start of onCreate, before any
     * other step uses it.
     */
    private val binding get() = _binding!!
    private var _binding: ActivityWebViewVideoCallBinding? = null
    /**
     * Passed to the service as KEY_CALLING_CHANNEL exactly as it stands when starServiceFunc runs.
     */
    private var mChannel: String? = null
    private var mServiceIntent: Intent? = null
    /**
     * The instance is used only for its class, to build service Intents and to check whether the
     * service runs. stopServiceFunc does nothing while this is null, which is the case if
     * starServiceFunc never ran.
     */
    private var videoCallService: VideoCallService? = null
    private var dialog: Dialog? = null
    private var caller: String? = null
    private val viewModel: CallViewModel by viewModels()
    /**
     * Set in endCall when the review screen opens. A later endCall, such as the one from onDestroy
     * after that finish, then takes the plain finish branch and does not open the review a second
     * time.
     */
    private var ended = false
    /**
     * Overwritten from the KEY_CALL_TYPE extra in both initUI and starServiceFunc, with
     * "VIDEO_CALL" used when the extra is absent.
     */
    private var callType: String = "VIDEO_CALL"
    private var disposable: Disposable? = null
    /**
     * Stays -1 until getVideoDetails reads an id from the call details. If no details arrive, the
     * page URL and the service get videoId=-1.
     */
    private var videoId: Long = -1

    @Inject
    @TaltaVan
    lateinit var userId: String

    @Inject
    lateinit var rxBus: RxBus

    /**
     * Seven actions are registered, but only MESSAGE_RECEIVED, GIFT_REQUEST and KILL_SCREEN do
     * anything; the other branches are empty.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            if (intent.action != null) {
                when (intent.action) {
                    "VIDEO_CALL_FAILED" -> {
                    }

                    "MESSAGE_RECEIVED" -> {
                        // The chat JSON is parsed twice. It is read once into VideoMessageModel to
                        // decide whether to forward it, and once as a JsonObject to re-serialize
                        // the full payload for the page.
                        val chat = intent.getStringExtra("chat")
                        if (chat != null) {
                            val messageModel = Gson().fromJson(chat, VideoMessageModel::class.java)
                            if (messageModel != null) {
                                Timber.e("message model $messageModel")
                                // Only TEXT messages whose entityId matches this call's chat id
                                // are forwarded, so messages for other chats never reach the page.
                                if (messageModel.messageType == "TEXT") {
                                    if (viewModel.videoDetails?.chatDetails?.id == messageModel.entityId) {
                                        // The compact JSON is placed unquoted inside
                                        // handleMessage(...), so the page receives it as an object
                                        // literal.
                                        val chatData = Gson().toJson(Gson().fromJson(chat, JsonObject::class.java))
                                        sendDataToWebView("handleMessage", chatData)
                                    }
                                }
                            }
                        }
                    }

                    "GIFT_REQUEST" -> {
                        // Gift requests reach the page only on the viewer's side; on the
                        // streamer's side they are dropped.
                        if (!isStreamer()) {
                            val gift = intent.getStringExtra("gift")
                            if (gift != null) {
                                val webViewGiftModel = Gson().fromJson(gift, GiftRequestModel::class.java)
                                webViewGiftModel?.let {
                                    // Only the nested gift object is passed to handleGift, not the
                                    // whole request.
                                    val giftData = Gson().toJson(webViewGiftModel.gift)
                                    sendDataToWebView("handleGift", giftData)
                                }
                            }
                        }
                    }

                    "GIFT_RECEIVE" -> {
                    }

                    "KILL_SCREEN" -> {
                        // finish() leads to onDestroy with isFinishing true, which then runs
                        // endCall.
                        finish()
                    }

                    "ENABLE_POPUP" -> {
                    }

                    "PAYMENT_SUCCESS_EVENT" -> {
                    }
                }
            }
        }
    }

    /**
     * Window flags are added before setContentView. getVideoDetails precedes initUI so the URL is
     * built from the parsed call details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWebViewVideoCallBinding.inflate(layoutInflater)
        fromCallNotification()
        showOnLockScreen()
        setContentView(binding.root)
        observeCallEndFromNotification()
        getVideoDetails(intent)
        initUI()
        onClicks()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initUI() {
        // Nothing loads until both permissions are granted. Otherwise the error is reported and
        // permissions are requested, and initUI runs again from onRequestPermissionsResult or
        // openSettingsLauncher once they are granted.
        if (permissionsGranted(permissions)) {
            // The page reaches WebAppInterface under the name "AppInterface". It is added before
            // loadUrl, so the bridge is there on the first load.
            binding.webView.addJavascriptInterface(WebAppInterface(), "AppInterface")
            setupDefaultSettings()
            binding.webView.webChromeClient = object : WebChromeClient() {}
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progress.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progress.visibility = View.GONE
                }

                // Returning true for every request keeps the WebView on the loaded page, so links
                // never navigate. A URL containing "/video/end" is the page's end-of-call signal:
                // the end is reported for videoId and the call is torn down.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    Timber.e("New Url Detected: ${request?.url}")
                    if (request?.url?.toString()?.contains("/video/end") == true) {
                        viewModel.videoCallEnd(videoId)
                        endCall()
                    }
                    return true
                }
            }
            // Read here for the URL. starServiceFunc reads the same extra again for the service.
            callType = intent.getStringExtra("KEY_CALL_TYPE") ?: "VIDEO_CALL"
            val token = SharedPref.getString(this, "AUTH_TOKEN")
            // The page's address and provider come with the call's details (only the caller's
            // side saves them as RTC_WEB_LINK and RTC_PROVIDER, kept as the fallback).
            val rtcProvider = (viewModel.videoDetails?.rtcProvider ?: SharedPref.getString(this, "RTC_PROVIDER")).lowercase()
            // The page receives its parameters as query parameters, including the stored auth
            // token. For example, with videoId 42 the URL is
            // "<webViewUrl>?videoId=42&callType=VIDEO_CALL&rtcProvider=<lowercased>&token=...".
            val url = "${viewModel.videoDetails?.webViewUrl ?: SharedPref.getString(this, "RTC_WEB_LINK")}?videoId=$videoId&callType=$callType&rtcProvider=$rtcProvider&token=$token"
            // The auth token is left out of the log
            Timber.e("Url ${url.substringBefore("&token=")}")
            binding.webView.loadUrl(url)
            // The service starts only in the granted branch, after the page load is issued.
            starServiceFunc()
        } else {
            viewModel.submitVideoCallErrorByVideoId(videoId, "Permission are not granted.")
            requestPermissionsIfNeeded(permissions)
        }
    }

    /**
     * JavaScript must be on for both the page and the bridge. Turning off
     * mediaPlaybackRequiresUserGesture lets the page start call media without a tap.
     */
    private fun setupDefaultSettings() {
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * These flags let the call screen appear over the lock screen and turn the display on. On API
     * level R only, USER_COUNT_IN_ROOM is also reset to 0. Any exception is logged rather than
     * stopping onCreate.
     */
    private fun showOnLockScreen() {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                SharedPref.setInt(this, "USER_COUNT_IN_ROOM", 0)
            }
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Events are observed on the main thread because endCall touches the WebView. The subscription
     * is kept in disposable and disposed in onDestroy.
     */
    private fun observeCallEndFromNotification() {
        try {
            disposable = rxBus.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it is VideoCallEvent) {
                    if (it.event == VideoCallEventType.CALL_ENDED_FROM_NOTIFICATION) {
                        viewModel.videoCallEnd(videoId)
                        endCall()
                    }
                }
            }, { throwable ->
                Timber.e(throwable.toString())
            })
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    /**
     * Each time the screen is created, START_TIME is cleared to an empty string and the heads-up
     * service is marked as not running. When the screen was opened with CALL_SCREEN_NOTIFICATION
     * true, a local broadcast of that action is sent.
     */
    private fun fromCallNotification() {
        SharedPref.setString(this, "START_TIME", "")
        HeadsUpNotificationService.setServiceRunning(false)
        try {
            if (intent != null && intent.getBooleanExtra("CALL_SCREEN_NOTIFICATION", false)) {
                val broadCast = Intent("CALL_SCREEN_NOTIFICATION")
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Nothing is read when the intent or its extras are null. The FCM_DATA JSON becomes
     * viewModel.videoDetails and videoId, and the id is written back to the intent as
     * KEY_CALLING_VIDEO_ID unless it is -1.
     */
    private fun getVideoDetails(intent: Intent?) {
        Helper.cancelNotification(this, 10001)
        intent?.let {
            it.extras?.let { _ ->
                caller = it.getStringExtra("KEY_CALLER")
                viewModel.caller = caller
                // The key keeps its leading space. endCall and starServiceFunc write under the
                // same literal, so all three must stay identical.
                val fcmData = intent.getStringExtra(" FCM_DATA")
                if (fcmData != null) {
                    val videoTitle = Gson().fromJson(fcmData, VideoDetailModel::class.java)
                    viewModel.videoDetails = videoTitle
                    videoTitle?.let {
                        videoId = videoTitle.id
                        if (videoTitle.id != -1L) intent.putExtra("KEY_CALLING_VIDEO_ID", videoTitle.id)
                        // The streamer role compares the streamer id as text with the injected
                        // userId: streamerId 7 and userId "7" make this side the streamer.
                        setStreamer(videoTitle.streamerId.toString() == userId)
                    }
                }
            }
        }
    }

    /**
     * params is inserted verbatim, so it must already be valid JavaScript such as JSON. For
     * example, handlePip with true yields javascript:handlePip({"pip":"true"}). After _binding is
     * cleared nothing is sent, and the script's result is only logged.
     */
    private fun sendDataToWebView(function: String, params: String) {
        _binding?.let {
            it.webView?.let { webview ->
                val script = "javascript:$function($params)"
                Timber.e("gift data $script")
                webview.evaluateJavascript(script) { result ->
                    Timber.d("JavaScript returned: $result")
                }
            }
        }
    }

    /**
     * Stops the service, destroys the WebView, marks the view model as ended and sends CALL_ENDED
     * on the RxBus. The streamer, or a call already marked ended, then just finishes. A viewer
     * with call details goes to StreamerReviewActivity with those details, and a viewer without
     * details just finishes.
     */
    private fun endCall() {
        stopServiceFunc()
        binding.webView.destroy()
        viewModel.ended = true
        viewModel.rxBus.send(VideoCallEvent(VideoCallEventType.CALL_ENDED, null, caller))
        if (isStreamer() || ended) {
            viewModel.rxBus.send(VideoCallEvent(VideoCallEventType.CALL_ENDED, null, caller))
            finish()
        } else {
            val videoDetailModel = viewModel.videoDetails
            videoDetailModel?.let {
                ended = true
                val intent = Intent(this, StreamerReviewActivity::class.java)
                intent.putExtra(" FCM_DATA", Gson().toJson(videoDetailModel))
                startActivity(intent)
                finish()
            } ?: run { finish() }
        }
    }

    /**
     * When the service is already running, startService is skipped, so the extras built here do
     * not reach it. The extras carry the channel, videoId, an empty access token, the caller, the
     * call type and the call details as JSON.
     */
    private fun starServiceFunc() {
        try {
            videoCallService = VideoCallService()
            videoCallService?.let {
                mServiceIntent = Intent(this, it.javaClass).putExtra("KEY_CALLING_CHANNEL", mChannel)
                mServiceIntent?.putExtra("KEY_CALLING_VIDEO_ID", videoId)
                mServiceIntent?.putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                mServiceIntent?.putExtra("KEY_CALLER", caller)
                callType = intent.getStringExtra("KEY_CALL_TYPE") ?: "VIDEO_CALL"
                mServiceIntent?.putExtra("KEY_CALL_TYPE", callType)
                viewModel.videoDetails?.let { videoDetailModel -> mServiceIntent?.putExtra(" FCM_DATA", Gson().toJson(videoDetailModel)) }
                if (!Utils.isMyServiceRunning(it.javaClass, this)) {
                    startService(mServiceIntent)
                    Timber.d("Service started successfully")
                } else Timber.d("Service is already running")
            }
        } catch (e: Exception) {
            // A failure while starting the service is reported to the view model with the
            // exception message.
            viewModel.submitVideoCallError("Video call service error ${e.message}")
            Timber.e(e)
        }
    }

    /**
     * Stopping needs only the service class in the Intent. If the service is not running, only a
     * log line is written.
     */
    private fun stopServiceFunc() {
        videoCallService?.let {
            mServiceIntent = Intent(this, it.javaClass)
            if (Utils.isMyServiceRunning(it.javaClass, this)) {
                stopService(mServiceIntent)
                Timber.d("Service stopped!!")
            } else Timber.d("Service is already stopped!!")
        }
    }

    /**
     * Leaving with Home or a similar action moves the call into picture-in-picture instead of only
     * pausing it.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enablePip()
    }

    /**
     * The page receives pip as the string "true" or "false", not as a JSON boolean.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.isInPictureInPictureMode = isInPictureInPictureMode
        sendDataToWebView("handlePip", "{\"pip\":\"$isInPictureInPictureMode\"}")
    }

    /**
     * Requests a 3:4 portrait window with an empty source rectangle. Below API 26 or without the
     * PiP system feature nothing happens. Any error is shown as a toast, which is empty when the
     * exception has no message.
     */
    private fun enablePip() {
        try {
            val rational = Rational(3, 4)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    Timber.tag("PIP").e("*** Picture-in-Picture ***")
                    enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(rational).setSourceRectHint(Rect()).build())
                } else {
                    Timber.tag("PIP").e("*** No support Picture-in-Picture ***")
                }
            }
        } catch (e: Exception) {
            toast(e.message ?: "")
        }
    }

    /**
     * These actions must match the branches in broadcastReceiver; an action that is not added here
     * never reaches onReceive.
     */
    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction("VIDEO_CALL_FAILED")
            addAction("MESSAGE_RECEIVED")
            addAction("GIFT_REQUEST")
            addAction("GIFT_RECEIVE")
            addAction("KILL_SCREEN")
            addAction("ENABLE_POPUP")
            addAction("PAYMENT_SUCCESS_EVENT")
        })
    }

    private fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * onRequestPermissionsResult checks this same request code, 1010.
     */
    private fun requestPermissionsIfNeeded(permissions: List<String>) = ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 1010)

    /**
     * True only if every listed permission is granted.
     */
    private fun permissionsGranted(permissions: List<String>) = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Registered as a property initializer, so it exists before the activity starts. On return
     * from Settings, the permissions are checked again and the screen either initializes or asks
     * again.
     */
    private val openSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (permissionsGranted(permissions)) {
            initUI()
        } else {
            requestPermissionsIfNeeded(permissions)
        }
    }

    /**
     * Returns early if the dialog is already showing, so repeated denials do not stack dialogs.
     * The error is reported each time a new dialog is built. The dialog cannot be cancelled and
     * has no negative button, so Settings is the only action.
     */
    private fun showOpenSettingDialog(permissions: Array<String>) {
        try {
            if (dialog != null && dialog!!.isShowing)
                return
            viewModel.submitVideoCallErrorByVideoId(videoId, "Permission are not granted.")
            dialog = Dialog(this)
            val permissionxDefaultDialogLayoutBinding: PermissionxDefaultDialogLayoutBinding =
                PermissionxDefaultDialogLayoutBinding.inflate(LayoutInflater.from(this))
            dialog!!.setContentView(permissionxDefaultDialogLayoutBinding.root)
            dialog!!.setCancelable(false)
            var message = getString(R.string.permission_explain_camera_mic)
            // ["CAMERA"] gives the camera text and ["RECORD_AUDIO"] gives the microphone text. Two
            // permissions, or a single unknown one, keep the combined camera-and-microphone text.
            if (permissions.size == 1) {
                message = if (permissions.contains(Manifest.permission.CAMERA)) getString(R.string.permission_explain_camera) else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) getString(R.string.permission_explain_mic) else message
            }
            permissionxDefaultDialogLayoutBinding.positiveBtn.text = getString(R.string.settings)
            permissionxDefaultDialogLayoutBinding.negativeBtn.visibility = View.GONE
            permissionxDefaultDialogLayoutBinding.messageText.text = message
            // Adds one row per denied permission. A permission other than camera or microphone
            // gets a row with the layout's default text and icon.
            for (perm in permissions) {
                val itemBinding: PermissionxPermissionItemBinding =
                    PermissionxPermissionItemBinding.inflate(layoutInflater, permissionxDefaultDialogLayoutBinding.permissionsLayout, false)
                if (perm == Manifest.permission.CAMERA) {
                    itemBinding.permissionText.setText(getString(R.string.title_camera))
                    itemBinding.permissionIcon.setImageResource(R.drawable.ic_camera)
                } else if (perm == Manifest.permission.RECORD_AUDIO) {
                    itemBinding.permissionText.text = "Microphone"
                    itemBinding.permissionIcon.setImageResource(R.drawable.ic_mic)
                }
                itemBinding.permissionIcon.setColorFilter(
                    ContextCompat.getColor(
                        this, com.permissionx.guolindev.R.color.permissionx_tint_color
                    ), PorterDuff.Mode.SRC_ATOP
                )
                permissionxDefaultDialogLayoutBinding.permissionsLayout.addView(itemBinding.root)
            }
            permissionxDefaultDialogLayoutBinding.positiveBtn.setOnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Points the Settings screen at this app's details page, where the user can grant
                // the denied permissions.
                val uri = packageName?.let { Uri.fromParts("package", it, null) }
                intent.data = uri
                this.openSettingsLauncher.launch(intent)
                dialog?.dismiss()
            }
            dialog!!.show()
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Grant status is checked again from this.permissions rather than from grantResults, so initUI
     * runs once both are granted, whatever was asked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1010) {
            val accepted = permissionsGranted(this.permissions)
            Timber.e("permission granted --- $accepted")
            if (accepted) initUI() else if (grantResults.isEmpty()) {
                // User interaction was interrupted, the permission request
                // is cancelled and you receive empty arrays.
                return
            } else {
                // Show a dialog explaining the reason to users if DENIED
                val deniedPermissions = mutableListOf<String>()
                // permissions and grantResults are read pairwise by index to collect only the
                // denied entries.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i])
                    }
                }
                showOpenSettingDialog(deniedPermissions.toTypedArray())
            }
        }
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun onRechargeClicked(data: String?) {
            topUpClick(data)
        }

        @JavascriptInterface
        fun onTimerUpdate(data: String?) {
            Timber.d("Processing onTimerUpdate: $data")
        }

        private fun topUpClick(data: String?) {
            Timber.d("Processing TopUp Click: $data")
            try {
                if (data.isNullOrEmpty()) return
                val result = JSONObject(data)
                // Expects JSON such as {"type":"RECHARGE_CLICKED"}. Other types are ignored, and a
                // missing "type" or malformed JSON throws, which is caught and logged.
                if (result.getString("type") == "RECHARGE_CLICKED") {
                    dialog?.dismiss()
                    val intent = Intent(applicationContext, WalletActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // WalletActivity is opened with video_call_screen set to true.
                    intent.putExtra("video_call_screen", true)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The RxBus subscription is disposed and a showing dialog is dismissed here so they do not
     * outlive the activity. The call is ended, and App.isVideoCallScreen cleared, only when
     * finishing, not on a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        if (isFinishing) {
            endCall()
            finish()
            App.isVideoCallScreen = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so broadcasts are handled only between
        // onStart and onStop.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unRegisterReceiver()
    }

    /**
     * Both camera and microphone are required before the page loads and the service starts.
     */
    val permissions: List<String> = listOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    )

    private fun onClicks() {

    }

    /**
     * Does nothing and skips super, so Back neither closes nor leaves the call.
     */
    override fun onBackPressed() {
    }
}
