package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.Balance
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.ui.home.fragments.DiscoverFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Plain mutable property with no synchronisation; 0 means not yet set.
     */
    var streamerId = 0L

    /**
     * Holds only the latest event; a new value replaces an unread one, and setting an equal value
     * again does not re-emit.
     */
    private val _userEvent = MutableStateFlow<UserEvent?>(null)

    fun getStreamerDetails(streamerId: Long) {
        _userEvent.value = UserEvent.Loading
        // Launched without the dispatcher provider, so this runs on the default dispatcher of
        // viewModelScope.
        viewModelScope.launch {
            // Details first, then the wallet balance; both must succeed to report details
            val streamerDetailsResult = userRepository.getStreamerDetails(streamerId)
            val userWalletBalanceResult = accountRepository.getUserWalletBalance()
            if (streamerDetailsResult is Resource.Success && userWalletBalanceResult is Resource.Success) {
                setStreamerModel(streamerDetailsResult.data as StreamerModel?)
                setBalance(userWalletBalanceResult.data as Balance?)
                // A null details or balance payload returns from the coroutine before this
                // assignment, leaving the state at Loading while the model setters have already
                // run.
                _userEvent.value = UserEvent.StreamerDetailsSuccess(
                    streamerDetailsResult.data as StreamerModel? ?: return@launch,
                    userWalletBalanceResult.data as Balance? ?: return@launch
                )
            } else {
                // If either call failed the message comes from the details result only; when that
                // message is null the event stays Loading and nothing further is emitted.
                _userEvent.value = UserEvent.Failure(streamerDetailsResult.message ?: return@launch)
            }
        }
    }

    fun followStreamer(follow: Boolean, streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val followStreamer = userRepository.followStreamer(follow, streamerId)
            if (followStreamer is Resource.Success) {
                // Echoes the requested follow state, not a value read back from the repository.
                _userEvent.value = UserEvent.IsFollowingUpdatedSuccess(follow)
            } else {
                // A failure with a null message emits nothing, so the UI keeps its previous state.
                _userEvent.value = UserEvent.Failure(followStreamer.message ?: return@launch)
            }
        }
    }

    fun notifyStreamerOnWhatsapp(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val notifyStreamerOnWhatsapp = userRepository.notifyStreamerOnWhatsapp(streamerId)
            if (notifyStreamerOnWhatsapp is Resource.Success) {
                // A null SuccessModel payload ends the coroutine without emitting any event.
                _userEvent.value =
                    UserEvent.StreamerNotifiedOnWhatsAppSuccess(notifyStreamerOnWhatsapp.data as SuccessModel?
                        ?: return@launch)
            } else {
                _userEvent.value =
                    UserEvent.Failure(notifyStreamerOnWhatsapp.message ?: return@launch)
            }
        }
    }

    fun followUser(follow: Boolean, userId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val followUser = userRepository.followUser(follow, userId)
            if (followUser is Resource.Success) {
                _userEvent.value = UserEvent.IsFollowingUpdatedSuccess(follow)
            } else {
                _userEvent.value = UserEvent.Failure(followUser.message ?: return@launch)
            }
        }
    }

    fun blockStreamer(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val blockStreamer = userRepository.blockStreamer(streamerId)
            if (blockStreamer is Resource.Success) {
                // The cast result is discarded; the only effect is a ClassCastException if data is
                // not a SuccessModel.
                blockStreamer.data as SuccessModel?
                _userEvent.value = UserEvent.BlockSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(blockStreamer.message ?: return@launch)
            }
        }
    }

    fun hideStreamer(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val hideStreamer = userRepository.hideStreamer(streamerId)
            if (hideStreamer is Resource.Success) {
                // The cast result is discarded; the only effect is a ClassCastException if data is
                // not a SuccessModel.
                hideStreamer.data as SuccessModel?
                _userEvent.value = UserEvent.HideSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(hideStreamer.message ?: return@launch)
            }
        }
    }

    fun unhideStreamer(streamerId: Long) {
        // Loading is set synchronously before the launch, so observers see it even if the request
        // fails at once.
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            val unhideStreamer = userRepository.unhideStreamer(streamerId)
            if (unhideStreamer is Resource.Success) {
                // Set before emitting UnhideSuccess so the flag is already true when observers
                // react to the event.
                DiscoverFragment.resume = true
                _userEvent.value = UserEvent.UnhideSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(unhideStreamer.message ?: return@launch)
            }
        }
    }

    fun sendUnblockRequestToStreamer(streamerId: Long, message: String) {
        viewModelScope.launch(dispatchers.main) {
            val sendUnblockRequestToStreamer =
                userRepository.sendUnblockRequestToStreamer(streamerId, message)
            if (sendUnblockRequestToStreamer is Resource.Success) {
                _userEvent.value =
                    UserEvent.UserRequestingUnblockSuccess(sendUnblockRequestToStreamer.data as SuccessModel?
                        ?: return@launch)
            } else {
                _userEvent.value =
                    UserEvent.Failure(sendUnblockRequestToStreamer.message ?: return@launch)
            }
        }
    }

    fun markChat(important: Boolean, chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            // This local shadows the important parameter; after this line the name refers to the
            // repository result.
            val important = userRepository.markChat(important, chatId)
            if (important is Resource.Success) {
                important.data as SuccessModel?
                _userEvent.value = UserEvent.ChatMarkSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(important.message ?: return@launch)
            }
        }
    }
}
