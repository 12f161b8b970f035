/*
 * onCreate starts one coroutine on the IO dispatcher that calls streamerPing, waits a minute and
 * repeats until onDestroy cancels the scope. Starting the service again adds no second loop,
 * because onCreate runs only once for each instance.
 */
package app.taltavan.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/** Keeps a streamer shown as online: while it runs it pings the backend once a minute. */
class PingService : Service() {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and cancelling the scope
     * in onDestroy ends the loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val api = RetrofitInstance.getLoginService(this)
        scope.launch {
            while (isActive) {
                try {
                    api.streamerPing()
                } catch (e: Exception) {
                    Timber.e(e, "streamer ping")
                }
                delay(PING_INTERVAL_MS)
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val PING_INTERVAL_MS = 60_000L
    }
}
