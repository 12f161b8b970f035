/*
 * A bottom sheet lists live-stream participants and lets the user kick, mute or unmute, or ban
 * one, each after a confirmation dialog, by calling the activity-scoped LiveStreamViewModel with
 * livestreamId. Rendering of view model events is handed to LiveStreamEventCollector, which reads
 * and writes this sheet's adapter, binding, isStreamer and list-size fields. The caller sets
 * livestreamId, isStreamer and listener after newInstance and before a user acts, and the listener
 * hears about each dismissal.
 */
package app.taltavan.ui.livestreaming.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.adapters.LiveStreamAudienceAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.LiveStreamParticipant
import app.taltavan.databinding.LivestreamAudienceBottomSheetBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.livestreaming.LiveStreamViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveStreamAudienceSheet : BottomSheetDialogFragment() {

    /**
     * Starts at -1 and is sent unchanged with every kick, mute and ban request, so the caller must
     * assign it first.
     */
    var livestreamId = -1L
    /**
     * Read by the collector on each detail event: when false, the adapter hides its kick and ban
     * buttons.
     */
    var isStreamer: Boolean = false

    private var audienceListAlreadyFetched: Boolean = false
    var listener: BottomSheetDialogListener? = null
    /**
     * Nullable because it is built in onViewCreated; the collector reaches it only through safe
     * calls.
     */
    var adapter: LiveStreamAudienceAdapter? = null

    /**
     * Assigned in onCreateView; the collector writes to it, which works because collection is
     * started later, from onViewCreated.
     */
    lateinit var binding: LivestreamAudienceBottomSheetBinding

    @Inject
    lateinit var apiService: ApiService

    /**
     * Shared with the host activity, so the sheet receives the same event stream and sends
     * moderation requests through the same instance.
     */
    private val viewModel : LiveStreamViewModel by activityViewModels()

    companion object {
        fun newInstance(): LiveStreamAudienceSheet {
            return LiveStreamAudienceSheet()
        }
    }

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LivestreamAudienceBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observeEvent starts, or the first detail event would find
        // no adapter to fill.
        setUpAudienceRV()
        observeEvent()
        onClicks()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setUpAudienceRV(){
        binding.audienceRV.layoutManager = CustomLinearLayoutManager(requireContext())
        // Each moderation callback only opens a dialog; the view model is called solely from the
        // dialog's confirm action.
        adapter = LiveStreamAudienceAdapter(itemClickListener = object : LiveStreamAudienceAdapter.ItemClickListener{
            override fun onItemClick(user: LiveStreamParticipant) {
            }

            override fun onKickUser(user: LiveStreamParticipant) {
                DialogHelper.showReasonDialog(
                    requireContext(),
                    "",
                    "${getString(R.string.do_you_want_to_kick_user)} ${user.name} ?", false,
                    {
                        viewModel.kickUserFromLiveStream(
                            user.id, livestreamId
                        )
                    }
                )
            }

            override fun onMuteUnMuteClick(user: LiveStreamParticipant) {
                // messageBlocked picks the direction: a blocked user gets the unmute prompt and
                // false, any other user gets the mute prompt and true.
                if (user.messageBlocked){
                    DialogHelper.showReasonDialog(
                        requireContext(),
                        "",
                        "${getString(R.string.do_you_want_to_unmute_user)} ${user.name} ?", false,
                        {
                            viewModel.muteUnMuteUserFromLiveStream(
                                user.id, livestreamId,
                                false
                            )
                        }
                    )
                }else{
                    DialogHelper.showReasonDialog(
                        requireContext(),
                        "",
                        "${getString(R.string.do_you_want_to_mute_user)} ${user.name} ?", false,
                        {
                            viewModel.muteUnMuteUserFromLiveStream(
                                user.id, livestreamId,
                                true
                            )
                        }
                    )
                }
            }

            override fun onBanUser(user: LiveStreamParticipant) {
                DialogHelper.showReasonDialog(
                    requireContext(),
                    "",
                    "${getString(R.string.do_you_want_to_ban_user)} ${user.name} ?", false,
                    {
                        viewModel.banUserFromLiveStream(
                            user.id, livestreamId
                        )
                    }
                )
            }

        })
        binding.audienceRV.adapter = adapter
    }

    /**
     * Shared with the collector: newAudienceListSize is the count from the latest detail event,
     * oldAudienceListSize the count at the last rebuild, and a difference between them is what
     * lets Loading show the spinner.
     */
    var oldAudienceListSize = 0
    var newAudienceListSize = -1
    /**
     * Set by the collector when a mute or unmute succeeds, so the next detail event reloads the
     * list even when the count is unchanged.
     */
    var muteUnMuteStatusChanged = false

    /**
     * Collection runs in the fragment's lifecycle scope while it is at least CREATED, and each
     * start of the block creates a new collector, whose remembered participant list begins as
     * null.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.liveStreamEvent.collect(LiveStreamEventCollector(this@LiveStreamAudienceSheet))
        }
    }

    override fun onStop() {
        super.onStop()
        audienceListAlreadyFetched = false
    }

    private fun onClicks(){

    }

}
