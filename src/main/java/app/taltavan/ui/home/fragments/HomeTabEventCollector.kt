/*
 * Wraps a tab's event handler so that a successful live-stream join opens the live screen before
 * the event is passed on.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.home.HomeViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * A home tab's view-model events: its own ([onEvent]), and the live screen opened when a join
 * started from this tab (the one on screen) succeeds.
 */
class HomeTabEventCollector(
    private val fragment: Fragment,
    private val onEvent: (HomeViewModel.UserEvent) -> Unit,
) : FlowCollector<HomeViewModel.UserEvent> {
    override suspend fun emit(value: HomeViewModel.UserEvent) {
        // Tabs share the activity's HomeViewModel and each gets this event, so isResumed makes
        // sure only the tab in front opens the screen.
        if (value is HomeViewModel.UserEvent.LiveStreamJoinSuccess && fragment.isResumed) {
            val context = fragment.requireContext()
            // The live screen receives the stream's id and its full model as JSON.
            fragment.startActivity(
                RtcScreenHandler.getRtcLiveStreamScreenIntent(context, RtcScreenHandler.getRtcScreenType(true))
                    .putExtra("LIVE_STREAM_ID", value.data.id)
                    .putExtra("LIVE_STREAM_MODEL", Gson().toJson(value.data))
            )
        }
        // Every event, including the join success, still reaches the tab's handler.
        onEvent(value)
    }
}
