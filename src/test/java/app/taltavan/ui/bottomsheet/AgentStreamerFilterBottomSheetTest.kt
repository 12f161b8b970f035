/*
 * Shows the agent's streamer-filter bottom sheet in a host activity. Each filter the sheet reports
 * on dismissal is recorded in chosen, so one test can check several sheets in sequence.
 */
package app.taltavan.ui.bottomsheet

import android.os.Looper
import app.taltavan.databinding.BottomSheetAgentStreamerFilterBinding
import app.taltavan.hostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgentStreamerFilterBottomSheetTest {
    private val activity = hostActivity()
    private val chosen = mutableListOf<String?>()

    /**
     * The current filter is passed to newInstance, and idling lets the sheet attach and build its
     * view before the binding is taken.
     */
    private fun show(current: String?): Pair<AgentStreamerFilterBottomSheet, BottomSheetAgentStreamerFilterBinding> {
        val sheet = AgentStreamerFilterBottomSheet.newInstance(current)
        sheet.listener = object : AgentStreamerFilterBottomSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed(filter: String?) { chosen += filter }
        }
        sheet.show(activity.supportFragmentManager, "filter")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to BottomSheetAgentStreamerFilterBinding.bind(sheet.requireView())
    }

    @Test
    fun sheetChecksTheCurrentFilterAndReturnsTheChosenStatus() {
        val (sheet, binding) = show("BANNED")
        assertTrue(binding.banned.isChecked)
        assertFalse(binding.all.isChecked)
        // Picking a status reports it once and removes the sheet.
        binding.rejected.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("REJECTED"), chosen)
        assertFalse(sheet.isAdded)

        // A null filter checks "all", and choosing it reports null. No idle is needed first,
        // because the listener records the choice right on the click.
        val (_, again) = show(null)
        assertTrue(again.all.isChecked)
        again.all.performClick()
        assertEquals(listOf("REJECTED", null), chosen)
    }
}
