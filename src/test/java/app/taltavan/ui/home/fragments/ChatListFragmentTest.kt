/*
 * Opens HomeActivity as user 1, with session-1 registered in the Backend, switches the bottom
 * navigation to the chats tab and checks the chat list, its long-press menu and the system chats.
 * setUp seeds two chats with one message each: chat 50 with account 2, and chat 51 with streamer
 * 4. open() selects item 2, idles, takes the fragment under tag tab2 and waits for two rows. It
 * then measures and lays out the RecyclerView by hand so that child views exist for names() to
 * read. Because names() and longPressThenChoose() read laid-out children, the list has to be laid
 * out again whenever its rows change.
 */
package app.taltavan.ui.home.fragments

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.ChatRoutes.say
import app.taltavan.stub.ProfileRoutes
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog

/** The chats tab of the home screen of user 1 (Asha), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatListFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = Backend.state
    private lateinit var host: HomeActivity
    private lateinit var tab: ChatListFragment

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
        state.sessions["session-1"] = 1L
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        state.profiles.streamers[4] = ProfileRoutes.Streamer(4, "Tara", "", 20.0)
        state.profiles.chats += ProfileRoutes.Chat(50, 1, 2)
        state.profiles.chats += ProfileRoutes.Chat(51, 1, 4)
        state.say(50, 2, "Hello Asha")
        state.say(51, 1, "Hi Tara")
    }

    @After fun stop() {
        Backend.stop()
        App.talktimeCurrencySign = "" // the home's metadata set it
    }

    /**
     * Advances the main looper by 300 ms of its clock, so that posted and delayed work runs before
     * the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The home screen, then its chats tab (home, games, chats, account). */
    private fun open() {
        host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = 2
        idle()
        tab = host.supportFragmentManager.findFragmentByTag("tab2") as ChatListFragment
        awaitMain { tab.adapter.itemCount == 2 }
        layout(tab.binding.taskRecyclerView)
    }

    private fun layout(rv: RecyclerView) {
        idle()
        // Exact specs of 1000 by 2000 give the list a fixed size, so both rows get child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 2000)
    }

    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.chat_name).text.toString() }

    private fun longPressThenChoose(name: String, item: Int) {
        val rv = tab.binding.taskRecyclerView
        // Finds the row by the name it shows, long-presses it, then clicks the given index in the
        // latest AlertDialog's list. In these tests index 0 marks a chat important and index 1
        // deletes it.
        rv.getChildAt(names(rv).indexOf(name)).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
    }

    @Test fun listsTheChatsAndOpensOne() {
        open()
        val rv = tab.binding.taskRecyclerView
        // The first row shows the last message of chat 50, the one sent by account 2.
        assertEquals(listOf("Meera", "Tara"), names(rv))
        assertEquals("Hello Asha", rv.getChildAt(0).findViewById<TextView>(R.id.last_message).text.toString())
        rv.getChildAt(1).performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Clicking the second row sets App.chatId and App.chatTitle to chat 51 and the streamer's
        // name before ChatActivity starts.
        assertEquals(51L to "Tara", App.chatId to App.chatTitle)
    }

    @Test fun marksAChatImportantThenDeletesOne() {
        open()
        val rv = tab.binding.taskRecyclerView
        longPressThenChoose("Tara", 0)
        // Once chat 51 is marked important it moves to the front of the adapter's list, and the
        // Backend flag is set too. The rows are laid out again before they are read.
        awaitMain { tab.adapter.chats.first().important }
        assertTrue(state.profiles.chats.single { it.id == 51L }.important)
        layout(rv)
        assertEquals(listOf("Tara", "Meera"), names(rv))
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById<View>(R.id.important_icon).visibility)

        longPressThenChoose("Meera", 1)
        awaitMain { tab.adapter.itemCount == 1 }
        // Deleting chat 50 removes it from the Backend as well, leaving only 51.
        assertEquals(listOf(51L), state.profiles.chats.map { it.id })
    }

    @Test fun theSystemChipListsTheSupportChatWhichTakesMessages() {
        open()
        tab.binding.chipSystem.performClick()
        idle()
        // The system list is a separate fragment, under tag system_chats in the tab's child
        // manager, and the regular list's refresh layout is hidden while it shows.
        val system = tab.childFragmentManager.findFragmentByTag("system_chats") as SystemChatListFragment
        awaitMain { system.adapter.itemCount == 2 }
        assertEquals(View.GONE, tab.binding.taskRefreshLayout.visibility)
        val rv = system.requireView() as RecyclerView
        layout(rv)
        assertEquals(listOf("Support", "Important notifications"), names(rv))
        rv.getChildAt(0).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SupportChatActivity::class.java.name, intent.component!!.className)

        // The intent started by the support row builds the SupportChatActivity, which shows the
        // Support title and hides the gift button.
        val support = Robolectric.buildActivity(SupportChatActivity::class.java, intent).setup().get()
        awaitMain { support.binding.taskDetailProgress.visibility == View.GONE }
        assertEquals("Support", support.findViewById<TextView>(R.id.chat_title).text.toString())
        assertEquals(View.GONE, support.findViewById<View>(R.id.gift_btn).visibility)
        support.findViewById<EditText>(R.id.message_input).setText("My payment failed")
        support.findViewById<View>(R.id.send_btn).performClick()
        awaitMain { state.chat.all.any { it.text == "My payment failed" } }
        // The sent message must belong to the system chat that the Backend keeps under the key
        // ("support", 1).
        assertEquals(state.chat.systemChats["support" to 1L], state.chat.all.last().chatId)
    }
}
