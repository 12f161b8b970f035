/*
 * Collects a flow of Resource<VideoDetailModel> results for HomeViewModel and writes each
 * successful, non-null payload to its _userEvent as VideoCallDetails. Failed results are only
 * logged and post no event.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.VideoDetailModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class HomeViewModelVideoCallRetryCollector<T>(
    private val homeViewModel: HomeViewModel
) : FlowCollector<Resource<VideoDetailModel>> {
    override suspend fun emit(value: Resource<VideoDetailModel>) {
        Timber.e("VideoDetails retry result $value ")
        if (value is Resource.Success) {
            val videoDetails = value.data
            Timber.e("VideoDetails data $videoDetails")
            val userEvent = homeViewModel._userEvent
            // A success with null data posts nothing, and each emitted success overwrites the
            // previous event value.
            videoDetails?.let { HomeViewModel.UserEvent.VideoCallDetails(it) }?.let {
                userEvent.value = it
            }
        } else {
            Timber.e("Failed to fetch call details")
        }
    }
}
