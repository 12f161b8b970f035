package app.taltavan.ui.call

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.call.CallRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Video call starters: each requests a call from the repository, stores the returned
// details, and posts an event to the call event flow.
class CallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Starts as null so observers see no event until the first call finishes. As a StateFlow it
     * keeps only the latest event.
     */
    private val _callEvent = MutableStateFlow<CallEvent?>(null)

    fun startVideoCall(opponentId: Long, livestreamId: Long? = null) {
        // Launched on the main dispatcher so that results are handled and the flow is written on
        // main; the repository call itself suspends.
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startVideoCall(opponentId, livestreamId))
        }
    }

    fun startFreeTrialVideoCall(opponentId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startFreeTrialVideoCall(opponentId, livestreamId))
        }
    }

    fun startPromotionalVideoCall(opponentId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startPromotionalVideoCall(opponentId, livestreamId))
        }
    }

    fun startPriorityVideoCall(opponentId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startPriorityVideoCall(opponentId, livestreamId))
        }
    }

    /**
     * The card id is passed to the repository's free video call, not a random-call method.
     */
    fun startRandomVideoCall(cardId: Long) {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startFreeVideoCall(cardId))
        }
    }

    fun startRandomMatchVideoCall() {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startRandomMatchVideoCall())
        }
    }

    fun startRandomPromotionalVideoCall() {
        viewModelScope.launch(dispatchers.main) {
            handleVideoResult(callRepository.startRandomPromotionalVideoCall())
        }
    }

    // The details are stored even when empty; an event is posted only when there is data or a message.
    private suspend fun handleVideoResult(result: Resource<VideoDetailModel>) {
        when (result) {
            is Resource.Success -> {
                val data = result.data
                setVideoDetails(data)
                // If data is null, this returns after the details were already set to null, so the
                // previous event stays in the flow unchanged.
                _callEvent.value = CallEvent.VideoDetailSuccess(data ?: return)
            }
            else -> _callEvent.value = CallEvent.Failure(result.message ?: return)
        }
    }
}
