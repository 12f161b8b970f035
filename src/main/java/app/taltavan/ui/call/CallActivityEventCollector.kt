/*
 * Turns the call view model's events into actions on the ringing screen. A details event records
 * the call id, shows any failure reason and stops there, checks the price surge, then either hands
 * off to the caller join or, for a user still waiting, schedules another details fetch. Each fetch
 * answers with another details event, so this collector and getVideoDetails form a loop. The loop
 * ends on a join, a failure reason, or the end of the screen's scope.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.extensions.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Drives the ringing screen from the call events. Details give the screen its call id, then end the
 * ringing on a failure reason, or open the video screen once the other side joined. While a user
 * waits for the streamer, the details are fetched again every [POLL_INTERVAL] ms on the screen's
 * scope, which ends when the call is joined or the screen closes.
 */
class CallActivityEventCollector(
    private val activity: CallActivity,
    private val viewModel: CallViewModel
) : FlowCollector<CallViewModel.CallEvent> {
    override suspend fun emit(value: CallViewModel.CallEvent) {
        when (value) {
            is CallViewModel.CallEvent.VideoDetailSuccess -> {
                val data = value.data
                // The id is set before the failure check, so a later Failure no longer finds -1
                // and leaves the screen open.
                activity.videoId = data.id
                val failureReason = data.failureReason
                if (failureReason != null) {
                    activity.showFailedReason(failureReason, data)
                    return
                }
                activity.checkPriceSurgeAndShowAlert(data)
                if (data.streamerJoined || data.userJoined) {
                    activity.onCallerJoin(value)
                } else if (!activity.isStreamer) {
                    activity.scope.launch {
                        delay(POLL_INTERVAL)
                        viewModel.getVideoDetails(data.id)
                    }
                }
            }

            is CallViewModel.CallEvent.CancelVideoCall, is CallViewModel.CallEvent.RejectVideoCall -> {
                // A screen at the root of its task closes through closeScreen; any other is simply
                // finished.
                if (activity.isTaskRoot) activity.closeScreen() else activity.finish()
            }

            is CallViewModel.CallEvent.Failure -> {
                activity.toast(value.message)
                // Without a call there is nothing to wait for.
                if (activity.videoId == -1L) activity.finish()
            }

            else -> {}
        }
    }

    private companion object {
        const val POLL_INTERVAL = 2000L
    }
}
