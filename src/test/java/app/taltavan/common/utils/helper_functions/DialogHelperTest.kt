/*
 * Drives the DialogHelper dialogs on an AppCompatActivity that Robolectric builds, then clicks
 * their buttons. Showing a dialog posts it to the main looper, so shownDialog idles that looper
 * before it reads the latest dialog. click idles again, so listeners and dismissal have run before
 * the asserts.
 */
package app.taltavan.common.utils.helper_functions

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    /**
     * setup() takes the activity through create, start and resume, so dialogs can attach to a live
     * window.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun shownDialog(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deleteDialogAsksAndCallsBackOnYesOnly() {
        var deleted = 0
        DialogHelper.showDeleteDialog(activity) { deleted++ }
        val dialog = shownDialog()
        assertEquals(
            activity.getString(R.string.toast_delete_message) + "?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // Negative only dismisses: the callback count stays 0 and the dialog is no longer showing.
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, deleted)
        assertFalse(dialog.isShowing)

        // A new dialog is needed because the first was dismissed; only the positive button calls
        // back.
        DialogHelper.showDeleteDialog(activity) { deleted++ }
        shownDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, deleted)
    }

    @Test
    fun reasonDialogReportsEitherAnswerWithTheCallersLabels() {
        val answers = mutableListOf<String>()
        val listener = object : DialogHelper.Listener {
            override fun onPositiveClick() { answers += "yes" }
            override fun onNegativeClick() { answers += "no" }
        }
        // Of the two labels at the end, the first is for the positive button and the second for
        // the negative, as the Stay check on the negative button shows.
        DialogHelper.showReasonDialog(activity, "Leave?", "The call ends.", false, "Leave", "Stay", listener)
        val dialog = shownDialog()
        assertEquals("Stay", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // Each answer closes its dialog, so a second dialog is shown for the positive case, and
        // the list then holds both answers in click order.
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        DialogHelper.showReasonDialog(activity, "Leave?", "The call ends.", false, "Leave", "Stay", listener)
        shownDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("no", "yes"), answers)
    }

    @Test
    fun nothingIsShownWithoutAContext() {
        // With a null context the call returns without building a dialog, so the latest-dialog
        // lookup stays null.
        DialogHelper.showConfirmDialog(null) { }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
