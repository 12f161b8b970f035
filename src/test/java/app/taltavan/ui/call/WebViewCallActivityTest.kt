/*
 * Tests the web-page form of the in-call screen. With App.webViewVideoCall set, answeredCall rings
 * Meera, has her join and returns the intent the ringing screen starts, which openCall opens as
 * WebViewCallActivity after granting camera and microphone. The tests read the WebView's shadow
 * for the loaded URL and evaluated JavaScript, feed it local broadcasts, call its JavaScript
 * interface and route a URL through its WebViewClient. Backend state shows the server side of each
 * step: reported errors, call status and the user's balance.
 */
package app.taltavan.ui.call

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.service.VideoCallService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.StreamerReviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The call run inside a web page: the app hands it the call, keeps the call service, and ends the call. */
@RunWith(RobolectricTestRunner::class)
class WebViewCallActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val calls get() = Backend.state.calls

    @Before fun setUp() {
        startBackend()
        addStreamerAccount()
        Backend.state.sessions["user-1"] = 1
        signIn(app, 1, token = "user-1")
        resetCallFlags()
        // With this flag on, the ringing screen starts WebViewCallActivity instead of the in-call
        // screen the other tests see.
        App.webViewVideoCall = true
    }

    @After fun tearDown() {
        resetCallFlags()
        Backend.stop()
    }

    /** The user's call to Meera, picked up by her; returns the in-call screen's intent the ringing screen starts. */
    private fun answeredCall(): Intent {
        val ringing = ring { CallActivity.userCall(it, meera()) }
        // The streamer joins the ringing screen's call, and three seconds let the screen notice
        // and start the in-call screen.
        otherSide("video/call/join?videoId=${ringing.videoId}")
        passSeconds(3)
        awaitMain { ringing.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    private fun openCall(intent: Intent, granted: Boolean = true): WebViewCallActivity {
        // Granted before opening so the screen finds them at create; the refusal test skips this.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return open(WebViewCallActivity::class.java, intent)
    }

    private val WebViewCallActivity.web get() = findViewById<WebView>(R.id.webView)

    @Test fun theWebCallScreenLoadsTheCallPageAndStartsTheCallService() {
        val intent = answeredCall()
        assertEquals(WebViewCallActivity::class.java.name, intent.component!!.className)
        val callId = calls.calls.single().id
        val screen = openCall(intent)
        // The URL carries the call id, VIDEO_CALL, the zego provider and the signed-in user's
        // token user-1.
        assertEquals(
            "https://rtc.taltavan.invalid/call?videoId=$callId&callType=VIDEO_CALL&rtcProvider=zego&token=user-1",
            shadowOf(screen.web).lastLoadedUrl
        )
        // The call service gets the same call id, caller role and call type as the page.
        val service = shadowOf(app).nextStartedService
        assertEquals(VideoCallService::class.java.name, service.component!!.className)
        assertEquals(callId, service.getLongExtra("KEY_CALLING_VIDEO_ID", -1))
        assertEquals("USER", service.getStringExtra("KEY_CALLER"))
        assertEquals("VIDEO_CALL", service.getStringExtra("KEY_CALL_TYPE"))

        // Chat pushes of this call, and gift requests to the user, reach the page.
        val local = LocalBroadcastManager.getInstance(app)
        val chat = "{\"messageType\":\"TEXT\",\"entityId\":%d,\"message\":\"Hi\",\"senderName\":\"Meera\"}"
        // Entity 99 is not this call's chat, so nothing is passed to the page.
        local.sendBroadcast(Intent("MESSAGE_RECEIVED").putExtra("chat", chat.format(99)))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen.web).lastEvaluatedJavascript)
        // With the call's own chatId the message is handed to the page's handleMessage.
        local.sendBroadcast(Intent("MESSAGE_RECEIVED").putExtra("chat", chat.format(calls.calls.single().chatId)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(screen.web).lastEvaluatedJavascript.startsWith("javascript:handleMessage({\"messageType\":\"TEXT\""))
        // A gift request is forwarded to handleGift, starting with the gift's amount of 100.0.
        local.sendBroadcast(Intent("GIFT_REQUEST").putExtra("gift", "{\"gift\":{\"id\":2,\"name\":\"Crown\",\"amount\":100.0}}"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(screen.web).lastEvaluatedJavascript.startsWith("javascript:handleGift({\"amount\":100.0"))

        // The page's recharge button opens the wallet over the call.
        val page = shadowOf(screen.web).getJavascriptInterface("AppInterface") as WebViewCallActivity.WebAppInterface
        page.onRechargeClicked("{\"type\":\"RECHARGE_CLICKED\"}")
        val wallet = shadowOf(app).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // The video_call_screen extra marks the wallet as opened over a call.
        assertTrue(wallet.getBooleanExtra("video_call_screen", false))
    }

    @Test fun withoutCameraAndMicrophoneItAsksReportsAndLoadsOnceGranted() {
        val screen = openCall(answeredCall(), granted = false)
        // Without the permissions nothing loads; the screen reports an error to the server and
        // asks for both.
        assertNull(shadowOf(screen.web).lastLoadedUrl)
        awaitMain { calls.calls.single().errors.isNotEmpty() }
        assertEquals(listOf("Permission are not granted."), calls.calls.single().errors)
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())

        // Refused: the screen explains and offers the settings.
        screen.onRequestPermissionsResult(1010, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        val explain = ShadowDialog.getLatestDialog()
        assertTrue(explain.isShowing)
        assertEquals("Settings", explain.findViewById<TextView>(com.permissionx.guolindev.R.id.positiveBtn).text.toString())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Once both are granted and the result says so, the call page loads for this call.
        screen.onRequestPermissionsResult(1010, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(shadowOf(screen.web).lastLoadedUrl!!.contains("videoId=${calls.calls.single().id}"))
    }

    @Test fun thePageEndingTheCallEndsItOnTheServerAndOpensTheReview() {
        val screen = openCall(answeredCall())
        val call = calls.calls.single()
        // The user joins too, so the end below acts on an ONGOING call.
        otherSide("video/call/join?videoId=${call.id}", token = "user-1")
        assertEquals("ONGOING", call.status)

        // A main-frame GET to the /video/end path on the page's host, standing for the page's own
        // navigation when it ends the call.
        val end = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://rtc.taltavan.invalid/video/end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the URL itself instead of loading it.
        assertTrue(shadowOf(screen.web).webViewClient.shouldOverrideUrlLoading(screen.web, end))
        awaitMain { call.status == "COMPLETED" }
        // 470 is 500 less one minute at 30.
        assertEquals(470.0, Backend.state.users.getValue(1).balance, 0.0)
        assertTrue(screen.isFinishing)
        val review = shadowOf(app).nextStartedActivity
        assertEquals(StreamerReviewActivity::class.java.name, review.component!!.className)
        // The review screen gets the call as JSON under the same key the bot push used, and it
        // names the call's id.
        assertTrue(review.getStringExtra(" FCM_DATA")!!.contains("\"id\":${call.id}"))
        assertFalse(open(StreamerReviewActivity::class.java, review).isFinishing)
    }
}
