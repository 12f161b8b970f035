/*
 * Offers one action, blocking the streamer. Tapping the text runs streamerBlock when it is given,
 * otherwise asks UserViewModel to block by id, and then closes the sheet. onDismiss runs on every
 * close.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.taltavan.R
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * More actions on a streamer: block them ([streamerBlock]; without it, through the screen's
 * UserViewModel). [onDismiss] runs when the sheet closes.
 */
class StreamerDetailBottomSheet(
    private val streamer: StreamerModel?,
    private val onDismiss: () -> Unit = {},
    private val streamerBlock: (() -> Unit)? = null
) : BottomSheetDialogFragment() {
    private val viewModel: UserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = getString(R.string.block_streamer, streamer?.name.orEmpty())
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                // invoke() returns Unit, never null, so the view model is used only when
                // streamerBlock is null. With no streamer either, the tap just closes the sheet.
                streamerBlock?.invoke() ?: streamer?.let { viewModel.blockStreamer(it.id) }
                dismiss()
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With no arguments, this calls the constructor's onDismiss lambda, not this override.
        onDismiss()
    }
}
