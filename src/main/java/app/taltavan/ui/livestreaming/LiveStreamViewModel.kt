package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.extensions.toArrayList
import app.taltavan.data.model.Balance
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Holds the live-stream screen state and publishes results as LiveStreamEvent values through
 * liveStreamEvent.
 */
class LiveStreamViewModel @Inject constructor(
    private val liveStreamRepository: LiveStreamRepository,
    private val dispatchers: DispatcherProvider,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    val rxBus: RxBus,
    val accountId: String
) : BaseViewModel() {

    private val _liveStreamEvent = MutableStateFlow<LiveStreamEvent>(LiveStreamEvent.Empty)
    val liveStreamEvent: StateFlow<LiveStreamEvent> = _liveStreamEvent

    var isPlaying: Boolean = true
    private var joining: Boolean = false
    var isPaused: Boolean = false
    private var roomJoinJob: Job? = null

    var balance: Balance? = null
    /**
     * -1 means no stream is selected. getLiveStreamDetails then reports LiveStreamEnd without
     * calling the repository.
     */
    var liveStreamId: Long = -1L
    var currentSDK = ""
    var liveStreamers = arrayListOf<LiveStreamModel>()
    var liveStreamDetails: LiveStreamModel? = null
    var cohostRequestModel: CohostRequestModel? = null
    var isInPictureInPictureMode = false
    var isLoading: Boolean = false
    var currentCohostId = -1L
    var currentUserISCohost = false
    var faceUnityViewVisible = false
    var currentPosition: Int = 0
    var isVip = false


    fun getLiveStreamersList(scroll: Boolean = false) {
        viewModelScope.launch {
            isLoading = true
            val remoteResult = liveStreamRepository.getLiveStreamersList(-1, null, null, null)
            // Cleared before the result is checked, so a failed fetch also ends the loading state.
            isLoading = false
            if (remoteResult is Resource.Success
            ) {
                remoteResult.data?.let {
                    // With scroll set, or with no current stream, results are only appended and
                    // nothing is reordered.
                    if (liveStreamDetails != null && !scroll) {
                        // Results are added to the existing list without clearing it first, so
                        // each call adds to what earlier calls loaded.
                        liveStreamers.addAll(it)
                        // Move the currently shown stream to the top of the list
                        liveStreamers.find { item ->
                            liveStreamDetails?.let { it1 -> item.id == it1.id } == true
                        }?.let {
                            liveStreamers.remove(it)
                            // The match is found by id, and the local liveStreamDetails object
                            // takes its place at index 0 instead of the fetched entry.
                            liveStreamers.add(0, liveStreamDetails!!)
                        }
                    } else {
                        liveStreamers.addAll(it)
                    }
                }

                _liveStreamEvent.value =
                    LiveStreamEvent.LiveStreamersListSuccess(liveStreamers.toArrayList())
            }
        }
    }


    fun startLiveStream() {
        _liveStreamEvent.value = LiveStreamEvent.Loading
        viewModelScope.launch {
            val remoteResult = liveStreamRepository.startLiveStream()
            if (remoteResult is Resource.Success) {
                withContext(dispatchers.main) {
                    handleStartLiveStreamSuccess(remoteResult, this@LiveStreamViewModel)
                }
            } else {
                // A failure without a message emits nothing, so Loading stays the last event.
                val errorMessage = remoteResult.message ?: return@launch
                _liveStreamEvent.value = LiveStreamEvent.Failure(errorMessage)
            }
        }
    }


    fun getLiveStreamDetails(isStreamer: Boolean) {
        _liveStreamEvent.value = LiveStreamEvent.Loading
        viewModelScope.launch {
            if (liveStreamId == -1L) {
                _liveStreamEvent.value = LiveStreamEvent.LiveStreamEnd(null)
                return@launch
            }
            val remoteResult = liveStreamRepository.getLiveStreamDetails(liveStreamId, isStreamer)
            if (remoteResult is Resource.Success) {
                withContext(dispatchers.main) {
                    handleLiveStreamDetailsSuccess(remoteResult, this@LiveStreamViewModel)
                }
            } else {
                // Any result that is not Success is cast to Resource.Error to read its errorCode.
                val errorCode = (remoteResult as Resource.Error).errorCode
                val errorMessage = remoteResult.message ?: return@launch
                _liveStreamEvent.value =
                    LiveStreamEvent.Failure(message = errorMessage, errorCode = errorCode)
            }
        }
    }
}
