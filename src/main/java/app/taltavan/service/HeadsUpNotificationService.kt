/*
 * Turns an incoming-call push into a foreground service that shows a full-screen call notification
 * and plays the ringtone. onStartCommand parses the JSON payload, posts the notification and
 * starts the ringtone; onDestroy stops the shared player and clears the running flag. The flag in
 * the companion is static state for the process, and other classes read and set it.
 */
package app.taltavan.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.taltavan.R
import app.taltavan.common.utils.MediaPlayerSingleton
import app.taltavan.common.utils.receivers.CallBroadcastReceiver
import app.taltavan.data.model.FcmVideoDetails
import com.google.gson.Gson

/**
 * Rings an incoming call (the " FCM_DATA" extra) while the app is in the background: a
 * foreground call notification (id 9999) that opens the call screen, and the ringtone. The push
 * service stops it when the call is cancelled; the call screen marks it no longer running.
 */
class HeadsUpNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without a payload there is nothing to show, so the service stops at once;
        // START_NOT_STICKY keeps the system from restarting it with a null intent.
        val data = intent?.getStringExtra(" FCM_DATA")
        if (data == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // The same JSON string also goes, unparsed, into the call screen intent below.
        val details = Gson().fromJson(data, FcmVideoDetails::class.java)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating an existing channel id again only
        // updates it, so running this on every ring is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Incoming calls", NotificationManager.IMPORTANCE_HIGH))
        }
        // Request code 9999 matches the notification id. With FLAG_UPDATE_CURRENT a later call
        // replaces the extras of the earlier intent, so the screen opens for the newest call.
        val screen = PendingIntent.getActivity(
            this, 9999, CallBroadcastReceiver.callScreenIntent(this, data),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The call category, maximum priority and full-screen intent let the system show the call
        // as a heads-up or over the lock screen. Ongoing keeps the user from swiping it away.
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_phone)
            .setContentTitle(details.userDetails?.name ?: "")
            .setContentText(getString(R.string.receiving_call))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(screen)
            .setFullScreenIntent(screen, true)
            .setOngoing(true)
            .build()
        // If the service was started with startForegroundService, this call has to come promptly
        // or the system stops the app.
        startForeground(9999, notification)
        serviceRunning = true
        // The player is a shared singleton, which is how onDestroy can stop it without holding a
        // reference to it.
        MediaPlayerSingleton.ring(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // getInstance can give null if nothing has rung, so the ?. call stops a player only when
        // one exists.
        MediaPlayerSingleton.getInstance()?.stop()
        serviceRunning = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "incoming_call"
        /**
         * Kept in the companion, so the flag belongs to the process and outlives the service
         * instance. It is not saved anywhere and is false again after the process restarts.
         */
        private var serviceRunning = false

        /** Whether an incoming call is ringing through this service. */
        fun isServiceRunning() = serviceRunning

        /**
         * Lets the call screen clear the flag while the service may still be alive, so
         * isServiceRunning can be false before onDestroy runs.
         */
        fun setServiceRunning(running: Boolean) {
            serviceRunning = running
        }
    }
}
