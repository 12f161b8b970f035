package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class UserViewModel(
    internal val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    internal val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * Readable from outside but assignable only inside this class; defaults to 0.
     */
    var streamerId: Long = 0
        private set
    private var fromDate: String? = null
    private var toDate: String? = null

    /**
     * Starts as Loading, and getUserDetails, getUserDetailsForStreamer, getSearchedUserInfo and
     * getStreamerEarning reset it to Loading synchronously before launching, so collectors see
     * Loading until a result or failure replaces it.
     */
    internal val _userEvent: MutableStateFlow<UserEvent> = MutableStateFlow(UserEvent.Loading)

    fun getVideoList(isVideoList: Boolean, role: String) {
        // When isVideoList is false, no request is made and no event is emitted.
        if (!isVideoList) return
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getVideoList(role)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleVideoListSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun deleteChat(chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.deleteChat(chatId)) {
                is Resource.Success -> {
                    response.data
                    // Emits the stored streamerId rather than chatId; it stays 0 unless a setter
                    // in this class assigns it.
                    _userEvent.value = UserEvent.ChatDeleteSuccess(this@UserViewModel.streamerId)
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun sendReport(streamerId: Long, section: String?, issue: String) {
        viewModelScope.launch(dispatchers.main) {
            // The streamerId argument is passed as given and does not update the streamerId
            // property.
            sendReportRequest(streamerId, section, issue)
        }
    }

    fun getAvatars() {
        viewModelScope.launch(dispatchers.io) {
            val response = userRepository.getAvatars()
            if (response is Resource.Success) {
                val avatars = response.data
                withContext(dispatchers.main) {
                    handleAvatarsSuccess(response)
                }
                // Runs after the main-thread handler has finished, so the handler sees the avatars
                // before App holds them. Failed responses update neither.
                App.setAvatars(avatars)
            }
        }
    }

    fun getUserDetails(complete: Boolean = false) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleUserDetailsSuccess(response, complete)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getUserDetailsForStreamer(userId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = userRepository.getUserDetailsForStreamer(userId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleStreamerUserDetailsSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getSearchedUserInfo(searchId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = userRepository.getSearchedUserInfo(searchId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleSearchedUserInfoSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getStreamerEarning() {
        _userEvent.value = UserEvent.Loading
        // Unset dates fall back to today without being stored
        val fd = fromDate ?: DateHelper.getTodayDate()
        val td = toDate ?: DateHelper.getTodayDate()
        // fd and td are computed before launching, so a request always uses the range in effect at
        // call time, not one changed while it is queued.
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.getStreamerEarning(fd, td)) {
                is Resource.Success -> {
                    response.data?.let {
                        _userEvent.value = UserEvent.StreamerEarningSuccess(it)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

}
