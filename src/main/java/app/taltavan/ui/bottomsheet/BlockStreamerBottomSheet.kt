/*
 * A sheet built in code with a title, the description and two buttons, sharing the activity's
 * UserViewModel. The block button sends the request through the view model. The sheet learns the
 * outcome only from the view model's userEvent flow, which it collects while started.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Asks to block the streamer [streamerId] ([description]; [buttonText] blocks, [cancelText] closes).
 * Once the backend has blocked them the sheet closes with [onDismiss] (the streamer's id).
 * [blockType] and [isFromProfile] tell where it was asked from.
 */
class BlockStreamerBottomSheet(
    private val blockType: String,
    private val description: String,
    private val buttonText: String,
    private val cancelText: String,
    private val streamerId: Long,
    private val isFromProfile: Boolean,
    private val onDismiss: (Any?) -> Unit,
) : BottomSheetDialogFragment() {
    /**
     * activityViewModels gives the same instance that the host activity and its other fragments
     * use, so events from their requests also arrive here.
     */
    private val viewModel: UserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = blockType; textSize = 18f })
            addView(TextView(context).apply { text = description })
            // A tap only starts the request; the sheet stays open until the BlockSuccess event
            // below arrives.
            addView(Button(context).apply { text = buttonText; setOnClickListener { viewModel.blockStreamer(streamerId) } })
            addView(Button(context).apply { text = cancelText; setOnClickListener { dismiss() } })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again on
            // return, so no event is handled while the sheet is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collection skips the first value it receives. If the flow replays its
                // latest value on collection, this keeps an old event from acting again.
                viewModel.userEvent.drop(1).collect { event ->
                    when {
                        // A success for another streamer is ignored, so only this sheet's streamer
                        // closes it. dismiss runs before the callback, which receives the id as
                        // its Any? argument.
                        event is UserViewModel.UserEvent.BlockSuccess && event.streamerId == streamerId -> {
                            dismiss()
                            onDismiss(streamerId)
                        }
                        // Every failure shows a toast, whichever request caused it, and the sheet
                        // stays open; "" + prints a null error as "null".
                        event is UserViewModel.UserEvent.Failure -> toast("" + event.error)
                    }
                }
            }
        }
    }
}
