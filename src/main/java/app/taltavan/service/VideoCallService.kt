/*
 * Keeps a call running as a foreground service and shows its ongoing-call notification. Each start
 * command reads the call's channel, video id, caller, token and type from the intent and parses
 * the call details JSON. It then starts a loop that sends a CALL_INFO event on the RxBus every two
 * seconds while the call screen is not showing. Which notification is built depends on the API
 * level: below 26 a plain notification with id 1, from 26 to 30 a notification with id 3 on
 * channel "25002", and from 31 a CallStyle notification with id 3. On 31 and up, the avatar is
 * downloaded, cut to a circle and the notification reposted once the service is in the foreground.
 * Destroying the service cancels the loop and clears the static flags in the companion object.
 */
package app.taltavan.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.LiveStreamEvent
import app.taltavan.common.agora.LiveStreamEventTypes
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.common.utils.receivers.VideoCallBroadcastReceiver
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.login.LoginActivity

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * <h1>VideoCallService</h1>
 * <p>
 * Foreground service that keeps an ongoing video or audio call alive
 * and shows its call notification.
 *
 */

@AndroidEntryPoint
class VideoCallService : Service() {

    /**
     * Parsed from the JSON extra in getVideoDetails. When that extra is absent this stays null, or
     * keeps a value from an earlier start, and the notifications then use the default video-call
     * title or the "User"/"Streamer" names.
     */
    private var videoDetails: VideoDetailModel? = null
    private var mChannel: String? = null
    /**
     * -1 means the start intent carried no video id; the value is forwarded unchanged into the
     * notification and hang-up intents.
     */
    private var videoId = -1L
    private var caller: String? = null
    private var accessToken: String? = null
    /**
     * The two notification paths test this differently: the older ones pick the audio icon only
     * for "AUDIO", while the CallStyle ones pick video only for "VIDEO_CALL". So a value such as
     * "AUDIO_CALL" gives the video icon below API 31 but audio text and icon from 31.
     */
    private var callType: String = "VIDEO_CALL"
    private var notificationUpdateFailed = false

    /**
     * Handle of the two-second CALL_INFO loop; cancelled in onDestroy.
     */
    private var job: Job? = null
    private var userIconJob: Job? = null

    @Inject
    lateinit var rxBus: RxBus

    /**
     * These flags are static, so they hold process-wide call state rather than per-instance state,
     * and onDestroy resets all of the var flags together.
     */
    companion object {
        var isVideoCallServiceRunning = false
        var isOngoingCallWebView = false
        /**
         * Number of foreground checks updateCallNotification makes before it gives up on reposting
         * the notification with the avatar.
         */
        const val MAX_TRY = 3
        var isPriorityVideoCallServiceRunning = false
        /**
         * Period of the CALL_INFO loop, in milliseconds.
         */
        const val INTERVAL = 2000L
    }

    /**
     * Returns null, so clients cannot bind; the service is driven only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? { return null }

    /**
     * Runs for every start request. Because START_STICKY lets the system restart the service with
     * a null intent, the ?. calls then leave channel, caller and token null, videoId at -1 and
     * callType at "VIDEO_CALL".
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        isVideoCallServiceRunning = true
        mChannel = intent?.getStringExtra("KEY_CALLING_CHANNEL")
        videoId = intent?.getLongExtra("KEY_CALLING_VIDEO_ID", -1L) ?: -1L
        caller = intent?.getStringExtra("KEY_CALLER")
        accessToken = intent?.getStringExtra("KEY_AGORA_ACCESS_TOKEN")
        callType = intent?.getStringExtra("KEY_CALL_TYPE") ?: "VIDEO_CALL"
        // A snapshot of App.webViewVideoCall taken at start; later changes to the App flag are not
        // seen here until the next start command.
        isOngoingCallWebView = App.webViewVideoCall
        // Must run before any notification is built below, since the title, the person name and
        // the FCM_DATA extra all come from videoDetails.
        getVideoDetails(intent)
        // Runs on Dispatchers.Default so the loop does not block the main thread; each start
        // command launches a new loop and stores it in job.
        job = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                // Skipped while App.isVideoCallScreen is true, but the delay below still runs, so
                // the flag is rechecked every INTERVAL.
                if (!App.isVideoCallScreen) {
                    // A stored START_TIME overrides the parsed start time on each tick, and a
                    // missing or empty value keeps the existing one. If videoDetails is null,
                    // nothing is set and the event carries null details.
                    val startTime = SharedPref.getString(this@VideoCallService, "START_TIME")
                    if (!startTime.isNullOrEmpty()) videoDetails?.startTime = startTime
                    rxBus.send(
                        VideoCallEvent(
                            VideoCallEventType.CALL_INFO,
                            videoDetails,
                            caller
                        )
                    )
                }
                delay(INTERVAL)
            }
        }
        // API 26 and above create the channel here; older versions take the else branch and post
        // notification id 1 on "video_call_channel", as they have no notification channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up this call both creates the channel and calls startForeground, so
            // nothing else is needed in this branch.
            createNotificationChanel()
        } else {
            startForeground(1, createNotification())
        }

        return START_STICKY
    }

    /**
     * Methods used for getting video call details from notification
     */
    private fun getVideoDetails(intent: Intent?) {
        // When the extra is missing, videoDetails and the priority flag are left unchanged, so a
        // restart with a null intent keeps the earlier details.
        if (intent != null && intent.extras != null) {
            intent.getStringExtra(" FCM_DATA")?.let {
                videoDetails = Gson().fromJson(it, VideoDetailModel::class.java)
                // True only when randomCallType equals "PRIORITY"; a null type gives false.
                isPriorityVideoCallServiceRunning = videoDetails?.randomCallType?.let { "PRIORITY" == videoDetails?.randomCallType } ?: false
            }
        }
    }

    /**
     * <p>
     * Methods used for building the notification shown for an ongoing
     * video or audio call.
     *
     * @return the call notification
     */
    private fun createNotification(): Notification {
        // A streamer is shown the viewer's name, and every other role sees the streamer's name.
        val isStreamer = SharedPref.getString(
            this,
            "USER_ROLE"
        ) == "STREAMER"
        // These extras mirror the ones read in onStartCommand, so tapping the notification reopens
        // the call screen with the same channel, token, caller and call type.
        val notificationIntent =
            RtcScreenHandler.getRtcScreenIntent(this, RtcScreenHandler.getRtcScreenType())
        notificationIntent.apply {
            putExtra("FROM_NOTIFICATION_CLICK", true)
            putExtra("KEY_CALLING_CHANNEL", mChannel)
            putExtra("KEY_CALLING_VIDEO_ID", videoId)
            putExtra("KEY_AGORA_ACCESS_TOKEN", accessToken)
            putExtra("KEY_CALLER", caller)
            putExtra("KEY_CALL_TYPE", callType)
        }

        var name = getString(R.string.video_call)

        videoDetails?.let {
            if (isStreamer) {
                // A missing name gives an empty title here, unlike the "User"/"Streamer" fallback
                // in the CallStyle path.
                name = it.userDetails?.name ?: ""
            } else {
                name = it.streamerDetails?.name ?: ""
            }
            notificationIntent.putExtra(" FCM_DATA", Gson().toJson(it))
        }

        //  Create a PendingIntent to launch the video call screen
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Reached only below API 26, where NotificationCompat ignores the channel id passed here.
        val notificationBuilder = NotificationCompat.Builder(this, "video_call_channel")
            .setContentTitle(name)
            .setUsesChronometer(true)
            .setShowWhen(true)
            .setContentText(getString(R.string.outgoing_video_call))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // getNotificationIcon also sets the builder colour as a side effect, so it has to be
        // called on this builder before build().
        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder, callType == "AUDIO"))
        notificationBuilder.setContentIntent(pendingIntent)

        return notificationBuilder.build()
    }

    /**
     * <p>
     * Methods used for creating channel and showing the notification .
     */

    private fun createNotificationChanel() {
        val isStreamer = SharedPref.getString(
            this,
            "USER_ROLE"
        ) == "STREAMER"
        val notificationIntent =
            RtcScreenHandler.getRtcScreenIntent(this, RtcScreenHandler.getRtcScreenType())
        notificationIntent.apply {
            putExtra("FROM_NOTIFICATION_CLICK", true)
            putExtra("KEY_CALLING_CHANNEL", mChannel)
            putExtra("KEY_CALLING_VIDEO_ID", videoId)
            putExtra("KEY_AGORA_ACCESS_TOKEN", accessToken)
            putExtra("KEY_CALLER", caller)
            putExtra("KEY_CALL_TYPE", callType)
        }
        var name = getString(R.string.video_call)

        videoDetails?.let {
            if (isStreamer) {
                name = it.userDetails?.name ?: ""
            } else {
                name = it.streamerDetails?.name ?: ""
            }
            notificationIntent.putExtra(" FCM_DATA", Gson().toJson(it))
        }
        //  Create a PendingIntent to launch the video call screen
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The CallStyle builders use the same "25002" id, so every notification from API 26 on
        // shares this channel.
        val channelId = 25002.toString()
        val channelName = "Video Call Notification"
        // To customize notification of the channel
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        // Creating a channel that already exists only updates its name and description, so changes
        // to the lights or vibration settings here do not reach devices that already have the
        // channel.
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)
        notificationChannel.lightColor = getColor(R.color.colorPrimary)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.description = "Video Call"
        notificationManager.createNotificationChannel(notificationChannel)
        // Greater than R means API 31 and up, where Notification.CallStyle exists; this matches
        // the @RequiresApi(S) on createCallStyleNotification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            val notification = createCallStyleNotification()
            // From API 34 the foreground service type has to be passed explicitly, and here it is
            // the phone-call type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(
                    this,
                    3,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                )
            } else {
                startForeground(3, notification)
            }
        } else {
            val customNotificationBuilder =
                NotificationCompat.Builder(this, channelId)
                    .setContentTitle(name)
                    .setContentText(getString(R.string.outgoing_video_call))
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setUsesChronometer(true)
                    .setShowWhen(true)
                    .setOngoing(true)
            customNotificationBuilder.setSmallIcon(
                getNotificationIcon(
                    customNotificationBuilder,
                    callType == "AUDIO"
                )
            )
            val customNotification = customNotificationBuilder.build()
            // This posts id 3 just before startForeground uses the same id, so both calls refer to
            // one shown notification.
            notificationManager.notify(3, customNotification)
            startForeground(3, customNotification)
        }
    }

    /**
     * <p>
     * For Android versions 12 and above, a Notification with Notification.CallStyle is used to ensure
     * the ongoing call chip is displayed correctly.
     *
     * @return the call style notification
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun createCallStyleNotification(): Notification {
        val isStreamer = SharedPref.getString(
            this,
            "USER_ROLE"
        ) == "STREAMER"
        var name = getString(R.string.video_call)

        val notificationIntent =
            RtcScreenHandler.getRtcScreenIntent(this, RtcScreenHandler.getRtcScreenType())
        notificationIntent.apply {
            putExtra("FROM_NOTIFICATION_CLICK", true)
            putExtra("KEY_CALLING_CHANNEL", mChannel)
            putExtra("KEY_CALLING_VIDEO_ID", videoId)
            putExtra("KEY_AGORA_ACCESS_TOKEN", accessToken)
            putExtra("KEY_CALLER", caller)
            putExtra("KEY_CALL_TYPE", callType)
        }
        videoDetails?.let {
            if (isStreamer) {
                name = it.userDetails?.name ?: ""
            } else {
                name = it.streamerDetails?.name ?: ""
            }
            notificationIntent.putExtra(" FCM_DATA", Gson().toJson(it))
        }
        //  Create a PendingIntent to launch the video call screen
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The hang-up broadcast goes to VideoCallBroadcastReceiver with action END_VIDEO_CALL and
        // the video id; the same PendingIntent serves as the CallStyle hang-up action.
        val hangUpIntent = Intent(this, VideoCallBroadcastReceiver::class.java).apply {
            action = "END_VIDEO_CALL"
            putExtra("KEY_CALLING_VIDEO_ID", videoId)
        }
        // Request code 0 is also used by the content PendingIntent. One is an activity intent and
        // the other a broadcast, so neither replaces the other's extras.
        val hangUpPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            hangUpIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val personName: String
        val personImage: String?

        // The person shown is the other side of the call
        if (isStreamer) {
            personImage = videoDetails?.userDetails?.getProfile()
            // A blank or missing name falls back to "User", or to "Streamer" below, so the person
            // always has a non-blank name.
            personName = videoDetails?.userDetails?.name?.takeIf { it.isNotBlank() } ?: "User"
        } else {
            personImage = videoDetails?.streamerDetails?.getProfile()
            personName =
                videoDetails?.streamerDetails?.name?.takeIf { it.isNotBlank() } ?: "Streamer"
        }

        // The builder is built here with no icon. updateCallNotification keeps a reference to it,
        // adds the icon later and builds it a second time for the reposted notification.
        val person = Person.Builder().apply {
            setName(personName)
            setImportant(true) // Set a flag to indicate if the Person is an important contact
            // Returns at once, because the launched coroutine is posted to the main looper. It
            // therefore runs only after onStartCommand, including the startForeground call, has
            // returned.
            updateCallNotification(personImage, this, pendingIntent, hangUpPendingIntent)
        }.build()
        val callStyle = Notification.CallStyle.forOngoingCall(
            person,
            hangUpPendingIntent
        )
        // startForeground posts this as id 3, and updateCallNotification later replaces it under
        // the same id.
        return Notification.Builder(this, 25002.toString())
            .setContentText(
                getString(
                    if (callType == "VIDEO_CALL") R.string.ongoing_video_call else R.string.ongoing_audio_call
                )
            )
            .setSmallIcon(if (callType == "VIDEO_CALL") R.drawable.ic_video else R.drawable.ic_audio_dark)
            .setShowWhen(true)
            .setStyle(callStyle)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * <p>
     * This method launches a coroutine on the Main dispatcher that:
     * Waits, up to MAX_TRY times, for the service to run in the foreground; gives up otherwise.
     * It attempts to create a Bitmap icon for the person using the createIcon method.
     * If the icon is successfully created, set the created icon to the personBuilder.
     * Finally, rebuild the call notification with the updated person and post it.
     * If there's an exception during the process, log the error message.
     *
     * @param personImage url of the person's picture, if any
     * @param personBuilder builder of the person shown in the call notification
     * @param pendingIntent intent opening the call screen
     * @param hangUpPendingIntent intent ending the call
     */

    private fun updateCallNotification(
        personImage: String?,
        personBuilder: Person.Builder,
        pendingIntent: PendingIntent,
        hangUpPendingIntent: PendingIntent,
    ) {
        // Launch a new coroutine on the Main dispatcher
        CoroutineScope(Dispatchers.Main).launch {
            try {
                var personIcon: Icon? = null
                var isInForeground = false
                // The waits are 1000, 2000 and 3000 ms, so the checks happen at about 0 s, 1 s and
                // 3 s. If none succeeds, the coroutine ends after roughly 6 s without reposting.
                for (i in 0 until MAX_TRY) {
                    if (Utils.isServiceRunningInForeground(
                            VideoCallService::class.java,
                            this@VideoCallService
                        )
                    ) {
                        // The download starts only once the service is confirmed in the
                        // foreground. A null or failed image leaves personIcon null, and the
                        // notification is reposted without an avatar.
                        personIcon = personImage?.let { createIcon(it) }
                        isInForeground = true
                        break
                    }
                    delay((i + 1) * 1000L)
                }
                // Returning here skips the repost, so the notification built by
                // createCallStyleNotification stays as it is.
                if (!isInForeground) return@launch
                // Set the created icon to the personBuilder if it's not null
                personIcon?.let {
                    personBuilder.setIcon(it)
                }
                // Build the updated person
                val updatedPerson = personBuilder.build()

                // Build the updated notification
                val updatedNotification =
                    Notification.Builder(this@VideoCallService, 25002.toString())
                        .setContentText(
                            if (callType == "VIDEO_CALL")
                                getString(R.string.ongoing_video_call)
                            else getString(R.string.ongoing_audio_call)
                        )
                        .setSmallIcon(if (callType == "VIDEO_CALL") R.drawable.ic_video else R.drawable.ic_audio_dark)
                        .setUsesChronometer(true)
                        .setShowWhen(true)
                        .setStyle(
                            Notification.CallStyle.forOngoingCall(
                                updatedPerson,
                                hangUpPendingIntent
                            )
                        )
                        .setOngoing(true)
                        .setContentIntent(pendingIntent)
                        .build()

                // Update the existing notification with the new one
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Must match the id given to startForeground so the call notification is replaced
                // rather than shown a second time.
                val notificationId = 3
                notificationManager.notify(notificationId, updatedNotification)
            } catch (e: Exception) {
                // Log any errors that occur during the process
                Timber.e("Error: $e")
            }
        }
    }

    /**
     * Clears every companion flag and App.isVideoCallScreen, so the static state reads as no call
     * in progress. The end events are sent only when LoginActivity.isVitok is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        userIconJob?.cancel()
        isOngoingCallWebView = false
        isVideoCallServiceRunning = false
        isPriorityVideoCallServiceRunning = false
        App.isVideoCallScreen = false
        if (LoginActivity.isVitok)
            sendEndEvent()
    }

    /**
     * Send the stream ended event
     */
    private fun sendEndEvent() {
        // Sends the same ENDED event three times in a row, with no delay and a null payload.
        for (it in 1..3) {
            rxBus.send(LiveStreamEvent(LiveStreamEventTypes.ENDED, null))
        }
    }

    /**
     * Sets the notification color and returns
     * the small icon for the call type
     */
    private fun getNotificationIcon(
        notificationBuilder: NotificationCompat.Builder,
        isAudio: Boolean,
    ): Int {
        // Sets a fixed accent colour on the builder as a side effect before returning the icon
        // resource.
        notificationBuilder.color = 32768

        return if (isAudio) R.drawable.ic_audio_dark else R.drawable.ic_video
    }

    /**
     * Gives null when the download, decoding or cropping fails.
     */
    private suspend fun createIcon(url: String): Icon? {
        return createIconFromUrl(url)
    }

    /**
     * The blocking network read runs on Dispatchers.IO, so the Main-dispatched caller is suspended
     * rather than blocked. Any exception, such as a malformed URL or a failed connection, is
     * printed and turned into null, and decodeStream also gives null for data it cannot decode.
     */
    private suspend fun loadImage(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = URL(url).openStream()
                BitmapFactory.decodeStream(inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Chains the download, the circular crop and Icon creation, and a null bitmap short-circuits
     * to null without any cropping.
     */
    private suspend fun createIconFromUrl(url: String): Icon? {
        val bitmap = loadImage(url)
        return bitmap?.let {
            val circularBitmap = createCircularBitmap(it)
            Icon.createWithBitmap(circularBitmap)
        }
    }

    /**
     * Draws an anti-aliased filled circle on a transparent square, then draws the source so that
     * only pixels inside the circle keep the image. For a 400×300 bitmap the size is 300, and the
     * whole source is scaled into the 300×300 rect, so it is squeezed horizontally rather than
     * cropped.
     */
    private fun createCircularBitmap(bitmap: Bitmap): Bitmap? {
        return try {
            val size = minOf(bitmap.width, bitmap.height)
            // ARGB_8888 keeps an alpha channel, so the area outside the circle stays transparent.
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint().apply {
                isAntiAlias = true
            }

            val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())
            val path = Path().apply {
                addOval(rect, Path.Direction.CCW)
            }
            canvas.drawPath(path, paint)

            // SRC_IN keeps the source pixels only where the destination, the circle drawn above,
            // is already opaque.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, null, rect, paint)

            output
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
