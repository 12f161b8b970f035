/*
 * Collects a message for a streamer and sends an unblock request through the activity's
 * UserViewModel. charge only appears, formatted as money, in the button's label.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks a streamer who blocked the user to unblock them, with a message; the request costs [charge]. */
class UnblockRequestBottomSheet(
    private val charge: Int,
    private val streamer: StreamerModel
) : BottomSheetDialogFragment() {
    private val viewModel: UserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The hint is only a prompt; no text is required.
        val message = EditText(context).apply { hint = getString(R.string.unblock_request_hint) }
        val send = Button(context).apply {
            // charge is only shown here; it is not part of the request the button sends.
            text = getString(R.string.request_unblock_for, charge.formatByNumberRupee())
            setOnClickListener {
                // The message is sent as typed, even when empty, and the sheet closes at once
                // without waiting for the result.
                viewModel.sendUnblockRequestToStreamer(streamer.id, message.text.toString())
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(message)
            addView(send)
        }
    }
}
