/*
 * Shows a list dialog of camera and gallery with a Cancel button. A tapped item is only stored,
 * and the dismiss listener reports it. Every way of closing (item, Cancel, back or outside tap)
 * therefore gives one onResult, then one onDismiss.
 */
package app.taltavan.common.utils.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.github.drjacky.imagepicker.listener.DismissListener

/** Dialogs of the image pickers. */
object DialogHelper {
    /**
     * Lets the user take the picture with the camera or choose it from the gallery. [listener]
     * gets the choice, or null when the dialog is cancelled; [dismissListener] is told when it
     * closes either way. [cancelable]: whether back or a tap outside may close it.
     */
    fun showChooseAppDialog(
        context: Context,
        cancelable: Boolean,
        listener: ResultListener<ImageProvider>,
        dismissListener: DismissListener,
    ) {
        // Stays null unless an item was tapped, so every other way of closing reports null.
        var chosen: ImageProvider? = null
        // Indexed by which, so it must stay in the same order as the labels.
        val providers = arrayOf(ImageProvider.CAMERA, ImageProvider.GALLERY)
        AlertDialog.Builder(context)
            .setItems(arrayOf(context.getString(R.string.camera), context.getString(R.string.gallery))) { _, which ->
                chosen = providers[which]
            }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(cancelable)
            .setOnDismissListener {
                listener.onResult(chosen)
                dismissListener.onDismiss()
            }
            .show()
    }
}
