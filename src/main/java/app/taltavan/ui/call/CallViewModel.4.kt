package app.taltavan.ui.call

import androidx.lifecycle.viewModelScope
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.Message
import app.taltavan.data.model.TextMessage
import app.taltavan.data.model.TextMessageBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.data.repository.call.CallRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.Instant
import javax.inject.Inject

@HiltViewModel
class CallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider,
    val rxBus: RxBus,
) : BaseViewModel() {

    private val _callEvent = MutableStateFlow<CallEvent>(CallEvent.Idle)

    var caller: String? = null

    var videoDetails: VideoDetailModel? = null

    fun getUserMessages(chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val data = callRepository.getVideoUserMessageList(chatId)) {
                is Resource.Success -> {
                    // A success with no data is dropped without emitting any event.
                    val messageArray = data.data ?: return@launch
                    _callEvent.value = CallEvent.ChatMessageList(messageArray)
                }

                else -> {
                    // A failure without a message is dropped silently, so the UI sees no Failure
                    // event.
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

    fun sendMessage(text: String, isStreamer: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            // Sending needs loaded video details with a chat id; without them the message is
            // silently not sent.
            val details = videoDetails ?: return@launch
            val chatId = details.chatDetails?.id ?: return@launch
            val textMessage = TextMessage(text)
            // The sender name falls back to an empty string when the details for that side have no
            // name.
            val name = if (isStreamer) {
                details.streamerDetails?.name ?: ""
            } else {
                details.userDetails?.name ?: ""
            }

            val body = TextMessageBody(chatId, textMessage, accountId.toLong(), name)
            when (val data = callRepository.sendMessage(body, isStreamer)) {
                is Resource.Success -> {
                    val textMsg = data.data
                    // On success the local message model is built from the sent text, not from the
                    // server response.
                    val txt = Message(text)
                    val senderName = if (isStreamer) {
                        details.streamerDetails?.name ?: ""
                    } else {
                        details.userDetails?.name ?: ""
                    }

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
                    // Send failures are only logged; no event reaches the UI.
                    Timber.e("Error ${data.message}")
                }
            }
        }
    }

    fun checkBalance(isStreamer: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            val details = videoDetails ?: return@launch
            when (val data = callRepository.getVideoPingDetail(details.id)) {
                is Resource.Success -> {

                    data.data?.let { resp ->
                        userJoined = resp.userJoined
                        // A FAILED or COMPLETED status from the server ends the call even if the
                        // local ended flag is not set.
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
                        // Duration is copied onto videoDetails as well as currentDuration, so
                        // later events sent with videoDetails carry the latest value.
                        videoDetails?.duration = resp.duration
                        currentDuration = resp.duration
                        val balance = resp.balanceDto.balance
                        val blocked = resp.balanceDto.blocked
                        // A missing rate falls back to 1.0, although calculateBalanceLeft does not
                        // currently use it.
                        val rate = videoDetails?.rate ?: 1.0
                        val calculatedBalance = calculateBalanceLeft(
                            balance,
                            blocked,
                            rate
                        )
                        var secondsLeft: Long? = null
                        // Seconds left stays null until the server has a start time and both sides
                        // have joined, so the UI gets no countdown before the call really starts.
                        if (resp.startTime != null) {
                            if (resp.userJoined && resp.streamerJoined) {
                                videoDetails?.startTime = resp.startTime
                                startTime = DateHelper.convertIsoStringToMills(resp.startTime)
                                secondsLeft = resp.timeLeft

                            }
                            Timber.i("seconds Left $secondsLeft")
                        }
                        _callEvent.value = CallEvent.VideoPingSuccess(
                            secondsLeft,
                            calculatedBalance,
                            resp.duration,
                            resp
                        )
                    }
                }

                else -> {
                    // A ping failure without a message emits no PingFailure event.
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
        // Blocked funds are counted as spendable here, so the time left covers both the free and
        // the held balance.
        val actualBalance = balance + blocked
        val currentUnixTs = Instant.now().epochSecond
        Timber.i("start time $startTs")
        Timber.i("actualBalance $actualBalance")
        Timber.i("currentTimeSecs $currentUnixTs")
        // A zero rate would divide by zero below, so the method returns a fixed 100 seconds
        // instead.
        return if (rate == 0.0) {
            return 100L
        } else {
            // Seconds left are what the balance buys at the per-minute rate, minus the time
            // elapsed since startTs. For example, a balance of 10 at rate 2 buys 300 seconds; 120
            // seconds after start, 180 remain. For random card calls the free session seconds are
            // not charged, so they are taken off the elapsed time.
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
            // A missing streamer id is sent as -1 rather than skipping the request.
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
}
