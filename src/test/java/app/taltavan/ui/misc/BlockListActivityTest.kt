/*
 * Drives the block list from the settings screen. Account 1 gets one block, of 2, and one hide, of
 * 5, in Backend profiles, and the list is opened through the intent that the settings button
 * started. The test then checks that each row's button removes both the Backend entry and the
 * adapter row.
 */
package app.taltavan.ui.misc

import androidx.recyclerview.widget.RecyclerView
import app.taltavan.awaitMain
import app.taltavan.databinding.BlockedUserLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings → block list: unblock a blocked streamer, unhide a hidden one. */
@RunWith(RobolectricTestRunner::class)
class BlockListActivityTest {
    @After fun stop() = Backend.stop()

    private fun row(rv: RecyclerView): BlockedUserLiBinding {
        // The RecyclerView binds no view holders until it is measured and laid out, so position 0
        // only exists after this step; the !! fails the test if the list is still empty.
        rv.measure(0, 0); rv.layout(0, 0, 800, 1200)
        return BlockedUserLiBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test fun unblocksAndUnhides() {
        startBackend()
        val p = Backend.state.profiles
        p.blocks += 1L to 2L
        p.hidden += 1L to 5L
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.blockListBtn.performClick()
        val intent = org.robolectric.Shadows.shadowOf(settings).nextStartedActivity
        val screen = Robolectric.buildActivity(BlockListActivity::class.java, intent).setup().get()
        val b = screen.binding
        awaitMain { b.rv.adapter!!.itemCount == 1 }
        assertEquals("Meera", row(b.rv).userName.text.toString())
        row(b.rv).unblockBtn.performClick()
        awaitMain { b.rv.adapter!!.itemCount == 0 }
        assertTrue(p.blocks.isEmpty())
        // The hidden-users chip switches the list to hidden entries, so the hide seeded for 5
        // becomes its single row.
        b.chipHiddenUsers.performClick()
        awaitMain { b.rv.adapter!!.itemCount == 1 }
        row(b.rv).unhideBtn.performClick()
        awaitMain { p.hidden.isEmpty() && b.rv.adapter!!.itemCount == 0 }
    }
}
