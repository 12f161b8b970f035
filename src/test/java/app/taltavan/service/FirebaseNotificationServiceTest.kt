/*
 * Feeds push messages to FirebaseNotificationService as RemoteMessage data maps, then checks the
 * notifications, local broadcasts, started or stopped services and activities, database rows, bus
 * events and Backend requests that follow. Setup starts the backend, signs in a user with a
 * session and app access, grants notification permission, creates the service and calls onStop so
 * the app counts as backgrounded. Tests that need the foreground call onStart or open an activity.
 * @After undoes receivers, static App flags and the heads-up service state, which would otherwise
 * carry into the next test.
 */
package app.taltavan.service

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.OrderEvent
import app.taltavan.db.LocalDB
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.PushRoutes
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chat.AgentBroadcastChatActivity
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.chat.NotificationChatActivity
import app.taltavan.ui.chat.StreamerBroadcastChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.home.vitok.UnblockRequestsActivity
import app.taltavan.ui.user.KycSubmitActivity
import app.taltavan.ui.user.TicketsActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.melleria.sud.service.LudoGameService
import java.io.File
import java.util.concurrent.Callable
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Push messages as FCM hands them to the service, with the app in front or not: the notifications
 * and screens the user then gets, and what the database, the bus and the server then hold.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationServiceTest {
    /**
     * Getters, so each use reads the current application and its notification shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var service: ServiceController<FirebaseNotificationService>
    private val fns get() = service.get()
    private val receivers = mutableListOf<BroadcastReceiver>()

    @Before fun signedInUser() {
        startBackend()
        signInAs("USER")
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setBoolean(app, "APP_ACCESS", true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service = Robolectric.buildService(FirebaseNotificationService::class.java).create()
        // The service is told the process has stopped, so pushes are handled as if no screen were
        // in front.
        fns.onStop(ProcessLifecycleOwner.get()) // the app is in the background
    }

    @After fun stop() {
        receivers.forEach { LocalBroadcastManager.getInstance(app).unregisterReceiver(it) }
        service.destroy()
        App.isVideoCallScreen = false
        App.chatId = -1
        App.talktimeCurrencySign = "" // the home's metadata set it
        // Cleared so a call left ringing in one test does not make the next test's call look like
        // a second one.
        HeadsUpNotificationService.setServiceRunning(false)
        Backend.stop()
    }

    private fun signInAs(role: String) = SharedPref.setString(app, "USER_ROLE", role)

    /**
     * Builds the data map FCM delivers: notification_type, data, and important only when asked
     * for. It then idles the main looper so work posted there has run; work on other threads may
     * still be pending, hence awaitMain in the tests.
     */
    private fun push(type: String?, data: Any?, important: Boolean = true) {
        val fields = mutableMapOf<String, String>()
        type?.let { fields["notification_type"] = it }
        // A String is sent as is, which lets a test pass broken JSON; anything else is serialized
        // by Gson.
        data?.let { fields["data"] = it as? String ?: Gson().toJson(it) }
        if (important) fields["important"] = "yes"
        fns.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(fields).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * notify is always true here; callers add keys such as flagged or failureReason with map plus.
     */
    private fun chat(chatId: Long, from: String, text: String, type: String = "TEXT") =
        mapOf("chatId" to chatId, "senderName" to from, "message" to text, "messageType" to type, "notify" to true)

    private fun call(videoId: Long) =
        mapOf("videoId" to videoId, "name" to "Ravi", "channel" to "ch$videoId", "token" to "tok", "userId" to 1, "streamerId" to 7)

    /** The local broadcasts of [actions] from now on, in the order sent. */
    private fun listen(vararg actions: String): List<Intent> {
        // Filled in place as broadcasts arrive, so callers keep the returned list and read it
        // later.
        val got = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got += intent }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter().apply { actions.forEach(::addAction) })
        receivers += receiver
        return got
    }

    /**
     * Runs the query on the database's write executor and blocks for the result, so the read comes
     * after writes the service queued there.
     */
    private fun <T> db(query: () -> T): T = LocalDB.databaseWriteExecutor.submit(Callable(query)).get()

    private fun shown(id: Int): Notification? = notifications.getNotification(id)

    /**
     * Waits on the main thread until the notification exists and, when text is given, shows
     * exactly that text, because updates can come from background work.
     */
    private fun awaitShown(id: Int, text: String? = null): Notification {
        awaitMain { shown(id)?.let { text == null || it.text == text } == true }
        return shown(id)!!
    }

    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private val Notification.text get() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    private val Notification.lines get() = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.map { it.toString() }
    /**
     * The Intent saved in the notification's content PendingIntent, meaning what a tap would
     * start.
     */
    private val Notification.tap: Intent get() = shadowOf(contentIntent).savedIntent
    private val Intent.screen get() = component!!.className
    /**
     * Robolectric's next-started and next-stopped lookups remove the entry they return, so each
     * call sees only the next one and null means nothing new.
     */
    private fun startedService() = shadowOf(app).nextStartedService?.component?.className
    private fun stoppedService() = shadowOf(app).nextStoppedService?.component?.className

    @Test fun chatMessagesAreNotifiedPerChatKeptAndDroppedOnDismiss() {
        // A flagged message comes first and is expected to post nothing under its chat id 13.
        push("CHAT_MESSAGE", chat(13, "Spam", "buy now") + ("flagged" to true))
        push("CHAT_MESSAGE", chat(11, "Ravi", "Hi"))
        awaitShown(11, "Hi")
        push("CHAT_MESSAGE", chat(11, "Ravi", "Are you <b>there</b>?"))
        // The HTML tags are stripped from the shown text.
        val ravi = awaitShown(11, "Are you there?")
        push("CHAT_MESSAGE", chat(12, "Meena", """{"userAction":"PROFILE_PIC_UPLOAD"}""", "USER_ACTION"))
        val meena = awaitShown(12)

        assertEquals("Ravi", ravi.title)
        // The notification for chat 11 keeps earlier lines, so its expanded view lists both
        // messages in order.
        assertEquals(listOf("Hi", "Are you there?"), ravi.lines)
        // A USER_ACTION message shows a readable prompt instead of its JSON body.
        assertTrue(meena.text!!.startsWith("Please submit your profile photo again."))
        awaitMain { shown(FirebaseNotificationService.groupChatNotificationId)?.title == "Meena" } // two chats: a summary
        assertNull(shown(13))
        // Both messages of chat 11 are stored and counted in the database.
        assertEquals(2, db { fns.notificationDAO.getNotificationCount(11) })
        assertEquals(ChatActivity::class.java.name, ravi.tap.screen)
        assertEquals(11L, ravi.tap.getLongExtra("chatId", 0))
        assertEquals("Ravi", ravi.tap.getStringExtra("chatName"))

        ravi.deleteIntent.send() // the user swipes it away
        // Dismissing clears only chat 11's rows, while chat 12 keeps its one entry.
        awaitMain { db { fns.groupDao.getChatNotificationList(11).isEmpty() && fns.notificationDAO.getNotificationCount(11) == 0 } }
        assertEquals(1, db { fns.groupDao.getChatNotificationList(12).size })
    }

    @Test fun chatMessageGoesToTheScreenInFrontInstead() {
        // Registered before the push, since only broadcasts sent after registration are collected.
        val got = listen("IN_APP_NOTIFICATION", "GROUP_CHAT_NOTIFICATION_REFRESH", "NOTIFICATION_REFRESH", "MESSAGE_RECEIVED")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        push("CHAT_MESSAGE", chat(11, "Ravi", "Hi"))
        // With the home screen in front, a chat push becomes an in-app broadcast plus a group
        // refresh instead of a notification.
        assertEquals(listOf("IN_APP_NOTIFICATION", "GROUP_CHAT_NOTIFICATION_REFRESH"), got.map { it.action })
        assertEquals("Ravi", got[0].getStringExtra("name"))
        assertEquals("Hi", got[0].getStringExtra("message"))
        home.pause()

        // Marking chat 11 as the open chat sends the next message to that screen with chat_id and
        // chat_message.
        App.chatId = 11
        val open = Robolectric.buildActivity(ChatActivity::class.java).setup()
        push("CHAT_MESSAGE", chat(11, "Ravi", "Still there?"))
        assertEquals(11L, got.last().getLongExtra("chat_id", 0))
        assertTrue(got.last().getStringExtra("chat_message")!!.contains("Still there?"))
        open.pause()

        // During a video call only MESSAGE_RECEIVED goes out: no notification and no database
        // rows.
        App.isVideoCallScreen = true
        push("CHAT_MESSAGE", chat(11, "Ravi", "Call me"))
        assertEquals("MESSAGE_RECEIVED", got.last().action)
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(db { fns.groupDao.distinctNotificationList.isEmpty() })
    }

    @Test fun channelChatsPostTheirOwnNotificationUnlessTheirScreenIsOpen() {
        // Each channel type with its title string and the screen its tap opens; chat ids run from
        // 21 to 24 following the index.
        listOf(
            Triple("SUPPORT_CHAT_MESSAGE", R.string.support_service, SupportChatActivity::class.java),
            Triple("NOTIFICATION_CHAT_MESSAGE", R.string.important_notifications, NotificationChatActivity::class.java),
            Triple("STREAMER_BROADCAST_MESSAGE", R.string.streamer_broadcast, StreamerBroadcastChatActivity::class.java),
            Triple("AGENT_BROADCAST_MESSAGE", R.string.agent_broadcast, AgentBroadcastChatActivity::class.java),
        ).forEachIndexed { i, (type, title, screen) ->
            val chatId = 21L + i
            push(type, chat(chatId, "Team", "Notice $i"))
            val n = awaitShown(chatId.toInt())
            assertEquals(app.getString(title), n.title)
            assertEquals("Notice $i", n.text)
            assertEquals(screen.name, n.tap.screen)
            assertEquals(chatId, n.tap.getLongExtra("chatId", 0))
            // Opening the screen from the tap intent shows the channel title, so the intent
            // carries what the screen needs.
            val opened = Robolectric.buildActivity(screen, n.tap).setup()
            assertEquals(app.getString(title), opened.get().findViewById<TextView>(R.id.chat_title).text)
            // Paused so the next channel's push is handled with no chat screen in front.
            opened.pause()
        }
        // The agent channel lists its own earlier lines (not the streamer broadcasts).
        push("AGENT_BROADCAST_MESSAGE", chat(24, "Team", "Second notice"))
        assertEquals(listOf("Notice 3", "Second notice"), awaitShown(24, "Second notice").lines)

        // With the support screen open, a support push only refreshes it: the notification keeps
        // its old text and the stored rows stay at one.
        val got = listen("NOTIFICATION_REFRESH")
        Robolectric.buildActivity(SupportChatActivity::class.java).setup()
        push("SUPPORT_CHAT_MESSAGE", chat(21, "Team", "Live reply"))
        assertEquals(21L, got.single().getLongExtra("chat_id", 0))
        assertEquals("Notice 0", shown(21)!!.text)
        assertEquals(1, db { fns.groupDao.getSupportChatNotificationList(21).size })
    }

    @Test fun missedCallsAreListedThenGrouped() {
        listOf("Ravi", "Meena", "Arjun").forEach {
            // Three unanswered video calls from different senders in the same chat.
            push("CHAT_MESSAGE", chat(11, it, "", "VIDEO_CALL") + ("failureReason" to "UNANSWERED"))
        }
        val missed = notifications.allNotifications.filter { it.title == "Missed Call" }
        assertEquals(listOf("Ravi", "Meena", "Arjun").map { "You have a missed call from $it" }.toSet(),
            missed.map { it.text }.toSet())
        // Once there are several missed calls, a summary titled Missed Calls is posted under id
        // 2001.
        assertEquals("Missed Calls", shown(2001)!!.title)
        val tap = missed.single { it.text!!.endsWith("Arjun") }.tap
        // Tapping a missed call starts the app from the splash screen, with a flag marking the
        // missed-call group.
        assertEquals(SplashActivity::class.java.name, tap.screen)
        assertTrue(tap.getBooleanExtra("notification_miss_call_group", false))
    }

    @Test fun callInTheBackgroundRingsThroughTheHeadsUpServiceUntilCancelled() {
        push("VIDEO_CALL_INITIATED", call(501))
        // In the background the call is handed to HeadsUpNotificationService; the test then runs
        // that service with the same intent.
        val ring = shadowOf(app).nextStartedService
        assertEquals(HeadsUpNotificationService::class.java.name, ring.screen)
        val heads = Robolectric.buildService(HeadsUpNotificationService::class.java, ring).create().startCommand(0, 1)
        // The ringing notification has a full-screen intent to CallActivity that carries the video
        // id.
        val n = shown(9999)!!
        assertEquals("Ravi", n.title)
        assertEquals(app.getString(R.string.receiving_call), n.text)
        val screen = shadowOf(n.fullScreenIntent).savedIntent
        assertEquals(CallActivity::class.java.name, screen.screen)
        assertEquals(501L, screen.getLongExtra("KEY_CALLING_VIDEO_ID", 0))

        push("VIDEO_CALL_INITIATED", call(502)) // a second call while one rings
        // No second service start while the first call is still ringing.
        assertNull(startedService())
        // A cancelled VIDEO_CALL chat message takes the ringing notification down and stops the
        // service.
        push("CHAT_MESSAGE", chat(11, "Ravi", "", "VIDEO_CALL") + ("failureReason" to "CANCELLED"))
        assertNull(shown(9999))
        assertEquals(HeadsUpNotificationService::class.java.name, stoppedService())
        heads.destroy()
    }

    @Test fun callWithTheAppInFrontOpensTheCallScreen() {
        // Moves the app to the foreground, undoing the onStop from setup.
        fns.onStart(ProcessLifecycleOwner.get())
        val got = listen("CALL_INITIALIZED")
        Robolectric.buildActivity(SupportChatActivity::class.java).setup()
        push("VIDEO_CALL_INITIATED", call(601))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, screen.screen)
        assertEquals(601L, screen.getLongExtra("KEY_CALLING_VIDEO_ID", 0))
        assertEquals("Ravi", screen.getStringExtra(CallActivity.NAME))
        assertEquals(1, got.size) // the open chat hears of it

        App.isVideoCallScreen = true // already in a call: the new one is only noted
        push("VIDEO_CALL_INITIATED", call(602))
        assertEquals(602L, SharedPref.getLong(app, "LATEST_CALL_ID"))
        assertNull(shadowOf(app).nextStartedActivity)
        // A PRIORITY random call still goes through the heads-up service during a call.
        push("VIDEO_CALL_INITIATED", call(603) + ("randomCallType" to "PRIORITY"))
        assertEquals(HeadsUpNotificationService::class.java.name, startedService())
    }

    @Test fun streamersPhoneTellsTheServerItRingsAndHearsOfTheCancel() {
        signInAs("STREAMER")
        val got = listen("VIDEO_CALL_FAILED")
        // As a streamer, the push makes the app tell the server that the phone rings; awaitMain
        // waits for that request from background work.
        push("VIDEO_CALL_INITIATED", call(701))
        awaitMain { 701L in Backend.state.push.ringing }
        assertEquals(HeadsUpNotificationService::class.java.name, startedService())
        // The cancel is passed on as a VIDEO_CALL_FAILED broadcast and also stops the heads-up
        // service.
        push("VIDEO_CALL_FAILED", call(701) + ("failureReason" to "CANCELLED"))
        assertEquals(1, got.size)
        assertEquals(HeadsUpNotificationService::class.java.name, stoppedService())
    }

    @Test fun botCallFetchesItsVideoBeforeRinging() {
        // The server will serve these four bytes as the bot video.
        Backend.state.push.botVideo = byteArrayOf(1, 2, 3, 4)
        push("VIDEO_CALL_INITIATED", call(801) + ("callType" to "BOT_VIDEO") + ("bot_video" to ApiConfig.baseUrl + PushRoutes.BOT_VIDEO))
        var ring: String? = null
        awaitMain { ring = startedService(); ring != null }
        assertEquals(HeadsUpNotificationService::class.java.name, ring)
        // By the time the heads-up service has started, the file at the BOT_FILE path holds
        // exactly the served bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), File(SharedPref.getString(app, "BOT_FILE")).readBytes())
    }

    @Test fun loginCodeReachesTheLoginScreensOverTheBus() {
        val events = mutableListOf<Any>()
        // Collects every event posted on the service's bus.
        fns.rxBus.toObservable().subscribe { events += it }
        signInAs("") // no one signed in: any push may carry the code
        // No type and no role: a data map holding gcmCode still counts as a login code.
        push(null, mapOf("gcmCode" to "4821", "requestId" to "r-9"))
        // Data that cannot be parsed is ignored without throwing.
        push(null, "{not json")
        signInAs("USER")
        push("LOGIN_GCM", mapOf("gcmCode" to "1357", "requestId" to "r-10"))
        assertEquals(listOf(LoginCodeReceivedEvent("4821", "r-9"), LoginCodeReceivedEvent("1357", "r-10")), events)

        // A new token is saved and can be read back through getToken.
        fns.onNewToken("token-2")
        assertEquals("token-2", FirebaseNotificationService.getToken(app))
    }

    @Test fun paymentSuccessIsReportedOncePerOrder() {
        val got = listen("PAYMENT_SUCCESS_EVENT")
        val paid = mapOf("orderId" to 77, "rechargeAmount" to 499, "rechargeCount" to 1)
        push("PAYMENT_SUCCESS_EVENT", paid)
        // The first recharge is marked done in preferences, and the server records one publish for
        // order 77.
        awaitMain { SharedPref.getBoolean(app, "FIRST_RECHARGE_DONE") }
        assertEquals(1, Backend.state.push.published[77L])

        SharedPref.setBoolean(app, "FIRST_RECHARGE_DONE", false)
        push("PAYMENT_SUCCESS_EVENT", paid) // the server has it already
        db { fns.notificationDAO.insertOrUpdateOrderEvent(OrderEvent(78)) } // recorded here, never reached the server
        push("PAYMENT_SUCCESS_EVENT", paid + ("orderId" to 78))
        // Waits until the requests from these pushes have arrived, then sleeps a little longer so
        // any late extra publish would still be counted.
        awaitMain { Backend.requestCount >= 5 }
        Thread.sleep(300)
        // Order 77 is not published again and order 78 is published once.
        assertEquals(mapOf(77L to 1, 78L to 1), Backend.state.push.published)
        assertFalse(SharedPref.getBoolean(app, "FIRST_RECHARGE_DONE")) // neither counts as a new recharge
        // All three pushes still broadcast PAYMENT_SUCCESS_EVENT.
        assertEquals(3, got.size)
    }

    @Test fun resolvedTicketIsNotifiedOrRefreshedOnTheTicketScreen() {
        push("TICKET_RESOLVED", mapOf("ticketId" to 5))
        // The ticket notification sits under id 100003, and its tap opens TicketsActivity with the
        // ticket id.
        val n = shown(100003)!!
        assertEquals("Your problem has been resolved, click to check details", n.text)
        assertEquals(TicketsActivity::class.java.name, n.tap.screen)
        assertEquals(5L, n.tap.getLongExtra("ticketId", 0))

        val got = listen("TICKET_RESOLVED")
        // With the tickets screen open, the next resolve goes to it as a broadcast and posts
        // nothing.
        Robolectric.buildActivity(TicketsActivity::class.java, n.tap).setup()
        app.getSystemService(NotificationManager::class.java).cancelAll()
        push("TICKET_RESOLVED", mapOf("ticketId" to 6))
        // The broadcast carries the ticket id under the key tickedId.
        assertEquals(listOf(6L), got.map { it.getLongExtra("tickedId", 0) })
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test fun streamerHearsOfKycStatusContractAndRemoteOnlineSwitch() {
        signInAs("STREAMER")
        // Both KYC outcomes use id 100001, so the rejection replaces the approval.
        push("STREAMER_KYC_STATUS_UPDATE", mapOf("kycStatus" to "APPROVED"))
        assertEquals("Congratulations", shown(100001)!!.title)
        assertEquals(StreamerHomeActivity::class.java.name, shown(100001)!!.tap.screen)
        push("STREAMER_KYC_STATUS_UPDATE", mapOf("kycStatus" to "REJECTED"))
        val rejected = shown(100001)!!
        assertEquals("KYC rejected", rejected.title)
        assertEquals(KycSubmitActivity::class.java.name, rejected.tap.screen)
        // A rejection opens KYC submission in edit mode.
        assertTrue(rejected.tap.getBooleanExtra("edit", false))
        push("STREAMER_PROFILE_STATUS_UPDATE", mapOf("streamerStatus" to "APPROVED"))
        // The profile status is stored in preferences.
        assertEquals("APPROVED", SharedPref.getString(app, "STREAMER_STATUS"))

        val got = listen("CONTRACT_SIGNED", "MAKE_ONLINE", "MAKE_OFFLINE")
        push("CONTRACT_SIGNED", null)
        push("GOING_ONLINE", null)
        // Going online starts PingService.
        assertEquals(PingService::class.java.name, startedService())
        Robolectric.buildActivity(StreamerHomeActivity::class.java).setup()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PingService::class.java) }))
        push("GOING_OFFLINE", null)
        assertEquals(PingService::class.java.name, stoppedService())
        // Only CONTRACT_SIGNED and MAKE_OFFLINE are broadcast; going online sends no MAKE_ONLINE
        // here.
        assertEquals(listOf("CONTRACT_SIGNED", "MAKE_OFFLINE"), got.map { it.action })
    }

    @Test fun liveStreamAndGameSignalsAreRelayedToTheirScreens() {
        // Each relayed type is mapped to the extra that carries its raw data: cohost, gift or
        // ludo_game.
        val extraOf = listOf("COHOST_JOIN_REQUEST", "COHOST_REQUEST_ACCEPT", "COHOST_REQUEST_REJECT", "COHOST_END")
            .associateWith { "cohost" } + listOf("GIFT_RECEIVE_LIVESTREAM", "GIFT_REQUEST", "GIFT_RECEIVE").associateWith { "gift" } +
            listOf("STREAMER_USER_GAME_JOIN_REQUEST", "STREAMER_USER_GAME_REQUEST_ACCEPT", "STREAMER_USER_GAME_REQUEST_REJECT")
                .associateWith { "ludo_game" }
        val got = listen(*extraOf.keys.toTypedArray(), "LUDO_GAME_ENDED")
        extraOf.keys.forEach { push(it, """{"livestreamId":9,"about":"$it"}""") }
        assertEquals(extraOf.keys.toList(), got.map { it.action })
        // The data is passed on as exactly the string received.
        got.forEach { assertEquals("""{"livestreamId":9,"about":"${it.action}"}""", it.getStringExtra(extraOf[it.action])) }

        val bus = mutableListOf<Any>()
        fns.rxBus.toObservable().subscribe { bus += it }
        push("LIVESTREAM_KICK", mapOf("livestreamId" to 9))
        push("LIVESTREAM_BAN", mapOf("livestreamId" to 10))
        // Kick and ban go on the bus as pairs of type and livestream id.
        assertEquals(listOf("LIVESTREAM_KICK" to 9L, "LIVESTREAM_BAN" to 10L), bus)

        push("LUDO_MATCH_STARTED", mapOf("roomId" to "room-3"))
        val game = shadowOf(app).nextStartedService
        assertEquals(LudoGameService::class.java.name, game.screen)
        // The game service gets the room id plus the account id and auth token saved in setup.
        assertEquals(listOf("room-3", "1", "session-1"), listOf("roomId", "accountId", "authToken").map { game.getStringExtra(it) })
        push("STREAMER_USER_GAME_MATCH_ENDED", mapOf("roomId" to "room-3")) // no game screen open: nothing to tell
        push("LUDO_MATCH_ENDED", mapOf("roomId" to "room-3"))
        assertEquals(LudoGameService::class.java.name, stoppedService())
        // LUDO_GAME_ENDED was never broadcast, so the list holds only the relayed types.
        assertEquals(extraOf.size, got.size)
    }

    @Test fun alertsOpenTheScreenTheyAreAbout() {
        // Streamer alerts share id 100001, so the media alert replaces the online one.
        push("STREAMER_ONLINE", mapOf("streamerId" to 7, "streamerName" to "Priya"))
        assertEquals("Priya is now online", shown(100001)!!.text)
        assertEquals(StreamerDetailActivity::class.java.name, shown(100001)!!.tap.screen)
        assertEquals(7L, shown(100001)!!.tap.getLongExtra("id", 0))
        push("STREAMER_MEDIA_ADDED", mapOf("streamerId" to 7, "streamerName" to "Priya", "mediaType" to "IMAGE"))
        assertEquals("Priya added a new pic", shown(100001)!!.title)

        push("MESSAGE_UNLOCKED", mapOf("chatId" to 11, "userName" to "Ravi"))
        val unlocked = shown(100002)!!
        assertEquals("Photo unlocked", unlocked.title)
        assertEquals("Ravi has unlocked a photo sent by you.", unlocked.text)
        assertEquals(ChatActivity::class.java.name, unlocked.tap.screen)
        assertEquals(11L, unlocked.tap.getLongExtra("chatId", 0))

        push("GENERAL_NOTIFICATION", mapOf("text" to "Festival offer"))
        assertEquals("Festival offer", shown(100008)!!.text)
        // A general notification opens the home screen.
        assertEquals(HomeActivity::class.java.name, shown(100008)!!.tap.screen)

        val unblock = mapOf("streamerId" to 7, "userId" to 3, "text" to "You may call again")
        push("UNBLOCK_REQUEST", unblock)
        assertEquals(StreamerDetailActivity::class.java.name, shown(100004)!!.tap.screen)
        assertEquals(7L, shown(100004)!!.tap.getLongExtra("id", 0))
        // The same unblock push opens a different screen by role: streamer detail with the
        // streamer id for a user, and unblock requests with the user id for a streamer.
        signInAs("STREAMER")
        push("UNBLOCK_REQUEST", unblock)
        assertEquals(UnblockRequestsActivity::class.java.name, shown(100004)!!.tap.screen)
        assertEquals(3L, shown(100004)!!.tap.getLongExtra("id", 0))
        SharedPref.setBoolean(app, "APP_ACCESS", false) // not through onboarding yet: taps start the app
        push("UNBLOCK_REQUEST", unblock)
        assertEquals(SplashActivity::class.java.name, shown(100004)!!.tap.screen)
    }

    @Test fun nonImportantPushesWaitOutTheGapAndDataCanBeWipedRemotely() {
        push("GENERAL_NOTIFICATION", mapOf("text" to "First"), important = false)
        push("GENERAL_NOTIFICATION", mapOf("text" to "Second"), important = false) // inside the gap: dropped
        assertEquals("First", shown(100008)!!.text)
        // An important push is shown despite the gap.
        push("GENERAL_NOTIFICATION", mapOf("text" to "Urgent"))
        assertEquals("Urgent", shown(100008)!!.text)
        SharedPref.setInt(app, "NON_IMPORTANT_NOTIFICATION_TIME_GAP", 60)
        // The last save is 61 minutes back, longer than a gap of 60, so the next non-important
        // push is shown.
        SharedPref.setLong(app, "LAST_NON_IMPORTANT_NOTIFICATION_SAVE_TIME", System.currentTimeMillis() - 61 * 60_000)
        push("GENERAL_NOTIFICATION", mapOf("text" to "Later"), important = false)
        assertEquals("Later", shown(100008)!!.text)

        push("CLEAR_DATA", null)
        // CLEAR_DATA wipes the app's user data through ActivityManager.
        assertTrue(shadowOf(app.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
    }
}
