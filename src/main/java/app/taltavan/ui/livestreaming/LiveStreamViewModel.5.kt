package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.SuccessModel
import app.taltavan.ui.user.games.common.GameUtils
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveStreamViewModel constructor(
    private val liveStreamRepository: LiveStreamRepository
) :BaseViewModel(){

    /**
     * Starts as null, so collectors see no event until a game call completes.
     */
    private val _liveStreamEvent: MutableStateFlow<LiveStreamEvent?> = MutableStateFlow(null)
    var liveStreamId = 0L

    fun joinSudGame(gameId: Long, livestreamId: Long, gameType: GameUtils.GameNames, cohostId: Long?) {
        viewModelScope.launch {
            // The join does nothing while liveStreamDetails is null; every game call here uses the
            // same guard.
            if(liveStreamDetails == null) return@launch

            val response = liveStreamRepository.joinSudGame(gameId, gameType, cohostId)

            if (response is Resource.Success) {
                // Success emits no event of its own; the event comes from the follow-up details
                // request.
                getLudoGameDetails(liveStreamId)
            } else {
                // With no message the coroutine returns, so a failure without text emits nothing.
                _liveStreamEvent.value =
                    LiveStreamEvent.GameFailure(
                        response.message ?: return@launch
                    )
            }
        }
    }

    private fun getLudoGameDetails(livestreamId: Long) {
        viewModelScope.launch {
            if(liveStreamDetails == null) return@launch

            val response =
                liveStreamRepository.ludoGameDetails(liveStreamId, EntityType.LIVESTREAM)
            if (response is Resource.Success) {
                // Null data on success also ends the coroutine without an event.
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
     * gameType and cohostId default to null and are passed on to the repository as given.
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

    sealed class LiveStreamEvent {

        /**
         * Each instance gets a fresh random UUID, so two events with the same data and position
         * are still unequal and a StateFlow emits both instead of dropping the repeat.
         */
        data class CohostEndSuccess(
            val data: SuccessModel,
            val position: Int,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * The random UUID lets the same error be emitted twice in a row; errorCode defaults to 0
         * when none is given.
         */
        data class CohostFailure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString(),
            val errorCode: Int = 0
        ) : LiveStreamEvent()
    }
}
