/*
 * Drives a live-stream screen: each public method launches a coroutine in viewModelScope, calls
 * LiveStreamRepository or AccountRepository, and reports the outcome by assigning one
 * LiveStreamEvent to a StateFlow that the screen collects. Many calls first set Loading and then
 * replace it with a success event or with a failure event carrying the repository message; a
 * failure without a message, or a success without data, usually emits nothing further. State
 * shared between calls lives in mutable fields: liveStreamId picks the stream for the details,
 * end, pause, unpause and game calls, liveStreamDetails is filled from start and details replies
 * and gates the game calls, and currentCohostId follows cohost initiate, join, accept and end
 * replies. Ban, pause and unpause emit no success event of their own but chain into
 * getLiveStreamDetails, so the screen receives fresh details instead.
 */
package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.extensions.toArrayList
import app.taltavan.common.utils.Resource.Success
import app.taltavan.data.model.Balance
import app.taltavan.data.model.CohostModel
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Failure
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.GameMetaDataSuccess
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.GiftSent
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.LiveStreamEnd
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Loading
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.PauseAndUnPauseFailure
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.UserBalanceSuccess
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.UserMetaData
import app.taltavan.ui.user.games.common.GameUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Hilt supplies every constructor argument. accountId is compared as a string with the cohost's
 * userId in isCurrentUserCoHost.
 */
@HiltViewModel
class LiveStreamViewModel @Inject constructor(
    private val liveStreamRepository: LiveStreamRepository,
    private val dispatchers: DispatcherProvider,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    val rxBus: RxBus,
    val accountId: String
) : BaseViewModel() {

    /**
     * Starts as Empty. A StateFlow keeps only the latest value and ignores an assignment equal to
     * the current one, so Loading and GiftSent, being single objects, produce nothing new when set
     * again while they are still current.
     */
    private val _liveStreamEvent = MutableStateFlow<LiveStreamEvent>(LiveStreamEvent.Empty)
    /**
     * Read-only view for the screen; only this class assigns events, through the private mutable
     * flow.
     */
    val liveStreamEvent: StateFlow<LiveStreamEvent> = _liveStreamEvent

    var isPlaying: Boolean = true
    private var joining: Boolean = false
    var isPaused: Boolean = false
    /**
     * Holds the coroutine of the most recent joinLiveStream call so that the next call can cancel
     * it.
     */
    private var roomJoinJob: Job? = null

    /**
     * Set from the metadata reply in getUserDetails; getUserBalance emits a balance event without
     * storing it here.
     */
    var balance: Balance? = null
    /**
     * -1 means no stream is selected. getLiveStreamDetails and endStream then report LiveStreamEnd
     * without calling the repository.
     */
    var liveStreamId: Long = -1L
    var currentSDK = ""
    /**
     * Each getLiveStreamersList call appends the fetched entries to this list, and the shown
     * stream may be moved to index 0.
     */
    var liveStreamers = arrayListOf<LiveStreamModel>()
    /**
     * Filled by the start and details handlers. While it is null, the game calls return at once
     * and sendGift sends a streamer id of -1.
     */
    var liveStreamDetails: LiveStreamModel? = null
    var cohostRequestModel: CohostRequestModel? = null
    var isInPictureInPictureMode = false
    var isLoading: Boolean = false
    /**
     * Set from initiate, join and accept replies; -1 means no cohost, the value endCohost puts
     * back.
     */
    var currentCohostId = -1L
    var currentUserISCohost = false
    var faceUnityViewVisible = false
    /**
     * Position reported with LiveStreamJoinSuccess when a newly started stream is shown as joined.
     */
    var currentPosition: Int = 0
    /**
     * Copied from the metadata vipPlan flag in getUserDetails.
     */
    var isVip = false


    /**
     * With scroll true, or with no details loaded, the fetched entries are only appended. The
     * repository query always uses -1 and three null arguments.
     */
    fun getLiveStreamersList(scroll: Boolean = false) {
        viewModelScope.launch {
            // isLoading stays true only while the request is in flight. It is cleared before the
            // result is checked, so a failed fetch resets it as well.
            isLoading = true
            val remoteResult = liveStreamRepository.getLiveStreamersList(-1, null, null, null)
            isLoading = false
            if (remoteResult is Resource.Success
            ) {
                remoteResult.data?.let {
                    // Example: list empty, shown stream id 7, fetched ids [5, 7, 9]. After addAll
                    // the list is [5, 7, 9]; find matches id 7, removes it and inserts the held
                    // details at 0, giving [7, 5, 9].
                    if (liveStreamDetails != null && !scroll) {
                        liveStreamers.addAll(it)
                        // Move the currently shown stream to the top of the list
                        liveStreamers.find { item ->
                            liveStreamDetails?.let { it1 -> item.id == it1.id } == true
                        }?.let {
                            liveStreamers.remove(it)
                            // The held details object takes the fetched entry's place, so the top
                            // item keeps the state the screen already shows.
                            liveStreamers.add(0, liveStreamDetails!!)
                        }
                    } else {
                        liveStreamers.addAll(it)
                    }
                }

                // Emitted on every Success, even when data is null. A failed fetch emits nothing.
                _liveStreamEvent.value =
                    LiveStreamEvent.LiveStreamersListSuccess(liveStreamers.toArrayList())
            }
        }
    }


    fun startLiveStream() {
        // Set before launching, so the screen sees Loading before the request starts.
        _liveStreamEvent.value = LiveStreamEvent.Loading
        viewModelScope.launch {
            val remoteResult = liveStreamRepository.startLiveStream()
            if (remoteResult is Resource.Success) {
                // The handler runs on the main dispatcher from DispatcherProvider. It stores the
                // new id and details before it emits.
                withContext(dispatchers.main) {
                    handleStartLiveStreamSuccess(remoteResult, this@LiveStreamViewModel)
                }
            } else {
                // A failure without a message returns silently, which leaves Loading as the last
                // event.
                val errorMessage = remoteResult.message ?: return@launch
                _liveStreamEvent.value = LiveStreamEvent.Failure(errorMessage)
            }
        }
    }


    /**
     * isStreamer is forwarded to the repository, which fetches the stream named by the held
     * liveStreamId.
     */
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
                // Every non-Success result is read as Resource.Error for its errorCode, which
                // reaches the screen in Failure.
                val errorCode = (remoteResult as Resource.Error).errorCode
                val errorMessage = remoteResult.message ?: return@launch
                _liveStreamEvent.value =
                    LiveStreamEvent.Failure(error = errorMessage, errorCode = errorCode)
            }
        }
    }

        /**
         * The guard checks the held liveStreamId even when mLiveStreamId is given. Example: held
         * 12 and mLiveStreamId -1 ends 12, while mLiveStreamId 30 ends 30. With switch true,
         * endSuccess runs inside the coroutine after the repository answers, whether or not the
         * call succeeded, and before the result is examined.
         */
        fun endStream(isStreamer: Boolean,
                      switch: Boolean,
                      mLiveStreamId: Long,
                      endSuccess: () -> Unit) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            if (liveStreamId == -1L){
                _liveStreamEvent.value = LiveStreamEnd(null)
                return@launch
            }
            // -1 means no id was passed, so the current stream is ended
            val result = if (mLiveStreamId == -1L){
                liveStreamRepository.endStream(liveStreamId, isStreamer)
            }else{
                liveStreamRepository.endStream(mLiveStreamId, isStreamer)
            }
            if (switch){
                endSuccess()
            }

            // A failure is reported even on a switch, after endSuccess has already run.
            if (result is Resource.Success) {
                withContext(dispatchers.main) {
                    endStreamSuccess(result, switch)
                }
            } else {
                val errorMessage = result.message ?: return@launch
                _liveStreamEvent.value = Failure(errorMessage)
            }
        }
    }

    /**
     * liveEnded is only forwarded into the join success event; position comes back in both the
     * success and failure events.
     */
    fun joinLiveStream(liveStreamId: Long, streamerDetails: StreamerModel?, position:Int, liveEnded:Boolean = false) {
        // The earlier join coroutine is cancelled and only the newest one is kept in roomJoinJob.
        roomJoinJob?.cancel()
        roomJoinJob = viewModelScope.launch {
            joinRoom(liveEnded, liveStreamId, position, streamerDetails)
        }
    }

    /**
     * The isStreamer flag and stream id go to the repository as given; they are not taken from the
     * held fields.
     */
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
                _liveStreamEvent.value = Failure(errorMessage)
            }
        }
    }

    /**
     * Uses the same Loading, call and emit steps. kickUserSuccess emits nothing when the reply has
     * no data.
     */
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
                _liveStreamEvent.value = Failure(errorMessage)
            }
        }
    }

    /**
     * The mute flag picks mute or unmute in a single repository call; the success event does not
     * carry the flag.
     */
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
                _liveStreamEvent.value = Failure(errorMessage)
            }
        }
    }

    /**
     * Only the message id is sent, not a stream id.
     */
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
                _liveStreamEvent.value = Failure(errorMessage)
            }
        }
    }

    /**
     * On success the details are fetched again as streamer, so the screen sees Loading followed by
     * LiveStreamDetailSuccess.
     */
    fun banUserFromLiveStream(userId: Long, livestreamId: Long) {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val response = liveStreamRepository.banUserFromLiveStream(userId, livestreamId)
            when (response) {
                is Success -> {
                    withContext(dispatchers.main) {
                        // getLiveStreamDetails launches its own coroutine, so this branch returns
                        // at once.
                        getLiveStreamDetails(isStreamer = true)
                    }
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun pauseLiveStream() {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            // Uses the stream id the view model holds, not a parameter.
            val response = liveStreamRepository.pauseLiveStream(liveStreamId)
            when (response) {
                is Success -> {
                    withContext(dispatchers.main) {
                        getLiveStreamDetails(isStreamer = true)
                    }
                }
                else -> {
                    // Pause and unpause failures use their own event type, so the screen can tell
                    // them apart from other failures.
                    _liveStreamEvent.value = PauseAndUnPauseFailure(response.message ?: return@launch)
                }
            }
        }
    }

    fun unpauseLiveStream() {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            // Also targets the held liveStreamId; on success the details are fetched again as
            // streamer, as after a pause.
            val response = liveStreamRepository.unpauseLiveStream(liveStreamId)
            when (response) {
                is Success -> {
                    withContext(dispatchers.main) {
                        getLiveStreamDetails(isStreamer = true)
                    }
                }
                else -> {
                    _liveStreamEvent.value = PauseAndUnPauseFailure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Sets no Loading event before the request.
     */
    fun getUserDetails() {
        viewModelScope.launch {
            val response = liveStreamRepository.getUserDetails()
            when (response) {
                is Success -> {
                    // isVip and balance change only when the reply carries metadata.
                    response.data?.let { meta ->
                        isVip = meta.vipPlan
                        balance = meta.balance
                    }
                    // Emitted after the fields are updated, so a collector that reads isVip or
                    // balance sees the new values.
                    _liveStreamEvent.value = UserMetaData(response.data ?: return@launch)
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Sets no Loading event; the game metadata comes from AccountRepository, not
     * LiveStreamRepository.
     */
    fun getGameMetadata() {
        viewModelScope.launch {
            val response = accountRepository.getGameMetadata()
            when (response) {
                is Success -> {
                    _liveStreamEvent.value = GameMetaDataSuccess(response.data ?: return@launch)
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Only emits the wallet balance. The balance field is assigned only in getUserDetails.
     */
    fun getUserBalance() {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val response = accountRepository.getUserWalletBalance()
            when (response) {
                is Success -> {
                    _liveStreamEvent.value = UserBalanceSuccess(response.data ?: return@launch)
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher. livestreamId may be null and is passed through as given, along
     * with giftCount.
     */
    fun sendGift(giftId: Long, livestreamId: Long? = null,giftCount:Int) {
        viewModelScope.launch(dispatchers.main) {
            // -1 when the stream details are not loaded yet
            val streamerId=liveStreamDetails?.streamerId?:-1L
            val response = liveStreamRepository.sendGift(streamerId,
                giftId,
                livestreamId,giftCount,
            )
            when (response) {
                is Success -> {
                    _liveStreamEvent.value = GiftSent
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }


    /**
     * Each of the two App caches is fetched only when it is null or empty, each in its own
     * coroutine on the io dispatcher. Both requests can therefore run at once, and either one can
     * fail alone.
     */
    fun getGifts() {
        if (App.gifts.isNullOrEmpty()) {
            viewModelScope.launch(dispatchers.io) {
                when (val response = liveStreamRepository.getGifts()) {
                    is Resource.Success -> {
                        // A success with null data leaves the cache null, so the next call fetches
                        // it again.
                        App.gifts = response.data
                    }
                    else -> {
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

    /**
     * Loading is set inside the coroutine on the main dispatcher, not before launch. The follow
     * flag picks follow or unfollow, and the streamer id is echoed in the success event.
     */
    fun followStreamer(follow: Boolean, streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            _liveStreamEvent.value = LiveStreamEvent.Loading
            val response = if (follow) liveStreamRepository.followStreamer(streamerId) else liveStreamRepository.unFollowStreamer(streamerId)
            if (response is Resource.Success) {
                _liveStreamEvent.value = LiveStreamEvent.FollowStreamerSuccess(response.data ?: return@launch, streamerId)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.FollowFailure(response.message ?: return@launch)
            }
        }
    }

    /**
     * Works like followStreamer but for a user id, with its own success and error event types.
     */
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

    /**
     * position and liveEnd are only echoed back in the success event.
     */
    fun initiateCohostRequest(livestreamId: Long, position: Int, liveEnd: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.initiateCohostRequest(livestreamId = livestreamId)
            if (response is Resource.Success) {
                val cohostData = response.data
                if (cohostData != null) {
                    // currentCohostId changes only when the reply carries data; without data no
                    // event is emitted either.
                    currentCohostId = cohostData.id
                }
                _liveStreamEvent.value = LiveStreamEvent.CohostInitiateSuccess(cohostData ?: return@launch, position = position, liveEnd = liveEnd)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(error = response.message ?: return@launch)
            }
        }
    }

    fun joinAsCohost(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.joinAsCohost(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // The id is stored from the argument before the data check, so a success without
                // data still updates currentCohostId but emits nothing.
                currentCohostId = cohostId
                _liveStreamEvent.value = LiveStreamEvent.CohostJoinedSuccess(data = successModel ?: return@launch, position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(error = response.message ?: return@launch)
            }
        }
    }

    /**
     * On success the cohost id is reset even when the reply data is null; the event then is not
     * emitted.
     */
    fun endCohost(isStreamer: Boolean, cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.endCohost(isStreamer = isStreamer, cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // -1 clears the current cohost
                currentCohostId = -1
                _liveStreamEvent.value = LiveStreamEvent.CohostEndSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(error = response.message ?: return@launch)
            }
        }
    }

    fun acceptCohostRequest(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.acceptCohostRequest(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                // Like joinAsCohost, the accepted id becomes current before the reply data is
                // checked.
                currentCohostId = cohostId
                _liveStreamEvent.value = LiveStreamEvent.CohostRequestAcceptedSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(error = response.message ?: return@launch)
            }
        }
    }

    /**
     * Rejecting leaves currentCohostId unchanged.
     */
    fun rejectCohostRequest(cohostId: Long, position: Int) {
        viewModelScope.launch(dispatchers.main) {
            val response = liveStreamRepository.rejectCohostRequest(cohostId = cohostId)
            if (response is Resource.Success) {
                val successModel = response.data
                _liveStreamEvent.value = LiveStreamEvent.CohostRequestRejectedSuccess(data = successModel ?: return@launch, position = position)
            } else {
                _liveStreamEvent.value = LiveStreamEvent.CohostFailure(error = response.message ?: return@launch)
            }
        }
    }

    /**
     * Example: cohost userId 42 and accountId "42" give true. Without details or without a cohost
     * the result is false.
     */
    fun isCurrentUserCoHost(): Boolean {
        val cohost = liveStreamDetails?.cohost ?: return false
        return cohost.userId.toString() == accountId
    }


    /**
     * Returns without a request while liveStreamDetails is null. On success it fetches the game
     * details for the held liveStreamId, which emits SudGameSuccess marked as accepted.
     */
    fun joinSudGame(gameId: Long, livestreamId: Long, gameType: GameUtils.GameNames, cohostId: Long?) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            val response = liveStreamRepository.joinSudGame(gameId, gameType, cohostId)

            if (response is Resource.Success) {
                getLudoGameDetails(liveStreamId)
            } else {
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    /**
     * Reports the fetched game with isAccepted true and created false. It also returns early while
     * no details are loaded.
     */
    private fun getLudoGameDetails(livestreamId: Long) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            // Queries with the held liveStreamId and the LIVESTREAM entity type.
            val response =
                liveStreamRepository.ludoGameDetails(liveStreamId, EntityType.LIVESTREAM)
            if (response is Resource.Success) {
                _liveStreamEvent.value =
                    LiveStreamEvent.SudGameSuccess(
                        response.data ?: return@launch,
                        true,
                        false
                    )
            } else {
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    /**
     * Success carries no game model and both flags false. A null gameType or cohostId is passed
     * through.
     */
    fun rejectSudGame(gameId: Long, gameType: GameUtils.GameNames? = null, cohostId: Long? = null) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            val response = liveStreamRepository.rejectSudGame(gameId, gameType, cohostId)
            if (response is Resource.Success) {
                _liveStreamEvent.value =
                    LiveStreamEvent.SudGameSuccess(
                        null,
                        false,
                        false
                    )
            } else {
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    /**
     * Success is marked with isAccepted false and created true, and carries the created game
     * model.
     */
    fun createSudGame(liveStreamId: Long, cohostId: Long? = null) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            val response =
                liveStreamRepository.createLudoGame(liveStreamId, EntityType.LIVESTREAM, cohostId)
            if (response is Resource.Success) {
                _liveStreamEvent.value =
                    LiveStreamEvent.SudGameSuccess(
                        response.data ?: return@launch,
                        false,
                        true
                    )
            } else {
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    /**
     * The reply comes back as SudGamePingSuccess, a type separate from SudGameSuccess, with the
     * same flags as a join: accepted true, created false. The query uses the held liveStreamId.
     */
    fun sudGameDetailsPing(livestreamId: Long) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            val response =
                liveStreamRepository.sudGameDetailsPing(liveStreamId, EntityType.LIVESTREAM)
            if (response is Resource.Success) {
                _liveStreamEvent.value =
                    LiveStreamEvent.SudGamePingSuccess(
                        response.data ?: return@launch,
                        true,
                        false
                    )
            } else {
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    /** A streamer's new stream becomes the current one and is shown as joined. */
    private fun handleStartLiveStreamSuccess(result: Resource<LiveStreamModel>, viewModel: LiveStreamViewModel) {
        // A success without data changes nothing and emits nothing.
        val data = result.data ?: return
        // The id is stored first, so later details, end, pause and game calls target the new
        // stream.
        viewModel.liveStreamId = data.id
        viewModel.liveStreamDetails = data
        viewModel._liveStreamEvent.value = LiveStreamEvent.LiveStreamJoinSuccess(data, viewModel.currentPosition)
    }

    private fun handleLiveStreamDetailsSuccess(result: Resource<LiveStreamModel>, viewModel: LiveStreamViewModel) {
        // A success without data leaves the held details unchanged and emits nothing.
        val data = result.data ?: return
        viewModel.liveStreamDetails = data
        viewModel._liveStreamEvent.value = LiveStreamEvent.LiveStreamDetailSuccess(data)
    }

    /**
     * Joins the stream as a viewer. A join reply without the streamer takes the one the caller
     * showed; a failure carries the position so the screen can mark that cover.
     */
    private suspend fun joinRoom(liveEnded: Boolean, liveStreamId: Long, position: Int, streamerDetails: StreamerModel?) {
        // The join reply is not stored in liveStreamDetails; it is only emitted.
        val result = liveStreamRepository.joinLiveStream(liveStreamId)
        val data = result.data
        if (result is Resource.Success && data != null) {
            // The streamer is filled only when the reply lacks one, by changing the returned model
            // before it is emitted.
            if (data.streamerModel == null) data.streamerModel = streamerDetails
            _liveStreamEvent.value = LiveStreamEvent.LiveStreamJoinSuccess(data, position, liveEnd = liveEnded)
        } else {
            // return leaves joinRoom, so a failure without a message emits nothing.
            _liveStreamEvent.value = LiveStreamEvent.StreamJoinFailure(result.message ?: return, position = position)
        }
    }

    /** On a switch the caller's endSuccess has already moved on to the next stream: no end event. */
    private fun endStreamSuccess(result: Resource<SuccessModel>, switch: Boolean) {
        // Without a switch the event carries the reply data, which may be null.
        if (!switch) _liveStreamEvent.value = LiveStreamEnd(result.data)
    }

    private fun sendMessageSuccess(result: Resource<SuccessModel>) {
        // This event has no random field, so with StateFlow conflation a repeat equal to the
        // current value is not emitted again.
        _liveStreamEvent.value = LiveStreamEvent.LiveStreamMessageSendSuccess(result.data ?: return)
    }

    private fun kickUserSuccess(result: Resource<SuccessModel>) {
        _liveStreamEvent.value = LiveStreamEvent.UserKickedSuccess(result.data ?: return)
    }

    private fun muteUserSuccess(result: Resource<SuccessModel>) {
        _liveStreamEvent.value = LiveStreamEvent.UserMuteUnMuteSuccess(result.data ?: return)
    }

    private fun hideMessageSuccess(result: Resource<SuccessModel>) {
        _liveStreamEvent.value = LiveStreamEvent.UserMessageHideSuccess(result.data ?: return)
    }

     var newToken : String = ""
     val requestedCohosts = mutableListOf<RTMModel>()
    /**
     * Created together with the view model and released in onCleared.
     */
    private val roomRepository = RoomRepository()
    private val audienceRepository = AudienceRepository()
     /**
      * Five positions keyed 1 to 5, each starting as an empty string. onCleared assigns a new map
      * with the same five entries.
      */
     val cohostingPositions : MutableStateFlow<MutableMap<Int,String?>> = MutableStateFlow(mutableMapOf(1 to "", 2 to "", 3 to "", 4 to "", 5 to ""))

     /**
      * Runs when the view model is discarded. It empties the requested cohost list, releases both
      * repositories and resets the positions.
      */
     override fun onCleared() {
        super.onCleared()
        requestedCohosts.clear()
        roomRepository.finish()
        audienceRepository.close()
        cohostingPositions.value =  mutableMapOf(1 to "", 2 to "",3 to "",4 to "",5 to "")
    }


    // Events emitted for live stream actions. The random value makes each emitted event
    // unequal to an earlier one with the same data.
    sealed class LiveStreamEvent {
         /**
          * Emitted by getGameMetadata with the metadata from AccountRepository.
          */
         data class GameMetaDataSuccess(val data: GameMetadata, val random: String = UUID.randomUUID().toString()):LiveStreamEvent()

         /**
          * errorCode defaults to 0. Only getLiveStreamDetails fills it, from Resource.Error.
          */
         data class Failure(val error: String, val retry:Boolean = false, val random: String = UUID.randomUUID().toString(), val errorCode :Int =0) : LiveStreamEvent()
         data class GameFailure(val error: String, val retry: Boolean = false, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class FollowSuccess(val follow: Boolean) : LiveStreamEvent()
          /**
           * A single object, so a second gift in a row reaches the screen only if another event
           * was set in between.
           */
          object GiftSent : LiveStreamEvent()
          object Empty : LiveStreamEvent()
         data class CohostRequestAcceptedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class CohostRequestRejectedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class CohostJoinedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         /**
          * liveEnd echoes the flag given to initiateCohostRequest.
          */
         data class CohostInitiateSuccess(val data: CohostModel, val position: Int, val random: String = UUID.randomUUID().toString(), val liveEnd : Boolean = false) : LiveStreamEvent()

        object Loading : LiveStreamEvent()

        /**
         * Carries the full accumulated list, with the shown stream possibly moved to the front.
         */
        data class LiveStreamersListSuccess(
            val list: java.util.ArrayList<LiveStreamModel>,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class PauseAndUnPauseFailure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamPausedSuccess(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamUnPausedSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Emitted both for a viewer join and for a streamer's newly started stream; liveEnd
         * defaults to false for the latter.
         */
        data class LiveStreamJoinSuccess(
            val data: LiveStreamModel,
            val position: Int,
            val random: String = UUID.randomUUID().toString(),
            val liveEnd: Boolean = false
        ) : LiveStreamEvent()

        data class LiveStreamRetrySuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamMessageSendSuccess(
            val data: SuccessModel
        ) : LiveStreamEvent()

        data class LiveStreamDetailSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * data is null when no stream was selected, or when the end reply had no data.
         */
        data class LiveStreamEnd(
            val data: SuccessModel?,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * position defaults to -1; joinRoom always passes the position of the join.
         */
        data class StreamJoinFailure(
            val error: String,
            val retry: Boolean = false,
            val position: Int = -1,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * isAccepted is true after a join or details fetch, created is true after creation, and
         * both are false with a null model after a rejection.
         */
        data class SudGameSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel?,
            val isAccepted: Boolean,
            val created: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Same fields as SudGameSuccess, used only for ping replies.
         */
        data class SudGamePingSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel?,
            val isAccepted: Boolean,
            val created: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class UserBalanceSuccess(
            val data: Balance,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Emitted after isVip and balance are copied from this metadata.
         */
        data class UserMetaData(
            val data: Metadata,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class UserBannedSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserKickedSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserMuteUnMuteSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserMessageHideSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        /**
         * The id lets the screen match the reply to the streamer it followed; FollowFailure
         * carries only the message.
         */
        data class FollowStreamerSuccess(val data: SuccessModel, val streamerId: Long) : LiveStreamEvent()
        data class FollowFailure(val error: String) : LiveStreamEvent()
        /**
         * Carries the user id passed to followUser, for both follow and unfollow.
         */
        data class FollowUserSuccess(val data: SuccessModel, val userId: Long) : LiveStreamEvent()
        data class FollowUnFollowError(val error: String) : LiveStreamEvent()


        /**
         * position echoes the argument given to endCohost.
         */
        data class CohostEndSuccess(
            val data: SuccessModel,
            val position: Int,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Shared by every cohost call's failure; errorCode is never set here and stays 0.
         */
        data class CohostFailure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString(),
            val errorCode: Int = 0
        ) : LiveStreamEvent()
    }
}
