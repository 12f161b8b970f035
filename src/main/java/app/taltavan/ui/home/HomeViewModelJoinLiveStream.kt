/*
 * Joins a live stream by id and posts the outcome on _userEvent, attaching the given streamer
 * details to the returned data.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource
import app.taltavan.ui.home.HomeViewModel.UserEvent

internal suspend fun HomeViewModel.joinLiveStream(
    fromLiveStreamScreen: Boolean,
    liveStreamId: Long,
    streamerDetails: app.taltavan.data.model.StreamerModel
) {
    if (fromLiveStreamScreen) {
        _userEvent.value = UserEvent.LiveStreamLoading
    }
    val response = homeRepository.joinLiveStream(liveStreamId)
    // joining is cleared once the call returns, whether it succeeded or failed.
    joining = false
    if (response is Resource.Success) {
        response.data?.streamerModel = streamerDetails
        response.data?.let {
            _userEvent.value = UserEvent.LiveStreamJoinSuccess(it)
        }
    } else {
        // Only calls from the live stream screen get the dedicated failure event; all others get
        // the generic Failure.
        if (fromLiveStreamScreen) {
            response.message?.let { _userEvent.value = UserEvent.LiveStreamJoinFailure(it) }
        } else {
            response.message?.let { _userEvent.value = UserEvent.Failure(it) }
        }
    }
}
