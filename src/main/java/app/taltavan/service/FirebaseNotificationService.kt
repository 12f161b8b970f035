/*
 * Receives Firebase Cloud Messaging pushes and turns each one, by its "notification_type" field,
 * into a local broadcast, an RxBus event, a call start, a background job or a system notification.
 * onMessageReceived first reads the stored user role, access flag and quiet gap from SharedPref.
 * It then drops non-important messages that arrive inside the gap, and sends pushes for logged-out
 * users only to login-code handling. Chat, support, important-notification and broadcast messages
 * are written through the DAOs on LocalDB.databaseWriteExecutor, then read back to build
 * inbox-style notifications grouped under fixed keys, with summary ids from the companion object.
 * The service also observes the process lifecycle so that isAppInForeground can route incoming
 * calls either to an in-app receiver or to a heads-up service, and it keeps the FCM token in the
 * "vitok_perf_fcm" preferences.
 */
package app.taltavan.service

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.GroupUtils
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.MediaPlayerSingleton
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.TextUtils
import app.taltavan.common.utils.extensions.isTimeDifferenceGreaterThanMinutes
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.CrashLogHelper
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.common.utils.receivers.CallBroadcastReceiver
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.FcmModel
import app.taltavan.data.model.FcmVideoDetails
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.GroupNotificationCountModel
import app.taltavan.data.model.GroupNotificationModel
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.OrderEvent
import app.taltavan.data.model.PaymentSuccessOrderNotification
import app.taltavan.data.model.getProfile
import app.taltavan.data.model.UserActionItem
import app.taltavan.db.LocalDB
import app.taltavan.db.dao.ChatDao
import app.taltavan.db.dao.NotificationDAO
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chat.AgentBroadcastChatActivity
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.chat.NotificationChatActivity
import app.taltavan.ui.chat.StreamerBroadcastChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.AgentHomeActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.home.fragments.ChatListFragment
import app.taltavan.ui.home.vitok.UnblockRequestsActivity
import app.taltavan.ui.user.KycSubmitActivity
import app.taltavan.ui.user.TicketsActivity
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.melleria.sud.service.LudoGameServiceUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint
class FirebaseNotificationService : FirebaseMessagingService(), DefaultLifecycleObserver {
    /**
     * Event bus that carries login codes and livestream kick or ban events to whatever part of the
     * app subscribes; this service only sends on it and never subscribes.
     */
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Parent job of serviceScope. VIDEO_CALL_INITIATED builds each new scope on this same job, so
     * every scope this service creates shares it, and cancelling it would cancel all of them
     * together.
     */
    private val serviceJob = Job()
    /**
     * Scope for work launched from this service on the IO dispatcher, namely the ping log and the
     * bot-video download. It is internal and mutable because the call branch replaces it before
     * each call.
     */
    internal var serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    /**
     * DAO for the stored notification rows of group chat, support chat, important notifications
     * and both broadcast feeds. Every read and write through it in this class runs on
     * LocalDB.databaseWriteExecutor, never on the FCM thread.
     */
    @Inject
    lateinit var groupDao: ChatDao

    /**
     * Holds the per-chat notification and message counters for group chat, and the OrderEvent rows
     * that eventSuccess uses to tell a new payment apart from one already seen.
     */
    @Inject
    lateinit var notificationDAO: NotificationDAO

    /**
     * Network API, used here only for the streamer ring request and the two payment-event calls in
     * eventSuccess. All of these calls run inside coroutines, never on the FCM thread itself.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Mirrors the "APP_ACCESS" preference and is reloaded at the start of every message; it stays
     * true until the first message arrives. When it is false, handleAppAccessIntent sends every
     * notification tap that passes through it to SplashActivity instead of the intended screen.
     */
    private var appAccess = true
    /**
     * Quiet gap in minutes for non-important pushes. It is reloaded from
     * "NON_IMPORTANT_NOTIFICATION_TIME_GAP", with 180 as the fallback, on every message, so a
     * changed preference takes effect on the next push.
     */
    private var timeGap = 180

    override fun onCreate() {
        super<FirebaseMessagingService>.onCreate()
        // Because this registration happens on the main thread inside onCreate, the process
        // lifecycle replays its current state to the observer. If the app is already visible,
        // onStart fires at once and isAppInForeground starts out true. The matching removal is in
        // onDestroy; without it the process-wide lifecycle would keep a reference to a destroyed
        // service.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this) // Register the observer
    }

    /**
     * Firebase calls this method on a background thread, which is why the helpers below can block
     * on Glide image loads without freezing the UI. The order of steps matters: preferences are
     * read first, the quiet-gap filter runs before any dispatch, and only then is the message
     * routed by type. A missing or empty "USER_ROLE" skips both the filter and the dispatch, and
     * the push is treated as a possible login code.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val userRole = SharedPref.getString(this, "USER_ROLE")
        appAccess = SharedPref.getBoolean(this, "APP_ACCESS")
        timeGap = SharedPref.getInt(this, "NON_IMPORTANT_NOTIFICATION_TIME_GAP", 180)
        Timber.e("User Role " + userRole)
        if (!userRole.isNullOrEmpty()) {
            Timber.e("FCM message " + remoteMessage.data)
            val data = remoteMessage.data
            val type = data["notification_type"]
            // Only the exact string "yes" marks a push as important. A missing key or any other
            // value sends it through the quiet-gap check below.
            val important = data["important"]
            // Non-important notifications are dropped until the configured time gap has passed
            if (important != "yes"){
                // Stored time of the last non-important push that was let through. This timestamp
                // only moves when a push passes, so the gap counts from the last delivered push,
                // not the last received one. Example with timeGap 180: a push 60 minutes after the
                // stored time is dropped if the extension reports the gap as not exceeded, and the
                // stored time stays where it was. A push 200 minutes after it passes and starts a
                // new gap. A stored value of zero or less always lets the push pass.
                val lastTime: Long = SharedPref.getLong(this, "LAST_NON_IMPORTANT_NOTIFICATION_SAVE_TIME")
                val isGreaterThan6Hours = lastTime.isTimeDifferenceGreaterThanMinutes(timeGap)
                Timber.e("isGreaterThan6Hours " + isGreaterThan6Hours)
                if (isGreaterThan6Hours || lastTime <= 0) {
                    SharedPref.setLong(this, "LAST_NON_IMPORTANT_NOTIFICATION_SAVE_TIME", System.currentTimeMillis())
                }else{
                    return
                }
            }
            // A non-important message with no type still counts against the quiet gap, because the
            // stored time was updated above, but nothing else happens with it.
            if (type != null) {
                when (type) {
                    "COHOST_JOIN_REQUEST" -> {
                        val cohost = remoteMessage.data["data"]
                        val intent = Intent("COHOST_JOIN_REQUEST")
                        intent.putExtra("cohost", cohost)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "CHAT_MESSAGE" -> {
                        // Passes userRole on because the way a chat message is shown depends on
                        // whether the receiver is a USER or another role.
                        handleChatMessageNotification(remoteMessage.data, userRole)
                    }

                    "SUPPORT_CHAT_MESSAGE" -> {
                        handleSupportNotification(data)
                    }

                    "NOTIFICATION_CHAT_MESSAGE" -> {
                        handleChatNotification(data)
                    }

                    "VIDEO_CALL_INITIATED" -> {
                        // Each incoming call gets a fresh scope, still built on serviceJob, before
                        // the call handling that may launch a download in it.
                        serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
                        showCallingNotification(remoteMessage.data["data"], userRole)
                    }

                    "VIDEO_CALL_FAILED" -> {
                        // Only streamers react to a failed call; for every other role the push is
                        // consumed silently.
                        if (userRole != "STREAMER") {
                            return
                        }
                        // The VIDEO_CALL_FAILED broadcast goes out before the payload is parsed,
                        // so listening screens learn of the failure even when the data is missing
                        // or malformed.
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("VIDEO_CALL_FAILED"))
                        val data = remoteMessage.data["data"]
                        if (data.isNullOrEmpty()) return
                        val model = Gson().fromJson(data, FcmModel::class.java) ?: return
                        // When the caller cancels, the ringing state is undone: the notification
                        // with id 9999 is removed, the heads-up service is stopped, and the shared
                        // media player is stopped. These are the same three steps the USER branch
                        // of handleChatMessageNotification takes for a cancelled call. Other
                        // failure reasons only produce the broadcast above.
                        if (model.failureReason != null && model.failureReason == "CANCELLED") {
                            Helper.cancelNotification(this@FirebaseNotificationService, 9999)
                            stopService(
                                Intent(
                                    this@FirebaseNotificationService,
                                    HeadsUpNotificationService::class.java
                                )
                            )
                            val instance = MediaPlayerSingleton.getInstance()
                            instance?.stop()
                        }
                    }

                    "STREAMER_BROADCAST_MESSAGE" -> {
                        handleBroadcastChatNotification(data)
                    }

                    "AGENT_BROADCAST_MESSAGE" -> {
                        handleAgentBroadcastChatNotification(data)
                    }

                    "GOING_ONLINE" -> {
                        handleGoingOnlineNotification()
                    }

                    "CONTRACT_SIGNED" -> {
                        val intent = Intent("CONTRACT_SIGNED")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "GOING_OFFLINE" -> {
                        handleGoingOfflineNotification()
                    }

                    "STREAMER_MEDIA_ADDED" -> {
                        if (remoteMessage.data["data"] != null) {
                            val data = Gson().fromJson(
                                remoteMessage.data["data"],
                                FcmModel::class.java
                            )
                            if (data != null) {
                                // A mediaType of "IMAGE" gives the word pic; any other value, null
                                // included, gives video, so an unknown media kind is announced as
                                // a video. For example, a streamer name X with type IMAGE yields
                                // "X added a new pic".
                                val mediaKind = if ((data.mediaType != null) && (data.mediaType == "IMAGE")) {
                                    "pic"
                                } else {
                                    "video"
                                }
                                // Passing true makes showStreamerOnlineNotification put this text
                                // in the title rather than the body. A missing picture URL becomes
                                // an empty string; if the image load then fails, the notification
                                // still goes out, just without a large icon.
                                showStreamerOnlineNotification(
                                    data.streamerId,
                                    "${data.streamerName} added a new $mediaKind",
                                    data.streamerPic ?: "",
                                    true
                                )
                            }
                        }
                    }

                    "STREAMER_ONLINE" -> {
                        if (remoteMessage.data["data"] != null) {
                            val data = Gson().fromJson(
                                remoteMessage.data["data"],
                                FcmModel::class.java
                            )
                            if (data != null) {
                                // Same path as the media-added case, except that the text goes
                                // into the notification body.
                                showStreamerOnlineNotification(
                                    data.streamerId,
                                    "${data.streamerName} is now online",
                                    data.streamerPic ?: "",
                                    false
                                )
                            }
                        }
                    }

                    "MESSAGE_UNLOCKED" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val message = Gson().fromJson(data, FcmModel::class.java)
                            if (message != null) {
                                // A payload without chatId ends the whole onMessageReceived call,
                                // so nothing happens, not even a list refresh.
                                val chatId = message.chatId ?: return
                                // When the user is looking at this very chat, the open screen is
                                // told to refresh and no notification is shown. In every other
                                // case the home list is refreshed if it is visible, and a system
                                // notification is posted.
                                if (App.isChatScreen && (App.chatId == chatId)) {
                                    LocalBroadcastManager.getInstance(this)
                                        .sendBroadcast(Intent("MESSAGE_UNLOCKED"))
                                } else {
                                    if (App.isHome()) {
                                        LocalBroadcastManager.getInstance(this)
                                            .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
                                    }
                                    val unlockText =
                                        SpannableStringBuilder(
                                            "${
                                                TextUtils.makeTextBold(
                                                    message.userName
                                                )
                                            } has unlocked a photo sent by you."
                                        )
                                    // If userName is null, the elvis return leaves before any
                                    // notification is posted, although the home refresh above has
                                    // already been sent.
                                    showMessageUnlockNotification(
                                        unlockText,
                                        chatId,
                                        message.userName ?: return
                                    )
                                }
                            }
                        }
                    }

                    "LIVESTREAM_KICK" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val message = Gson().fromJson(data, FcmModel::class.java)
                            if (message != null) {
                                handleUserKickedByStreamer(message.livestreamId)
                            }
                        }
                    }

                    "LIVESTREAM_BAN" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val message = Gson().fromJson(data, FcmModel::class.java)
                            if (message != null) {
                                handleUserBannedByStreamer(message.livestreamId)
                            }
                        }
                    }

                    // ludo game
                    "STREAMER_USER_GAME_JOIN_REQUEST",
                    "STREAMER_USER_GAME_REQUEST_ACCEPT",
                    "STREAMER_USER_GAME_REQUEST_REJECT" -> {
                        // The broadcast action is the notification type itself. Because the outer
                        // when only admits these three types, the null fallback is never chosen.
                        val receiverAction = when (type) {
                            "STREAMER_USER_GAME_JOIN_REQUEST" -> {
                                "STREAMER_USER_GAME_JOIN_REQUEST"
                            }
                            "STREAMER_USER_GAME_REQUEST_ACCEPT" -> {
                                "STREAMER_USER_GAME_REQUEST_ACCEPT"
                            }
                            "STREAMER_USER_GAME_REQUEST_REJECT" -> {
                                "STREAMER_USER_GAME_REQUEST_REJECT"
                            }
                            else -> {
                                null
                            }
                        }
                        // The raw payload is passed on, unparsed, under the "ludo_game" extra.
                        val cohost = remoteMessage.data["data"]
                        val intent = Intent(receiverAction)
                        intent.putExtra("ludo_game", cohost)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "STREAMER_USER_GAME_MATCH_ENDED" -> {
                        // Ends a game only while the game screen is showing; elsewhere this push
                        // is ignored. A missing roomId ends handling without a broadcast, and a
                        // missing entityId is sent as -1 in "videoId". LUDO_MATCH_ENDED below
                        // takes a different path through handleLudoGameStatus, which also stops
                        // the game service when the screen is not open.
                        val data = remoteMessage.data["data"] ?: return
                        if (App.isSudScreen()) {
                            val intent = Intent("LUDO_GAME_ENDED")

                            if (data.isEmpty()) return
                            val model = Gson().fromJson(data, FcmModel::class.java) ?: return

                            intent.putExtra("roomId", model.roomId ?: return)
                            intent.putExtra("videoId", model.entityId ?: -1L)
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        }
                    }

                    "GIFT_REQUEST" -> {
                        // The gift pushes here, in GIFT_RECEIVE and in GIFT_RECEIVE_LIVESTREAM all
                        // forward the raw JSON under the "gift" extra; they differ only in the
                        // broadcast action.
                        val data = remoteMessage.data["data"]
                        val intent = Intent("GIFT_REQUEST")
                        intent.putExtra("gift", data)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "GIFT_RECEIVE" -> {
                        val data = remoteMessage.data["data"]
                        val intent = Intent("GIFT_RECEIVE")
                        intent.putExtra("gift", data)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "STREAMER_KYC_STATUS_UPDATE" -> {
                        if (remoteMessage.data["data"] != null) {
                            val data = Gson().fromJson(
                                remoteMessage.data["data"],
                                FcmModel::class.java
                            )
                            if (data != null) {
                                // Only APPROVED and REJECTED produce a notification; any other KYC
                                // status, or a null one, is ignored. A rejection sets kycRejected,
                                // so the tap opens the KYC form in edit mode.
                                if ((data.kycStatus != null)) {
                                    if ((data.kycStatus!! == "APPROVED")) {
                                        showKycStatusNotification(
                                            "Congratulations",
                                            "Your KYC has been approved."
                                        )
                                    } else if ((data.kycStatus!! == "REJECTED")) {
                                        showKycStatusNotification(
                                            "KYC rejected", "Click here to apply again", true
                                        )
                                    }
                                }
                            }
                        }
                    }

                    "STREAMER_PROFILE_STATUS_UPDATE" -> {
                        if (remoteMessage.data["data"] != null) {
                            val data = Gson().fromJson(
                                remoteMessage.data["data"],
                                FcmModel::class.java
                            )
                            if (data != null) {
                                // Every non-null status is stored in "STREAMER_STATUS", and if the
                                // app is in the foreground it is restarted through
                                // Helper.triggerRebirth so the new status takes effect. APPROVED
                                // and REJECTED are written as literals. Any other value, for
                                // example PENDING, is written exactly as received, and only that
                                // last path catches and logs an exception.
                                if ((data.streamerStatus != null)) {
                                    if ((data.streamerStatus!! == "APPROVED")) {
                                        SharedPref.setString(
                                            applicationContext,
                                            "STREAMER_STATUS",
                                            "APPROVED"
                                        )
                                        if (isAppInForeground) {
                                            Helper.triggerRebirth(this)
                                        }
                                    } else if ((data.streamerStatus!! == "REJECTED")) {
                                        SharedPref.setString(
                                            applicationContext,
                                            "STREAMER_STATUS",
                                            "REJECTED"
                                        )
                                        if (isAppInForeground) {
                                            Helper.triggerRebirth(this)
                                        }
                                    } else {
                                        data.streamerStatus?.let {
                                            try {
                                                SharedPref.setString(
                                                    applicationContext,
                                                    "STREAMER_STATUS",
                                                    it
                                                )
                                                if (isAppInForeground) {
                                                    Helper.triggerRebirth(this)
                                                }
                                            } catch (e: Exception) {
                                                Timber.e(e)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "LOGIN_GCM" -> {
                        // Login codes are accepted by type even when a role is already stored; the
                        // else branch at the end handles them for logged-out users.
                        handleLoginCodeRemoteMessage(remoteMessage.data)
                    }

                    "GENERAL_NOTIFICATION" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val notification = Gson().fromJson(data, FcmModel::class.java)
                            if (notification != null) {
                                // A missing text becomes an empty message, and the general
                                // notification is still posted.
                                val message = notification.text ?: ""
                                showGeneralNotification(message,userRole)
                            }
                        }
                    }

                    "UNBLOCK_REQUEST" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null){
                            val notification = Gson().fromJson(data, FcmModel::class.java)
                            if (notification != null) {
                                // The id carried by the tap depends on who receives it: a streamer
                                // gets the requesting user's id, and every other role gets the
                                // streamer's id.
                                val id = if (userRole == "STREAMER") notification.userId else notification.streamerId
                                val message = notification.text ?: ""
                                showUnblockNotification(id,message,userRole)
                            }
                        }

                    }

                    "TICKET_RESOLVED" -> {
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val notification = Gson().fromJson(data, FcmModel::class.java)
                            if (notification != null) {
                                // A ticket id of -1 is treated as no ticket, and the push is
                                // dropped.
                                if (notification.ticketId == -1L) {
                                    return
                                }
                                // With the ticket list open, the screen is told directly. The
                                // extra key is spelled "tickedId", and that exact key is the one
                                // any receiver has to read. Otherwise a notification is posted.
                                if (App.isTicketScreen()){
                                    val intent = Intent("TICKET_RESOLVED")
                                    intent.putExtra("tickedId", notification.ticketId)
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                                } else {
                                    showTicketResolvedNotification(notification.ticketId)
                                }
                            }
                        }
                    }

                    "CLEAR_DATA" -> {
                        // Wipes all of this app's local data through the platform call, which also
                        // ends the app process, so nothing after it can be relied on to run.
                        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                        am.clearApplicationUserData()
                    }

                    "PAYMENT_SUCCESS_EVENT" -> {
                        // The screen broadcast goes out at once, whether or not the payload
                        // parsed, while eventSuccess carries on in its own coroutine. Listeners
                        // therefore cannot assume the payment events have been published when the
                        // broadcast arrives.
                        val data = remoteMessage.data["data"]
                        if (data != null) {
                            val notification =
                                Gson().fromJson(data, PaymentSuccessOrderNotification::class.java)
                            if (notification != null) {
                                eventSuccess(notification, data)
                            }
                            LocalBroadcastManager.getInstance(this)
                                .sendBroadcast(Intent("PAYMENT_SUCCESS_EVENT"))
                        }
                    }

                    "PING_NOTIFICATION" -> {
                        handlePingNotification()
                    }

                    "COHOST_REQUEST_ACCEPT" -> {
                        val cohost = remoteMessage.data["data"]
                        val intent = Intent("COHOST_REQUEST_ACCEPT")
                        intent.putExtra("cohost", cohost)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "COHOST_REQUEST_REJECT" -> {
                        val cohost = remoteMessage.data["data"]
                        val intent = Intent("COHOST_REQUEST_REJECT")
                        intent.putExtra("cohost", cohost)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "GIFT_RECEIVE_LIVESTREAM" -> {
                        val data = remoteMessage.data["data"]
                        val intent = Intent("GIFT_RECEIVE_LIVESTREAM")
                        intent.putExtra("gift", data)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "COHOST_END" -> {
                        val cohost = remoteMessage.data["data"]
                        val intent = Intent("COHOST_END")
                        intent.putExtra("cohost", cohost)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    "LUDO_MATCH_STARTED" -> {
                        // A match start without a payload is ignored. The start and end cases
                        // share handleLudoGameStatus and are told apart by the Boolean.
                        val data = remoteMessage.data["data"] ?: return
                        handleLudoGameStatus(true, data)
                    }

                    "LUDO_MATCH_ENDED" -> {
                        val data = remoteMessage.data["data"] ?: return
                        handleLudoGameStatus(false, data)
                    }
                }
            }
        } else {
            // With no stored role, only the login-code path runs, and it runs for any notification
            // type, including messages that have no type at all.
            handleLoginCodeRemoteMessage(remoteMessage.data)
        }
    }

    /**
     * Subscribers receive a Pair whose first element names the event and whose second element is
     * the livestream id; the ban handler below uses the same shape with "LIVESTREAM_BAN".
     */
    private fun handleUserKickedByStreamer(livestreamId: Long) {
        rxBus.send(Pair("LIVESTREAM_KICK", livestreamId))
    }

    private fun handleUserBannedByStreamer(livestreamId: Long) {
        rxBus.send(Pair("LIVESTREAM_BAN", livestreamId))
    }

    /**
     * Reads gcmCode and requestId from the JSON in "data" and hands them to RxBus as a
     * LoginCodeReceivedEvent. Missing fields become empty strings and a missing payload does
     * nothing. Malformed JSON is printed and dropped, so a subscriber waiting for a code simply
     * receives nothing.
     */
    private fun handleLoginCodeRemoteMessage(data: Map<String, String>) {
        val loginData = data["data"]
        Timber.e("LOGIN_DATA received")
        loginData?.let {
            try {
                val jsonObject = JSONObject(loginData)
                val gcmCode = jsonObject.optString("gcmCode", "")
                val requestId = jsonObject.optString("requestId", "")
                Timber.e("FCM, gcmCode received, requestId = $requestId");
                rxBus.send(LoginCodeReceivedEvent(gcmCode, requestId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a single KYC-result notification on channel "104" with the bundled sound and posts it
     * under id 100001. The streamer-online and media notifications share that id, so each of these
     * replaces whichever of the others is showing. Any exception while building or posting is
     * swallowed without logging.
     */
    private fun showKycStatusNotification(
        title: String, message: String, kycRejected: Boolean = false
    ) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            // The tap opens the streamer home by default; after a rejection it opens
            // KycSubmitActivity with "edit" set to true.
            var notificationIntent = Intent(applicationContext, StreamerHomeActivity::class.java)
            if (kycRejected) {
                notificationIntent = Intent(applicationContext, KycSubmitActivity::class.java)
                notificationIntent.putExtra("edit", true)
            }
            // handleAppAccessIntent may swap the target for SplashActivity when access is off,
            // which drops any extras already set on the intent.
            notificationIntent = handleAppAccessIntent(notificationIntent)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            notificationIntent.putExtra("notification_clicked", true)
            notificationIntent = handleAppAccessIntent(notificationIntent)
            // With request code 1 and FLAG_UPDATE_CURRENT, every activity PendingIntent that has
            // the same code and an equal intent is one shared object. Equal means the same
            // component, action and data; extras do not count. The newest extras therefore
            // overwrite those of older notifications still on screen. The delete broadcast below
            // is shared the same way by every notification that uses code 1 with
            // NotificationClickReceiver.
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext, 1, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val name: CharSequence = "General Notifications"
            val id = "104"
            val description = name.toString()
            // Channels only exist from Android 8 on. Creating a channel that already exists does
            // not change its importance or sound, so edits to those settings here only reach fresh
            // installs unless the channel id changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                mNotificationManager.createNotificationChannel(mChannel)
            }
            // The builder's sound, lights, vibration and priority are what apply below Android 8;
            // from Android 8 on, the channel's settings govern.
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setContentTitle(TextUtils.makeTextBold(title))
                    .setContentText(message).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setWhen(System.currentTimeMillis()).setVibrate(longArrayOf(0))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
            // getNotificationIcon also sets the accent colour on the builder, so it has to be
            // called with the same builder it will decorate.
            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

            val notificationId = "100001".toInt()
            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    private fun showStreamerStatusNotification(
        title: String, message: String, streamerRejected: Boolean = false
    ) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            var notificationIntent = Intent(applicationContext, SplashActivity::class.java)
            if (streamerRejected) {
                notificationIntent = Intent(applicationContext, SplashActivity::class.java)
                notificationIntent.putExtra("edit", true)
            }
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            notificationIntent.putExtra("notification_clicked", true)
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext, 1, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val name: CharSequence = "General Notifications"
            val id = "104"
            val description = name.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                mNotificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setContentTitle(TextUtils.makeTextBold(title))
                    .setContentText(message).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setWhen(System.currentTimeMillis()).setVibrate(longArrayOf(0))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

            val notificationId = "100001".toInt()
            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Posts a body-only notification on channel "204" with id 100008, so each new general
     * notification replaces the previous one. Unlike the other single notifications, its tap
     * target is chosen by role, and it does not go through handleAppAccessIntent.
     */
    private fun showGeneralNotification(
        message: String, userRole: String
    ) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)

            var notificationIntent = Intent(applicationContext, SplashActivity::class.java)
            // STREAMER, USER and AGENT each open their own home screen; any other role keeps
            // SplashActivity.
            when (userRole) {
                "STREAMER" -> {
                    notificationIntent = Intent(applicationContext, StreamerHomeActivity::class.java)
                }
                "USER" -> {
                    notificationIntent = Intent(applicationContext, HomeActivity::class.java)
                }
                "AGENT" -> {
                    notificationIntent = Intent(applicationContext, AgentHomeActivity::class.java)
                }
            }
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            notificationIntent.putExtra("notification_clicked", true)
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext, 1, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val name: CharSequence = "General Notifications"
            val id = "204"
            val description = name.toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                mNotificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setContentText(message)
                    .setAutoCancel(true).setSound(alarmSound).setContentIntent(resultPendingIntent)
                    .setDeleteIntent(deletePendingIntent).setLights(Color.BLUE, 300, 1000)
                    .setWhen(System.currentTimeMillis()).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setPriority(NotificationCompat.PRIORITY_HIGH)
            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

            val notificationId = "100008".toInt()
            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a streamer-online or new-media notification with the streamer's picture, and the tap
     * opens StreamerDetailActivity with the streamer id. It blocks while the picture downloads,
     * which only works because onMessageReceived runs off the main thread. Channel "1204" is
     * shared with the unlock, unblock and ticket notifications, and id 100001 is shared with the
     * KYC notification.
     */
    private fun showStreamerOnlineNotification(
        streamerId: Long,
        message: String,
        pic: String,
        fromMedia: Boolean
    ) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            var notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, StreamerDetailActivity::class.java))
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            notificationIntent.putExtra("notification_clicked", true)
            // The "id" extra is added after the second access check, so it stays on the
            // StreamerDetailActivity intent; when access is off it lands on the SplashActivity
            // intent instead.
            notificationIntent = handleAppAccessIntent(notificationIntent)
            notificationIntent.putExtra("id", streamerId)
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext, 1, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val name: CharSequence = "General Notifications"
            val id = "1204"
            val description = name.toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                mNotificationManager.createNotificationChannel(mChannel)
            }
            var image: Bitmap? = null
            try {
                // submit().get() waits on this thread for Glide to fetch and decode the bitmap.
                // Any failure only costs the large icon; the notification is still posted.
                val addTarget = Glide.with(this).asBitmap().load(pic)
                val submit = addTarget.submit()
                image = submit.get()
            } catch (e: Exception) {
                Timber.e(e)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setWhen(System.currentTimeMillis()).setVibrate(longArrayOf(0))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            // fromMedia puts the text in the title, otherwise it goes into the body, so exactly
            // one of the two is set.
            if (fromMedia) {
                mBuilder.setContentTitle(message)
            } else {
                mBuilder.setContentText(message)
            }
            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))
            if (image != null) {
                mBuilder.setLargeIcon(Helper.getCircleBitmap(image))
            }

            val notificationId = "100001".toInt()
            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Tells the sender that a photo was unlocked, and the tap opens that chat with its id and
     * title; the notification is posted under id 100002. Request code 122 is also used by the
     * ticket notification. The two PendingIntents stay distinct only while their intents differ in
     * component, which stops holding when handleAppAccessIntent turns both into SplashActivity
     * intents.
     */
    private fun showMessageUnlockNotification(message: Spannable, chatId: Long, chatTitle: String) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            var notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, ChatActivity::class.java))
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            notificationIntent.putExtra("notification_clicked", true)
            notificationIntent.putExtra("chatId", chatId)
            notificationIntent.putExtra("chatName", chatTitle)
            notificationIntent = handleAppAccessIntent(notificationIntent)
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext,
                122,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                1,
                Intent(this, NotificationClickReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val name: CharSequence = "General Notifications"
            val id = "1204"
            val description = name.toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)

                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                mNotificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setContentText(message)
                    .setContentTitle("Photo unlocked").setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setWhen(System.currentTimeMillis()).setVibrate(longArrayOf(0))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))

            val notificationId = "100002".toInt()

            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the unblock-request list for streamers and a streamer profile for everyone else,
     * passing the id chosen by the caller under "id". The notification is posted under id 100004
     * on channel "1204".
     */
    private fun showUnblockNotification(id: Long, message: String, userRole: String) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent = Intent(applicationContext, StreamerDetailActivity::class.java)
            var notificationIntentNew = notificationIntent
            if (userRole == "STREAMER") {
                notificationIntentNew = Intent(applicationContext, UnblockRequestsActivity::class.java)
            }
            notificationIntentNew = handleAppAccessIntent(notificationIntentNew)
            notificationIntentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            notificationIntentNew.putExtra("notification_clicked", true)
            notificationIntentNew = handleAppAccessIntent(notificationIntentNew)
            notificationIntentNew.putExtra("id", id)
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext,
                1,
                notificationIntentNew,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                1,
                Intent(this, NotificationClickReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val name: CharSequence = "General Notifications"
            val channelId = "1204"
            val description = name.toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                mNotificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, channelId).setContentText(message).setAutoCancel(true)
                    .setSound(alarmSound).setContentIntent(resultPendingIntent)
                    .setDeleteIntent(deletePendingIntent).setLights(Color.BLUE, 300, 1000)
                    .setWhen(System.currentTimeMillis()).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setPriority(NotificationCompat.PRIORITY_HIGH)

            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))
            val notificationId = "100004".toInt()
            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Announces a resolved support ticket, and the tap opens TicketsActivity with "ticketId". The
     * fixed text is shown in full through BigTextStyle, under id 100003.
     */
    private fun showTicketResolvedNotification(ticketId: Long) {
        try {
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            var notificationIntent = handleAppAccessIntent(Intent(applicationContext, TicketsActivity::class.java))
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            notificationIntent.putExtra("notification_clicked", true)
            notificationIntent.putExtra("ticketId", ticketId)
            notificationIntent = handleAppAccessIntent(notificationIntent)
            val message = "Your problem has been resolved, click to check details"
            val resultPendingIntent = PendingIntent.getActivity(
                applicationContext, 122, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val deletePendingIntent = PendingIntent.getBroadcast(
                applicationContext, 1, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val name: CharSequence = "General Notifications"
            val id = "1204"
            val description = name.toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val importance = NotificationManager.IMPORTANCE_MAX
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.enableVibration(false)
                mChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                mNotificationManager.createNotificationChannel(mChannel)
            }
            val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true)
                    .setSound(alarmSound).setContentIntent(resultPendingIntent)
                    .setDeleteIntent(deletePendingIntent).setLights(Color.BLUE, 300, 1000)
                    .setWhen(System.currentTimeMillis()).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setPriority(NotificationCompat.PRIORITY_HIGH)

            mBuilder.setSmallIcon(getNotificationIcon(mBuilder))

            val notificationId = "100003".toInt()

            mNotificationManager.notify(notificationId, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Only writes a log line, through serviceScope on the IO dispatcher; no state changes.
     */
    private fun handlePingNotification() {
        serviceScope.launch {
            withContext(Dispatchers.IO) {
                Timber.d("Ping notification received")
            }
        }
    }

    /**
     * Puts a streamer online. It starts PingService if Utils.isMyServiceRunning reports that it is
     * not running. It then either broadcasts MAKE_ONLINE to a visible home screen or sets the
     * static online flag on StreamerHomeActivity. An exception while starting the service is
     * logged and also skips the second step.
     */
    private fun handleGoingOnlineNotification() {
        try {
            // This PingService instance is created only to get its class; the instance itself is
            // never started.
            val service = PingService()
            val goIntent = Intent(this, service.javaClass)
            if (!Utils.isMyServiceRunning(service.javaClass, this)) {
                startService(goIntent)
                Timber.d("Service started successfully")
            } else {
                Timber.d("Service is already running")
            }

            if (App.isHome()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("MAKE_ONLINE"))
            } else {
                StreamerHomeActivity.setUserOnline(true)
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    /**
     * Mirror of the online handler: it stops PingService when it is running, then signals
     * MAKE_OFFLINE or calls StreamerHomeActivity.setUserOffline. The offline signal goes out
     * whether or not the service was running, unless something throws first.
     */
    private fun handleGoingOfflineNotification() {
        try {
            val service = PingService()
            val intentService = Intent(this, service.javaClass)
            if (Utils.isMyServiceRunning(service.javaClass, this)) {
                stopService(intentService)
                Timber.d("Service stopped successfully")
            } else {
                Timber.d("Service is already stopped")
            }
            if (App.isHome()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("MAKE_OFFLINE"))
            } else {
                StreamerHomeActivity.setUserOffline(true)
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    /**
     * Keeps a local copy of the new token under "fcm" in the "vitok_perf_fcm" preferences, where
     * getToken reads it; nothing here sends the token to a server.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken received")
        val sharedPreference = this.getSharedPreferences("vitok_perf_fcm", MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putString("fcm", token)
        editor.apply()
    }

    /**
     * Decides how an incoming call starts, and ignores null or empty payloads. A BOT_VIDEO call is
     * dropped on the checkout screen. Elsewhere its video is first downloaded into the cache, and
     * the call only starts once the file path is stored in "BOT_FILE", with no ring request to the
     * server. A BOT call on the checkout screen is dropped. Every other call, BOT calls elsewhere
     * included, starts at once and also asks the server to ring.
     */
    private fun showCallingNotification(message: String?, userRole: String) {
        if (message != null) {
            if (message.isEmpty()) return
            val model = Gson().fromJson(message, FcmModel::class.java) ?: return
            Timber.e("VIDEO_CALL_INITIATED $model")
            try {
                if (model.callType == "BOT_VIDEO") {
                    if (App.isCheckoutScreen()) {
                        return
                    }
                    model.bot_video?.let { videoUrl ->
                        if (videoUrl.isNotEmpty()) {
                            serviceScope.launch {
                                val dir = cacheDir
                                // The cache file name joins the caller name, the streamer id and
                                // the current time. For example, name X, streamer 42 and time 1000
                                // give call_X_42_1000.mp4.
                                val fileName = "call_${model.name}_${model.streamerId}_${System.currentTimeMillis()}.mp4"
                                var file = File("$dir/$fileName")
                                if (file.exists()) {
                                    Timber.e("file path ${file.absoluteFile}")
                                    SharedPref.setString(this@FirebaseNotificationService, "BOT_FILE", file.absolutePath)
                                    initiateCall(model, userRole)
                                } else {
                                    // downloadFile emits the path once on success and nothing on
                                    // failure, so after a failed download initiateCall never runs
                                    // for this call. The collect block runs in serviceScope, on
                                    // the IO dispatcher.
                                    downloadFile(videoUrl, cacheDir.absolutePath, fileName)
                                        .flowOn(Dispatchers.Main).collect { path ->
                                            file = File(path)
                                            Timber.e("file path ${file.absoluteFile}")
                                            SharedPref.setString(this@FirebaseNotificationService, "BOT_FILE", file.absolutePath)
                                            initiateCall(model, userRole)
                                        }
                                }
                            }
                        }
                    }
                } else if (model.callType == "BOT" && App.isCheckoutScreen()) {
                    return
                }else{
                    // initiateCall runs before startRinging, so the call UI or heads-up is
                    // requested before the server is asked to ring.
                    initiateCall(model, userRole)
                    startRinging(model, userRole)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * For streamers only, asks the server to start ringing for the call's videoId. The request
     * runs in a throwaway IO scope that is not tied to serviceJob, and any failure is only logged.
     */
    private fun startRinging(model: FcmModel?, userRole: String) {
        try {
            if (userRole == "STREAMER") {
                model ?: return
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val response = apiService.startRinging(model.videoId)
                        Timber.e("response ${response.raw()}")
                        if (response.isSuccessful) {
                            Timber.d("ringing started")
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds the FcmVideoDetails that every call screen receives and picks the route. A priority
     * call, while no priority call service is running, always takes the heads-up path. Otherwise
     * an in-app broadcast is used when the app is in the foreground and no live stream is running.
     * When the app is in the background or a live stream is running, the heads-up path is used
     * unless HeadsUpNotificationService is already up. Example: in the foreground, on the home
     * screen, with no stream, the JSON goes to CallBroadcastReceiver.
     */
    @Suppress("SENSELESS_COMPARISON")
    internal fun initiateCall(model: FcmModel, userRole: String) {
        val videoModel = FcmVideoDetails().apply {
            fillValues(model, userRole)
        }
        // isPriorityCall is set by fillValues, and a priority call skips the foreground and
        // live-stream checks entirely.
        if (videoModel.isPriorityCall && !VideoCallService.isPriorityVideoCallServiceRunning) {
            createHeadsUpNotification(videoModel)
        } else {
            // make sure already a call is not running
            if (isAppInForeground && !isLiveStreamRunning()) {
                // Either call screen counts as busy. The new call is then not shown, and only its
                // id is saved as "LATEST_CALL_ID"; that id must be non-null, since !! throws
                // otherwise.
                if (App.isVideoCallScreen || App.isCallScreen()) {
                    SharedPref.setLong(this, "LATEST_CALL_ID", videoModel.id!!)
                } else {
                    if (App.isChatScreen || App.isSupportChatScreen) {
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("CALL_INITIALIZED"))
                    }
                    val intentA = Intent(this.application, CallBroadcastReceiver::class.java)
                    // The extra key starts with a space. createHeadsUpNotification uses the same
                    // exact key for the heads-up service and for CallActivity, and any reader has
                    // to match it character for character.
                    intentA.putExtra(" FCM_DATA", Gson().toJson(videoModel))
                    // broadcast the fcm message to the broadcast receiver
                    this.sendBroadcast(intentA)
                }
            } else {
                // make sure already a call is not running
                if (HeadsUpNotificationService.isServiceRunning()) {
                    Timber.e("HeadsUpNotificationService is already running")
                } else {
                    createHeadsUpNotification(videoModel)
                }
            }
        }
    }

    /**
     * From Android 10 on, the call goes to HeadsUpNotificationService as a foreground service,
     * because the platform stops apps in the background from opening activities directly; failures
     * are logged. Below Android 10, CallActivity is launched straight away in a new task, marked
     * as a launcher entry.
     */
    private fun createHeadsUpNotification(videoModel: FcmVideoDetails) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val context: Context = applicationContext
                val intentS = Intent(applicationContext, HeadsUpNotificationService::class.java)
                intentS.putExtra(" FCM_DATA", Gson().toJson(videoModel))
                ContextCompat.startForegroundService(context, intentS)
            } catch (e: Exception) {
                Timber.e("call notification error $e")
            }
        } else {
            val intent = Intent(applicationContext, CallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(" FCM_DATA", Gson().toJson(videoModel))
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            this.application.startActivity(intent)
        }
    }

    private fun isLiveStreamRunning(): Boolean {
        return LiveStreamingService.isLiveStreamingRunning()
    }

    // showing missed call notification
    private fun createMissedCallNotification(context: Context, callerName: String) {
        // Posts a missed-call notification and keeps earlier missed calls grouped, starting by
        // collecting the texts of missed-call notifications still on screen. With more than one of
        // them, the new notification uses a low-importance channel. Every notification of this app
        // is then cancelled, and the old texts, the new one and a group summary with id 2001 are
        // reposted. With one or none, only the new notification is posted.
        val alarmSound = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)

        // Older missed calls are rebuilt from their text alone, so the rebuilt notifications have
        // no tap intent and sit on the low channel.
        val notificationList = ArrayList<Notification>().apply {
            getNotificationsByKey("missed_calls").forEach { text ->
                this.add(createNotification(text))
            }
        }
        var channelId = "missed_call_channel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val groupChannel = NotificationChannel(
                "missed_call_channel_group", "Missed Call Group", NotificationManager.IMPORTANCE_HIGH
            )
            groupChannel.description = "Miss call channel"
            groupChannel.enableLights(true)
            groupChannel.enableVibration(false)
            groupChannel.setSound(
                alarmSound,
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            var channel = NotificationChannel(
                "missed_call_channel", "Missed Call", NotificationManager.IMPORTANCE_HIGH
            )
            // Example: with one missed call already showing, the list has size 1, so the new one
            // still uses the high channel and no summary is posted. With two showing, the new one
            // goes to "missed_call_channel_low" and a summary follows.
            if (notificationList.size > 1) {
                channelId = "missed_call_channel_low"
                channel = NotificationChannel(
                    "missed_call_channel_low", "Missed Call", NotificationManager.IMPORTANCE_LOW
                )
            }

            val mNotificationManager = context.getSystemService(NotificationManager::class.java)
            mNotificationManager.createNotificationChannel(channel)
            mNotificationManager.createNotificationChannel(groupChannel)
        }

        val builder =
            NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_phone_missed)
                .setContentTitle("Missed Call").setContentText("You have a missed call from $callerName").setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_MAX).setGroup("missed_calls").setGroupSummary(false).setAutoCancel(true)
        // A tap opens SplashActivity with the missed-call flag. The value is null if building the
        // PendingIntent threw, and the notification then has no tap action.
        val pendingIntent = getMissCallIntent()

        builder.setContentIntent(pendingIntent)

        val groupBuilder =
            NotificationCompat.Builder(context, "missed_call_channel_group").setSmallIcon(R.drawable.ic_phone_missed)
                .setContentTitle("Missed Calls").setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                .setGroup("missed_calls").setGroupSummary(true)

        // The runtime notification permission only exists from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission check comes after channel creation, so the channels exist even when
            // posting is refused; returning here skips every notify below.
            return
        }
        val notificationManger = NotificationManagerCompat.from(this)
        if (notificationList.size > 1) {
            // cancelAll removes every notification this app has posted, not only missed calls,
            // before the group is reposted.
            notificationManger.cancelAll();
            for (notification in notificationList) {
                // The ids come from the hashCode of freshly built objects, so they differ from the
                // ids of the notifications just cancelled.
                notificationManger.notify(notification.hashCode(), notification)
            }
            notificationManger.notify(builder.hashCode(), builder.build())
            // The summary always uses id 2001, so at most one missed-call summary is on screen.
            notificationManger.notify(2001, groupBuilder.build())
        } else {
            notificationManger.notify(builder.hashCode(), builder.build())
        }
    }

    /**
     * Returns the body texts of this app's active notifications whose group key contains groupKey.
     * The system builds the group key as a longer string that includes the group name, which is
     * why contains is used instead of equality. The summary has no body text, so the null check
     * leaves it out.
     */
    private fun getNotificationsByKey(groupKey: String): ArrayList<String> {
        val arrayList = ArrayList<String>()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications
        val filteredNotifications = ArrayList<StatusBarNotification>()

        if (activeNotifications != null) {
            for (statusBarNotification in activeNotifications) {
                if (statusBarNotification.groupKey != null) {
                    if (statusBarNotification.groupKey.contains(groupKey)) {
                        filteredNotifications.add(statusBarNotification)
                    }
                }
            }
        }
        Timber.e("Miss call size ${filteredNotifications.size}")
        for (statusBarNotification in filteredNotifications) {
            val notification = statusBarNotification.notification
            val extras = notification.extras
            // "android.text" is the standard extra that holds a notification's content text.
            val text = extras.getCharSequence("android.text")
            Timber.tag("Notification Text").e(text.toString())
            if (text != null) {
                arrayList.add(text.toString())
            }
        }
        return arrayList
    }

    /**
     * Builds the repost of an older missed call, on the low-importance channel and in the
     * missed_calls group.
     */
    private fun createNotification(text: String): Notification {
        val builder = NotificationCompat.Builder(applicationContext, "missed_call_channel_low").setSmallIcon(R.drawable.ic_phone)
            .setContentTitle("Missed Call").setContentText(text).setPriority(NotificationCompat.PRIORITY_MAX).setGroup("missed_calls")
            .setGroupSummary(false)
            .setAutoCancel(true)
        return builder.build()
    }

    /**
     * PendingIntent for tapping a missed call. Request code 2001 with FLAG_UPDATE_CURRENT makes
     * every missed-call notification share it. It is null only if creation throws.
     */
    private fun getMissCallIntent(): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_miss_call_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            pendingIntent = PendingIntent.getActivity(
                this, 2001, resultIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        return pendingIntent
    }


    /* Support Chat Notification */

    private var isAppInForeground = false

    /**
     * Holds the last support summary builder. It is rebuilt on every support notification and only
     * posted when more than one chat is counted.
     */
    private var supportSummaryNotificationBuilder: NotificationCompat.Builder? = null

    /**
     * Routes a support chat message. With the support chat open, the screen gets
     * NOTIFICATION_REFRESH with the chat id and the raw JSON, and nothing is posted. Otherwise the
     * message is stored and notified, and a visible home screen is also asked to refresh; outside
     * home, the foreground state does not change the outcome. The payload needs a chatId, because
     * a null id makes !! throw before anything is stored.
     */
    private fun handleSupportNotification(data: Map<String, String>) {
        val message = data["data"]
        Timber.e("message %s", message)
        if (message != null) {
            val groupModel = Gson().fromJson(message, GroupModel::class.java) ?: return
            Timber.e("App.isSupportChatScreen ${App.isSupportChatScreen}")
            if (App.isSupportChatScreen) {
                val intent = Intent("NOTIFICATION_REFRESH")
                intent.putExtra("chat_id", groupModel.chatId!!)
                intent.putExtra("chat_message", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else if (App.isHome()) {
                App.notificationAvailable = true
                supportChatNotification(groupModel.chatId!!, data)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
            } else {
                if (!isAppInForeground) {
                    supportChatNotification(groupModel.chatId!!, data)
                } else {
                    supportChatNotification(groupModel.chatId!!, data)
                }
            }
        }
    }

    /**
     * Runs on the database executor. It stores the message, reads back this chat's stored rows,
     * and passes all but the last to the show method, which appends the current message itself.
     * Example: three stored rows give two earlier lines plus the new one, three in all, while a
     * single row gives only the new one.
     */
    private fun supportChatNotification(chatId: Long, data: Map<String, String>) {
        LocalDB.databaseWriteExecutor.execute {
            App.notificationAvailable = true
            val message = Gson().fromJson(data["data"], GroupModel::class.java)
            groupDao.insertSupportNotificationChat(GroupUtils.mapToSupportNotificationModel(message))
            SystemClock.sleep(50)
            var list = groupDao.getSupportChatNotificationList(chatId) as ArrayList<GroupNotificationModel>
            if (list.count() > 1) {
                // deleting last item from loop
                list.removeAt(list.size - 1)
            } else if (list.count() == 1) {
                list = ArrayList()
            }
            val chatTitle: String = this.getString(R.string.support_service)

            // Mute is false and size is 1 on this path, so the single-chat channel is picked and
            // no summary is posted.
            showMultipleSupportNotification(
                chatTitle,
                chatId.toString(),
                data
                , list,
                false,
                1
            )
        }
    }

    /**
     * Posts or updates one notification per support chat, keyed by chatId.toInt(), with an inbox
     * list of recent lines. A tap opens SupportChatActivity for that chat, and dismissing it sends
     * NotificationChatDeleteAction with the chat id to NotificationClickReceiver. The channel
     * depends on mute and size: "318" when muted, the low-importance "316" when size is above 1,
     * and "317" otherwise. Below Android 8, "315" is only a label. A summary under
     * supportChatNotificationId is posted when size is above 1.
     */
    private fun showMultipleSupportNotification(
        chatTitle: String,
        chatId: String,
        data: Map<String, String?>,
        chatList: MutableList<GroupNotificationModel>,
        mute: Boolean,
        size: Int
    ) {
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val notificationContentIntent = PendingIntent.getActivity(
                this,
                supportChatNotificationId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, SupportChatActivity::class.java))
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.putExtra("notification_clicked", true)
            Timber.e("chat id  %s", chatId)
            notificationIntent.putExtra("chatId", (chatId.toLong()))
            notificationIntent.putExtra("chatName", chatTitle)
            // FLAG_ONE_SHOT lets the tap intent fire once. The request code is the chat id
            // truncated to Int, so ids beyond the Int range wrap around.
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                chatId.toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val deleteIntent = Intent(this, NotificationClickReceiver::class.java)
            // The delete intent carries the chat id as a String while the tap intent carries it as
            // a Long, so each receiver has to read it with the matching type.
            deleteIntent.putExtra("chatId", (chatId))
            deleteIntent.action = "NotificationChatDeleteAction"
            val deletePendingIntent = PendingIntent.getBroadcast(
                this,
                chatId.toInt(),
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("showTransactionNotification: mute %s", mute)
                val groupChannel = NotificationChannel(
                    "3501",
                    "Support Chat",
                    NotificationManager.IMPORTANCE_HIGH
                )
                groupChannel.description = "Message Notifications"
                groupChannel.enableLights(true)
                groupChannel.enableVibration(false)

                groupChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                notificationManager.createNotificationChannel(groupChannel)
                if (!mute) {
                    if (size > 1) {
                        id = "316"
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val mChannel = NotificationChannel(id, "Notification_Group_Multi", importance)
                        notificationManager.createNotificationChannel(mChannel)
                    } else {
                        id = "317"
                        val importance = NotificationManager.IMPORTANCE_MAX
                        val mChannel = NotificationChannel(id, "Notification_Support_Channel", importance)
                        mChannel.description = "Support Notifications"
                        mChannel.enableLights(true)
                        mChannel.enableVibration(false)
                        mChannel.setSound(
                            alarmSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )

                        notificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    id = "318"
                    val importance = NotificationManager.IMPORTANCE_MAX
                    val mChannel = NotificationChannel(id, "Notification_Support_NoS", importance)
                    mChannel.description = "Support Notifications"
                    mChannel.enableLights(true)
                    mChannel.enableVibration(false)
                    mChannel.setSound(
                        alarmSound,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )

                    notificationManager.createNotificationChannel(mChannel)
                }
            } else {
                id = "315"
            }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setGroupSummary(false)
                    .setGroup(CHAT_SUPPORT_KEY_CHAT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(getNotificationIcon(builder))
            // The payload is parsed again here and mapped twice, once to append to chatList and
            // once for the body text, so both show the same message.
            val model = Gson().fromJson(data["data"], GroupModel::class.java)
            builder.setContentTitle(
                TextUtils.makeTextBold(
                    chatTitle
                )
            )
            // This appends to the caller's list, so the inbox style shows the earlier lines
            // followed by the current one.
            chatList.add(GroupUtils.mapToGroupNotificationModel(model))
            builder.setContentText(
                getGroupMessage(GroupUtils.mapToGroupNotificationModel(model), ""))
            builder.setStyle(getStyleForGroupNotification(chatList, chatTitle, ""))
            // The summary reuses the group key, so the system bundles all support chat
            // notifications under it; tapping it opens SplashActivity with "notification_group".
            supportSummaryNotificationBuilder =
                NotificationCompat.Builder(this, "3501").setGroup(CHAT_SUPPORT_KEY_CHAT)
                    .setGroupSummary(true).setContentTitle(chatTitle)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(notificationContentIntent)
            if (!mute) {
                notificationManager.notify(chatId.toInt(), builder.build())
                if (size > 1) notificationManager.notify(supportChatNotificationId, supportSummaryNotificationBuilder!!.build())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    /*Group Chat Notification*/

    private var groupSummaryNotificationBuilder: NotificationCompat.Builder? = null

    /**
     * Handles ordinary chat messages, and drops flagged ones. A call record becomes a missed-call
     * notification when unanswered, and for users a cancelled call stops the ringing. For other
     * messages on home, a USER gets an in-app banner broadcast and a list refresh with no system
     * notification, while other roles go through handleGroupNotification. Off home, an open video
     * call screen gets MESSAGE_RECEIVED, and anything else goes through handleGroupNotification.
     */
    private fun handleChatMessageNotification(data: Map<String, String>, userRole: String) {
        val message = data["data"]
        Timber.e("message %s", message)
        message?.let {
            val groupModel = Gson().fromJson(message, GroupModel::class.java) ?: return
            if (groupModel.isFlagged) {
                return
            }
            if (groupModel.messageType == "VIDEO_CALL" || groupModel.messageType == "AUDIO_CALL") {
                if ((groupModel.failureReason != null) && (groupModel.failureReason == "UNANSWERED")) {
                    // senderName must be present for an unanswered call, since !! throws on null.
                    createMissedCallNotification(this@FirebaseNotificationService, groupModel.senderName!!)
                } else if ((userRole == "USER") && (groupModel.failureReason != null) && (groupModel.failureReason == "CANCELLED")) {
                    // cancel the notification. also stop the service and music
                    Helper.cancelNotification(this, 9999)
                    stopService(Intent(this, HeadsUpNotificationService::class.java))
                    MediaPlayerSingleton.getInstance()?.stop()
                }
            } else {
                if (App.isHome()) {

                    if (userRole == "USER") {
                        val intentNew = Intent("IN_APP_NOTIFICATION")
                        intentNew.putExtra("img", groupModel.profile)
                        // Calling toString on a null name or type sends the text "null" rather
                        // than an empty string; the message extra uses an explicit empty fallback
                        // instead.
                        intentNew.putExtra("name", groupModel.senderName.toString())
                        intentNew.putExtra("message_type", groupModel.messageType.toString())
                        intentNew.putExtra("message", groupModel.message?.toString() ?: "")
                        Timber.e("Sending data: img=${groupModel.senderPic}, name=${groupModel.senderName}, message_type=${groupModel.messageType}, message=${groupModel.message?.toString() ?: ""}")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentNew)
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
                    } else {
                        handleGroupNotification(groupModel, data)
                    }
                } else {
                    if (App.isVideoCallScreen) {
                        val intent = Intent("MESSAGE_RECEIVED")
                        intent.putExtra("chat", message)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } else {
                        handleGroupNotification(groupModel, data)
                    }
                }
            }
        }
    }
    /*Group Chat Notification end*/

    /*Chat Notification*/

    private var importantSummaryNotificationBuilder: NotificationCompat.Builder? =  null

    /**
     * Same routing as support chat, but for the important-notification thread and checked against
     * App.isNotificationScreen; a missing chatId throws at !!.
     */
    private fun handleChatNotification(data: Map<String, String>) {
        val message = data["data"]
        Timber.e("message %s", message)
        if (message != null) {
            val groupModel = Gson().fromJson(message, GroupModel::class.java) ?: return
            Timber.e("App.isNotificationScreen ${App.isNotificationScreen}")
            if (App.isNotificationScreen) {
                val intent = Intent("NOTIFICATION_REFRESH")
                intent.putExtra("chat_id", groupModel.chatId!!)
                intent.putExtra("chat_message", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else if (App.isHome()) {
                App.notificationAvailable = true
                chatNotification(groupModel.chatId!!, data)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
            } else {
                if (!isAppInForeground) {
                    chatNotification(groupModel.chatId!!, data)
                } else {
                    chatNotification(groupModel.chatId!!, data)
                }
            }
        }
    }

    /**
     * Stores the message through insertNotificationHelpChat and rebuilds this chat's inbox list
     * with the same drop-the-last-row rule as support chat, under the important_notifications
     * title.
     */
    private fun chatNotification(chatId: Long, data: Map<String, String>) {
        LocalDB.databaseWriteExecutor.execute {
            App.notificationAvailable = true
            val message = Gson().fromJson(data["data"], GroupModel::class.java)
            groupDao.insertNotificationHelpChat(GroupUtils.mapToNotificationHelptModel(message))
            SystemClock.sleep(50)
            var list = groupDao.getChatNotificationSupportList(chatId) as ArrayList<GroupNotificationModel>
            if (list.count() > 1) {
                // deleting last item from loop
                list.removeAt(list.size - 1)
            } else if (list.count() == 1) {
                list = ArrayList()
            }
            val chatTitle: String = this.getString(R.string.important_notifications)

            showMultipleChatNotification(
                chatTitle,
                chatId.toString(),
                data
                , list,
                false,
                1
            )
        }
    }

    /**
     * Important-notification counterpart of the support notification. A tap opens
     * NotificationChatActivity, the group key is CHAT_NOTIFICATION_KEY_CHAT, and the summary id is
     * notificationChatId. The channels are "617" (high), "616" (low) when size is above 1, and
     * "618" when muted. "615" is the label below Android 8, and "6700" carries the summary.
     */
    private fun showMultipleChatNotification(
        chatTitle: String,
        chatId: String,
        data: Map<String, String?>,
        chatList: MutableList<GroupNotificationModel>,
        mute: Boolean,
        size: Int
    ) {
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val notificationContentIntent = PendingIntent.getActivity(
                this,
                notificationChatId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, NotificationChatActivity::class.java))
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.putExtra("notification_clicked", true)
            Timber.e("chat id  %s", chatId)
            notificationIntent.putExtra("chatId", (chatId.toLong()))
            notificationIntent.putExtra("chatName", chatTitle)
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                chatId.toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val deleteIntent = Intent(this, NotificationClickReceiver::class.java)
            deleteIntent.putExtra("chatId", (chatId))
            deleteIntent.action = "NotificationChatDeleteAction"
            val deletePendingIntent = PendingIntent.getBroadcast(
                this,
                chatId.toInt(),
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("showTransactionNotification: mute %s", mute)
                val groupChannel = NotificationChannel(
                    "6700",
                    "Group Chat",
                    NotificationManager.IMPORTANCE_HIGH
                )
                groupChannel.description = "Message Notifications"
                groupChannel.enableLights(true)
                groupChannel.enableVibration(false)

                groupChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                notificationManager.createNotificationChannel(groupChannel)
                if (!mute) {
                    if (size > 1) {
                        id = "616"
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val mChannel = NotificationChannel(id, "Important_Notification_Multi", importance)
                        notificationManager.createNotificationChannel(mChannel)
                    } else {
                        id = "617"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(id, "Important_Notification_Channel", importance)
                        mChannel.description = "Notifications"
                        mChannel.enableLights(true)
                        mChannel.enableVibration(false)
                        mChannel.setSound(
                            alarmSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )

                        notificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    id = "618"
                    val importance = NotificationManager.IMPORTANCE_MAX
                    val mChannel = NotificationChannel(id, "Notification_Support_NoS", importance)
                    mChannel.description = "Notifications"
                    mChannel.enableLights(true)
                    mChannel.enableVibration(false)
                    mChannel.setSound(
                        alarmSound,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )

                    notificationManager.createNotificationChannel(mChannel)
                }
            } else {
                id = "615"
            }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setGroupSummary(false)
                    .setGroup(CHAT_NOTIFICATION_KEY_CHAT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(getNotificationIcon(builder))
            val model = Gson().fromJson(data["data"], GroupModel::class.java)
            builder.setContentTitle(
                TextUtils.makeTextBold(
                    chatTitle
                )
            )
            chatList.add(GroupUtils.mapToGroupNotificationModel(model))
            builder.setContentText(
                getGroupMessage(GroupUtils.mapToGroupNotificationModel(model), ""))
            builder.setStyle(getStyleForGroupNotification(chatList, chatTitle, ""))
            importantSummaryNotificationBuilder =
                NotificationCompat.Builder(this, "6700").setGroup(CHAT_NOTIFICATION_KEY_CHAT)
                    .setGroupSummary(true).setContentTitle(chatTitle)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(notificationContentIntent)
            if (!mute) {
                notificationManager.notify(chatId.toInt(), builder.build())
                if (size > 1) notificationManager.notify(notificationChatId, importantSummaryNotificationBuilder!!.build())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    /*Chat Notification end*/



    /*Broadcast Notification*/

    private var broadcastSummaryNotificationBuilder: NotificationCompat.Builder? =  null

    /**
     * Streamer broadcast routing: with the broadcast screen open, the screen refreshes in place.
     * Otherwise the message is stored and notified, and home also gets a list refresh.
     */
    private fun handleBroadcastChatNotification(data: Map<String, String>) {
        val message = data["data"]
        Timber.e("message %s", message)
        if (message != null) {
            val groupModel = Gson().fromJson(message, GroupModel::class.java) ?: return
            Timber.e("App.isBroadcastScreen ${App.isBroadcastScreen}")
            if (App.isBroadcastScreen) {
                val intent = Intent("NOTIFICATION_REFRESH")
                intent.putExtra("chat_id", groupModel.chatId!!)
                intent.putExtra("chat_message", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else if (App.isHome()) {
                App.notificationAvailable = true
                broadcastChatNotification(groupModel.chatId!!, data)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
            } else {
                if (!isAppInForeground) {
                    broadcastChatNotification(groupModel.chatId!!, data)
                } else {
                    broadcastChatNotification(groupModel.chatId!!, data)
                }
            }
        }
    }

    /**
     * Unlike support chat, this reads every stored broadcast row rather than one chat's rows. The
     * inbox lines can therefore come from any broadcast message still stored, while the
     * notification itself is still keyed by chatId.
     */
    private fun broadcastChatNotification(chatId: Long, data: Map<String, String>) {
        LocalDB.databaseWriteExecutor.execute {
            App.notificationAvailable = true
            val message = Gson().fromJson(data["data"], GroupModel::class.java)
            groupDao.insertBroadcastChat(GroupUtils.mapToBroadcastNotificationModel(message))
            SystemClock.sleep(50)
            var list = groupDao.getBroadcastChatNotificationList() as ArrayList<GroupNotificationModel>
            if (list.count() > 1) {
                // deleting last item from loop
                list.removeAt(list.size - 1)
            } else if (list.count() == 1) {
                list = ArrayList()
            }
            val chatTitle: String = this.getString(R.string.streamer_broadcast)

            showMultipleBroadcastNotification(
                chatTitle,
                chatId.toString(),
                data
                , list,
                false,
                1
            )
        }
    }

    /**
     * Broadcast counterpart of the support notification. "3701" carries the summary, "517" is
     * high, "516" is low for size above 1, "518" is for muted, and "515" is the label below
     * Android 8. A tap opens StreamerBroadcastChatActivity, and the summary id is
     * broadcastNotificationChatId.
     */
    private fun showMultipleBroadcastNotification(
        chatTitle: String,
        chatId: String,
        data: Map<String, String?>,
        chatList: MutableList<GroupNotificationModel>,
        mute: Boolean,
        size: Int
    ) {
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val notificationContentIntent = PendingIntent.getActivity(
                this,
                broadcastNotificationChatId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, StreamerBroadcastChatActivity::class.java))
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.putExtra("notification_clicked", true)
            Timber.e("chat id  %s", chatId)
            notificationIntent.putExtra("chatId", (chatId.toLong()))
            notificationIntent.putExtra("chatName", chatTitle)
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                chatId.toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val deleteIntent = Intent(this, NotificationClickReceiver::class.java)
            deleteIntent.putExtra("chatId", (chatId))
            deleteIntent.action = "NotificationChatDeleteAction"
            val deletePendingIntent = PendingIntent.getBroadcast(
                this,
                chatId.toInt(),
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("showTransactionNotification: mute %s", mute)
                val groupChannel = NotificationChannel(
                    "3701",
                    "Broadcast Chat",
                    NotificationManager.IMPORTANCE_HIGH
                )
                groupChannel.description = "Broadcast Notifications"
                groupChannel.enableLights(true)
                groupChannel.enableVibration(false)

                groupChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                notificationManager.createNotificationChannel(groupChannel)
                if (!mute) {
                    if (size > 1) {
                        id = "516"
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val mChannel = NotificationChannel(id, "Notification_Multi", importance)
                        notificationManager.createNotificationChannel(mChannel)
                    } else {
                        id = "517"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(id, "Broadcast_Channel", importance)
                        mChannel.description = "Broadcast Notifications"
                        mChannel.enableLights(true)
                        mChannel.enableVibration(false)
                        mChannel.setSound(
                            alarmSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )

                        notificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    id = "518"
                    val importance = NotificationManager.IMPORTANCE_MAX
                    val mChannel = NotificationChannel(id, "Broadcast_NoS", importance)
                    mChannel.description = "Broadcast Notifications"
                    mChannel.enableLights(true)
                    mChannel.enableVibration(false)
                    mChannel.setSound(
                        alarmSound,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )

                    notificationManager.createNotificationChannel(mChannel)
                }
            } else {
                id = "515"
            }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setGroupSummary(false)
                    .setGroup(CHAT_BROADCAST_KEY_CHAT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(getNotificationIcon(builder))
            val model = Gson().fromJson(data["data"], GroupModel::class.java)
            builder.setContentTitle(
                TextUtils.makeTextBold(
                    chatTitle
                )
            )
            chatList.add(GroupUtils.mapToGroupNotificationModel(model))
            builder.setContentText(
                getGroupMessage(GroupUtils.mapToGroupNotificationModel(model), ""))
            builder.setStyle(getStyleForGroupNotification(chatList, chatTitle, ""))
            broadcastSummaryNotificationBuilder =
                NotificationCompat.Builder(this, "3701").setGroup(CHAT_BROADCAST_KEY_CHAT)
                    .setGroupSummary(true).setContentTitle(chatTitle)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(notificationContentIntent)
            if (!mute) {
                notificationManager.notify(chatId.toInt(), builder.build())
                if (size > 1) notificationManager.notify(broadcastNotificationChatId, broadcastSummaryNotificationBuilder!!.build())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /*Broadcast Chat Notification end*/


    private fun handleAgentBroadcastChatNotification(data: Map<String, String>) {
        // Agent broadcast routing, checked against App.isAgentBroadcastScreen; otherwise identical
        // to the streamer broadcast routing, including the !! on chatId.
        val message = data["data"]
        Timber.e("message %s", message)
        if (message != null) {
            val groupModel = Gson().fromJson(message, GroupModel::class.java) ?: return
            Timber.e("App.isAgentBroadcastScreen ${App.isAgentBroadcastScreen}")
            if (App.isAgentBroadcastScreen) {
                val intent = Intent("NOTIFICATION_REFRESH")
                intent.putExtra("chat_id", groupModel.chatId!!)
                intent.putExtra("chat_message", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else if (App.isHome()) {
                App.notificationAvailable = true
                broadcastAgentChatNotification(groupModel.chatId!!, data)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("GROUP_CHAT_NOTIFICATION_REFRESH"))
            } else {
                if (!isAppInForeground) {
                    broadcastAgentChatNotification(groupModel.chatId!!, data)
                } else {
                    broadcastAgentChatNotification(groupModel.chatId!!, data)
                }
            }
        }
    }

    /**
     * Stores the message and reads all agent broadcast rows, not only this chat's rows. It trims
     * the last row as the other handlers do and uses agent_broadcast as the title.
     */
    private fun broadcastAgentChatNotification(chatId: Long, data: Map<String, String>) {
        LocalDB.databaseWriteExecutor.execute {
            App.notificationAvailable = true
            val message = Gson().fromJson(data["data"], GroupModel::class.java)
            groupDao.insertAgentBroadcastChat(GroupUtils.mapToAgentBroadcastNotificationModel(message))
            SystemClock.sleep(50)
            var list = groupDao.getAgentBroadcastChatNotificationList() as ArrayList<GroupNotificationModel>
            if (list.count() > 1) {
                // deleting last item from loop
                list.removeAt(list.size - 1)
            } else if (list.count() == 1) {
                list = ArrayList()
            }
            val chatTitle: String = this.getString(R.string.agent_broadcast)

            showMultipleAgentBroadcastNotification(
                chatTitle,
                chatId.toString(),
                data
                , list,
                false,
                1
            )
        }
    }


    /**
     * Last agent broadcast summary builder, replaced on every agent broadcast notification.
     */
    private var broadcastAgentSummaryNotificationBuilder: NotificationCompat.Builder? =  null


    /**
     * Agent broadcast counterpart: "3702" carries the summary, "917" is high, "916" is low for
     * size above 1, and "918" is for muted. Below Android 8 it shares the label "515" with
     * streamer broadcasts. A tap opens AgentBroadcastChatActivity, and the summary id is
     * agentBroadcastNotificationChatId.
     */
    private fun showMultipleAgentBroadcastNotification(
        chatTitle: String,
        chatId: String,
        data: Map<String, String?>,
        chatList: MutableList<GroupNotificationModel>,
        mute: Boolean,
        size: Int
    ) {
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val notificationContentIntent = PendingIntent.getActivity(
                this,
                agentBroadcastNotificationChatId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, AgentBroadcastChatActivity::class.java))
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.putExtra("notification_clicked", true)
            Timber.e("chat id  %s", chatId)
            notificationIntent.putExtra("chatId", (chatId.toLong()))
            notificationIntent.putExtra("chatName", chatTitle)
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                chatId.toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val deleteIntent = Intent(this, NotificationClickReceiver::class.java)
            deleteIntent.putExtra("chatId", (chatId))
            deleteIntent.action = "NotificationChatDeleteAction"
            val deletePendingIntent = PendingIntent.getBroadcast(
                this,
                chatId.toInt(),
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("showTransactionNotification: mute %s", mute)
                val groupChannel = NotificationChannel(
                    "3702",
                    "Agent Broadcast Chat",
                    NotificationManager.IMPORTANCE_HIGH
                )
                groupChannel.description = "Agent Broadcast Notifications"
                groupChannel.enableLights(true)
                groupChannel.enableVibration(false)

                groupChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                notificationManager.createNotificationChannel(groupChannel)
                if (!mute) {
                    if (size > 1) {
                        id = "916"
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val mChannel = NotificationChannel(id, "Agent Notification Multi", importance)
                        notificationManager.createNotificationChannel(mChannel)
                    } else {
                        id = "917"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(id, "Agent Broadcast Channel", importance)
                        mChannel.description = "Agent Broadcast Notifications"
                        mChannel.enableLights(true)
                        mChannel.enableVibration(false)
                        mChannel.setSound(
                            alarmSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )

                        notificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    id = "918"
                    val importance = NotificationManager.IMPORTANCE_MAX
                    val mChannel = NotificationChannel(id, "Agent Broadcast NoS", importance)
                    mChannel.description = "Agent Broadcast Notifications"
                    mChannel.enableLights(true)
                    mChannel.enableVibration(false)
                    mChannel.setSound(
                        alarmSound,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )

                    notificationManager.createNotificationChannel(mChannel)
                }
            } else {
                id = "515"
            }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id).setAutoCancel(true).setSound(alarmSound)
                    .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                    .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                    .setVibrate(longArrayOf(0)).setGroupSummary(false)
                    .setGroup(AGENT_BROADCAST_KEY_CHAT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(getNotificationIcon(builder))
            val model = Gson().fromJson(data["data"], GroupModel::class.java)
            builder.setContentTitle(
                TextUtils.makeTextBold(
                    chatTitle
                )
            )
            chatList.add(GroupUtils.mapToGroupNotificationModel(model))
            builder.setContentText(
                getGroupMessage(GroupUtils.mapToGroupNotificationModel(model), "")
            )
            builder.setStyle(getStyleForGroupNotification(chatList, chatTitle, ""))
            broadcastAgentSummaryNotificationBuilder =
                NotificationCompat.Builder(this, "3702").setGroup(AGENT_BROADCAST_KEY_CHAT)
                    .setGroupSummary(true).setContentTitle(chatTitle)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(notificationContentIntent)
            if (!mute) {
                notificationManager.notify(chatId.toInt(), builder.build())
                if (size > 1) notificationManager.notify(agentBroadcastNotificationChatId, broadcastAgentSummaryNotificationBuilder!!.build())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }



    /**
     * Decides whether a group chat message is shown, skipping call messages. With the same chat
     * open, the screen gets NOTIFICATION_REFRESH and nothing is posted. With another chat open,
     * ChatListFragment.appOpen is set and a notification is posted if isNotify is true. On home, a
     * notification is posted if isNotify is true, and the list always gets
     * GROUP_CHAT_NOTIFICATION_REFRESH with the raw JSON. Elsewhere, only isNotify matters. chatId
     * and senderName must be non-null whenever a notification is posted.
     */
    private fun handleGroupNotification(message: GroupModel, data: Map<String, String>) {
        val messageJson = data["data"]
        if (!(message.messageType == "VIDEO_CALL" || message.messageType == "AUDIO_CALL")) {
            Timber.e("App.isChatScreen " + App.isChatScreen)
            Timber.e("App.isHome " + App.isHome())
            if (App.isChatScreen) {
                Timber.e("message.chatId.toLong() == App.chatId " + (message.chatId == App.chatId))
                if ((message.chatId == App.chatId)) {
                    val intent = Intent("NOTIFICATION_REFRESH")
                    intent.putExtra("chat_id", message.chatId!!)
                    intent.putExtra("chat_message", messageJson)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else {
                    // This is set before the isNotify check, so it is set even when the message
                    // asks for no notification.
                    ChatListFragment.appOpen = true
                    if (message.isNotify) {
                        groupChatNotification(
                            message.chatId!!,
                            message.senderName!!,
                            getProfile(message.senderPic), data
                        )
                    }
                }
            } else {
                if (App.isHome()) {
                    if (message.isNotify) {
                        groupChatNotification(
                            message.chatId!!,
                            message.senderName!!,
                            getProfile(message.senderPic), data
                        )
                    }
                    val intent = Intent("GROUP_CHAT_NOTIFICATION_REFRESH")
                    intent.putExtra("message", messageJson)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else {
                    if (!isAppInForeground) {
                        if (message.isNotify) {
                            groupChatNotification(
                                message.chatId!!,
                                message.senderName!!,
                                getProfile(message.senderPic), data
                            )
                        }
                    } else {
                        if (message.isNotify) {
                            groupChatNotification(
                                message.chatId!!,
                                message.senderName!!,
                                getProfile(message.senderPic), data
                            )
                        }
                    }
                }
            }
        }
    }



    /**
     * Runs on the database executor and reposts the notifications of every chat that has stored
     * rows, not only the chat of this message. It first bumps this chat's counters; for example,
     * stored counts of 2 and 5 become 3 and 6. It then stores the message, lists the distinct chat
     * ids, and rebuilds each chat's inbox from its rows. The number of chats is passed as size, so
     * with two or more chats the notifications move to the quiet channel and a summary is added.
     */
    private fun groupChatNotification(cid: Long, cTitle: String, pic: String, data: Map<String, String>) {
        LocalDB.databaseWriteExecutor.execute {
            val mCount = notificationDAO.getNotificationCount(cid)
            val messageCount = notificationDAO.getMessageCount(cid)
            val notificationCount = mCount.plus(1)
            Timber.d("assignNotification: multi tn  %s", notificationCount)
            Timber.d("assignNotification: multi cid %s", cid)
            Timber.e("chatTitle title %s", cTitle)
            Timber.e("is mute %s", false)
            val groupNotificationCountModel = GroupNotificationCountModel()
            groupNotificationCountModel.id = cid
            groupNotificationCountModel.notificationCount = notificationCount
            groupNotificationCountModel.messageCount = messageCount.plus(1)
            notificationDAO.insert(groupNotificationCountModel)
            App.notificationAvailable = true
            val message = Gson().fromJson(data["data"], GroupModel::class.java)
            groupDao.insertNotificationChat(GroupUtils.mapToGroupNotificationModel(message))
            SystemClock.sleep(50)
            val chatIds = groupDao.distinctNotificationList
            // LinkedHashMap keeps the order in which the DAO returned the chat ids, so the
            // notifications are reposted in that order.
            val map: MutableMap<Long, List<GroupNotificationModel>> = LinkedHashMap()
            for (chatId in chatIds) {
                val notifications = groupDao.getChatNotificationList(chatId)
                map[chatId] = notifications
            }

            for ((key, list) in map) {
                if (key == cid) {
                    // For the current chat, the list is read again and trimmed, and this message's
                    // payload is used along with the caller's title and picture.
                    var list1 = groupDao.getChatNotificationList(cid)
                    if (list1.count() > 1) {
                        // deleting last item from loop
                        list1.removeAt(list1.size - 1)
                    } else if (list1.count() == 1) {
                        list1 = ArrayList()
                    }
                    showMultipleGroupNotification(
                        cTitle,
                        pic,
                        cid.toString(),
                        data
                        , list1,
                        false,
                        chatIds.size
                    )
                } else {
                    // For other chats, the title and picture come from the database and fall back
                    // to empty strings when missing.
                    val chatTitle = groupDao.getTitle(key) ?: ""
                    val imageUrl = groupDao.getPic(key) ?: ""
                    val extrasData: MutableMap<String, String?> = HashMap()
                    var list1 = list.toMutableList()
                    if (list1.count() > 1) {
                        // deleting last item from loop
                        list1.removeAt(list1.size - 1)
                    } else if (list1.count() == 1) {
                        list1 = ArrayList()
                    }
                        try {
                            // The latest stored row is turned back into JSON under "data", so that
                            // showMultipleGroupNotification can parse it as a GroupModel just like
                            // a fresh payload; Gson matches the two classes by field name. A
                            // failure for one chat is logged, and the loop moves on to the next.
                            val message =
                                GroupUtils.mapToGroupNotificationModel(groupDao.getChatNotificationLatValue(key))
                            extrasData["data"] = Gson().toJson(message)
                            showMultipleGroupNotification(
                                chatTitle,
                                imageUrl,
                                key.toString(),
                                extrasData
                                ,
                                list1,
                                false,
                                chatIds.size
                            )
                        } catch (e: Exception) {
                            Timber.e(e, "Map error")
                        }
                }
            }
        }
    }


    /**
     * Posts or updates one notification per group chat, keyed by the chat id, with a round avatar
     * that is loaded synchronously when a URL is given. A tap opens ChatActivity with the chat's
     * id, name and picture. The channels are "222" (high) for one chat, "221" (low) for several,
     * "218" when muted, and "220" below Android 8. The summary goes on "3710" under
     * groupChatNotificationId when size is above 1. Unlike the other group show methods, this one
     * uses PRIORITY_HIGH.
     */
    private fun showMultipleGroupNotification(
        chatTitle: String,
        imageUrl: String,
        chatId: String,
        data: Map<String, String?>,
        chatList: MutableList<GroupNotificationModel>,
        mute: Boolean,
        size: Int
    ) {
        try {
            val resultIntent = Intent(this, SplashActivity::class.java)
            resultIntent.putExtra("notification_group", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val notificationContentIntent = PendingIntent.getActivity(
                this,
                groupChatNotificationId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notixella)
            val notificationIntent =
                handleAppAccessIntent(Intent(applicationContext, ChatActivity::class.java))
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.putExtra("notification_clicked", true)
            Timber.e("chat id  %s", chatId)
            // For chat id -1, the app-wide current-chat fields are set to this chat's id, title
            // and picture before the intent is built.
            if (chatId.toLong() == -1L) {
                App.chatId = (chatId.toLong())
                App.chatTitle = (chatTitle)
                App.profile = (imageUrl)
            }
            notificationIntent.putExtra("chatId", (chatId.toLong()))
            notificationIntent.putExtra("chatName", chatTitle)
            notificationIntent.putExtra("profilePic", imageUrl)
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                chatId.toInt(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val deleteIntent = Intent(this, NotificationClickReceiver::class.java)
            deleteIntent.putExtra("chatId", (chatId))
            deleteIntent.action = "NotificationChatDeleteAction"
            val deletePendingIntent = PendingIntent.getBroadcast(
                this,
                chatId.toInt(),
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("showTransactionNotification: mute %s", mute)
                val groupChannel = NotificationChannel(
                    "3710",
                    "Messages",
                    NotificationManager.IMPORTANCE_HIGH
                )
                groupChannel.description = "Message Notifications"
                groupChannel.enableLights(true)
                groupChannel.enableVibration(false)

                groupChannel.setSound(
                    alarmSound,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )

                notificationManager.createNotificationChannel(groupChannel)
                if (!mute) {
                    if (size > 1) {
                        id = "221"
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val mChannel = NotificationChannel(id, "Notification Group Multi", importance)
                        notificationManager.createNotificationChannel(mChannel)
                    } else {
                        id = "222"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(id, "Notification  Message  Channel", importance)
                        mChannel.description = "Group Notifications"
                        mChannel.enableLights(true)
                        mChannel.enableVibration(false)
                        mChannel.setSound(
                            alarmSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )
                        notificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    id = "218"
                    val importance = NotificationManager.IMPORTANCE_MAX
                    val mChannel = NotificationChannel(id, "Notification NoS", importance)
                    mChannel.description = "Group Notifications"
                    mChannel.enableLights(true)
                    mChannel.enableVibration(false)
                    mChannel.setSound(
                        alarmSound,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )

                    notificationManager.createNotificationChannel(mChannel)
                }
            } else {
                id = "220"
            }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, id)
            if (imageUrl.isNotEmpty()) {
                try {
                    // Blocking image load on the database executor thread; a failure only leaves
                    // out the large icon.
                    val futureTarget = Glide.with(this).asBitmap().load(imageUrl).submit()
                    val t = futureTarget.get()
                    builder.setLargeIcon(Helper.getCircleBitmap(t))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            builder.setAutoCancel(true).setSound(alarmSound)
                .setContentIntent(resultPendingIntent).setDeleteIntent(deletePendingIntent)
                .setLights(Color.BLUE, 300, 1000).setWhen(System.currentTimeMillis())
                .setVibrate(longArrayOf(0)).setGroupSummary(false)
                .setGroup(CHAT_GROUP_KEY_CHAT)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSmallIcon(getNotificationIcon(builder))
            val model = Gson().fromJson(data["data"], GroupModel::class.java)
            builder.setContentTitle(
                TextUtils.makeTextBold(
                    chatTitle
                )
            )
            chatList.add(GroupUtils.mapToGroupNotificationModel(model))
            builder.setContentText(
                getGroupMessage(GroupUtils.mapToGroupNotificationModel(model), imageUrl))
            builder.setStyle(getStyleForGroupNotification(chatList, chatTitle, imageUrl))
            groupSummaryNotificationBuilder =
                NotificationCompat.Builder(this, "3710").setGroup(CHAT_GROUP_KEY_CHAT)
                    .setGroupSummary(true).setContentTitle(chatTitle)
                    .setSmallIcon(R.drawable.app_logo)
                    .setAutoCancel(true).setContentIntent(notificationContentIntent)
            if (!mute) {
                notificationManager.notify(chatId.toInt(), builder.build())
                if (size > 1) notificationManager.notify(
                    groupChatNotificationId,
                    groupSummaryNotificationBuilder!!.build()
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /*End Group Chat Notification*/


    private fun getGroupMessage(model: GroupNotificationModel?, chatType: String): Spannable {
        // Turns a stored message into the one line of text shown in notifications. Text goes
        // through TextUtils.getFormattedText. Media kinds map to string resources; for example,
        // IMAGE gives R.string.text_image. Gift types name the sender, and USER_ACTION reads a
        // JSON action. An unknown type or a null model gives an empty line.
        return if (model == null) {
            SpannableStringBuilder.valueOf("")
        } else if (model.type == "TEXT") {
            SpannableStringBuilder.valueOf("").append(
                TextUtils.getFormattedText(model.message))
        } else if (model.type == "IMAGE") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_image))
        } else if (model.type == "LOCKED_IMAGE") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_locked_image))
        } else if (model.type == "VIDEO") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_video))
        } else if (model.type == "DOCUMENT") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_documents))
        } else if (model.type == "LOCATION") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_location))
        } else if (model.type == "AUDIO") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.text_audio))
        } else if (model.type == "CONTACT") {
            SpannableStringBuilder.valueOf("" + this.resources.getString(R.string.contact))
        } else if (model.type == "GIFT_REQUEST") {
            SpannableStringBuilder.valueOf("${model.senderName} has requested a gift")
        }
        else if (model.type == "GIFT_SENT") {
            SpannableStringBuilder.valueOf("${model.senderName} has sent a gift")
        } else if (model.type == "USER_ACTION") {
            val message = model.message
            Timber.e("Message $message")
            // An empty message, a null parse result or an unknown action all give the generic
            // resubmit prompt. Each of the three known actions gives its own prompt followed by a
            // second paragraph. Malformed JSON makes fromJson throw; the calling show method
            // catches and logs the exception, so no notification is posted.
            val action = if (!StringUtils.isEmpty(message)) {
                val item = Gson().fromJson(message, UserActionItem::class.java)
                if (item != null) {
                    when (item.userAction) {
                        "PROFILE_PIC_UPLOAD" -> {
                            "Please submit your profile photo again.\n\n\u0915\u0943\u092A\u092F\u093E \u0905\u092A\u0928\u0940 \u092A\u094D\u0930\u094B\u092B\u093C\u093E\u0907\u0932 \u092B\u094B\u091F\u094B \u092B\u093F\u0930 \u0938\u0947 \u0938\u092C\u092E\u093F\u091F \u0915\u0930\u0947\u0902\u0964"
                        }
                        "AGE_PROOF_UPLOAD" -> {
                            "Please submit your age proof again.\n\n\u0915\u0943\u092A\u092F\u093E \u0905\u092A\u0928\u093E \u0910\u091C \u092A\u094D\u0930\u0942\u092B \u092B\u093F\u0930 \u0938\u0947 \u0938\u092C\u092E\u093F\u091F \u0915\u0930\u0947\u0964"
                        }
                        "AUDITION_VIDEO_UPLOAD" -> {
                            "Please submit your audition video again.\n\n\u0915\u0943\u092A\u092F\u093E \u0905\u092A\u0928\u093E \u0911\u0921\u093F\u0936\u0928 \u0935\u0940\u0921\u093F\u092F\u094B \u092B\u093F\u0930 \u0938\u0947 \u0938\u092C\u092E\u093F\u091F \u0915\u0930\u0947\u0964"
                        }
                        else -> {
                            "Please submit your document again."
                        }
                    }
                } else {
                    "Please submit your document again."
                }
            } else {
                "Please submit your document again."
            }
            SpannableStringBuilder.valueOf(action)
        }
        else {
            SpannableStringBuilder.valueOf("")
        }
    }

    /**
     * Adds one inbox line per model, in order, through getGroupMessage, with "Tap to open" as the
     * summary text; null entries become empty lines.
     */
    private fun getStyleForGroupNotification(
        messageBody: List<GroupNotificationModel?>,
        chatTitle: String,
        image: String
    ): NotificationCompat.InboxStyle {
        val inboxStyle = NotificationCompat.InboxStyle()
        for (i in messageBody) {
            inboxStyle.addLine(getGroupMessage(i, image))
        }
        inboxStyle.setSummaryText("Tap to open")
        return inboxStyle
    }

    /**
     * Publishes a payment success once per order. On the IO dispatcher it asks the server whether
     * the order was already published, and stops if it was. Otherwise it upserts an OrderEvent and
     * reports the success. If the upsert returned null, it also sends analytics: a success event;
     * firstRecharge, FIRST_RECHARGE_DONE and TiktokAnalyticsHelper for the first recharge;
     * secondRecharge for the second; plus499 for amounts of 499 or more; and a purchase in INR.
     * Example: a first recharge of 499 sends all of these except secondRecharge.
     */
    private fun eventSuccess(notification: PaymentSuccessOrderNotification, data: String) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = apiService.eventCanPublishEvent(notification.orderId)
                    Timber.e("response ${response.raw()}")
                    if (response.isSuccessful) {
                        val result = response.body() ?: return@launch
                        Timber.e("published ${result.published}")
                        if (result.published)
                            return@launch
                        val orderEvent = OrderEvent(notification.orderId)
                        // A null result from insertOrUpdateOrderEvent is what marks the order as
                        // new here. Any other result is logged as an old order, and the analytics
                        // are skipped.
                        val insertOrUpdate = notificationDAO.insertOrUpdateOrderEvent(orderEvent)
                        try {
                            val publishEventResponse =
                                apiService.eventSendSuccess(notification.orderId)
                            Timber.e("response ${publishEventResponse.raw()}")
                            if (publishEventResponse.isSuccessful) {
                                Timber.d("event send success")
                                if (insertOrUpdate == null) {
                                    Timber.i("New order")
                                    AnalyticsHelper.sendSuccessEvent(this@FirebaseNotificationService, true, notification.rechargeAmount)
                                    if (notification.rechargeCount == 1) {
                                        SharedPref.setBoolean(this@FirebaseNotificationService, "FIRST_RECHARGE_DONE", true)
                                        AnalyticsHelper.sendEvent("firstRecharge", this@FirebaseNotificationService, true)
                                        TiktokAnalyticsHelper.logPurchase(notification.rechargeAmount, data)
                                    } else if (notification.rechargeCount == 2) {
                                        AnalyticsHelper.sendEvent("secondRecharge", this@FirebaseNotificationService, true)
                                    }
                                    Timber.i("rechargeAmount ${notification.rechargeAmount}")
                                    if (notification.rechargeAmount >= 499) {
                                        AnalyticsHelper.sendEvent("plus499", this@FirebaseNotificationService, true)
                                    }
                                    AnalyticsHelper.logPurchase(this@FirebaseNotificationService, notification.rechargeAmount, "INR", data, true)
                                } else {
                                    Timber.i("Old order $insertOrUpdate")
                                }
                            } else {
                                Timber.e("event send success failed")
                            }
                        } catch (e: Exception) {
                            // Errors from the publish call are logged as "CanPublishEvent Inside".
                            // If that logging itself throws, the second exception is logged under
                            // the outer name.
                            try {
                                CrashLogHelper.logApiError("CanPublishEvent Inside", e.message ?: "")
                            } catch (e2: Exception) {
                                CrashLogHelper.logApiError("CanPublishEvent", e2.message ?: "")
                            }
                        }
                    }
                } catch (e: Exception) {
                    CrashLogHelper.logApiError("CanPublishEvent", e.message ?: "")
                }
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns a bare SplashActivity intent when access is off, discarding the given intent
     * together with its extras and flags. Otherwise it returns the same object, so callers can
     * keep adding to it.
     */
    private fun handleAppAccessIntent(intent: Intent): Intent {
        return if (!appAccess) {
            Intent(applicationContext, SplashActivity::class.java)
        } else {
            intent
        }
    }

    /**
     * This is a process-wide start, so isAppInForeground means that some activity of the app is
     * visible, not that this service is; initiateCall and the profile status handler read it.
     */
    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
        Timber.d("onForegroundStart: %s", true)
    }

    /**
     * Called when the process's last visible activity stops; from then on, non-priority calls take
     * the heads-up path.
     */
    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
        Timber.d("onForegroundStart: %s", false)
    }

    /**
     * Unregisters the observer so that the process lifecycle no longer refers to this service once
     * it is destroyed.
     */
    override fun onDestroy() {
        super<FirebaseMessagingService>.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    // Downloads the file into the given directory and emits its absolute path
    private fun downloadFile(
        url: String, directoryPath: String, fileName: String
    ): Flow<String> = callbackFlow {
        // Copies the URL's stream straight into the file on the IO dispatcher, overwriting any
        // file with that name. On success the path is sent once, and any failure is only logged.
        // close and awaitClose then end the flow, so collectors complete with either one value or
        // none.
        try {
            val file = File(directoryPath, fileName)
            URL(url).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            trySend(file.absolutePath)
        } catch (e: Exception) {
            Timber.e(e)
        }
        close()
        awaitClose()
    }.flowOn(Dispatchers.IO)

    /**
     * On start, creates or updates the Ludo game service for the payload's roomId, using the
     * stored "ACCOUNT_ID" and "AUTH_TOKEN"; an empty payload or a missing roomId does nothing. On
     * end, with the game screen open, it broadcasts LUDO_GAME_ENDED with roomId only and no
     * videoId; otherwise it stops the game service.
     */
    private fun handleLudoGameStatus(start: Boolean, data: String) {
        if (start) {
            if (data.isEmpty()) return
            val model = Gson().fromJson(data, FcmModel::class.java) ?: return
            LudoGameServiceUtil.createOrUpdateLudoService(
                this@FirebaseNotificationService,
                model.roomId ?: return,
                SharedPref.getString(this@FirebaseNotificationService, "ACCOUNT_ID"),
                SharedPref.getString(this@FirebaseNotificationService, "AUTH_TOKEN")
            )
        } else {
            if (App.isSudScreen()) {
                val intent = Intent("LUDO_GAME_ENDED")

                if (data.isEmpty()) return
                val model = Gson().fromJson(data, FcmModel::class.java) ?: return

                intent.putExtra("roomId", model.roomId ?: return)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else {
                LudoGameServiceUtil.stopLudoService(this)
            }
        }
    }

    companion object {
        @JvmField
        var CHAT_GROUP_KEY_CHAT: String = "GROUP_CHAT_KEY"

        @JvmField
        var CHAT_SUPPORT_KEY_CHAT: String = "CHAT_SUPPORT_KEY_CHAT"

        @JvmField
        var CHAT_NOTIFICATION_KEY_CHAT: String = "CHAT_NOTIFICATION_KEY_CHAT"

        @JvmField
        var CHAT_BROADCAST_KEY_CHAT: String = "CHAT_BROADCAST_KEY_CHAT"

        @JvmField
        var AGENT_BROADCAST_KEY_CHAT: String = "AGENT_BROADCAST_KEY_CHAT"

        /**
         * Summary notification ids, one per group. They must differ from each other and from the
         * chat ids used as notification ids; otherwise posting a summary would replace a chat
         * notification with the same id.
         */
        @JvmField
        var groupChatNotificationId = 7001

        @JvmField
        var supportChatNotificationId = 7002

        @JvmField
        var notificationChatId = 7003

        @JvmField
        var broadcastNotificationChatId = 7004

        @JvmField
        var agentBroadcastNotificationChatId = 7006

        /**
         * Sets the builder's accent colour as a side effect and returns the small icon resource,
         * which is why callers call it inside setSmallIcon.
         */
        @JvmStatic
        fun getNotificationIcon(notificationBuilder: NotificationCompat.Builder): Int {
            notificationBuilder.setColor(0x008000)
            return R.drawable.ic_notification
        }

        /**
         * Same as getNotificationIcon, but for a platform Notification.Builder.
         */
        @JvmStatic
        fun getNotificationPersonIcon(notificationBuilder: Notification.Builder): Int {
            notificationBuilder.setColor(0x008000)
            return R.drawable.ic_notification
        }

        /**
         * Fetches the current token asynchronously and stores it under the same key that
         * onNewToken uses. On failure, or when the result is null, nothing is stored.
         */
        @JvmStatic
        fun fetchFCMToken(context: Context) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let {
                        Timber.d("FCM Token received")
                        val editor = context.getSharedPreferences("vitok_perf_fcm", Context.MODE_PRIVATE).edit()
                        editor.putString("fcm", it).apply()
                        editor.apply()
                    }
                }
            }
        }

        /**
         * Returns the stored token, or an empty string when none has been saved yet.
         */
        fun getToken(context: Context): String {
            return context.getSharedPreferences("vitok_perf_fcm", Context.MODE_PRIVATE)
                .getString("fcm", "") ?: ""
        }
    }
}
