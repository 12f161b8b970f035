/*
 * Robolectric test of the listeners that turn dialog answers into game callbacks. The OK and
 * Cancel buttons report to a DialogResultCallback, while a list-item tap and a cancel report to a
 * ResultCallback. Every answer is appended to results, so the final assertion also fixes their
 * order. The ProgressOverlay is built over the activity's container and checked first.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bridge.DialogResultCallback
import bridge.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogBridgeTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * The overlay gets its container from the lambda and places its layout inside it.
     */
    private val overlay = ProgressOverlay(activity) { container }
    private val results = mutableListOf<String>()
    private val modal = DialogResultCallback { confirm, cancel -> results += "modal $confirm $cancel" }
    private val sheet = ResultCallback { status, data -> results += "$status $data" }

    private fun showModal() = AlertDialog.Builder(activity)
        .setPositiveButton("OK", ConfirmClickListener(overlay, modal))
        .setNegativeButton("Cancel", CancelClickListener(overlay, modal))
        .show()

    @Test
    fun modalAndActionSheetAnswerTheGame() {
        // Before any dialog opens, the overlay sits invisible, at full height, as the container's
        // first child.
        assertEquals(View.INVISIBLE, overlay.overlayLayout.visibility)
        assertEquals(overlay.overlayLayout, container.getChildAt(0))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.overlayLayout.layoutParams.height)

        val confirm = showModal()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        showModal().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs anything posted to the main looper, so every answer is recorded before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isShowing)

        val actions = AlertDialog.Builder(activity)
            .setItems(arrayOf("Share", "Report"), TapIndexClickListener(overlay, sheet))
            .setOnCancelListener(FailCancelListener(overlay, sheet))
            .show()
        // Tapping index 1, "Report", gives success with {"tapIndex":1}; cancelling the second
        // sheet gives fail with null data.
        shadowOf(actions).clickOnItem(1)
        AlertDialog.Builder(activity).setItems(arrayOf("Share"), TapIndexClickListener(overlay, sheet))
            .setOnCancelListener(FailCancelListener(overlay, sheet)).show().cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("modal true false", "modal false true", "success {\"tapIndex\":1}", "fail null"), results)
    }
}
