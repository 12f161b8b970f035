package app.taltavan.ui.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.taltavan.common.agora.LiveStreamEvent
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.data.repository.user.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    application: Application,
    private val dispatchers: DispatcherProvider,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val homeRepository: HomeRepository,
    private val rxBus: RxBus
) : BaseViewModel(application) {


    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so
     * repeating an object event such as SendReferrer or DeleteAccount back to back emits nothing
     * new.
     */
    private val _userEvent: MutableStateFlow<UserEvent> = MutableStateFlow(UserEvent.Nothing)

    /**
     * Publishes the result after a pause of 2000 ms when empty is true and 1000 ms otherwise. A
     * null result or a null error message publishes nothing.
     */
    fun updateScratchCard(cardId: Long, empty: Boolean) {
        viewModelScope.launch {
            when (val response = userRepository.updateScratchCard(cardId)) {
                is Resource.Success -> {
                    val result = response.data
                    if (empty) {
                        delay(2000)
                    } else {
                        delay(1000)
                    }

                    result?.apply {
                        _userEvent.value = UserEvent.ScratchCardSuccess(this)
                    }
                }
                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.ScratchCardFailure(this)
                    }
                }

            }
        }
    }

    fun getUserWallet() {
        viewModelScope.launch {
            when (val response = accountRepository.getUserWalletBalance()) {
                is Resource.Success -> {
                    response.data?.apply {
                        _userEvent.value = UserEvent.UserWallerSuccess(this)
                    }
                }
                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.Failure(this)
                    }
                }

            }
        }
    }

    fun sendHiMessage(streamerModel: StreamerModel, position: Int) {
        // Set before the request starts. If the call fails with a null message, no later event
        // replaces this Loading state.
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response = userRepository.sendHiStreamerMessage(streamerModel.id)) {
                is Resource.Success -> {
                    response.data?.apply {
                        // The position is passed through unchanged so the collector can update
                        // that row.
                        _userEvent.value = UserEvent.SendHiSuccess(this, streamerModel, position)
                    }
                }
                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.Failure(this)
                    }
                }

            }
        }
    }

    fun sendReferrer(referrer: String) {
        viewModelScope.launch {
            when (val response = userRepository.sendReferrer(referrer)) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.SendReferrer
                }

                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.Failure(this)
                    }
                }

            }
        }
    }

    /**
     * Ids are stored only after the server accepts them, and only when they are non-empty. A
     * failed call leaves the stored values unchanged and reports nothing.
     */
    fun sendAdjustMarketingId(adjustId: String?, adId: String?, context: Context) {
        viewModelScope.launch {
            when (userRepository.sendAdjustMarketingId(adjustId, adId)) {
                is Resource.Success -> {
                    Timber.d("Adjust Id Updated")
                    if (!adId.isNullOrEmpty()) {
                        SharedPref.setString(context, "ADJUST_ADID", adId)
                    }

                    if (!adjustId.isNullOrEmpty()) {
                        SharedPref.setString(context, "ADJUST_ADVERTISEMENT_ID", adjustId)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Each call adds another subscription, so calling this twice handles every bus event twice. In
     * RxJava an error ends the subscription, so later events are not handled after an error.
     */
    fun observeCallEvents() {
        compositeDisposable.add(rxBus.toObservable().subscribe({ event ->
            if (event is VideoCallEvent) {
                Timber.e("event called %s", event.event.name)
                viewModelScope.launch {
                    handleVideoCallEvent(_userEvent, event)
                }
            } else if (event is LiveStreamEvent) {
                viewModelScope.launch {
                    handleLiveStreamEvent(_userEvent, event)
                }
            }
        }, Throwable::printStackTrace))
    }


    fun signOut(context: Context) {
        // Sign-out runs only if the dialog invokes this callback.
        DialogHelper.showSignOutDialog(context) {
            viewModelScope.launch(dispatchers.main) {
                signOutUser(_userEvent)
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch(dispatchers.main) {
            val response = userRepository.deleteUserAccount()
            when (response) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.DeleteAccount
                }
                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.Failure(this)
                    }
                }

            }

        }
    }



    fun getBannerImages() {
        // This state is published at once, while the banner request starts only after a 400 ms
        // delay.
        _userEvent.value = UserEvent.TopRatedLoading
        viewModelScope.launch {
            delay(400)
            when (val response = homeRepository.getBannerImages()) {
                is Resource.Success -> {
                    response.data?.apply {
                        _userEvent.value = UserEvent.BannerSuccess(this)
                    }
                }
                else -> {
                    response.message?.apply {
                        _userEvent.value = UserEvent.Failure(this)
                    }
                }

            }
        }
    }


}
