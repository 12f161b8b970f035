package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {
    /**
     * Starts as Loading, and each request except getProfileInterest resets it to Loading before
     * launching, so observers see Loading between requests.
     */
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Loading)

    fun getCountryList() {
        // Set before the coroutine starts, so the reset happens synchronously even if the launch
        // is later cancelled.
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            // A failed call that carries no message returns early, so the state stays Loading with
            // no Failure emitted; the same holds in every handler below.
            when (val res = userRepository.getCountryList()) {
                is Resource.Success -> {
                    // A Success whose data is null also returns early and leaves Loading in place.
                    _userEvent.value = UserEvent.CountryListSuccess(res.data ?: return@launch)
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    fun getStreamerLanguageTestQuestions(languageId: Long) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.getStreamerLanguageTestQuestions(languageId)) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.LanguageTestMcqListSuccess(res.data ?: return@launch)
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Unlike the other loaders, this does not set Loading first, so the previous state stays
     * visible until a failure replaces it.
     */
    fun getProfileInterest() {
        viewModelScope.launch {
            when (val res = accountRepository.getProfileInterest()) {
                is Resource.Success -> {
                    // The success handler runs on dispatchers.main, while the failure branch sets
                    // the state from whatever context the launch runs on.
                    withContext(dispatchers.main) {
                        getProfileInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Receives only Success values from getProfileInterest, so the type check always passes and
     * the method then does nothing.
     */
    private fun getProfileInterestSuccess(resource: Resource<*>) {
        if (resource !is Resource.Success) return


    }

    fun addInterest(interestId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addInterest(interestId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * The type check always passes for calls from addInterest, and the method then returns without
     * changing state, so Loading stays until a later request.
     */
    private fun addInterestSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    fun removeInterest(interestId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.removeInterest(interestId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        removeInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun removeInterestSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    fun addLanguage(languageId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addLanguage(languageId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addLanguageSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun addLanguageSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    /**
     * Same flow as addLanguage, but sends a LanguageUpdateModel instead of a single id.
     */
    fun addLanguageV2(languageUpdateModel: LanguageUpdateModel) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addLanguageV2(languageUpdateModel)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addLanguageV2Success(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun addLanguageV2Success(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

}
