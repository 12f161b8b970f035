/*
 * Tracks only whether the service exists: onCreate sets a static flag and onDestroy clears it, and
 * the service does no work of its own. The flag is false again after the process restarts.
 */
package app.taltavan.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Runs while the user streams live; [isLiveStreamingRunning] tells the rest of the app. */
class LiveStreamingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        private var running = false

        @JvmStatic
        fun isLiveStreamingRunning(): Boolean = running
    }
}
