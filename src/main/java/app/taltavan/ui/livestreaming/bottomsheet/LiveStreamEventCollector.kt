/*
 * Turns each LiveStreamEvent into changes on the given sheet's views and adapter. A detail success
 * sets kick/ban visibility, the count and the empty label, reloads the adapter if a mute change is
 * pending, and reloads again if the count or participants differ from the last rebuild. A mute
 * success only raises the sheet's flag for the next detail event, Loading shows the spinner only
 * while counts differ, and Failure toasts, logs and hides the spinner and empty label.
 * lastParticipants persists between events for comparison.
 */
package app.taltavan.ui.livestreaming.bottomsheet

import android.view.View
import android.widget.Toast
import app.taltavan.ui.livestreaming.LiveStreamViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LiveStreamEventCollector(private val audienceSheet: LiveStreamAudienceSheet) :
    FlowCollector<LiveStreamViewModel.LiveStreamEvent> {

    /**
     * Null at first, so the first detail event carrying a participant list always triggers a
     * rebuild.
     */
    private var lastParticipants: List<Any?>? = null

    override suspend fun emit(value: LiveStreamViewModel.LiveStreamEvent) {
         if (value is LiveStreamViewModel.LiveStreamEvent.LiveStreamDetailSuccess) {
             audienceSheet.adapter?.hideKickBanButtons = !audienceSheet.isStreamer
            // A null participant list counts as zero, which shows the empty label.
            audienceSheet.newAudienceListSize = value.data.participants?.size ?: 0
            audienceSheet.binding.noUserJoined.visibility =
                if (audienceSheet.newAudienceListSize == 0) View.VISIBLE else View.GONE
            audienceSheet.binding.progressBar.visibility = View.GONE
            // Forces a reload so changed mute states appear; the comparison below may then rebuild
            // the list a second time.
            if (audienceSheet.muteUnMuteStatusChanged) {
                audienceSheet.adapter?.clear()
                val callers = value.data.participants
                if (callers != null) {
                    audienceSheet.adapter?.addItems(callers)
                }
                audienceSheet.muteUnMuteStatusChanged = false
            }
            // The list is rebuilt only when the count or the participants change, which avoids
            // redrawing on every refresh. For example, with 3 participants before and 4 now, the list
            // is cleared and refilled with 4.
            val currentParticipants = value.data.participants?.toList()
            if (audienceSheet.newAudienceListSize != audienceSheet.oldAudienceListSize ||
                currentParticipants != lastParticipants
            ) {
                audienceSheet.oldAudienceListSize = audienceSheet.newAudienceListSize
                lastParticipants = currentParticipants
                audienceSheet.adapter?.clear()
                val callers = value.data.participants
                callers?.let {
                    // Only an empty list shows the label here; a null list leaves it as set above.
                    if (it.isEmpty()) {
                        audienceSheet.binding.noUserJoined.visibility = View.VISIBLE
                    } else {
                        audienceSheet.adapter?.addItems(callers)
                    }
                }
                audienceSheet.binding.progressBar.visibility = View.GONE
            }
        } else if (value is LiveStreamViewModel.LiveStreamEvent.UserMuteUnMuteSuccess) {
            audienceSheet.muteUnMuteStatusChanged = true
        } else if (value is LiveStreamViewModel.LiveStreamEvent.Loading) {
            // Show progress bar only if the list size is changed.
            if (audienceSheet.newAudienceListSize != audienceSheet.oldAudienceListSize) {
                audienceSheet.binding.progressBar.visibility = View.VISIBLE
                audienceSheet.binding.noUserJoined.visibility = View.GONE
            }
        } else if (value is LiveStreamViewModel.LiveStreamEvent.Failure) {
            Toast.makeText(
                audienceSheet.requireContext(), "" + value.error, Toast.LENGTH_SHORT
            ).show()
            Timber.e("Error: ${value.error}")
            audienceSheet.binding.progressBar.visibility = View.GONE
            audienceSheet.binding.noUserJoined.visibility = View.GONE
        }
    }
}
