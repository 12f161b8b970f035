/*
 * Ends a video call when this broadcast arrives, using a call id and caller name read from the
 * intent extras. With no id it only stops VideoCallService if that service is running. For the
 * "END_VIDEO_CALL" action it asks the server to end the call, publishes call-ended events on rxBus
 * and stops the service. The work runs inside the goAsync block, whose body suspends for the
 * network call and the delay.
 */
package app.taltavan.common.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.extensions.goAsync
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.service.ApiService
import app.taltavan.service.VideoCallService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Hilt fills apiService and rxBus when a broadcast is received, so neither field may be read
 * before onReceive.
 */
@AndroidEntryPoint
class VideoCallBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var rxBus: RxBus

    override fun onReceive(context: Context?, intent: Intent?) {
        goAsync {
            // A null intent and a missing extra both give -1, which takes the stop-only branch
            // below.
            val callVideoId = intent?.getLongExtra("KEY_CALLING_VIDEO_ID", -1L) ?: -1L
            val caller = intent?.getStringExtra("KEY_CALLER") ?: ""
            // Without a call id there is nothing to end; only stop the service if it is still running
            if (callVideoId == -1L) {
                // This instance is built only to get its class; it is never started.
                val service = VideoCallService()
                val serviceIntent = Intent(context, service::class.java)
                if (Utils.isMyServiceRunning(service::class.java, context)) {
                    context?.stopService(serviceIntent)
                    Timber.d("Service stopped!!")
                } else {
                    Timber.d("Service is already stopped!!")
                }
                return@goAsync
            }
            // With a valid id, any other action does nothing.
            when (intent?.action) {
                "END_VIDEO_CALL" -> {
                    context?.let { c ->
                        try {
                            // An exception here is logged and flow still reaches stopService
                            // below.
                            val response = apiService.videoCallEnd(callVideoId)
                            Timber.e("response ${response.raw()}")
                            if (response.isSuccessful) {
                                rxBus.send(VideoCallEvent(event = VideoCallEventType.CALL_ENDED, userName = caller))
                                // Leaves 100 ms between the CALL_ENDED event and stopping the
                                // service; skipped when the response is not successful.
                                delay(100)
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        // Runs whether the request succeeded, failed or threw.
                        c.stopService(Intent(c, VideoCallService::class.java))
                    }
                    // Sent even when context is null, so on success subscribers get CALL_ENDED
                    // first and then this event.
                    rxBus.send(VideoCallEvent(event = VideoCallEventType.CALL_ENDED_FROM_NOTIFICATION, userName = caller))
                }
            }
        }
    }
}
