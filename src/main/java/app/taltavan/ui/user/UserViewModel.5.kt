package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.ResultState
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.User
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.ui.login.LoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Coroutine-driven actions that send beans, send greetings, change visibility
// settings, and load interest and language lists, publishing their outcomes
// as UserEvent values.
class UserViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider,
) : BaseViewModel() {

    /**
     * Holds the latest outcome only: a StateFlow keeps one value, so a new Loading or result
     * replaces an earlier one, and setting an equal value again does not re-emit.
     */
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)


    fun withdrawAmount(beans: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val result = accountRepository.withdrawAmount(beans)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        // The success result goes to a separate withdraw state rather than
                        // _userEvent, so _userEvent keeps the Loading value set before the launch.
                        _withdrawSuccess.value = WithdrawSuccess(result.data)
                    }
                }

                else -> {
                    // A null message ends the coroutine silently, so the state stays at Loading
                    // with no Failure published.
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    fun transferBeansToAgency(beans: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = accountRepository.transferBeansToAgency(beans)) {
                is Resource.Success -> {
                    val statusModel = result.data ?: return@launch
                    _userEvent.value = UserEvent.StreamerSuccess(statusModel)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * Does the same as resetSuccessEvent; both put _userEvent back to Empty so a collector does
     * not act on a stale result again.
     */
    fun emptyState() {
        _userEvent.value = UserEvent.Empty
    }

    fun resetStreamerStatus() {
        viewModelScope.launch(dispatchers.io) {
            // Success publishes nothing, and no Loading is set beforehand, so a successful reset
            // leaves _userEvent unchanged.
            when (val result = userRepository.resetStreamerStatus()) {
                is Resource.Success -> {

                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    fun resetSuccessEvent() {
        _userEvent.value = UserEvent.Empty
    }

    fun resetUploadSuccessEvent() {
        // Resets the base class result state rather than _userEvent.
        setResult(ResultState.onReset())
    }

    fun sendHiMessage(id: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.sendHiMessage(id)) {
                is Resource.Success -> {
                    // The 2200 ms pause runs only outside the new UI, and it runs before the null
                    // check, so even a Success with null data waits first.
                    if (!LoginActivity.isNewUIApp()) {
                        delay(2200)
                    }
                    // Success with null data returns without publishing, leaving the state at
                    // Loading.
                    val groupModel: GroupModel = result.data ?: return@launch
                    _userEvent.value = UserEvent.SendHiSuccess(groupModel)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun sendHiStreamerMessage(user: User) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.sendHiStreamerMessage(user.id)) {
                is Resource.Success -> {
                    val groupModel: GroupModel = result.data ?: return@launch
                    // The user is passed along with the group so the receiver has both without
                    // another lookup.
                    _userEvent.value = UserEvent.SendHiStreamerSuccess(groupModel, user)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    fun showAndHideMyCity(showCity: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            // Only Success and Error are handled here; any other Resource result changes nothing.
            // An Error clears the event to Empty instead of publishing a Failure, so the caller
            // gets no message.
            when (userRepository.hideShowMyCity(showCity)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        // The new value is published only after the repository call succeeds, so a
                        // failed request leaves the old visibility state in place.
                        _showAndHideMyCity.value = ShowHideMyCity(showCity)
                    }
                }

                is Resource.Error -> {
                    // This write happens on the io dispatcher, while the success path switches to
                    // main first.
                    _userEvent.value = UserEvent.Empty
                }
            }
        }
    }

    fun showAndHideAge(hideAge: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (val result = userRepository.hideShowAge(hideAge)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        // Success publishes the requested flag value, not data from the response.
                        _showAndHideAge.value = ShowHideAge(hideAge)
                    }
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getInterestList() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getInterestList()) {
                is Resource.Success -> {
                    val list = result.data ?: return@launch
                    _userEvent.value = UserEvent.InterestListSuccess(list)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getLanguageList() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getLanguageList()) {
                is Resource.Success -> {
                    val list = result.data ?: return@launch
                    _userEvent.value = UserEvent.LanguageListSuccess(list)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }
}
