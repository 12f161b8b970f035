package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.BeautyTokenModel
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

class HomeViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * StateFlow keeps only the latest event and skips a value equal to the current one. It starts
     * as null, meaning no event yet.
     */
    private val _userEvent = MutableStateFlow<UserEvent?>(null)
    val userEvent: StateFlow<UserEvent?> get() = _userEvent

    fun fetchStatusOfVideoCall(latestCallId: Long) {
        viewModelScope.launch {
            callRepository.getVideoDetailsWithRetry(latestCallId).collect {
                when (it) {
                    // Loading and NoInternet emit nothing, so the previous event stays current.
                    Resource.Loading -> {}
                    is Resource.Success -> {
                        _userEvent.value = UserEvent.VideoCallDetails(it.data)
                    }

                    is Resource.Failure -> {
                        // A failure without a message sets the event to null, clearing whatever
                        // event was pending.
                        _userEvent.value = it.message?.let { it1 -> UserEvent.Failure(it1) }
                    }

                    Resource.NoInternet -> {}
                }
            }
        }
    }

    fun getGameMetadata() {
        viewModelScope.launch {
            val response = accountRepository.getGameMetadata()
            if (response is Resource.Success) {
                // A success with null data emits nothing.
                response.data?.let {
                    _userEvent.value = UserEvent.GameMetaDataSuccess(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun showAndHideMyCity(showCity: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            showAndHideCityOnImpressionServer(showCity)
        }
    }

    fun showAndHideAge(hideAge: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            val response = userRepository.hideShowAge(hideAge)
            if (response is Resource.Success) {
                // The local preference changes only after the server accepts the change, so a
                // failed request leaves it untouched.
                withContext(dispatchers.main) {
                    updateAgeVisibilityInSharedPref(hideAge)
                }
            } else {
                // This branch runs on the io dispatcher, so the event is set off the main thread.
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun getLanguageList() {
        viewModelScope.launch {
            val response = userRepository.getLanguageList()
            if (response is Resource.Success) {
                response.data?.let {
                    _userEvent.value = UserEvent.LanguageListSuccess(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun getActivePayouts() {
        viewModelScope.launch {
            val response = userRepository.getActivePayouts()
            if (response is Resource.Success) {
                // A success without payload is reported as a failure
                response.data?.let {
                    _userEvent.value = UserEvent.ActivePayoutListSuccess(it)
                } ?: response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun getUserInfo(updatedName: String) {}

    sealed class UserEvent {
        /**
         * The random UUID makes two failures with the same message unequal, so the StateFlow still
         * emits the second one instead of dropping it as a duplicate.
         */
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()): UserEvent()
        data class BannerSuccess(val data: ArrayList<BannerModel>): UserEvent()
        data class DiamondSuccess(
            val data: ArrayList<DiamondPlanListModel>,
            val exclusiveData: ArrayList<ExclusiveDiamondPlanModel>
        ): UserEvent()
        data class OfferSuccess(val data: HomeRechargeOffersModel): UserEvent()
        /**
         * The random field makes repeated identical errors re-emit through the StateFlow.
         */
        data class AudioCallCheckBoxFailure(val error: String, val random: String = UUID.randomUUID().toString()): UserEvent()
        data class BeautyTokenSuccess(val data: BeautyTokenModel): UserEvent()
        data class GameMetaDataSuccess(val data: GameMetadata): UserEvent()
        /**
         * The random field makes a refetch that returns the same list emit again.
         */
        data class LanguageListSuccess(val data: ArrayList<LanguageDataModel>?, val random: String = UUID.randomUUID().toString()): UserEvent()
        data class ActivePayoutListSuccess(val data: ActivePayouts): UserEvent()
        data class SendChatKeyResponse(val data: ChatKeyResponse?): UserEvent()
        data class VideoCallDetails(val data: StartVideoKeyResponse?): UserEvent()
    }
}
