package app.taltavan.ui.call

import androidx.lifecycle.viewModelScope
import app.taltavan.common.agora.LiveStreamCloseEvent
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.ui.user.games.common.GameUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CallViewModel
@Inject
constructor(
	private val callRepository: CallRepository,
	val rxBus: RxBus,
) : BaseViewModel() {

	var videoDetails: VideoDetailModel? = null
		private set

	// Being a StateFlow, this keeps only the latest event, and setting a value equal to the
	// current one does not emit again; two identical failures in a row reach collectors once.
	private val _callEvent: MutableStateFlow<CallEvent> = MutableStateFlow(CallEvent.Idle)

	fun closeLiveScreen(isStreamer: Boolean) {
		viewModelScope.launch {
			rxBus.send(LiveStreamCloseEvent(isStreamer))
        }
    }

	fun sendAvgConfidenceScore(averageScore: Float) {
		viewModelScope.launch {
			// Every call-related request is skipped until videoDetails is set; its setter is
			// private, so it can only be assigned from within this class.
			val video = videoDetails ?: return@launch
			when (val response = callRepository.sendAvgConfidenceScore(video.id, averageScore)) {
				is Resource.Success -> {
					Timber.e("sendAvgConfidenceScore Success")
                }

				else -> {
					// A failure that carries no message is dropped, so the event is not changed
					// and no failure is shown.
					_callEvent.value =
						CallEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

	fun joinSudGame(gameId: Long, videoId: Long, gameType: GameUtils.GameNames? = null) {
		viewModelScope.launch {
			// The videoDetails check is a guard only; the game calls use the videoId passed in,
			// not the id from videoDetails.
			videoDetails ?: return@launch
			when (val response = callRepository.joinSudGame(gameId, gameType)) {
				is Resource.Success -> {
					// After a successful join, the details are fetched with the default gameStatus
					// of false, so the result is posted as LudoGameSuccess with gameDetails set.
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

	fun getSudGameDetails(videoId: Long, gameStatus: Boolean = false) {
		viewModelScope.launch {
			videoDetails ?: return@launch
			when (val response = callRepository.ludoGameDetails(videoId, EntityType.VIDEO_CALL)) {
				is Resource.Success -> {
					// gameStatus selects which event reports the same details response; if the
					// response has no data, nothing is posted.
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
					// createGame marks this event as the result of creating a game, as opposed to
					// fetching the details of one.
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

	// Failure and GameFailure default to endCall false and isStreamer true, so a failure never
	// ends the call unless the flag is set.
	sealed class CallEvent {
		data object ChatListClear : CallEvent()
		data object CamChanged : CallEvent()
		data class CancelVideoCall(val videoId: Long) : CallEvent()
		data class ChatMessageList(val messages: ArrayList<VideoMessageModel>) : CallEvent()
		data class LudoGameStatusSuccess(val response: SudGameSuccessResponseModel) :
            CallEvent()
		data class LudoGameSuccess(
            val detailsResponse: SudGameSuccessResponseModel? = null,
            val gameDetails: Boolean = false,
            val createGame: Boolean = false,
        ) : CallEvent()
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
    }
}
