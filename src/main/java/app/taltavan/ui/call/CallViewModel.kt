/*
 * Holds the state of one audio or video call and turns repository calls into events on a single
 * state flow that the call screens collect. Each public action launches a coroutine in the view
 * model scope, awaits a Resource from CallRepository, stores any returned call details in
 * videoDetails, and then posts either a success event or a Failure. Most actions made after a call
 * has started read videoDetails first and do nothing when it is absent. So one of the start or
 * load methods must have succeeded, or the details must be in the saved state. Call-end and
 * call-info signals also go out on the RxBus, and gift lists are cached on App.
 */
package app.taltavan.ui.call

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.agora.LiveStreamCloseEvent
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.Message
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TextMessage
import app.taltavan.data.model.TextMessageBody
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.ui.user.games.common.GameUtils
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Hilt supplies the constructor dependencies. accountId is kept as a string and parsed to a number
 * only where a message body needs it, so a non-numeric value makes sendMessage throw
 * NumberFormatException inside its coroutine.
 */
@HiltViewModel
class CallViewModel @Inject constructor(
    internal val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider,
    val rxBus: RxBus,
    private val gson: Gson,
    private val savedStateHandle: SavedStateHandle,
    val accountId: String
) : BaseViewModel() {

    /**
     * These flags are plain properties, not flows, so writing one posts no event to any collector.
     */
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

    /**
     * Passed unchanged as the third argument of every VideoCallEvent that checkBalance sends on
     * the bus.
     */
    var caller: String? = null

    /**
     * Stays -1 until a ping reports a start time while both sides have joined. checkBalance then
     * stores it in epoch milliseconds, converted from the server's ISO string.
     */
    var startTime: Long = -1L

    /**
     * Single event channel for the screens. A StateFlow skips a value equal to the current one, so
     * events with a random UUID field are delivered even when their payload repeats. Plain objects
     * such as GiftSent, and data classes without that field, are dropped if posted twice in a row.
     * It is internal, so code elsewhere in the module can set it directly.
     */
    internal val _callEvent = MutableStateFlow<CallEvent>(CallEvent.Empty)
    val callEvent: StateFlow<CallEvent> = _callEvent

    /**
     * Returns the same flow as callEvent under a second name, so both always read the same current
     * value.
     */
    val callStateFlow get(): StateFlow<CallEvent> = _callEvent

    /**
     * Lazily restored: while the field is null, the getter parses the JSON saved under the key
     * videoDetails with Gson and caches the result. Setting the property does not write back to
     * the saved state, so assigning null makes the next read fall back to the saved copy.
     */
    var videoDetails: VideoDetailModel? = null //will initialize in video detail success case
        get() {
            if (field == null) {
                field = savedStateHandle.get<String>("videoDetails")?.let { videoDetailsStr ->
                    gson.fromJson(videoDetailsStr, VideoDetailModel::class.java)
                }
            }
            return field
        }
    var rtcProvider: String = "ZEGO"

    /**
     * None of these call-type flags is read in this class; each start method picks its endpoint by
     * its own name, whatever the flags hold.
     */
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
    /**
     * Overwritten by each successful ping in checkBalance with the server's duration for the call.
     */
    var currentDuration = 0
    /**
     * When true, the next successful ping sends CALL_ENDED on the bus even if the server status is
     * still active.
     */
    var ended = false
    var shownFailedDialog = false
    var timerStarted = false
    var previewSwitched = false
    /**
     * Overwritten from each ping response, so it reflects the server's view rather than the local
     * join request.
     */
    var userJoined = false
    /**
     * Starts at null, meaning no switch yet. switchPreview writes the camera side, and because the
     * shared view still comes from a state flow, writing the same side twice emits only once.
     */
    private val _previewSwitchedFlow = MutableStateFlow(null as Boolean?)
    val previewSwitchedFlow = _previewSwitchedFlow.asSharedFlow()
    var streamerPreviewSwitched = false
    var userPreviewBlocked = false

    /**
     * Requests the details once. A success is handled on the main dispatcher. A failure posts a
     * Failure, or nothing at all when the failure carries no message.
     */
    fun getVideoDetails(videoId: Long, videoScreen: Boolean = false) {
        viewModelScope.launch {
            val call = callRepository.getVideoDetails(videoId)
            if (call is Resource.Success) {
                withContext(dispatchers.getMain()) {
                    getVideoDetailsSuccess(call, videoScreen)
                }
            } else {
                _callEvent.value = CallEvent.Failure(call.message ?: return@launch)
            }
        }
    }

    // Video details loading with retry logic
    fun getVideoDetailsWithRetry(videoId: Long, videoScreen: Boolean = false) {
        viewModelScope.launch {
            // Each emission of the repository flow is handled on its own. A flow that emits
            // failures before a success therefore posts several Failure events, followed by a
            // success event.
            callRepository.getVideoDetailsWithRetry(videoId).collect { resource ->
                if (resource is Resource.Success) {
                    withContext(dispatchers.getMain()) {
                        // The videoScreen argument is forwarded so the in-call screen gets its
                        // own event.
                        getVideoDetailsSuccess(resource, videoScreen)
                    }
                } else {
                    _callEvent.value = CallEvent.Failure(resource.message ?: return@collect)
                }
            }
        }
    }

    // Fetches retry information for the given video
    fun getVideoRetryInfo(videoId: Long, retryCount: Int) {
        viewModelScope.launch {
            // The result is only logged; it is neither stored nor posted as an event.
            val retryInfo = callRepository.getVideoRetryInfo(videoId, retryCount)
            android.util.Log.d("CallViewModel", "Video retry info: $retryInfo")
        }
    }

    fun startAudioCall(
        opponentId: Long,
        livestreamId: Long? = null
    ) {
        viewModelScope.launch(dispatchers.getMain()) {
            val call = callRepository.startAudioCall(opponentId, livestreamId)
            if (call is Resource.Success) {
                // The details are stored even when the data is null, and VideoDetailSuccess is
                // posted only for non-null data. This is the same rule as handleVideoResult,
                // written inline.
                videoDetails = call.data
                _callEvent.value = CallEvent.VideoDetailSuccess(videoDetails ?: return@launch)
            } else {
                _callEvent.value = CallEvent.Failure(call.message ?: return@launch)
            }
        }
    }

    // Video call starters: each requests a call from the repository, stores the returned
    // details, and posts an event to the call event flow.
    fun startVideoCall(opponentId: Long, livestreamId: Long? = null) {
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
     * A random-card call passes a card id instead of an opponent id and goes to the repository's
     * free-call endpoint.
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
                videoDetails = data
                _callEvent.value = CallEvent.VideoDetailSuccess(data ?: return)
            }
            else -> _callEvent.value = CallEvent.Failure(result.message ?: return)
        }
    }

    fun startGoddessVideoCall() {
        viewModelScope.launch(dispatchers.main) {
            // Takes no opponent or livestream id; its result follows the same rules as
            // handleVideoResult.
            when (val response = callRepository.startGoddessVideoCall()) {
                is Resource.Success -> {
                    videoDetails = response.data
                    videoDetails?.let {
                        _callEvent.value = CallEvent.VideoDetailSuccess(it)
                    }
                }
                else -> {
                    response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun cancelVideoCall(videoId: Long) {
        // Runs on the view model scope's own dispatcher. The event carries the id passed in, not
        // one read from the response.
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
        // The global screen flag is cleared before the request and whatever its result, so a
        // failed end request still leaves the flag false.
        App.isVideoCallScreen = false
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
            // Each emission of the join flow goes to a collector object built with this view
            // model, the video id and the remote uid; that object decides what is posted.
            callRepository.userJoinVideoCall(videoId).collect(UserJoinVideoCallCollector(this@CallViewModel, videoId, uid))
        }
    }

    fun streamerJoinVideoCall(videoId: Long, uid: Int) {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.streamerJoinVideoCall(videoId)) {
                is Resource.Success -> {
                    // The Int uid is widened to Long for the event, and the event reports the
                    // video id passed in.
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
        // Runs on the IO dispatcher and reports against the stored call; without stored details
        // nothing is sent.
        viewModelScope.launch(dispatchers.io) {
            val details = videoDetails ?: return@launch
            // Nothing to report without a valid call id
            if(details.id == -1L) return@launch

            // A null error is sent as the text Unknown. The original error, possibly null, is
            // still handed to the collector below together with this view model.
            val body = VideoCallErrorBody(details.id, error ?: "Unknown")
            callRepository.submitVideoCallError(body).collect(SubmitVideoCallErrorCollector(error, this@CallViewModel))
        }
    }

    fun submitVideoCallErrorByVideoId(videoId: Long, error: String?) {
        Timber.e("Video error $error videoId $videoId")
        // Takes the id directly, so it can report before any details are stored. The coroutine
        // body is a separate block object built with the id, this view model and the error.
        viewModelScope.launch(dispatchers.io, block = SubmitVideoCallErrorByVideoId(videoId, this, error))
    }

    /**
     * User and streamer lists come from different endpoints but post the same ChatMessageList
     * event; a success with no data posts nothing.
     */
    fun getUserMessages(chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val data = callRepository.getVideoUserMessageList(chatId)) {
                is Resource.Success -> {
                    val messageArray = data.data ?: return@launch
                    _callEvent.value = CallEvent.ChatMessageList(messageArray)
                }

                else -> {
                    _callEvent.value = CallEvent.Failure(data.message ?: return@launch)
                }
            }
        }
    }

    fun getStreamerMessages(chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val data = callRepository.getVideoStreamerMessageList(chatId)) {
                is Resource.Success -> {
                    val messageArray = data.data ?: return@launch
                    _callEvent.value = CallEvent.ChatMessageList(messageArray)
                }

                else -> {
                    _callEvent.value = CallEvent.Failure(data.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Needs both stored details and a chat id inside them. The sender name is taken from the
     * streamer or user details according to role, and is empty when that part is missing.
     */
    fun sendMessage(text: String, isStreamer: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            val details = videoDetails ?: return@launch
            val chatId = details.chatDetails?.id ?: return@launch
            val textMessage = TextMessage(text)
            val name = if (isStreamer) {
                details.streamerDetails?.name ?: ""
            } else {
                details.userDetails?.name ?: ""
            }

            // accountId must parse as a number here; the same number is the sender id in the
            // locally built message model.
            val body = TextMessageBody(chatId, textMessage, accountId.toLong(), name)
            when (val data = callRepository.sendMessage(body, isStreamer)) {
                is Resource.Success -> {
                    val textMsg = data.data
                    val txt = Message(text)
                    val senderName = if (isStreamer) {
                        details.streamerDetails?.name ?: ""
                    } else {
                        details.userDetails?.name ?: ""
                    }

                    // The posted model is built locally from the sent text, chat id, account id
                    // and sender name.
                    val messageModel = VideoMessageModel(
                        chatId,
                        txt,
                        accountId.toLong(),
                        senderName,
                        null,
                        text
                    )
                    _callEvent.value = CallEvent.MessageSend(messageModel)
                }

                else -> {
                    // A failed send is only logged. No Failure event is posted, so collectors of
                    // callEvent are not told.
                    Timber.e("Error ${data.message}")
                }
            }
        }
    }

    /**
     * Polls the server for the stored call. On success it sends a bus event first, then updates
     * the duration, start time and balance, and then posts VideoPingSuccess. A failure posts
     * PingFailure, whose random field lets repeated identical errors still arrive. A success
     * without data posts nothing.
     */
    fun checkBalance(isStreamer: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            val details = videoDetails ?: return@launch
            when (val data = callRepository.getVideoPingDetail(details.id)) {
                is Resource.Success -> {

                    data.data?.let { resp ->
                        userJoined = resp.userJoined
                        // A server status of FAILED or COMPLETED, or the local ended flag, sends
                        // CALL_ENDED; any other status sends CALL_INFO. The bus event carries
                        // videoDetails before this ping's duration is copied into it below.
                        if (resp.status == "FAILED" || resp.status == "COMPLETED") {
                            rxBus.send(
                                VideoCallEvent(
                                    VideoCallEventType.CALL_ENDED,
                                    videoDetails,
                                    caller
                                )
                            )
                        } else if (ended) {
                            rxBus.send(
                                VideoCallEvent(
                                    VideoCallEventType.CALL_ENDED,
                                    videoDetails,
                                    caller
                                )
                            )
                        } else {
                            rxBus.send(VideoCallEvent(VideoCallEventType.CALL_INFO, videoDetails, caller))
                        }
                        videoDetails?.duration = resp.duration
                        currentDuration = resp.duration
                        val balance = resp.balanceDto.balance
                        val blocked = resp.balanceDto.blocked
                        // A missing rate becomes 1.0. calculateBalanceLeft returns the balance
                        // unchanged whatever the other two arguments are, so a ping with balance
                        // 12.5 and blocked 3.0 reports 12.5.
                        val rate = videoDetails?.rate ?: 1.0
                        val calculatedBalance = calculateBalanceLeft(
                            balance,
                            blocked,
                            rate
                        )
                        // Stays null unless the ping has a start time and both sides have joined.
                        // For example, if the server sends a start time with userJoined true and
                        // streamerJoined false, secondsLeft stays null and startTime keeps its old
                        // value.
                        var secondsLeft: Long? = null
                        if (resp.startTime != null) {
                            if (resp.userJoined && resp.streamerJoined) {
                                videoDetails?.startTime = resp.startTime
                                startTime = DateHelper.convertIsoStringToMills(resp.startTime)
                                secondsLeft = resp.timeLeft.toLong()

                            }
                            Timber.i("seconds Left $secondsLeft")
                        }
                        // Posted for every successful ping with data, including pings that also
                        // sent CALL_ENDED. The last argument is the whole ping response.
                        _callEvent.value = CallEvent.VideoPingSuccess(
                            secondsLeft,
                            calculatedBalance,
                            resp.duration,
                            resp
                        )
                    }
                }

                else -> {
                    _callEvent.value = CallEvent.PingFailure(data.message ?: return@launch)
                }
            }
        }
    }

    private fun calculateSecondsLeft(
        balance: Double,
        blocked: Double,
        rate: Double,
        startTs: Long,
        isRandomCardCall: Boolean,
        freeSessionTime: Int
    ): Long {
        val actualBalance = balance + blocked
        val currentUnixTs = Instant.now().epochSecond
        Timber.i("start time $startTs")
        Timber.i("actualBalance $actualBalance")
        Timber.i("currentTimeSecs $currentUnixTs")
        return if (rate == 0.0) {
            return 100L
        } else {
            val totalTime = if (isRandomCardCall) {
                (((actualBalance * 60) / rate).toLong()) - (currentUnixTs - startTs - freeSessionTime)
            } else {
                (((actualBalance * 60) / rate).toLong()) - (currentUnixTs - startTs)
            }

            totalTime
        }
    }

    // Reports the available balance only; the blocked amount and rate are not applied.
    private fun calculateBalanceLeft(balance: Double, blocked: Double, thisCallDuration: Double): Double {
        val actualBalance = balance
        Timber.i("actualBalance $actualBalance")
        return actualBalance
    }

    fun sendGift(giftId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            videoDetails ?: return@launch
            // The early return only checks that details exist. The recipient is the streamer id
            // from those details, or -1 when the streamer part is missing.
            when (val data = callRepository.sendGift(videoDetails?.streamerDetails?.id ?: -1, giftId, livestreamId,)) {
                is Resource.Success -> {
                    _callEvent.value = CallEvent.GiftSent
                }

                else -> {
                    _callEvent.value = CallEvent.Failure(data.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Only updates the preview flow; no repository call is made.
     */
    fun switchPreview(isFrontCamera: Boolean) {
        _previewSwitchedFlow.value = isFrontCamera
    }

    /**
     * Function to request gift
     * @param giftId
     * @param livestreamId
     */
    fun requestGift(giftId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            val videoDetails = videoDetails ?: return@launch
            // The gift is requested from the user in the stored details, or from -1 when that part
            // is missing.
            when (val response = callRepository.requestGift(videoDetails.userDetails?.id ?: -1L, giftId, livestreamId)) {
                is Resource.Success -> {
                    val success = response.data ?: return@launch

                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    /**
     * Function to get gifts and gift brackets when they are not cached yet
     */
    fun getGifts() {
        // Each list is fetched only while App holds null or an empty list, so a cached list is
        // reused by every later call. A success that returns an empty list leaves the cache empty,
        // and the next call fetches again. Both requests run as separate coroutines on IO and can
        // finish in either order.
        if(App.gifts.isNullOrEmpty()) {
            viewModelScope.launch(dispatchers.io) {
                when (val response = callRepository.getGifts()) {
                    is Resource.Success -> {
                        App.gifts = response.data
                    }
                    else -> response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }

        if(App.giftBrackets.isNullOrEmpty()) {
            viewModelScope.launch(dispatchers.io) {
                when (val response = callRepository.getGiftBrackets()) {
                    is Resource.Success -> {
                        App.giftBrackets = response.data
                    }
                    else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
                }
            }
        }
    }

    fun getReviewTagList() {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.getUserReviewTagList()) {
                is Resource.Success -> {
                    _callEvent.value = CallEvent.ReviewTagSuccess(response.data as ArrayList<ReviewTag>)
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    fun submitReview(
        tags: List<Int>,
        rating: Int
    ) {
        viewModelScope.launch(dispatchers.main) {
            // Missing details give -1 for both the video id and the streamer id. The call type is
            // always the string VIDEO.
            val body = ReviewBody(
                videoId = videoDetails?.id ?: -1L,
                videoCallType = "VIDEO",
                rating = rating,
                reviewTags = tags,
                streamerUserId = videoDetails?.streamerId ?: -1L
            )
            Timber.e("review body $body")

            when (val response = callRepository.submitReview(body)) {
                is Resource.Success -> {
                    val successModel = response.data ?: return@launch
                    _callEvent.value = CallEvent.ReviewSuccess(successModel)
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    /**
     * Function to observe network connectivity
     */
    fun observeNetworkConnectivity(context: Context): Flow<Boolean> = callbackFlow {
        // Cold flow: each collector registers its own callback, and awaitClose unregisters it when
        // that collector is cancelled. Callbacks fire per network, so with two networks, losing
        // one sends false while the other may still be connected.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend; if the channel buffer is full, the value is dropped.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    /**
     * Only a success with data posts an event; a failure posts nothing.
     */
    fun getGameWalletBalance() {
        viewModelScope.launch {
            val response = callRepository.getGameWalletBalance()
            if (response is Resource.Success) {
                response.data?.let {
                    _callEvent.value = CallEvent.GameWalletBalanceSuccess(it)
                }
            }
        }
    }

     fun purchaseTalkTime(amount: Double) {
        viewModelScope.launch {
            when(val response = callRepository.purchaseTalkTime(amount)) {
                is Resource.Success -> {
                    response.data?.let {
                        // The random field lets two purchases with equal replies both reach
                        // collectors.
                        _callEvent.value = CallEvent.TalkTimePurchaseSuccess(it)
                    }
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }

        }
    }

	/**
	 * Sends the close request on the bus, carrying the isStreamer flag.
	 */
	fun closeLiveScreen(isStreamer: Boolean) {
		viewModelScope.launch {
			rxBus.send(LiveStreamCloseEvent(isStreamer))
        }
    }

	/**
	 * Sends the score for the stored call. A success is only logged; a failure posts a plain
	 * Failure, or nothing when there is no message.
	 */
	fun sendAvgConfidenceScore(averageScore: Float) {
		viewModelScope.launch {
			val video = videoDetails ?: return@launch
			when (val response = callRepository.sendAvgConfidenceScore(video.id, averageScore)) {
				is Resource.Success -> {
					Timber.e("sendAvgConfidenceScore Success")
                }

				else -> {
					_callEvent.value =
						CallEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

	/**
	 * Joining posts no event of its own. On success it starts getSudGameDetails for the given
	 * video id, which launches its own coroutine and posts the result. The stored details must
	 * exist, but their id is not used; videoId comes from the caller.
	 */
	fun joinSudGame(gameId: Long, videoId: Long, gameType: GameUtils.GameNames? = null) {
		viewModelScope.launch {
			videoDetails ?: return@launch
			when (val response = callRepository.joinSudGame(gameId, gameType)) {
				is Resource.Success -> {
					getSudGameDetails(videoId)
                }

				else -> {
					_callEvent.value =
						CallEvent.GameFailure(
                            response.message ?: return@launch,
                        )
                }
            }
        }
    }

	/**
	 * gameStatus picks the event. True posts LudoGameStatusSuccess, whose random field lets
	 * repeated identical statuses through. False posts LudoGameSuccess with gameDetails set; that
	 * class has no random field, so an unchanged reply posted twice in a row reaches collectors
	 * only once.
	 */
	fun getSudGameDetails(videoId: Long, gameStatus: Boolean = false) {
		viewModelScope.launch {
			videoDetails ?: return@launch
			when (val response = callRepository.ludoGameDetails(videoId, EntityType.VIDEO_CALL)) {
				is Resource.Success -> {
					when {
						gameStatus -> _callEvent.value =
							CallEvent.LudoGameStatusSuccess(
                                response.data ?: return@launch,
                            )

						else ->
							_callEvent.value =
								CallEvent.LudoGameSuccess(
                                    response.data ?: return@launch,
                                    gameDetails = true,
                                )
                    }
                }

				else -> {
					_callEvent.value =
						CallEvent.GameFailure(
                            response.message ?: return@launch,
                        )
                }
            }
        }
    }

	fun rejectSudGame(gameId: Long, gameType: GameUtils.GameNames? = null) {
		viewModelScope.launch {
			videoDetails ?: return@launch
			// Success posts LudoGameSuccess with every field at its default: a null response and
			// both flags false.
			when (val response = callRepository.rejectSudGame(gameId, gameType)) {
				is Resource.Success -> _callEvent.value = CallEvent.LudoGameSuccess()

				else ->
					_callEvent.value =
						CallEvent.GameFailure(
                            response.message ?: return@launch,
                        )
            }
        }
    }

	/**
	 * Creates the game for the video-call entity. The success event is marked with createGame,
	 * which keeps it apart from a details reply.
	 */
	fun createSudGame(videoId: Long, gameType: GameUtils.GameNames) {
		viewModelScope.launch {
			videoDetails ?: return@launch
			when (val response =
				callRepository.createSudGame(
                    videoId,
                    EntityType.VIDEO_CALL,
                    gameType,
                )) {
				is Resource.Success -> {
					_callEvent.value =
						CallEvent.LudoGameSuccess(
                            response.data ?: return@launch,
                            createGame = true,
                        )
                }

				else ->
					_callEvent.value = CallEvent.GameFailure(
                        response.message ?: return@launch,
                    )
            }
        }
    }

    /**
     * Keeps the loaded details and tells the screen; the in-call screen asks with [videoScreen] to
     * get its own event.
     */
    fun getVideoDetailsSuccess(call: Resource<VideoDetailModel>, videoScreen: Boolean) {
        // A success with null data returns before touching videoDetails, so earlier details stay
        // in place and no event is posted.
        val data = call.data ?: return
        videoDetails = data
        _callEvent.value = if (videoScreen) CallEvent.VideoDetailRetrySuccess(data) else CallEvent.VideoDetailSuccess(data)
    }

    /** Hands every call event to the ringing screen until the collecting scope ends. */
    suspend fun collectCallEvents(activity: CallActivity) {
        // callEvent is a StateFlow, so the collector first receives the current value, which is
        // Empty until something is posted, and then each later distinct value.
        callEvent.collect(CallActivityEventCollector(activity, this))
    }

    /** A bot call rings for 30 seconds, counted in [random], then the screen closes unless it was accepted. */
    suspend fun fetchBotVideoDetails(random: Ref.IntRef, activity: CallActivity) {
        delay(1000)
        // The loop has no exit of its own and ends only when the calling coroutine is cancelled.
        // If the counter starts at 0, it reaches 30 about 30 seconds in, and because it keeps
        // rising past 30, the close is attempted only once.
        while (true) {
            random.element++
            if (random.element == 30) {
                // Uses closeScreen when this activity is the root of its task; otherwise it just
                // finishes the activity.
                if (activity.isTaskRoot) activity.closeScreen() else activity.finish()
            }
            delay(1000)
        }
    }

	/**
	 * Events posted on callEvent. Types with a random UUID default differ on each construction, so
	 * equal payloads still count as new values for the state flow.
	 */
	sealed class CallEvent {
		data object ChatListClear : CallEvent()
		data object CamChanged : CallEvent()
		data class CancelVideoCall(val videoId: Long) : CallEvent()
		data class ChatMessageList(val messages: ArrayList<VideoMessageModel>) : CallEvent()
		data class LudoGameSuccess(
            val detailsResponse: SudGameSuccessResponseModel? = null,
            val gameDetails: Boolean = false,
            val createGame: Boolean = false,
        ) : CallEvent()
		/**
		 * Every Failure and GameFailure posted in this class uses the defaults: endCall false and
		 * isStreamer true.
		 */
		data class Failure(
            val message: String,
            val endCall: Boolean = false,
            val isStreamer: Boolean = true,
        ) : CallEvent()
		data class GameFailure(
            val message: String,
            val endCall: Boolean = false,
            val isStreamer: Boolean = true,
        ) : CallEvent()
        object Idle : CallEvent()

        data class PingFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * Initial value of the event flow, meaning nothing has been posted yet.
         */
        object Empty : CallEvent()


        data class GameWalletBalanceSuccess(
            val data: GameBalance,
            val random: String = UUID.randomUUID().toString()

        ) : CallEvent()


        data class LudoGameStatusSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class RejectVideoCall(
            val videoId: Long
        ) : CallEvent()

        data class EndVideoCall(
            val videoId: Long
        ) : CallEvent()

        object GiftSent : CallEvent()


        data class MessageSend(val message: VideoMessageModel) : CallEvent()

        data class UserJoinVideoCall(
            val videoId: Long
        ) : CallEvent()

        data class StreamerJoinVideoCall(
            val videoId: Long,
            val uid: Long
        ) : CallEvent()

        data class ReviewSuccess(
            val successModel: SuccessModel
        ) : CallEvent()

        data class ReviewTagSuccess(
            val list: ArrayList<ReviewTag>
        ) : CallEvent()

        data class TalkTimePurchaseSuccess(
            val successModel: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class VideoDetailSuccess(
            val data: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class VideoDetailRetrySuccess(
            val data: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * secondsLeft is null until both sides have joined and the start time is known.
         * actualBalance comes from calculateBalanceLeft, and videoResult is the raw ping response.
         */
        data class VideoPingSuccess(
            val secondsLeft: Long?,
            val actualBalance: Double,
            val callDuration: Int,
            val videoResult: VideoDetailModel
        ) : CallEvent()
    }
}
