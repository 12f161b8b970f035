/*
 * Shared helpers for the call tests: accounts and sessions on the backend, the other side's HTTP
 * requests, opening screens, listening for local broadcasts and advancing main-looper time. open
 * and localBroadcasts record what they create in file-level lists, and resetCallFlags later
 * destroys those screens, unregisters those receivers and resets the call statics, so tests call
 * it in both setUp and tearDown. ring joins a launch helper to open and waits until the call
 * exists.
 */
package app.taltavan.ui.call

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.hostActivity
import app.taltavan.service.ApiConfig
import app.taltavan.service.VideoCallService
import app.taltavan.stub.Backend
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Streamer 2 ("Meera") signs in with this token; user 1 is the backend's default account. */
const val STREAMER_TOKEN = "streamer-2"

/** Gives streamer 2 an account and a session on the backend stand-in. */
fun addStreamerAccount() {
    // Meera's account starts with a 0.0 balance, and the token maps to her id for otherSide
    // requests.
    Backend.state.users[2] = Backend.User(2, "Meera", 0.0)
    Backend.state.sessions[STREAMER_TOKEN] = 2
}

/** A request the other side's app makes (as [token]'s account); returns the answer's body. */
fun otherSide(path: String, token: String = STREAMER_TOKEN, method: String = "POST"): String =
    OkHttpClient().newCall(
        Request.Builder().url(ApiConfig.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, if (method == "POST") ByteArray(0).toRequestBody() else null).build()
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }

/** This app signed in as account [id] of [role]. */
fun signIn(context: Context, id: Long, role: String = "USER", token: String = "") {
    // All three values are stored as strings; the token defaults to empty.
    SharedPref.setString(context, "ACCOUNT_ID", id.toString())
    SharedPref.setString(context, "USER_ROLE", role)
    SharedPref.setString(context, "AUTH_TOKEN", token)
}

private val opened = mutableListOf<ActivityController<out Activity>>()
private val listeners = mutableListOf<BroadcastReceiver>()

/** Opens the screen [cls] on [intent] as Android would; [resetCallFlags] closes it again. */
fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

/** The local broadcasts of [action] from now on; [resetCallFlags] stops listening. */
fun localBroadcasts(context: Context, action: String): List<Intent> = mutableListOf<Intent>().also { got ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) { got += i }
    }
    listeners += receiver
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
}

/**
 * Closes the screens [open] opened and drops [localBroadcasts]' listeners (the local broadcast
 * manager outlives a test), then sets the flags the call screens and services keep in statics as
 * at a fresh start.
 */
fun resetCallFlags() {
    // A failure from any one controller is swallowed so the rest still close.
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    listeners.forEach { LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(it) }
    listeners.clear()
    App.isVideoCallScreen = false
    App.webViewVideoCall = false
    App.webViewLivestream = false
    VideoCallService.isVideoCallServiceRunning = false
    VideoCallService.isOngoingCallWebView = false
}

/** Lets [seconds] of main-thread time pass (delays, count-downs, polls). */
fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Meera as the streamer list shows her, at the rate the user saw there. */
fun meera(rate: Double = 30.0): StreamerModel =
    Gson().fromJson("{id:2,name:'Meera',displayRate:$rate,vipCallRate:$rate,audioUserRate:20.0}", StreamerModel::class.java)

/** Runs a launch helper of CallActivity as a home screen would, and opens the screen it starts. */
fun ring(launch: (FragmentActivity) -> Unit): CallActivity {
    val host = hostActivity()
    launch(host)
    val screen = open(CallActivity::class.java, shadowOf(host).nextStartedActivity)
    // && binds tighter than ||, so this waits for a call plus the screen's id for it, or for the
    // screen finishing, which covers calls refused before an id is set.
    awaitMain { Backend.state.calls.calls.isNotEmpty() && screen.videoId != -1L || screen.isFinishing }
    return screen
}
