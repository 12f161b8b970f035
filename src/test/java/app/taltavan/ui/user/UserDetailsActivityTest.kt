/*
 * Opens the user details screen by the two routes that lead to it: tapping a row in the followers
 * list, and searching a user id. Each time the details screen is built from the intent the
 * previous screen started. setUp signs in as account 1, adds user 5, makes 5 follow 1, credits 40
 * from 5 in the fans table and logs a deposit of 110 for 5. The tests then check the level and
 * earnings lines, the follow button toggling the (1, 5) pair, and the hi button creating a chat
 * and opening the chat screen.
 */
package app.taltavan.ui.user

import android.widget.TextView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.WalletRoutes
import app.taltavan.ui.chat.ChatActivity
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

/** Streamer 1 looks at user 5 (Ravi, a follower who recharged once and earned it 40 beans). */
@RunWith(RobolectricTestRunner::class)
class UserDetailsActivityTest {
    @Before fun setUp() {
        startBackend()
        SharedPref.setString(RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
        Backend.state.users[5] = Backend.User(5, "Ravi", 100.0)
        Backend.state.live.follows += 5L to 1L
        Backend.state.streamers.fans[1] = listOf(5L to 40)
        WalletRoutes.log(Backend.state, 5, "DEPOSIT", 110.0)
    }

    @After fun stop() = Backend.stop()

    /**
     * Reads a TextView by id, since this screen is checked through findViewById rather than a
     * binding.
     */
    private fun text(screen: UserDetailsActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test fun fromTheFollowersListFollowAndUnfollow() {
        val followers = Robolectric.buildActivity(MyFollowersActivity::class.java).setup().get()
        val rv = followers.binding.rvMyFollowers
        awaitMain { rv.adapter!!.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 800, 1200)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        awaitMain { text(screen, R.id.user_details_name) == "Ravi" }
        assertEquals("Level 1", text(screen, R.id.user_details_level))
        assertEquals("Earned from this user: 40 beans", text(screen, R.id.user_details_earned))
        // One button serves both states: its text turns to Unfollow once (1, 5) is stored and back
        // to Follow once that pair is removed.
        screen.findViewById<TextView>(R.id.user_details_follow).performClick()
        awaitMain { text(screen, R.id.user_details_follow) == "Unfollow" }
        // Here the streamer follows the user, so the pair is (1, 5), the reverse of the seeded (5,
        // 1).
        assertTrue((1L to 5L) in Backend.state.live.follows)
        screen.findViewById<TextView>(R.id.user_details_follow).performClick()
        awaitMain { text(screen, R.id.user_details_follow) == "Follow" }
        assertTrue((1L to 5L) !in Backend.state.live.follows)
    }

    @Test fun fromTheSearchByIdThenHiOpensTheChat() {
        val search = Robolectric.buildActivity(SearchUserActivity::class.java).setup().get()
        search.binding.userId.setText("5")
        search.binding.btnS.performClick()
        awaitMain { search.binding.userName.text == "Ravi" }
        search.binding.searchedUserResultView.performClick()
        val screen = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        awaitMain { text(screen, R.id.user_details_name) == "Ravi" }
        screen.findViewById<TextView>(R.id.user_details_hi).performClick()
        // The chat screen starts only after the hi has been handled, so the test waits for a
        // started activity before taking it.
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Exactly one chat between user 5 and streamer 1 must exist; it holds the single Hi, and
        // its id is the one kept in App.chatId.
        val chat = Backend.state.profiles.chats.single { it.userId == 5L && it.streamerId == 1L }
        assertEquals(listOf("Hi"), chat.messages)
        assertEquals(chat.id, App.chatId)
    }
}
