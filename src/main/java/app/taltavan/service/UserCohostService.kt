/*
 * Keeps a co-hosting session alive as a foreground service. The first start command records room,
 * stream and token details from the intent, launches a coroutine that republishes the current
 * LiveStreamModel on the RxBus every INTERVAL milliseconds, and posts an ongoing notification.
 * Tapping the notification reopens the live stream screen, and its end action broadcasts
 * END_COHOSTING. A start command with that action stops the service, and onDestroy cancels the
 * loop, clears the companion flags and switches camera and microphone off through rtcManager.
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
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.CohostEvent
import app.taltavan.common.agora.CohostEventType
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.receivers.UserCohostBroadcastReceiver
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.module.common.rtcmanager.RtcManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects rxBus inside super.onCreate, so it is set before onStartCommand launches the loop.
 */
@AndroidEntryPoint
class UserCohostService : Service() {

    @Inject
    lateinit var rxBus : RxBus

    private var job : Job ? = null

    /**
     * Stays null if no intent with extras has arrived; becomes -1 when extras exist but lack
     * COHOST_ID.
     */
    private var cohostId : Long ? = null
    private var roomId : String? = null
    private var zegoToken : String? = null
    private var liveStreamModel : LiveStreamModel? = null
    /**
     * Read once in onCreate and used only in onDestroy to turn off camera and microphone.
     */
    private var rtcManager: RtcManager? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        rtcManager = RtcManagerFactory.getCurrentRtcInstance()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Copied on every start command, END_COHOSTING included; onDestroy resets it to false.
        isOngoingCohostWebview = App.webViewLivestream
        // Runs before the action check, so liveStreamModel and cohostId follow the latest intent
        // carrying extras, even while already running.
        getCohostDetails(intent)
        when (intent?.action) {
            "END_COHOSTING" -> {
                stopSelf()
            }
            else -> {
                // Repeated starts skip this block, so room id, token and stream id keep their
                // first values and no second loop or notification is created; the loop still sends
                // whatever liveStreamModel holds now.
                if(!isCohostRunning) {
                    isCohostRunning = true
                    roomId = intent?.getStringExtra("ROOM_ID")
                    // The elvis fallback only applies when intent is null, which START_STICKY
                    // restarts deliver.
                    liveStreamId = intent?.getLongExtra("LIVE_STREAM_ID", -1L) ?: -1L
                    zegoToken = intent?.getStringExtra("ZegoToken")
                    // Sends LIVE_STREAM_INFO at once, then at 2 s, 4 s and so on until job is
                    // cancelled; the payload is null if no model extra was ever read.
                    job = CoroutineScope(Dispatchers.Default).launch {
                        while (isActive) {
                            rxBus.send(CohostEvent(CohostEventType.LIVE_STREAM_INFO, liveStreamModel))
                            delay(INTERVAL)
                        }
                    }
                    manageNotification()
                }
            }
        }
        // After a sticky restart in a new process the companion flag is false again, so the else
        // branch runs with a null intent: roomId and zegoToken null, liveStreamId -1.
        return START_STICKY
    }

    /**
     * Handle null check for when the service is restarted by the system, and read the LiveStreamModel
     * and cohost id from the intent
     */
    private fun getCohostDetails(intent : Intent?){
        // A null intent or one without extras leaves the previous values untouched.
        if(intent?.extras != null) {
            val liveStreamModelString = intent.getStringExtra("LIVE_STREAM_MODEL")
            liveStreamModelString?.let {
                 liveStreamModel = Gson().fromJson(liveStreamModelString, LiveStreamModel::class.java)
            }
            cohostId  = intent.getLongExtra("COHOST_ID", -1L)
        }
    }

    private fun manageNotification(){
        // API 26 and up needs the channel before posting; older versions post the compat
        // notification with no channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }else{
           startForeground(9,createNotification())
        }
    }

    /** Regular Cohost notification for versions below Android 12
     *
     */
    private fun createNotification() : Notification {
        // The extras repeat the service's own start values so the opened screen can resume the
        // same session.
        val notificationIntent = RtcScreenHandler.getRtcLiveStreamScreenIntent(this, RtcScreenHandler.getRtcScreenType(true))
        notificationIntent.putExtra("FROM_COHOST_NOTIFICATION_CLICK", true)
        notificationIntent.putExtra("COHOST_ID",cohostId)
        notificationIntent.putExtra("LIVE_STREAM_ID",liveStreamId)
        notificationIntent.putExtra("ROOM_ID",roomId)
        notificationIntent.putExtra("ZegoToken",zegoToken)
        notificationIntent.putExtra("LIVE_STREAM_MODEL",Gson().toJson(liveStreamModel))
        // With request code 122 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets
        // these new extras instead of a duplicate being created.
        val pendingIntent = PendingIntent.getActivity(this, 122, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val endCohostIntent = Intent(this, UserCohostBroadcastReceiver::class.java).setAction("END_COHOSTING")
        // Used for the title when the model or its streamer name is null.
        val streamerName = liveStreamModel?.streamerModel?.name ?: "Streamer"
        return NotificationCompat.Builder(this, "Cohost_Channel" )
            .setContentTitle("Co-hosting with $streamerName")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_cohost)
            .setContentIntent(pendingIntent)
            .addAction(createEndAction())
            .build()
    }

    /** Creates the notification channel and starts the cohosting foreground service
     *
     */
    private fun createNotificationChannel() {
        // Re-creating a channel with an existing id does not change its importance, so
        // IMPORTANCE_LOW only takes effect the first time.
        val notificationChannel = NotificationChannel("Cohost_Channel", "Co-host Notification", NotificationManager.IMPORTANCE_LOW)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = getColor(R.color.colorPrimary)
        notificationChannel.enableVibration(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(notificationChannel)
        // Three paths, all with notification id 9: API 34+ call style with the phone-call service
        // type, API 31 to 33 call style without a type, API 26 to 30 the compat notification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this,9,createCallStyleNotification(),ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
            } else {
                startForeground(9,createCallStyleNotification())
            }
        }else{
            startForeground(9,createNotification())
        }
    }

    /** Return call style cohost notification for Android 12 and above
     *
     */
    private fun createCallStyleNotification(): Notification {
        // Unlike createNotification, this targets LiveStreamingActivity directly rather than
        // asking RtcScreenHandler for a screen intent.
        val notificationIntent = Intent(this, LiveStreamingActivity::class.java)
        notificationIntent.putExtra("FROM_COHOST_NOTIFICATION_CLICK", true)
        notificationIntent.putExtra("COHOST_ID",cohostId)
        notificationIntent.putExtra("LIVE_STREAM_ID",liveStreamId)
        notificationIntent.putExtra("ROOM_ID",roomId)
        notificationIntent.putExtra("ZegoToken",zegoToken)
        notificationIntent.putExtra("LIVE_STREAM_MODEL",Gson().toJson(liveStreamModel))
        val pendingIntent = PendingIntent.getActivity(this, 122, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val endCohostIntent = Intent(this, UserCohostBroadcastReceiver::class.java)
        endCohostIntent.setAction("END_COHOSTING")
        endCohostIntent.putExtra("COHOST_ID",cohostId)
        // Shares code 122 with the content intent without clashing, because broadcast and activity
        // PendingIntents are distinct.
        val endCohostPendingIntent = PendingIntent.getBroadcast(this,122,endCohostIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val streamerName = liveStreamModel?.streamerModel?.name ?: "Streamer"
        val caller = Person.Builder()
            .setName(streamerName)
            .setImportant(true) // Optional: Set this to true if you want high priority
            .build()
         // Uses the framework builder because CallStyle is a framework API from 31; the
         // chronometer shows time elapsed since the post time.
         return Notification.Builder(this,"Cohost_Channel")
            .setContentText("Ongoing Co-host with $streamerName")
            .setSmallIcon(R.drawable.ic_cohost)
            .setUsesChronometer(true)
             .setShowWhen(true)
            .setStyle(Notification.CallStyle.forOngoingCall(caller,endCohostPendingIntent))
            .setOngoing(true)
            .setContentIntent(pendingIntent).build()
    }

    /** End co-host action for the notification
     *
     */
    private fun createEndAction() : NotificationCompat.Action {
        // Same action, receiver, extra and request code as the call-style end intent, so both
        // resolve to one PendingIntent.
        val endCohostIntent = Intent(this, UserCohostBroadcastReceiver::class.java)
        endCohostIntent.setAction("END_COHOSTING")
        endCohostIntent.putExtra("COHOST_ID",cohostId)
        val endCohostPendingIntent = PendingIntent.getBroadcast(this,122,endCohostIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Action.Builder(122,"End Co-host",endCohostPendingIntent).build()
    }

    /**
     * Cancelling job first stops further LIVE_STREAM_INFO events before the flags are cleared and
     * media is turned off.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        isCohostRunning = false
        isOngoingCohostWebview = false
        rtcManager?.enableCamera(false)
        rtcManager?.openMicrophone(false)
        Timber.i("Co-host Service Destroyed")
    }

    private fun getNotificationIcon(notificationBuilder: NotificationCompat.Builder): Int {
        notificationBuilder.setColor(32768)
        return R.drawable.ic_cohost
    }

    companion object {
        /**
         * Process-wide guard read in onStartCommand; it resets only in onDestroy or when the
         * process restarts.
         */
        var isCohostRunning = false
        var isOngoingCohostWebview = false
        /**
         * Set on the first start of a session and read by both notification builders; onDestroy
         * leaves it unchanged.
         */
        var liveStreamId : Long = -1L
        /**
         * Delay between LIVE_STREAM_INFO sends, in milliseconds.
         */
        const val INTERVAL = 2000L // 2 secs
    }
}
