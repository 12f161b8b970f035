/*
 * Seeds the Backend with streamer 2's session, two blocks and two pending unblock requests, then
 * opens UnblockRequestsActivity and drives it through its buttons. views flattens the screen's
 * view tree so buttons and texts can be found and counted without ids. Each wait and click depends
 * on the state left by the step before.
 */
package app.taltavan.ui.home.vitok

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Streamer 2 sees the unblock requests of users 1 and 3, rejects 3's and accepts 1's. */
@RunWith(RobolectricTestRunner::class)
class UnblockRequestsActivityTest {
    @After fun stop() = Backend.stop()

    /**
     * Depth-first with each parent before its children, so buttons come out in the order their
     * rows were added.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test fun listsTheRequestsRejectsOneAndAcceptsAnother() {
        startBackend()
        val p = Backend.state.profiles
        // The token stored below maps to user 2 through this session entry.
        Backend.state.sessions["t2"] = 2
        Backend.state.users[2] = Backend.User(2, "Meera", 0.0)
        Backend.state.users[3] = Backend.User(3, "Ravi", 0.0)
        app.taltavan.common.utils.sharedpref.SharedPref.setString(org.robolectric.RuntimeEnvironment.getApplication(), "AUTH_TOKEN", "t2")
        // Block pairs are (blocker, blocked) and request keys are (requester, streamer), as the
        // final assertions show.
        p.blocks += setOf(2L to 1L, 2L to 3L)
        p.unblockRequests[1L to 2L] = "PENDING"
        p.unblockRequests[3L to 2L] = "PENDING"
        val screen = Robolectric.buildActivity(UnblockRequestsActivity::class.java).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)
        // There are two buttons per request row, so four buttons for two requests.
        awaitMain { views(root).count { it is Button } == 4 }
        assertTrue(views(root).any { it is TextView && it.text == "Asha: Please unblock me" })
        // The fourth button is the second button of the second row, Ravi's. Rejecting keeps the
        // entry as REJECTED but removes the row.
        views(root).filter { it is Button }[3].performClick()
        awaitMain { views(root).count { it is Button } == 2 }
        assertTrue(views(root).none { it is TextView && it.text == "Ravi: Please unblock me" })
        assertEquals("REJECTED", p.unblockRequests[3L to 2L])
        views(root).first { it is Button && it.text == "Accept" }.performClick()
        // Only pending requests are listed, so after the last one is accepted the screen shows its
        // empty text even though the rejected entry remains.
        awaitMain { views(root).any { it is TextView && it.text == "No unblock requests" } }
        // Accepting user 1's request removed block (2, 1) and deleted the request itself.
        assertEquals(setOf(2L to 3L), p.blocks)
        assertEquals(mapOf((3L to 2L) to "REJECTED"), p.unblockRequests)
    }
}
