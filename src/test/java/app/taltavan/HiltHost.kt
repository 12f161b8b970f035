/*
 * Shared helpers for Robolectric tests that need the app's Hilt graph and its HTTP layer. Call
 * startBackend before a screen is created so Retrofit talks to the local Backend. hostActivity
 * returns a fully set-up HiltHostActivity. awaitMain pumps the main looper while OkHttp replies
 * arrive on other threads.
 */
package app.taltavan

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.service.ApiConfig
import app.taltavan.service.RetrofitInstance
import app.taltavan.stub.Backend
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A screen on the app's real Hilt graph, wired as an @AndroidEntryPoint activity's Hilt_ base
 * wires it: the build runs no Hilt processor on tests, and no Hilt activity that hosts these
 * parts is in the build yet. Its view models and Hilt fragments get what the app provides.
 */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val components = ActivityComponentManager(this)

    override fun componentManager() = components

    override fun generatedComponent(): Any = components.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state handle holders are initialised after super.onCreate and cleared in
        // onDestroy, bracketing the activity's lifetime for the Hilt view model factory below.
        components.initSavedStateHandleHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        components.clearSavedStateHandleHolders()
    }

    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** Starts the backend stand-in with fresh state and points the app's Retrofit at it. */
fun startBackend() {
    ApiConfig.baseUrl = Backend.start()
    // Resets the login Retrofit held by RetrofitInstance so a client built for an earlier base URL
    // is not reused.
    RetrofitInstance.setLoginRetrofit(null)
}

fun hostActivity(): HiltHostActivity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()

/** Runs the main looper until [done] holds (replies come back from OkHttp's threads). */
fun awaitMain(done: () -> Boolean) {
    // done() is checked right after each idle, so a condition that already holds returns without
    // sleeping. Past 10 s, check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
