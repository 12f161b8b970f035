/*
 * Checks the streamer's support chat, reached the way the streamer home leads to it.
 * openFromStreamerHome waits for the home to store the support chat id, opens the account tab and
 * follows its support entry, so the chat screen must find its chat without one in the intent.
 * Support's requests for uploads arrive as USER_ACTION messages. requestTexts lays the list out
 * and reads the first line of each row, and each upload is matched to the account field it fills
 * by the file's contents.
 */
package app.taltavan.ui.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.ChatRoutes.say
import app.taltavan.stub.StreamerRoutes
import app.taltavan.ui.home.StreamerHomeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The support chat of streamer 1 (Asha), as her home's account tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportChatActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = Backend.state
    private lateinit var support: SupportChatActivity
    private val rv get() = support.binding.taskDetailRecyclerView
    /**
     * The id that the backend's system-chat table gives for this streamer's support chat.
     */
    private val supportChat = 90L

    /**
     * Account 1 is signed in as a streamer and has a streamer profile. Account 9 sends support's
     * messages, and the key of support and account 1 maps to the support chat.
     */
    @Before fun setUp() {
        startBackend()
        state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        state.users[9] = Backend.User(9, "Support team", 0.0)
        state.chat.systemChats["support" to 1L] = supportChat
    }

    @After fun stop() {
        // App.chatId is app-wide and one test sets it, so it goes back to -1 after every test.
        App.chatId = -1
        Backend.stop()
    }

    /** The streamer home loads her metadata; the account tab's support entry opens the chat, passing no chat. */
    private fun openFromStreamerHome() {
        val home = Robolectric.buildActivity(StreamerHomeActivity::class.java).setup().get()
        // The home stores the support chat id in preferences once its metadata loads; waiting for
        // it keeps the support entry from being tapped too early.
        awaitMain { SharedPref.getLong(app, "SUPPORT_CHAT_ID") != 0L }
        // selectedItemId takes a menu item's id, here 1, which is the account tab.
        home.binding.bottomNavigation.selectedItemId = 1
        awaitMain { home.supportFragmentManager.findFragmentByTag("f1")?.view != null }
        home.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<View>(R.id.supportBtn).performClick()
        // The support screen is built from the intent the entry started, which carries no chat id.
        support = Robolectric.buildActivity(SupportChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        awaitMain { support.binding.taskDetailProgress.visibility == View.GONE }
    }

    private fun requestTexts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        // Each row's request text is cut at its first newline, or kept whole when it has none.
        // Every laid-out row must contain request_txt.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.request_txt).text.toString().substringBefore("\n") }
    }

    @Test fun theStreamersSupportEntryOpensHerSupportChat() {
        state.say(supportChat, 9, "How can we help?")
        // A stale App.chatId that belongs to another chat must not decide which chat opens.
        App.chatId = 7 // the chat opened last: someone else's
        openFromStreamerHome()
        assertEquals(app.getString(R.string.support_service), support.findViewById<TextView>(R.id.chat_title).text.toString())
        assertEquals(listOf("How can we help?"), support.adapter.userMessagesList.map { it.message })
        support.findViewById<EditText>(R.id.message_input).setText("My payout is late")
        support.findViewById<View>(R.id.send_btn).performClick()
        awaitMain { state.chat.all.any { it.text == "My payout is late" } }
        // The message is stored in the support chat.
        assertEquals(supportChat, state.chat.all.last().chatId)
    }

    @Test fun supportsRequestsForAPictureAgeProofAndAuditionVideoAreAnswered() {
        val asks = listOf(Triple("PROFILE_PIC_UPLOAD", "profilePic", "image/*"), Triple("AGE_PROOF_UPLOAD", "idProof", "image/*"),
            Triple("AUDITION_VIDEO_UPLOAD", "auditionVideo", "video/*"))
        // Each request starts as pending; the test later waits for its stored text to change to
        // completed.
        val requests = asks.map { state.say(supportChat, 9, """{"userAction":"${it.first}","status":"pending"}""", "USER_ACTION") }
        openFromStreamerHome()
        assertEquals(listOf("Please submit your profile photo again.", "Please submit your age proof again.",
            "Please submit your audition video again."), requestTexts())
        asks.forEachIndexed { i, (action, field, type) ->
            requestTexts()
            rv.getChildAt(i).findViewById<View>(R.id.upload_btn).performClick()
            val pick = shadowOf(support).nextStartedActivityForResult
            assertEquals(type, pick.intent.type)
            // The file holds the action's name, so the stored upload can be matched to the request
            // that asked for it.
            val file = File.createTempFile("pick", ".bin").apply { writeText(action) }
            // Delivers the picked file as the picker's result, as the system would.
            shadowOf(support).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            awaitMain { requests[i].text.contains("completed") }
            // The account field holds a key into the backend's file store, and the bytes under
            // that key must be this file's.
            val url = state.accounts.of(1).fields[field] as String
            assertEquals(action, state.accounts.files.getValue(url).decodeToString())
        }
        awaitMain { requestTexts() == listOf("Profile photo has been submitted.", "Age proof has been submitted.", "Audition video has been submitted.") }
    }
}
