package app.taltavan.ui.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each request writes its outcome to _userEvent as a UserEvent.
 */
class HomeViewModel(
    private val dispatchers: DispatcherProvider,
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Loading)

    /**
     * Paging cursor passed to getStreamerCallList. It starts at 0.
     */
    var fromId: Long = 0

    fun getMissCallCount() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getMissCallCount()) {
                is Resource.Success -> {
                    // An event is emitted only when both data and its value are present. Otherwise
                    // the state stays Loading.
                    result.data ?: return@launch
                    result.data.value ?: return@launch

                    _userEvent.value = UserEvent.StreamerMissCallCountSuccess(value = result.data.value)
                }
                else -> {
                    // A failure without a message emits nothing, so the state set above stays
                    // Loading.
                    result.message ?: return@launch

                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }

    fun followStreamer(follow: Boolean, streamerId: Long, position: Int, isListing: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            when (followResult(follow, streamerId)) {
                is Resource.Success -> {
                    // The event and the following-list flag change only on success. A failed
                    // follow or unfollow changes neither.
                    _userEvent.value = UserEvent.FollowStreamerSuccess(position = position, isFollow = follow, isListing = isListing)
                    AppState.isUpdateFollowingStreamerList = true
                }
                else -> {}
            }
        }
    }

    fun getStreamerCallList() {
        viewModelScope.launch {
            _userEvent.value = UserEvent.Loading
            when (val result = homeRepository.getStreamerCallList(fromId)) {
                is Resource.Success -> {
                    // isLoading is cleared only on success. On failure it keeps its previous
                    // value.
                    isLoading = false
                    result.data?.let { recentCallItemList ->
                        if (recentCallItemList.isNotEmpty()) {
                            // fromId becomes the id of the last item and is the cursor for the
                            // next page. An empty page leaves it unchanged.
                            fromId = recentCallItemList[recentCallItemList.size - 1].id
                        }
                        // A page shorter than 20 items is the last one
                        isLastPage = recentCallItemList.size < 20
                    }

                    Timber.e("data ---- ${result.data?.size}")
                    val data = result.data ?: return@launch
                    // The second argument is true only while fromId is -1.
                    _userEvent.value = UserEvent.CallSuccess(data, fromId == -1L)
                }
                else -> {
                    result.message ?: return@launch

                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }

    fun goOnlineOrOffline(goOnline: Boolean) {
        viewModelScope.launch {
            userRepository.goOnlineOrOffline(goOnline)
        }
    }

    fun getBonus(context: Context) {
        // The flag is cleared before the request starts, so the bonus is requested at most once
        // per set flag, even if the request then fails.
        if (SharedPref.getBoolean(context, "SHOW_BONUS")) {
            SharedPref.setBoolean(context, "SHOW_BONUS", false)
            viewModelScope.launch(dispatchers.main) {
                delay(1000L)
                when (val result = userRepository.getSignUpBonus()) {
                    is Resource.Success -> {
                        // A value of -1, a blank value or null emits no bonus event.
                        if (result.data != null && result.data.isNotBlank() && result.data.toInt() != -1) {
                            val value = result.data.toInt()
                            _userEvent.value = UserEvent.BonusSuccess(value)
                        }
                    }

                    else -> {
                        result.message ?: return@launch

                        _userEvent.value = UserEvent.Failure(result.message)
                    }
                }
            }
        }
    }

    var balance: Balance? = null

    fun getUserDetails() {
        viewModelScope.launch {
            when (val result = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    // balance and gameBalance are assigned before the null check, so a successful
                    // response with null data sets both to null.
                    balance = result.data?.balance
                    gameBalance = result.data?.gameBalance

                    val data = result.data ?: return@launch
                    _userEvent.value = UserEvent.UserMetaData(data)
                }
                else -> {
                    result.message ?: return@launch

                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }


    fun getTokenForBeautyVideo() {
        viewModelScope.launch {

            when (val result = accountRepository.getTokenForBeautyVideo()) {
                is Resource.Success -> {
                    // The token, room id and provider change only when data is non-null.
                    result.data?.let {
                        beautyToken = it.token
                        beautyRoomId = it.roomId
                        // When the response names no provider, "ZEGO" is used.
                        rtcProvider = it.videoCallProvider ?: "ZEGO"
                    }

                    val data = result.data ?: return@launch
                    _userEvent.value = UserEvent.BeautyTokenSuccess(data)
                }
                else -> {
                    result.message ?: return@launch

                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }

    fun getReviewTags() {
        viewModelScope.launch(dispatchers.io) {
            userRepository.getUserReviewTagList()
        }
    }

    fun getUserUnUsedCards() {
        viewModelScope.launch {
            when (val result = userRepository.getUserUnUsedCards()) {
                is Resource.Success -> {
                    result.data ?: return@launch
                    _userEvent.value = UserEvent.UnusedCards(result.data)
                }
                else -> {
                    result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }
}
