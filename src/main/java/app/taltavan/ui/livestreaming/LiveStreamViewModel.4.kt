package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.LiveStreamModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveStreamViewModel @Inject constructor(
    private val dispatchers: DispatcherProvider,
    private val accountId: String?,
    private val liveStreamRepository: LiveStreamRepository,
): BaseViewModel() {

    /**
     * It starts as Loading, and a StateFlow drops a value equal to the current one.
     */
    private val _liveStreamEvent = MutableStateFlow<LiveStreamEvent>(LiveStreamEvent.Loading)

    private var liveStreamDetails: LiveStreamModel? = null

    fun getGifts() {
        // The request is made only when the cached list is null or empty; a filled cache is never
        // refreshed here.
        if (App.gifts.isNullOrEmpty()) {
            // Gifts and brackets load in separate coroutines, so either may finish first and a
            // later failure overwrites an earlier one.
            viewModelScope.launch(dispatchers.io) {
                when (val response = liveStreamRepository.getGifts()) {
                    is Resource.Success -> {
                        App.gifts = response.data
                    }
                    else -> {
                        // A failure with no message emits nothing and leaves the previous state.
                        _liveStreamEvent.value = LiveStreamEvent.Failure(response.message ?: return@launch)
                    }
                }
            }
        }
        if (App.giftBrackets.isNullOrEmpty()) {
            viewModelScope.launch(dispatchers.io) {
                when (val response = liveStreamRepository.getGiftBrackets()) {
                    is Resource.Success -> {
                        App.giftBrackets = response.data
                    }
                    else -> {
                        _liveStreamEvent.value = LiveStreamEvent.Failure(response.message ?: return@launch)
                    }
                }
            }
        }
    }

    fun followStreamer(follow: Boolean, streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            // Loading goes out before the request, so observers see it even if the response later
            // yields no event.
            _liveStreamEvent.value = LiveStreamEvent.Loading
            val response = if (follow) liveStreamRepository.followStreamer(streamerId) else liveStreamRepository.unFollowStreamer(streamerId)
            if (response is Resource.Success) {
                // A null body leaves Loading as the last emitted state.
                _liveStreamEvent.value = LiveStreamEvent.FollowStreamerSuccess(response.data ?: return@launch, streamerId)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.FollowFailure(response.message ?: return@launch)
            }
        }
    }

    fun followUser(follow: Boolean, userId: Long) {
        viewModelScope.launch(dispatchers.main) {
            _liveStreamEvent.value = LiveStreamEvent.Loading
            val response = if (follow) liveStreamRepository.followUser(userId) else liveStreamRepository.unFollowUser(userId)
            if (response is Resource.Success) {
                _liveStreamEvent.value = LiveStreamEvent.FollowUserSuccess(response.data ?: return@launch, userId)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.FollowUnFollowError(response.message ?: return@launch)
            }
        }
    }

    fun initiateCohostRequest(livestreamId: Long, position: Int, liveEnd: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.initiateCohostRequest(livestreamId = livestreamId)
            if (response is Resource.Success) {
                val cohostData = response.data
                if (cohostData != null) {
                    // Only a non-null response updates the current cohost; the event below is
                    // skipped in the same case.
                    setCurrentCohostId(cohostData.id)
                }
                _liveStreamEvent.value = LiveStreamEvent.CohostInitiateSuccess(cohostData ?: return@launch, position = position, liveEnd = liveEnd)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(msg = response.message ?: return@launch)
            }
        }
    }

    fun joinAsCohost(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.joinAsCohost(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // The cohost id is recorded before the null check below, so it is set even when no
                // event is emitted.
                setCurrentCohostId(cohostId)
                _liveStreamEvent.value = LiveStreamEvent.CohostJoinedSuccess(data = successModel ?: return@launch, position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(msg = response.message ?: return@launch)
            }
        }
    }

    fun endCohost(isStreamer: Boolean, cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.endCohost(isStreamer = isStreamer, cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // -1 clears the current cohost
                setCurrentCohostId(-1)
                // A null body still clears the cohost above but emits no event.
                _liveStreamEvent.value = LiveStreamEvent.CohostEndSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(msg = response.message ?: return@launch)
            }
        }
    }

    fun acceptCohostRequest(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.acceptCohostRequest(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // The id is stored even if the response has no data and the event below is
                // skipped.
                setCurrentCohostId(cohostId)
                _liveStreamEvent.value = LiveStreamEvent.CohostRequestAcceptedSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(msg = response.message ?: return@launch)
            }
        }
    }

    fun rejectCohostRequest(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.rejectCohostRequest(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                _liveStreamEvent.value = LiveStreamEvent.CohostRequestRejectedSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(msg = response.message ?: return@launch)
            }
        }
    }

    fun isCurrentUserCoHost(): Boolean {
        // False when no stream details are held or the stream has no cohost.
        val cohost = liveStreamDetails?.cohost ?: return false
        // A null accountId never equals the string form of userId, so it yields false.
        return cohost.userId.toString() == accountId
    }

}
