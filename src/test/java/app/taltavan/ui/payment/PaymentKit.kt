/*
 * Shared helpers for the payment tests. They seed the signed-in user in shared preferences, launch
 * an activity with extras through Robolectric, and run the main looper until a condition holds.
 * They also register fake UPI apps with the shadow package manager so that upi intents resolve.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.stub.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** User 1 of the backend stand-in, signed in as a login leaves the settings. */
fun signIn() {
    val app = RuntimeEnvironment.getApplication()
    SharedPref.setString(app, "ACCOUNT_ID", "1")
    SharedPref.setString(app, "LOGIN_RESPONSE", """{"id":1,"name":"Asha","mobile":"9876543210"}""")
}

inline fun <reified A : Activity> launch(vararg extras: Pair<String, Any?>): ActivityController<A> {
    val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
    // Only Long, Boolean and String values become extras; any other value, Int or null included,
    // is skipped.
    extras.forEach { (k, v) ->
        when (v) {
            is Long -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
            is String -> intent.putExtra(k, v)
        }
    }
    // setup() takes the activity through create, start and resume before it is returned.
    return Robolectric.buildActivity(A::class.java, intent).setup()
}

/** Runs the main looper, with the clock moving [stepMs] a turn, until [done] holds. */
fun waitFor(stepMs: Long = 0, done: () -> Boolean) {
    // A ten-second wall-clock limit; past it, check throws with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // With stepMs 0 only tasks already due run; a larger step also fires delayed tasks such as
        // status polls.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short real sleep lets work on other threads, such as stub responses, finish before
        // the next turn.
        Thread.sleep(20)
    }
}

/**
 * Read through on each access, so it shows the current stub state.
 */
val orders get() = Backend.state.payments.orders

/** Installs an app that pays `upi://` links, as a UPI app on a device does. */
fun installUpiApp(pkg: String, label: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val component = android.content.ComponentName(pkg, "$pkg.Pay")
    pm.addOrUpdateActivity(android.content.pm.ActivityInfo().apply {
        packageName = pkg
        name = component.className
        // The label is set on both the activity and its application, so either lookup yields it.
        nonLocalizedLabel = label
        applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    // The filter makes VIEW intents with the upi scheme resolve to this activity, which is how the
    // screens find installed UPI apps.
    pm.addIntentFilterForActivity(component, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("upi")
    })
}
