package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.service.VideoCallService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HomeViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {
    /**
     * A StateFlow only emits when the value changes, so setting an event equal to the current one
     * (for example UpdateLanguageList twice in a row) does not notify collectors again.
     */
    private val _userEvent = MutableStateFlow<UserEvent?>(null)

    /**
     * Checked and set on the caller's thread before launching, so repeated taps while a join is in
     * flight are dropped instead of sending duplicate join requests.
     */
    private var joining = false

    fun setRandomCall(enable: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.setRandomCall(enable)) {
                is Resource.Success -> Timber.i("Success")
                else -> _userEvent.value =
                    UserEvent.RandomCallFailure(resource.message ?: return@launch)
            }
        }
    }

    fun setVoiceCallCheckBox(enable: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.setVoiceCallCheckBox(enable)) {
                is Resource.Success -> Timber.i("Success")
                else -> _userEvent.value =
                    UserEvent.AudioCallCheckBoxFailure(resource.message ?: return@launch)
            }
        }
    }

    fun joinLiveStream(
        liveStreamId: Long,
        streamerDetails: StreamerModel,
        fromLiveStreamScreen: Boolean = false
    ) {
        // No join is attempted while a video call service is running; the call returns silently
        // with no event.
        if (VideoCallService.isVideoCallServiceRunning()) return
        if (joining) return

        joining = true
        viewModelScope.launch {
            val resource = userRepository.joinLiveStream(liveStreamId, streamerDetails, fromLiveStreamScreen)
            // Cleared before the result is inspected, so a failed join can be retried right away.
            joining = false
            if (resource !is Resource.Success) {
                // A failure without a message emits nothing.
                _userEvent.value = UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun updateLanguageList() {
        _userEvent.value = UserEvent.UpdateLanguageList
    }

    fun noCallsDuringLivestream(disableLivestreamCall: Boolean) {
        // The local flag is updated on the main dispatcher only after the server accepts the
        // change. On failure it keeps its previous value.
        viewModelScope.launch(dispatchers.io) {
            when (val resource = userRepository.noCallsDuringLivestream(disableLivestreamCall)) {
                is Resource.Success ->
                    withContext(dispatchers.main) {
                        setNoCallsDuringLivestream(disableLivestreamCall)
                    }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun onlyPremiumUserCall(onlyPremiumUserCall: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (val resource = userRepository.onlyPremiumUserCall(onlyPremiumUserCall)) {
                is Resource.Success -> {
                    Timber.i("Success")
                    withContext(dispatchers.main) {
                        setOnlyPremiumUserCall(onlyPremiumUserCall)
                    }
                }
                else -> _userEvent.value =
                    UserEvent.PremiumUserFailure(resource.message ?: return@launch)
            }
        }
    }

    fun sendGift(giftId: Long, streamerId: Long? = null, livestreamId: Long? = null, giftCount: Int = 1) {
        viewModelScope.launch(dispatchers.main) {
            giftRequest(streamerId, giftId, livestreamId, giftCount)
        }
    }

    fun requestGift(giftId: Long, userId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.requestGift(userId, giftId, null)) {
                is Resource.Success -> {
                    val response = resource.data
                }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun requestGiftInLivestream(giftId: Long, liveStreamId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.requestGiftInLivestream(giftId, liveStreamId)) {
                is Resource.Success -> {
                    // A success with no data emits no event.
                    val response = resource.data ?: return@launch
                    _userEvent.value = UserEvent.GiftRequestSuccessInLivestream(response)
                }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun getAllowedPaymentMethodV3(upiPgId: Long?) {
        // Set synchronously, so observers see Loading before the request starts. If the result
        // yields no event (null data or a null message), Loading remains the current value.
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val resource = accountRepository.getAllowedPaymentMethodV3(upiPgId)) {
                is Resource.Success -> {
                    val response = resource.data ?: return@launch
                    _userEvent.value = UserEvent.PaymentMethodV3Success(response)
                }
                else ->
                    _userEvent.value =
                        UserEvent.Failure(
                            resource.message ?: return@launch
                        )
            }
        }
    }

}
