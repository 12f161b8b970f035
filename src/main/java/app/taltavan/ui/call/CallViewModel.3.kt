package app.taltavan.ui.call

import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.call.CallRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider,
) : BaseViewModel() {

    var videoDetails: VideoDetailModel? = null

    private val _callEvent = MutableStateFlow<CallEvent>(CallEvent.Nothing)
    /**
     * A StateFlow holds only the latest event and skips one equal to the current value, so a
     * repeated identical event is not delivered again.
     */
    val callStateFlow get(): StateFlow<CallEvent> = _callEvent

    /**
     * Emits VideoDetailSuccess only when the call succeeds with non-null data; a success with null
     * data leaves the flow unchanged.
     */
    fun startGoddessVideoCall() {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.startGoddessVideoCall()) {
                is Resource.Success -> {
                    videoDetails = response.data
                    videoDetails?.let {
                        _callEvent.value = CallEvent.VideoDetailSuccess(it)
                    }
                }
                else -> {
                    // A failure without a message emits nothing, so observers see no event for it.
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun cancelVideoCall(videoId: Long) {
        viewModelScope.launch {
            when (val response = callRepository.cancelVideoCall(videoId)) {
                is Resource.Success -> {
                    _callEvent.value = CallEvent.CancelVideoCall(videoId)
                }
                else -> {
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun rejectVideoCall(videoId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.rejectVideoCall(videoId)) {
                is Resource.Success -> {
                    _callEvent.value = CallEvent.RejectVideoCall(videoId)
                }
                else -> {
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun videoCallEnd(videoId: Long) {
        // The flag is cleared before the request runs, so it stays cleared even if ending the call
        // fails on the server.
        App.setVideoCallScreen(false)
        viewModelScope.launch {
            when (val response = callRepository.videoCallEnd(videoId)) {
                is Resource.Success -> {
                    _callEvent.value = CallEvent.EndVideoCall(videoId)
                }
                else -> {
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun userJoinVideoCall(videoId: Long, uid: Long) {
        viewModelScope.launch {
            callRepository.userJoinVideoCall(videoId).collect(UserJoinVideoCallCollector(this@CallViewModel, videoId, uid))
        }
    }

    fun streamerJoinVideoCall(videoId: Long, uid: Int) {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.streamerJoinVideoCall(videoId)) {
                is Resource.Success -> {
                    // The event carries the uid widened to Long to match the other call events.
                    _callEvent.value = CallEvent.StreamerJoinVideoCall(videoId, uid.toLong())
                }
                else -> {
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun submitVideoCallError(error: String?) {
        viewModelScope.launch(dispatchers.io) {
            // Errors are dropped when no call details were loaded, such as when
            // startGoddessVideoCall failed or was never called.
            val details = videoDetails ?: return@launch
            // Nothing to report without a valid call id
            if(details.id == -1L) return@launch

            // A null error is sent as "Unknown" so the body always carries text.
            val body = VideoCallErrorBody(details.id, error ?: "Unknown")
            callRepository.submitVideoCallError(body).collect(SubmitVideoCallErrorCollector(error, this@CallViewModel))
        }
    }

    fun submitVideoCallErrorByVideoId(videoId: Long, error: String?) {
        Timber.e("Video error $error videoId $videoId")
        // The error is logged before the request, so it is recorded even if the submission fails.
        viewModelScope.launch(dispatchers.io, block = SubmitVideoCallErrorByVideoId(videoId, this, error))
    }
}
