package app.taltavan.ui.bottomsheet

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.taltavan.databinding.BottomSheetAgentStreamerFilterBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A host as Hilt's generated Hilt_ activity is: the sheet is an @AndroidEntryPoint. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    private val components = ActivityComponentManager(this)
    override fun componentManager() = components
    override fun generatedComponent(): Any = components.generatedComponent()
}

@RunWith(RobolectricTestRunner::class)
class AgentStreamerFilterBottomSheetTest {
    private val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
    private val chosen = mutableListOf<String?>()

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
        binding.rejected.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("REJECTED"), chosen)
        assertFalse(sheet.isAdded)

        val (_, again) = show(null)
        assertTrue(again.all.isChecked)
        again.all.performClick()
        assertEquals(listOf("REJECTED", null), chosen)
    }
}
