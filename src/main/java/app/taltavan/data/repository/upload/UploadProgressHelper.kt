/*
 * Holds at most one non-cancelable 0-to-100 progress dialog per helper. Each percent update opens
 * the dialog if none is showing. dismiss closes it and forgets it, so the next update opens a new
 * one.
 */
package app.taltavan.data.repository.upload

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import app.taltavan.R

/** The upload's progress (0 to 100 percent) in a dialog that stays until [dismiss]. */
@Suppress("DEPRECATION")
class UploadProgressHelper(private val context: Context, private val activity: Activity) {
    private var dialog: ProgressDialog? = null

    fun setProgressDialog() {
        // Returns early when a dialog already shows or the activity is finishing, so repeated
        // updates reuse one dialog.
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = ProgressDialog(context).apply {
            setTitle(context.getString(R.string.onboard_uploading))
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            max = 100
            show()
        }
    }

    fun progressDialogPercent(percent: Float) {
        setProgressDialog()
        // toInt truncates, so 42.9 percent shows as 42.
        dialog?.progress = percent.toInt()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
