package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the paging cursors and filter selections for the home lists and publishes every load
 * result through a single event flow.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    companion object {
        private const val HOME_DISCOVERY_SORT_LAST_ACTIVE = "LAST_ACTIVE"
    }

    /**
     * Cursor for getNewStreamerList and getNewUsersList, which both move it to the id of the last
     * item they received.
     */
    var fromId: Long = 0
    /**
     * Both getNewStreamerList and getNewUsersList append to this list, and neither method clears
     * it.
     */
    var streamerList = ArrayList<StreamerModel>()
    var currentSelectedFilterType: String? = null
    var currentSelectedGender: String? = null
    var currentSelectedCountry: String? = null
    var currentSelectedLanguageId: Int? = null
    var pageNewOnlineTab: Int = 0
    var pageTopRatedInNearby: Int = 0

    // Events published to the UI
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.LogProgress)

    fun getTopRatedStreamerListInNearby() {
        // Set before launching, so the loading event is published before any result.
        _userEvent.value = UserEvent.TopRatedLoadingInNearby
        viewModelScope.launch {
            val pageSize = 100

            when (val result = homeRepository.getTopRatedStreamerList(
                pageTopRatedInNearby,
                pageSize, currentSelectedLanguageId, currentSelectedGender , currentSelectedFilterType , currentSelectedCountry
            )) {
                is Resource.Success -> {
                    // Cleared only on success. A failure leaves this flag unchanged.
                    isLoadingTopRatedInNearby = false
                    val tempList: ArrayList<StreamerModel> = result.data ?: arrayListOf<StreamerModel>()
                    if (tempList.isNotEmpty()) {
                        // The page advances only when items arrived, so an empty response makes
                        // the next call request the same page again.
                        pageTopRatedInNearby++
                    }
                    // A short page marks the end. For example, 37 items with a page size of 100 is
                    // the last page.
                    isLastPageTopRatedInNearby = tempList.size < pageSize
                    streamerListTopRatedInNearby.addAll(tempList)
                    Timber.e("data ---- ${tempList.size}")
                    _userEvent.value = UserEvent.TopRatedSuccessInNearby(tempList)
                }

                else -> {
                    // A failure without a message publishes no event.
                    result.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }


    fun getOnlineTabNewAppStreamerList(
        forceRefresh: Boolean = false,
    ) {

        _userEvent.value = UserEvent.LogProgress

        // Falls back to the last-active sort when no filter is selected
        val currentNewSelectedFilterType =currentSelectedFilterType ?:HOME_DISCOVERY_SORT_LAST_ACTIVE
        viewModelScope.launch {
            when (val result = homeRepository.getStreamerListV2(
                pageNewOnlineTab,
                20, currentSelectedLanguageId, currentSelectedGender , currentNewSelectedFilterType , currentSelectedCountry
            )) {

                is Resource.Success -> {
                    isLoadingNewOnlineTabRated = false
                    val tempList: ArrayList<StreamerModel>? =
                        result.data
                    if (tempList?.isNotEmpty() == true) {
                        pageNewOnlineTab++
                    }
                    if (tempList != null) {
                        // This 20 must match the page size passed to getStreamerListV2.
                        this@HomeViewModel.isLastPageNewOnlineTab = tempList.size < 20
                    }
                    tempList?.let { streamerListNewOnlineTab.addAll(it) }
                    Timber.e("data NewTab ---- ${tempList?.size}")
                    _userEvent.value =
                        tempList?.let {
                            UserEvent.StreamersNewOnlineTabSuccess(
                                it, forceRefresh
                            )
                        }?:return@launch
                }

                else -> {
                    result.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun getPopularStreamerList(
        forceRefresh: Boolean = false,
        tabType: PopularFragment.POPULAR_TYPE,
        homeTabType: StreamerStatsHomeFragment.StreamerTabType
    ) {
        _userEvent.value = UserEvent.PopularLoading
        viewModelScope.launch {
            when (val result = homeRepository.getPopularStreamerList(
                0,
                false,
                tabType,
                homeTabType
            )) {
                is Resource.Success -> {
                    val popularList = result.data
                    _userEvent.value =
                        popularList?.let {
                            UserEvent.PopularSuccess(
                                it, forceRefresh
                            )
                        }?:return@launch
                }
                else -> {
                    result.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }


    /**
     * Loads the next page of newly added streamers after [fromId].
     */
    fun getNewStreamerList() {
        viewModelScope.launch(dispatchers.getMain()) {
            when (val result = homeRepository.getNewStreamerList(fromId)) {
                is Resource.Success -> {
                    isLoading = false
                    val tempList: ArrayList<StreamerModel>? = result.data
                    if (tempList != null) {
                        if (tempList.isNotEmpty()) {
                            // An empty result leaves fromId unchanged, so the next call repeats
                            // the same request.
                            fromId = tempList[tempList.size - 1].id
                        }

                        // isLastPage is shared with getNewUsersList, and whichever method ran last
                        // sets it.
                        this@HomeViewModel.isLastPage = tempList.size < 20
                        streamerList.addAll(tempList)
                    }

                    Timber.e("data ---- ${streamerList.size}")
                    // Publishes the whole accumulated list. getNewUsersList publishes only the
                    // page just received.
                    _userEvent.value = UserEvent.DiscoverySuccess(
                        streamerList,
                        fromId == -1L
                    )
                }
                else -> {
                    result.message?.let {
                         _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }

    /**
     * Loads the next page of users after [fromId].
     */
    fun getNewUsersList() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.getMain()) {
            when (val result = homeRepository.getNewUsersList(fromId)) {
                is Resource.Success -> {
                    isLoading = false
                    val tempList: ArrayList<StreamerModel>? = result.data
                    if (tempList?.isNotEmpty() == true) {
                        fromId = tempList[tempList.size - 1].id
                    }
                    if (tempList != null) {
                        this@HomeViewModel.isLastPage = tempList.size < 20
                    }
                    tempList?.let {
                        streamerList.addAll(it)
                    }
                    Timber.e("data ---- ${streamerList.size}")
                    // A null page is published as an empty list instead of being skipped.
                    _userEvent.value = UserEvent.DiscoverySuccess(
                        tempList ?: arrayListOf(),
                        fromId == -1L
                    )
                }
                else -> {
                    result.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }

}
