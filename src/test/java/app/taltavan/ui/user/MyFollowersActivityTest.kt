package app.taltavan.ui.user

import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Streamer 2's followers and top fans. */
@RunWith(RobolectricTestRunner::class)
class MyFollowersActivityTest {
    @After fun stop() = Backend.stop()

    @Test fun listsFollowersThenTopFans() {
        startBackend()
        SharedPref.setString(RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
        // Pairs read as (follower, followed), so only 5 and 6 follow account 1 and the followers
        // list ends at 2 rows; 7 following 2 is left out.
        Backend.state.live.follows += setOf(5L to 1L, 6L to 1L, 7L to 2L)
        Backend.state.streamers.fans[1] = listOf(5L to 40, 8L to 900)
        val screen = Robolectric.buildActivity(MyFollowersActivity::class.java).setup().get()
        val b = screen.binding
        awaitMain { b.rvMyFollowers.adapter!!.itemCount == 2 }
        b.myTopFansBtn.performClick()
        awaitMain { b.rvTopFans.adapter!!.itemCount == 2 }
        assertEquals(android.view.View.GONE, b.rvMyFollowers.visibility)
        // A RecyclerView must be measured and laid out before findViewHolderForAdapterPosition
        // returns a holder; row 0 is fan 8 with 900 rather than fan 5 with 40, so the fans are
        // ordered by amount, highest first.
        b.rvTopFans.measure(0, 0); b.rvTopFans.layout(0, 0, 800, 1200)
        val first = app.taltavan.databinding.MyFollowerLiBinding.bind(b.rvTopFans.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("User 8", first.userName.text.toString())
        assertEquals("900", first.earning.text.toString())
    }

    @Test fun theTopFansEntryOpensOnTheTopFans() {
        startBackend()
        SharedPref.setString(RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
        Backend.state.streamers.fans[1] = listOf(5L to 40, 8L to 900, 9L to 70)
        val screen = Robolectric.buildActivity(MyTopFanActivity::class.java).setup().get()
        val b = screen.binding
        // All three seeded fans appear, and the screen opens with the top-fans list visible.
        awaitMain { b.rvTopFans.adapter!!.itemCount == 3 }
        assertEquals(android.view.View.VISIBLE, b.rvTopFans.visibility)
        assertEquals("My top fans", b.title.text.toString())
    }
}
