/*
 * Opens MyReferralActivity as streamer 1 and reads back every TextView in on-screen order. It
 * expects a heading and then one row per user that streamer 1 referred. A row uses the user's name
 * where one exists, as for Ravi, or "User" and the id otherwise, as for user 8. The referral made
 * by user 4 must not appear.
 */
package app.taltavan.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import app.taltavan.stub.UserRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Streamer 1's referral earnings: the users they referred, each with the beans earned from them. */
@RunWith(RobolectricTestRunner::class)
class MyReferralActivityTest {
    @After fun stop() = Backend.stop()

    /**
     * Walks the view tree depth first, so texts come back in child order. A view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test fun listsTheReferredUsersWithTheirEarnings() {
        startBackend()
        Backend.state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        Backend.state.users[7] = Backend.User(7, "Ravi", 0.0)
        Backend.state.accounts.referrals += listOf(UserRoutes.Referral(1, 7, "USER", earning = 120), UserRoutes.Referral(1, 8, "USER", earning = 45),
            UserRoutes.Referral(4, 9, "USER", earning = 60))
        val root = Robolectric.buildActivity(MyReferralActivity::class.java).setup().get().findViewById<ViewGroup>(android.R.id.content)
        // Three texts means the heading and both rows have been bound.
        awaitMain { texts(root).size == 3 }
        assertEquals(listOf("My referral earnings", "Ravi: 120 beans", "User 8: 45 beans"), texts(root))
    }
}
