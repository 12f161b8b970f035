/*
 * Exercises the chat screen under Robolectric, with the backend's chat state filled in directly.
 * Each test seeds messages with say and opens the screen through open, which waits for the
 * progress bar to hide and then lays the list out by hand; rows are then found by their visible
 * text. Long-press menus, players, payment and gift sheets are driven through the shadows
 * Robolectric keeps of dialogs, started activities and the media player. The backend state is read
 * afterwards to confirm what the screen sent, paid for or unlocked.
 */
package app.taltavan.ui.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.taltavan.R
import app.taltavan.adapters.MessageAdapter
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.ChatRoutes.say
import app.taltavan.stub.ProfileRoutes
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.misc.VideoShowActivity
import app.taltavan.ui.payment.PaymentDetailsActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The chat of user 1 (Asha) with streamer 2 (Meera), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * Getters read the current application and backend state on each access, since the backend is
     * started afresh for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = Backend.state
    /**
     * Set by open. Every test must call open, because the teardown uses controller.
     */
    private lateinit var controller: ActivityController<ChatActivity>
    private lateinit var screen: ChatActivity
    /**
     * Resolves against whichever screen open created last.
     */
    private val rv get() = screen.binding.taskDetailRecyclerView
    /**
     * Id of the chat between accounts 1 and 2 made in setUp; it is 0 until then.
     */
    private var chatId = 0L

    /**
     * Signs in as account 1 with the USER role and app access through shared preferences. It then
     * registers a new chat with account 2, so every test starts from the same empty conversation.
     */
    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
        SharedPref.setBoolean(app, "APP_ACCESS", true)
        chatId = state.newId()
        state.profiles.chats += ProfileRoutes.Chat(chatId, 1, 2)
    }

    @After fun stop() {
        // Takes the activity through pause, stop and destroy, so its lifecycle ends before the
        // backend stops.
        controller.pause().stop().destroy()
        Backend.stop()
    }

    /**
     * Advances the main looper's clock by ms and runs every task posted for that span; the default
     * is 300 ms.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The default intent carries the chat id and the title; the profile test passes the intent the
     * profile started instead.
     */
    private fun open(intent: Intent = Intent(app, ChatActivity::class.java).putExtra("chatId", chatId).putExtra("chatName", "Meera")) {
        // setup runs create, start, resume and visible, so the screen is showing when this
        // returns.
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        screen = controller.get()
        // The progress bar hides once the first page has loaded, so there are rows to lay out.
        awaitMain { screen.binding.taskDetailProgress.visibility == View.GONE }
        layout()
    }

    private fun layout() {
        idle()
        // Exact specs of 1000 by 4000 give the list room to bind every row the tests use;
        // Robolectric lays nothing out by itself.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
    }

    /**
     * Collects, depth first, the text of every visible TextView under v. A view that is not
     * VISIBLE hides its whole subtree, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches only the rows currently laid out. A row matches only when one of its texts equals
     * the given text exactly, and first throws if no row has it.
     */
    private fun row(text: String) = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
        .first { text in texts(it.itemView) }

    /**
     * Long-presses the row's message body, takes the menu dialog this opens and clicks the entry
     * at item; the tests use 0 for reply and 1 for copy.
     */
    private fun longPressThenChoose(text: String, item: Int) {
        row(text).itemView.findViewById<View>(R.id.chat_layout).performLongClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick fires the dialog list's click listener with that position, as a tap
        // would.
        menu.listView.performItemClick(null, item, 0)
        idle()
    }

    /**
     * The first page holds the newest 20 of 25 messages. The pull-down loads the remaining 5 ahead
     * of them, so the list then runs from oldest to newest.
     */
    @Test fun opensFromTheProfileWithTheNewestPageThenOlderOnPullDown() {
        // The 25 messages alternate between the streamer (even numbers) and the user (odd
        // numbers).
        repeat(25) { state.say(chatId, if (it % 2 == 0) 2 else 1, "message $it") }
        val profile = Robolectric.buildActivity(StreamerDetailActivity::class.java,
            Intent(app, StreamerDetailActivity::class.java).putExtra("id", 2L)).setup().get()
        // The profile's message button is clicked only after the profile has loaded, which a
        // non-empty name shows.
        awaitMain { profile.binding.streamerName.text.isNotEmpty() }
        profile.binding.messageBtn.performClick()
        open(shadowOf(profile).nextStartedActivity)
        assertEquals("Meera", screen.findViewById<TextView>(R.id.chat_title).text.toString())
        assertEquals(20, screen.adapter.itemCount)
        assertTrue("message 24" in texts(rv))
        // Refresh stays enabled because older messages remain to be loaded.
        assertTrue(screen.binding.taskDetailRefreshLayout.isEnabled)

        // No swipe gesture is simulated. The layout's private listener is read by reflection, and
        // onRefresh is called as a finished pull-down would call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(screen.binding.taskDetailRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitMain { screen.adapter.itemCount == 25 }
        assertEquals("message 0", screen.adapter.userMessagesList.first().message)
        assertEquals("message 24", screen.adapter.userMessagesList.last().message)
    }

    @Test fun repliesToAMessageAndCopiesOne() {
        state.say(chatId, 2, "Are you there?")
        open()
        // An incoming text is bound with the incoming text holder.
        assertTrue(row("Are you there?") is MessageAdapter.TextMessageInViewHolder)
        // Item 0 of the long-press menu starts a reply, which shows the quoted text above the
        // input.
        longPressThenChoose("Are you there?", 0)
        assertEquals(View.VISIBLE, screen.binding.replyViewParent.visibility)
        assertTrue("Are you there?" in texts(screen.binding.replyViewParent))

        screen.findViewById<EditText>(R.id.message_input).setText("Yes, here")
        screen.findViewById<View>(R.id.send_btn).performClick()
        awaitMain { state.chat.all.size == 2 }
        val sent = state.chat.all.last()
        assertEquals("Yes, here" to 1L, sent.text to sent.senderId)
        // The sent message refers to the quoted message by its id.
        assertEquals(state.chat.all.first().id, sent.replyTo)
        // Sending clears the reply bar.
        assertEquals(View.GONE, screen.binding.replyViewParent.visibility)
        // Waits until the server's copy, with its id, has taken the last place in the list before
        // laying the list out.
        awaitMain { screen.adapter.userMessagesList.last().id == sent.id }
        layout()
        val mine = row("Yes, here")
        assertTrue(mine is MessageAdapter.TextMessageOutViewHolder)
        // The adapter labels the quote on one's own rows "You".
        assertEquals(listOf("You", "Are you there?"), texts(mine.itemView.findViewById(R.id.reply_layout)))

        // Item 1 copies the message text to the system clipboard.
        longPressThenChoose("Are you there?", 1)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Are you there?", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * While the backend refuses requests, the message stays in the list marked for retry; the
     * retry button sends it again once requests go through.
     */
    @Test fun aMessageTheServerRefusesIsSentAgainOnRetry() {
        open()
        // Set after opening, so only the send fails and not the first page load.
        state.down = true
        screen.findViewById<EditText>(R.id.message_input).setText("Hello")
        screen.findViewById<View>(R.id.send_btn).performClick()
        awaitMain { screen.adapter.userMessagesList.single().isRetry }
        layout()
        state.down = false
        val retry = row("Hello").itemView.findViewById<View>(R.id.sender_retry)
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        // The retried message is stored once, and its list entry gains the server's id.
        awaitMain { state.chat.all.size == 1 && screen.adapter.userMessagesList.single().id != null }
        assertEquals("Hello", state.chat.all.single().text)
    }

    @Test fun playsAVoiceNote() {
        val url = "https://media.taltavan.invalid/note.mp3"
        // Registers the URL's media with the shadow player as 3000 ms long with no preparation
        // delay, so playback starts when the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        // audioTime is set on the stored message that say returns.
        state.say(chatId, 2, url, "AUDIO").audioTime = 3
        open()
        val holder = rv.findViewHolderForAdapterPosition(0) as MessageAdapter.MessageViewHolder
        holder.binding.receiverIvPlayPause.performClick()
        idle()
        assertTrue(screen.adapter.mediaPlayer.isPlaying)
        // The seek bar's max is the player's duration in ms.
        assertEquals(3000, holder.binding.receiverSbProgress.max)
        // The button shows the pause icon while playing; createdFromResId tells which drawable it
        // was made from.
        assertEquals(R.drawable.ic_pause, shadowOf(holder.binding.receiverIvPlayPause.drawable).createdFromResId)
        holder.binding.receiverIvPlayPause.performClick()
        // A second tap pauses straight away, with no looper idle in between.
        assertTrue(!screen.adapter.mediaPlayer.isPlaying)
    }

    @Test fun playsAVideoFullScreen() {
        val url = "https://media.taltavan.invalid/clip.mp4"
        state.say(chatId, 2, url, "VIDEO")
        open()
        // Tapping the video thumbnail starts the full-screen player, with the URL as an extra.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.receiver_message_image).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoShowActivity::class.java.name, player.component!!.className)
        assertEquals(url, player.getStringExtra("url"))
    }

    /**
     * Unlocking charges the photo's 10 and leaves 490 of 500. The backend message and the list
     * entry both become unlocked.
     */
    @Test fun aLockedPhotoPaidForShows() {
        val photo = state.say(chatId, 2, "https://img.taltavan.invalid/2/p.jpg", "LOCKED_IMAGE")
        open()
        var holder = rv.findViewHolderForAdapterPosition(0) as MessageAdapter.LockedImageViewHolder
        assertEquals("Pay 10 to unlock photo", holder.binding.receiverLockMessage.text.toString())
        holder.binding.receiverMessageImage.performClick()
        awaitMain { photo.unlocked && screen.adapter.userMessagesList.single().isUnlocked }
        layout()
        // The holder is looked up again after layout, because the rebind may give the row a
        // different holder.
        holder = rv.findViewHolderForAdapterPosition(0) as MessageAdapter.LockedImageViewHolder
        assertEquals(View.GONE, holder.binding.receiverLockedParent.visibility)
        assertEquals(490.0, state.users.getValue(1).balance, 0.0)
    }

    @Test fun aLockedPhotoWithoutTheBalanceOffersARecharge() {
        // 5 is less than the photo's price of 10, so the tap opens the recharge sheet instead of
        // unlocking.
        state.users.getValue(1).balance = 5.0
        state.say(chatId, 2, "https://img.taltavan.invalid/2/p.jpg", "LOCKED_IMAGE")
        open()
        (rv.findViewHolderForAdapterPosition(0) as MessageAdapter.LockedImageViewHolder).binding.receiverMessageImage.performClick()
        awaitMain { screen.supportFragmentManager.findFragmentByTag("RechargeDialog") != null }
        // Idling lets the sheet finish creating its view before the test reads it.
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("RechargeDialog") as DialogFragment
        assertTrue(screen.getString(R.string.recharge_message) in texts(sheet.requireView()))
        // The failed attempt unlocked no message.
        assertTrue(state.chat.all.none { it.unlocked })
        // In the chat the sheet stays open while the payment screen runs.
        val plans = sheet.requireView().findViewById<RecyclerView>(R.id.rv)
        // Plans load asynchronously, so the first one is tapped only once the list has items.
        awaitMain { plans.adapter!!.itemCount > 0 }
        plans.measure(0, 0); plans.layout(0, 0, 1000, 2000)
        plans.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Payment runs as an activity started for result, while the sheet stays added.
        assertEquals(PaymentDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(sheet.isAdded)
    }

    @Test fun pushesReachTheOpenChat() {
        val photo = state.say(chatId, 2, "https://img.taltavan.invalid/2/p.jpg", "LOCKED_IMAGE")
        open()
        // The push service is built and created directly; data is handed to onMessageReceived as a
        // push would deliver it.
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create()
        fun push(type: String, data: String) = service.get().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("notification_type" to type, "important" to "yes", "data" to data)).build())
        // A CHAT_MESSAGE push for the open chat is appended to the list.
        push("CHAT_MESSAGE", """{"id":900,"chatId":$chatId,"message":"New one","messageType":"TEXT","senderId":2,"senderType":"STREAMER","senderName":"Meera","createdAt":"2026-01-01 10:00:00"}""")
        idle()
        assertEquals("New one", screen.adapter.userMessagesList.last().message)

        // The unlock push carries no message, and the list drops back to the single stored
        // message, so the screen reloads from the backend. The photo is marked unlocked there
        // first, so the reload sees it unlocked.
        photo.unlocked = true
        push("MESSAGE_UNLOCKED", """{"chatId":$chatId,"userName":"Asha"}""")
        awaitMain { screen.adapter.userMessagesList.size == 1 && screen.adapter.userMessagesList.single().isUnlocked }
        service.destroy()
    }

    @Test fun sendsTheGiftAStreamerAskedFor() {
        // A GIFT_REQUEST message carries the gift as JSON in its text.
        state.say(chatId, 2, """{"id":1,"name":"Rose","amount":10.0,"streamerAmount":10,"url":"","count":1}""", "GIFT_REQUEST")
        open()
        val request = rv.findViewHolderForAdapterPosition(0) as MessageAdapter.GiftRequestViewHolder
        assertEquals("Meera has requested", request.binding.streamerRequestTxt.text.toString())
        // Sending the requested gift adds a sent-gift row after the request and charges its 10,
        // taking the balance from 500 to 490.
        request.binding.sendGiftBtn.performClick()
        awaitMain { screen.adapter.itemCount == 2 }
        layout()
        val sent = rv.findViewHolderForAdapterPosition(1) as MessageAdapter.GiftSendViewHolder
        assertEquals("You have sent", sent.binding.streamerRequest.text.toString())
        assertEquals("10", sent.binding.giftAmountReceived.text.toString())
        assertEquals(490.0, state.users.getValue(1).balance, 0.0)
    }

    @Test fun sendsAGiftFromTheGiftSheet() {
        SharedPref.setString(app, "GIFT_COUNTS", "1,5")
        open()
        screen.findViewById<View>(R.id.gift_btn).performClick()
        awaitMain { screen.supportFragmentManager.findFragmentByTag("GiftBottomSheet") != null }
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("GiftBottomSheet") as GiftBottomSheet
        // f0 is the first page of the sheet's gift pager. The list is laid out by hand so that the
        // holder at position 1 exists.
        val gifts = sheet.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.giftRv)
        gifts.measure(0, 0); gifts.layout(0, 0, 1000, 1000)
        gifts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.binding.sendTv.performClick()
        awaitMain { screen.adapter.itemCount == 1 }
        layout()
        val sent = rv.findViewHolderForAdapterPosition(0) as MessageAdapter.GiftSendViewHolder
        assertEquals("You have sent", sent.binding.streamerRequest.text.toString())
        assertEquals(400.0, state.users.getValue(1).balance, 0.0)
    }
}
