package app.taltavan.ui.livestreaming

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource.Success
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Failure
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.GameMetaDataSuccess
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.GiftSent
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.Loading
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.PauseAndUnPauseFailure
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.UserBalanceSuccess
import app.taltavan.ui.livestreaming.LiveStreamViewModel.LiveStreamEvent.UserMetaData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LiveStreamViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val liveStreamRepository: LiveStreamRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    fun banUserFromLiveStream(userId: Long, livestreamId: Long) {
        // Loading is emitted synchronously, before the request starts.
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            val response = liveStreamRepository.banUserFromLiveStream(userId, livestreamId)
            when (response) {
                is Success -> {
                    withContext(dispatchers.main) {
                        // After a successful ban, the details are reloaded with streamer rights,
                        // so observers get the refreshed details rather than a ban-specific event.
                        getLiveStreamDetails(isStreamer = true)
                    }
                }
                else -> {
                    // If the failure has no message, the coroutine returns without emitting, so
                    // the Loading set above remains the last event.
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun pauseLiveStream() {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
            // Uses the stream id held by the base class, not a parameter.
            val response = liveStreamRepository.pauseLiveStream(liveStreamId)
            when (response) {
                is Success -> {
                    withContext(dispatchers.main) {
                        getLiveStreamDetails(isStreamer = true)
                    }
                }
                else -> {
                    // Pause and unpause failures use their own event type, separate from the
                    // generic Failure. A null message again leaves Loading in place.
                    _liveStreamEvent.value = PauseAndUnPauseFailure(response.message ?: return@launch)
                }
            }
        }
    }

    fun unpauseLiveStream() {
        _liveStreamEvent.value = Loading
        viewModelScope.launch {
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
     * Unlike the ban, pause and balance calls, no Loading is emitted first.
     */
    fun getUserDetails() {
        viewModelScope.launch {
            val response = liveStreamRepository.getUserDetails()
            when (response) {
                is Success -> {
                    // VIP plan and balance are stored before UserMetaData is emitted. A null
                    // payload skips both and emits nothing.
                    response.data?.let { meta ->
                        setVip(meta.vipPlan)
                        setBalance(meta.balance)
                    }
                    _liveStreamEvent.value = UserMetaData(response.data ?: return@launch)
                }
                else -> {
                    _liveStreamEvent.value = Failure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * No Loading is emitted first, and a null payload or message ends without any event.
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
     * livestreamId defaults to null and is passed through unchanged.
     */
    fun sendGift(giftId: Long, livestreamId: Long? = null,giftCount:Int) {
        // Runs on the main dispatcher, so the stream details are read there before the request.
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


}
