package app.taltavan.ui.call

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.call.CallRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class CallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider,
    val rxBus: RxBus,
    val accountId: String
) : BaseViewModel() {

    var faceUnityViewVisible: Boolean = false

    var taltavanAdmin: Boolean = false

    var canShowAdminTag: Boolean = false

    var canShowLevelTag: Boolean = false

    var showBalanceCard: Boolean = false

    var canShowDirectCallTag: Boolean = false

    var canShowGift: Boolean = false

    var profileIcon: String? = null

    var isBotVideo: Boolean = false

    var remoteCameraEnabled: Boolean = true

    var caller: String? = null

    /**
     * -1 marks that the call has not started yet.
     */
    var startTime: Long = -1L

    /**
     * StateFlow drops an event equal to the current value, so emitting the same Failure message
     * twice in a row is seen only once.
     */
    private val _callEvent = MutableStateFlow<CallEvent>(CallEvent.Empty)
    val callEvent: StateFlow<CallEvent> = _callEvent

    var videoDetails: VideoDetailModel? = null //will initialize in video detail success case
    var rtcProvider: String = "ZEGO"

    var isFreeCall = false
    var isAudioCall = false
    var isRandom = false
    var isBot = false
    var isPriorityCall = false
    var isPromotional = false
    var isFreeTrial = false
    var isRandomPromotional = false
    var isGoddessCall = false

    var isInPictureInPictureMode = false

    var localLayoutPositionChanged: Boolean = false
    var currentDuration = 0
    var ended = false
    var shownFailedDialog = false
    var timerStarted = false
    var previewSwitched = false
    var userJoined = false
    /**
     * Starts as null so observers can tell "not yet decided" apart from an explicit false.
     */
    private val _previewSwitchedFlow = MutableStateFlow(null as Boolean?)
    val previewSwitchedFlow = _previewSwitchedFlow.asSharedFlow()
    var streamerPreviewSwitched = false
    var userPreviewBlocked = false

    fun getVideoDetails(videoId: Long, videoScreen: Boolean = false) {
        viewModelScope.launch {
            val call = callRepository.getVideoDetails(videoId)
            if (call is Resource.Success) {
                withContext(dispatchers.getMain()) {
                    getVideoDetailsSuccess(call, videoScreen)
                }
            } else {
                // A Failure without a message is dropped: the launch returns and callEvent keeps
                // its previous value, so no error event reaches observers.
                _callEvent.value = CallEvent.Failure(call.message ?: return@launch)
            }
        }
    }

    // Video details loading with retry logic
    fun getVideoDetailsWithRetry(videoId: Long, videoScreen: Boolean = false) {
        viewModelScope.launch {
            callRepository.getVideoDetailsWithRetry(videoId).collect { resource ->
                if (resource is Resource.Success) {
                    withContext(dispatchers.getMain()) {
                        // The videoScreen argument is not forwarded here, so retried loads always
                        // report false.
                        getVideoDetailsSuccess(resource, false)
                    }
                } else {
                    // Only this emission is skipped when the message is null; collection
                    // continues, so a later Success from the retry flow can still be delivered.
                    _callEvent.value = CallEvent.Failure(resource.message ?: return@collect)
                }
            }
        }
    }

    // Fetches retry information for the given video
    fun getVideoRetryInfo(videoId: Long, retryCount: Int) {
        viewModelScope.launch {
            val retryInfo = callRepository.getVideoRetryInfo(videoId, retryCount)
            android.util.Log.d("CallViewModel", "Video retry info: $retryInfo")
        }
    }

    fun startAudioCall(
        opponentId: Long,
        livestreamId: Long? = null
    ) {
        // Runs on the main dispatcher, so the state updates after the repository call happen on
        // the main thread.
        viewModelScope.launch(dispatchers.getMain()) {
            val call = callRepository.startAudioCall(opponentId, livestreamId)
            if (call is Resource.Success) {
                // videoDetails is stored before emitting, so it is already set when observers
                // receive VideoDetailSuccess; a null payload emits nothing.
                videoDetails = call.data
                _callEvent.value = CallEvent.VideoDetailSuccess(videoDetails ?: return@launch)
            } else {
                _callEvent.value = CallEvent.Failure(call.message ?: return@launch)
            }
        }
    }
}
