/*
 * Runs agent 1 through AgentHomeActivity under Robolectric, with the Backend seeded in setUp with
 * an approved agent profile and three earnings rows. open() enters through SplashActivity, so the
 * routing for an AGENT session is checked as well. It then builds the home from the intent the
 * splash started and waits for the first page. The tests drive the earnings page's date filters,
 * gauge, contract and invite flow, and the account page's buttons. Each started activity is built
 * from its recorded intent, and the test waits for the Backend's data to show in it.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.ChatRoutes.broadcastChat
import app.taltavan.stub.ChatRoutes.say
import app.taltavan.stub.StreamerRoutes
import app.taltavan.stub.UserRoutes
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.chat.AgentBroadcastChatActivity
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.chat.NotificationChatActivity
import app.taltavan.ui.chat.StreamerBroadcastChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.agent.fragments.AgentAccountFragment
import app.taltavan.ui.home.agent.fragments.EarningFragment
import app.taltavan.ui.misc.ContractWebViewActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.user.AgentLevelDetailsActivity
import app.taltavan.ui.user.SearchUserActivity
import java.time.Duration
import java.time.LocalDate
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

/** Agent 1's home: the earnings tab (dates, gauge, contract, invite) and the account tab's screens. */
@RunWith(RobolectricTestRunner::class)
class AgentHomeActivityTest {
    private lateinit var home: AgentHomeActivity
    /**
     * Taken from DateHelper, so the seeded dates line up with the day the app itself counts as
     * today.
     */
    private val today = LocalDate.parse(DateHelper.getTodayDate())

    @Before fun setUp() {
        startBackend()
        // Gives account 1 an approved agent profile before any screen asks for it.
        Backend.state.streamers.profiles[1] = StreamerRoutes.Profile("AGENT").apply { kycStatus = "APPROVED" }
        // There are three earnings: one today, one seven days back and one on a fixed day that
        // only the range picked in the first test covers. Each filter is therefore expected to
        // match exactly one row.
        Backend.state.accounts.earnings += UserRoutes.Earning(today.toString(), 5, 300)
        Backend.state.accounts.earnings += UserRoutes.Earning(today.minusDays(7).toString(), 6, 100)
        Backend.state.accounts.earnings += UserRoutes.Earning("2025-03-02", 7, 50)
    }

    @After fun stop() = Backend.stop()

    private fun open() {
        val context = RuntimeEnvironment.getApplication()
        // These prefs make the splash treat the device as signed in as an agent with details on
        // file. The splash then routes to AgentHomeActivity, which is asserted before the home is
        // built.
        SharedPref.setString(context, "AUTH_TOKEN", "session-1")
        SharedPref.setString(context, "USER_ROLE", "AGENT")
        SharedPref.setBoolean(context, "USER_DETAILS_AVAILABLE", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent in the queue, so the next line can still take it.
        awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(AgentHomeActivity::class.java.name, intent.component!!.className)
        home = Robolectric.buildActivity(AgentHomeActivity::class.java, intent).setup().get()
        // The first page fragment is tagged "f0"; waiting for it ensures the earnings page is
        // attached before the tests reach into it.
        awaitMain { home.supportFragmentManager.findFragmentByTag("f0") != null }
    }

    /**
     * Looked up on every use rather than stored, so it always returns the fragment currently under
     * that tag.
     */
    private val earning get() = home.supportFragmentManager.findFragmentByTag("f0") as EarningFragment
    /**
     * Collects EditTexts depth first in view order. The date picker step relies on that order,
     * taking the first field as the start and the second as the end.
     */
    private fun edits(v: android.view.View): List<EditText> = if (v is EditText) listOf(v)
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else emptyList()

    /**
     * Row count of the earnings list, used as the sign that each date filter has finished loading.
     */
    private fun rows() = earning.binding.rv.adapter!!.itemCount

    @Test fun earningsThisWeekLastWeekAndAPickedRangeWithTheGauge() {
        open()
        // The default view is this week, which of the three seeded rows holds only today's.
        awaitMain { rows() == 1 }
        val b = earning.binding
        // Moves the main clock on two seconds so that delayed posts run before the gauge's number
        // and label are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("62", b.performanceBalance.text.toString())
        assertEquals("Good", b.performanceBalanceMessage.text.toString())
        b.lastWeek.performClick()
        // Checking fromDate as well tells the reloaded list apart from the first one, since both
        // have a single row.
        awaitMain { rows() == 1 && earning.viewModel.fromDate != today.toString() }
        b.dateFilter.performClick()
        // Lets the filter sheet's fragment transaction commit, so the sheet can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = home.supportFragmentManager.findFragmentByTag("filter_bottom_sheet") as DialogFragment
        val dialog = picker.dialog as AlertDialog
        val fields = edits(dialog.window!!.decorView)
        // A range around the fixed earnings day, which should leave exactly that row and put the
        // start day into the reset label.
        fields[0].setText("2025-03-01"); fields[1].setText("2025-03-03")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { rows() == 1 && b.textResetSort.text.contains("01-Mar") }
    }

    @Test fun signsTheContractInItsPageAndInvitesByShare() {
        open()
        // With an approved profile a dialog comes up on open, and its view button starts the
        // contract page with the Backend's contract URL.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.viewButton).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Backend.state.accounts.contractUrl, intent.getStringExtra("url"))
        val page = Robolectric.buildActivity(ContractWebViewActivity::class.java, intent).setup().get()
        // The page listens for this local broadcast; on receiving it the page finishes and
        // EarningFragment.resume is set, as the next asserts check.
        LocalBroadcastManager.getInstance(page).sendBroadcast(Intent("CONTRACT_SIGNED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertTrue(EarningFragment.resume)
        earning.binding.inviteFriendsBtn.performClick()
        // The invite starts a chooser, and the share intent itself sits inside it under
        // EXTRA_INTENT; its text must carry the referral code and the app URL.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Use my referral code : REF") && text.contains(Backend.state.streamers.appUrl))
    }

    @Test fun accountTabOpensMyStreamersTheLevelsAndSearch() {
        // Two streamer referrals, one of them rejected. The list first shows both, and picking the
        // rejected filter leaves one and makes the dot visible.
        Backend.state.accounts.referrals += listOf(UserRoutes.Referral(1, 5, "STREAMER"), UserRoutes.Referral(1, 6, "STREAMER", "REJECTED"))
        open()
        // Item id 1 is the account tab, whose fragment then appears under the tag "f1".
        home.binding.bottomNavigation.selectedItemId = 1
        awaitMain { home.supportFragmentManager.findFragmentByTag("f1") != null }
        val account = (home.supportFragmentManager.findFragmentByTag("f1") as AgentAccountFragment).requireView()
        account.findViewById<android.view.View>(R.id.myStreamerBtn).performClick()
        // A button only records an activity start on the home, so the test builds that activity
        // itself from the recorded intent before going on.
        val mine = Robolectric.buildActivity(StreamerAgentReferralActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        awaitMain { mine.binding.rvStreamerReferrals.adapter!!.itemCount == 2 }
        mine.binding.agentFilterParent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = mine.supportFragmentManager.findFragmentByTag("agent_streamer_filter") as DialogFragment
        sheet.requireView().findViewById<android.view.View>(R.id.rejected).performClick()
        awaitMain { mine.binding.rvStreamerReferrals.adapter!!.itemCount == 1 }
        assertEquals(android.view.View.VISIBLE, mine.binding.dot.visibility)

        account.findViewById<android.view.View>(R.id.levelBtn).performClick()
        val levels = Robolectric.buildActivity(AgentLevelDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        awaitMain { levels.binding.rv.adapter!!.itemCount == 3 }
        assertEquals("12.5%", levels.binding.commission.text.toString())

        account.findViewById<android.view.View>(R.id.settingBtn).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Search sits behind settings; user 2 is looked up by id and must come back as Meera,
        // shown as a streamer.
        settings.binding.searchBtn.performClick()
        val search = Robolectric.buildActivity(SearchUserActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        search.binding.userId.setText("2")
        search.binding.btnS.performClick()
        awaitMain { search.binding.userName.text == "Meera" }
        assertEquals("Yes", search.binding.streamer.text.toString())
    }

    @Test fun accountTabOpensTheBroadcastAndNotificationChatsWithTheirMessages() {
        val st = Backend.state
        // User 50 is the sender of every seeded message, so each chat holds exactly one message
        // from a user the Backend knows.
        st.users[50] = Backend.User(50, "Team", 0.0)
        st.say(st.broadcastChat("agent-broadcast"), 50, "Agents: new slabs")
        st.say(st.broadcastChat("streamer-broadcast"), 50, "Streamers: new gifts")
        // System chats are keyed by kind and account id. getOrPut reuses an existing chat id or
        // makes a new one, so the message lands in the chat the app opens for account 1.
        st.say(st.chat.systemChats.getOrPut("notification" to 1L) { st.newId() }, 50, "KYC approved")
        st.say(st.chat.systemChats.getOrPut("support" to 1L) { st.newId() }, 50, "How can we help?")
        open()
        home.binding.bottomNavigation.selectedItemId = 1
        awaitMain { home.supportFragmentManager.findFragmentByTag("f1") != null }
        val account = (home.supportFragmentManager.findFragmentByTag("f1") as AgentAccountFragment).requireView()
        // Each account button is mapped to the chat activity it should start and to the one
        // message that chat must show.
        mapOf(R.id.agent_broadcast_btn to (AgentBroadcastChatActivity::class.java to "Agents: new slabs"),
            R.id.broadcast_btn to (StreamerBroadcastChatActivity::class.java to "Streamers: new gifts"),
            R.id.important_notification_btn to (NotificationChatActivity::class.java to "KYC approved"),
            R.id.support_notification_btn to (SupportChatActivity::class.java to "How can we help?"),
        ).forEach { (button, expected) ->
            account.findViewById<android.view.View>(button).performClick()
            // The test waits rather than reading the start at once, since the start is not assumed
            // to happen inside the click itself.
            awaitMain { shadowOf(home).peekNextStartedActivity() != null }
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(expected.first.name, intent.component!!.className)
            // The map holds different ChatActivity subclasses, so this cast is unchecked; its only
            // use is to give buildActivity a type that exposes adapter and binding.
            @Suppress("UNCHECKED_CAST")
            val chat = Robolectric.buildActivity(expected.first as Class<ChatActivity>, intent).setup().get()
            awaitMain { chat.adapter.itemCount == 1 }
            val rv = chat.binding.taskDetailRecyclerView
            // The layout gives the list its child views, so getChildAt(0) is the single message
            // row.
            rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
            assertTrue(texts(rv.getChildAt(0)).contains(expected.second))
        }
    }

    /**
     * Gathers the text of every TextView under a view, depth first, so the check does not depend
     * on the row's layout.
     */
    private fun texts(v: android.view.View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
