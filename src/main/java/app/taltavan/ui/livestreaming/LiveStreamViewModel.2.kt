package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Failure
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Initial
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.LiveStreamEnd
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Loading
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class LiveStreamViewModel @Inject constructor(
    private val liveStreamRepository : LiveStreamRepository,
    private val dispatchers : DispatcherProvider
) : BaseViewModel() {

    /**
     * -1 marks that no stream id is held; endStream checks for it through getLiveStreamId().
     */
    private var liveStreamId: Long = -1

    private val _liveStreamEvent = MutableStateFlow<LiveStreamEvent>(Initial)
    /**
     * Holds the last join so a new joinLiveStream call can cancel it.
     */
    private var roomJoinJob: Job? = null

        fun endStream(isStreamer: Boolean,
                      switch: Boolean,
                      mLiveStreamId: Long,
                      endSuccess: () -> Unit) {
        // Set before launching so observers see Loading at once, even on the early -1 exit.
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            // With no current stream id, no request is sent and the end event carries null.
            if (getLiveStreamId() == -1L){
                _liveStreamEvent.value = LiveStreamEnd(null)
                return@launch
            }
            // -1 means no id was passed, so the current stream is ended
            val result = if (mLiveStreamId == -1L){
                liveStreamRepository.endStream(getLiveStreamId(), isStreamer)
            }else{
                liveStreamRepository.endStream(mLiveStreamId, isStreamer)
            }
            // endSuccess runs whether or not the end request succeeded, and before the result is
            // handled.
            if (switch){
                endSuccess()
            }

            if (result is Resource.Success) {
                // Success handlers run on the main dispatcher; failures are set from
                // viewModelScope's own context.
                withContext(dispatchers.main) {
                    endStreamSuccess(result, switch)
                }
            } else {
                // A failure without a message returns here, so the event stays at Loading.
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(message = errorMessage)
            }
        }
    }

    /**
     * liveEnded defaults to false and is passed to joinRoom unchanged.
     */
    fun joinLiveStream(liveStreamId: Long, streamerDetails: StreamerModel?, position:Int, liveEnded:Boolean = false) {
        // Cancels any join still running, so only the latest call's joinRoom goes on.
        roomJoinJob?.cancel()
        roomJoinJob = viewModelScope.launch {
            joinRoom(liveEnded, liveStreamId, position, streamerDetails)
        }
    }

    fun sendLiveStreamMessage(isStreamer: Boolean, livestreamId: Long, textMessage: String) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val result =
                liveStreamRepository.sendLiveStreamMessage(isStreamer, livestreamId, textMessage)
            if (result is Resource.Success) {
                withContext(dispatchers.main) {
                    sendMessageSuccess(result)
                }
            } else {
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(message = errorMessage)
            }
        }
    }

    fun kickUserFromLiveStream(userId: Long, livestreamId: Long) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val result = liveStreamRepository.kickUserFromLiveStream(userId, livestreamId)
            if (result is Resource.Success) {
                withContext(dispatchers.main) {
                    kickUserSuccess(result)
                }
            } else {
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(message = errorMessage)
            }
        }
    }

    fun muteUnMuteUserFromLiveStream(userId: Long, livestreamId: Long, mute: Boolean) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val result =
                liveStreamRepository.muteUnMuteUserFromLiveStream(userId, livestreamId, mute)
            if (result is Resource.Success) {
                withContext(dispatchers.main) {
                    muteUserSuccess(result)
                }
            } else {
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(message = errorMessage)
            }
        }
    }

    fun hideUserMessageFromLiveStream(messageId: Long) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val result = liveStreamRepository.hideUserMessageFromLiveStream(messageId)
            if (result is Resource.Success) {
                withContext(dispatchers.main) {
                    hideMessageSuccess(result)
                }
            } else {
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(message = errorMessage)
            }
        }
    }
}
