package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.ui.login.LoginActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

// This file shows part 5 of the HomeViewModel class. This part holds the loaders for the
// premium, my-language, low-rate and followed streamer lists, the search query observer,
// the searched-streamers starter and the missed-call loader. The members below are declared
// in the other parts of the class:
//   var isLoading: Boolean
//   var isLastPage: Boolean
//   val fromId: Long
//   val streamerList: ArrayList<StreamerModel>
//   var isLoadingPremiumStreamer: Boolean
//   var isLastPagePremiumStreamer: Boolean
//   val premiumStreamerList: ArrayList<StreamerModel>
//   var isLoadingMyLanguageStreamer: Boolean
//   var isLastPageMyLanguageStreamer: Boolean
//   val myLanguageStreamerList: ArrayList<StreamerModel>
//   var isLoadingLowRateStreamer: Boolean
//   val lowRateStreamerList: ArrayList<StreamerModel>
//   val _userEvent: MutableStateFlow<UserEvent>
//   abstract class UserEvent
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {
     var page = 0
     var pagePremiumStreamer = 0
     var pageMyLanguageStreamer = 0
     var pageLowRateStreamer = 0

    /**
     * Loads one page of premium streamers and appends it to premiumStreamerList. A call from the
     * screen also emits Loading first.
     */
    fun getPremiumStreamerList(fromScreen: Boolean) {
        if (fromScreen) {
            _userEvent.value = UserEvent.Loading
        }
        // A screen call asks for 20 items, and any other call asks for 10. The last-page check
        // below compares against this same size.
        val pageSize: Int
        if (fromScreen) {
            pageSize = 20
        } else {
            pageSize = 10
        }
        viewModelScope.launch {
            val resource: Resource<ArrayList<StreamerModel>> =
                homeRepository.getPremiumStreamerList(pagePremiumStreamer, pageSize)
            // Any non-success result, including one without a message, leaves
            // isLoadingPremiumStreamer unchanged. A failure with a null message emits no event.
            when (resource) {
                is Resource.Success -> {
                    isLoadingPremiumStreamer = false
                    val data: ArrayList<StreamerModel>? = resource.data
                    var isFirstPage = false
                    data?.let {
                        // The page counter only advances on a non-empty page, so after an empty
                        // reply the next call asks for the same page index again.
                        if (it.isNotEmpty()) {
                            pagePremiumStreamer += 1
                        }
                        // A short page ends paging: asking for 10 and getting 7 sets the flag, and
                        // getting exactly 10 leaves it clear.
                        isLastPagePremiumStreamer = it.size < pageSize
                        premiumStreamerList.addAll(it)
                    }
                    Timber.e(
                        "data ---- " + premiumStreamerList.size
                    )
                    // The counter is still 0 here only when the first request came back empty or
                    // null. After any non-empty page it is at least 1.
                    if (pagePremiumStreamer == 0) {
                        isFirstPage = true
                    }
                    _userEvent.value =
                        UserEvent.PremiumStreamerSuccess(
                            data ?: arrayListOf(),
                            isFirstPage
                        )
                }

                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }
    /**
     * Same paging rules as the premium loader, with its own counter, flags and list.
     */
    fun getMyLanguageStreamerList(fromScreen: Boolean = false) {
        if (fromScreen) {
            _userEvent.value = UserEvent.Loading
        }
        val pageSize: Int
        if (fromScreen) {
            pageSize = 20
        } else {
            pageSize = 10
        }
        viewModelScope.launch {
            val resource: Resource<ArrayList<StreamerModel>> =
                homeRepository.getMyLanguageStreamerList(pageMyLanguageStreamer, pageSize)
            when (resource) {
                is Resource.Success -> {
                    isLoadingMyLanguageStreamer = false
                    val data: ArrayList<StreamerModel>? = resource.data
                    var isFirstPage = false
                    data?.let {
                        if (it.isNotEmpty()) {
                            pageMyLanguageStreamer += 1
                        }
                        isLastPageMyLanguageStreamer = it.size < pageSize
                        myLanguageStreamerList.addAll(it)
                    }
                    Timber.e(
                        "data ---- " + myLanguageStreamerList.size
                    )
                    if (pageMyLanguageStreamer == 0) {
                        isFirstPage = true
                    }
                    _userEvent.value =
                        UserEvent.MyLanguageStreamerSuccess(
                            data ?: arrayListOf(),
                            isFirstPage
                        )
                }

                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }
    /**
     * Same paging rules as the premium loader, with its own counter and list.
     */
    fun getLowRateStreamerList(fromScreen: Boolean = false) {
        if (fromScreen) {
            _userEvent.value = UserEvent.Loading
        }
        val pageSize: Int
        if (fromScreen) {
            pageSize = 20
        } else {
            pageSize = 10
        }
        viewModelScope.launch {
            val resource: Resource<ArrayList<StreamerModel>> =
                homeRepository.getLowRateStreamerList(pageLowRateStreamer, pageSize)
            when (resource) {
                is Resource.Success -> {
                    isLoadingLowRateStreamer = false
                    val data: ArrayList<StreamerModel>? = resource.data
                    var isFirstPage = false
                    data?.let {
                        if (it.isNotEmpty()) {
                            pageLowRateStreamer += 1
                        }
                        isLastPagePremiumStreamer = it.size < pageSize
                        lowRateStreamerList.addAll(it)
                    }
                    Timber.e(
                        "data low rate---- " + lowRateStreamerList.size
                    )
                    if (pageLowRateStreamer == 0) {
                        isFirstPage = true
                    }
                    _userEvent.value =
                        UserEvent.LowRateStreamerSuccess(
                            data ?: arrayListOf(),
                            isFirstPage
                        )
                }

                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Uses the shared page counter and streamerList, and picks the v1 or v2 endpoint from
     * LoginActivity.isNewUIApp().
     */
    fun getFollowedStreamerList() {
        _userEvent.value = UserEvent.FollowLoading
        viewModelScope.launch(dispatchers.main) {
            var result: Resource<ArrayList<StreamerModel>>
            if (!LoginActivity.isNewUIApp()) {
                result = homeRepository.getFollowedStreamerList(page)
            } else {
                result = homeRepository.getFollowedStreamerListV2(page)
            }
            when (result) {
                is Resource.Success -> {
                    isLoading = false
                    val data: ArrayList<StreamerModel>? = result.data
                    var isFirstPage = false
                    data?.let {
                        if (it.isNotEmpty()) {
                            page += 1
                        }
                        // The request sends no size, so the last-page check compares against a
                        // fixed 20.
                        isLastPage = it.size < 20
                        streamerList.addAll(it)
                    }
                    Timber.e(
                        "data ---- " + streamerList.size
                    )
                    // Here the first-page flag comes from fromId rather than from the page
                    // counter.
                    if (fromId == -1L) {
                        isFirstPage = true
                    }
                    _userEvent.value =
                        UserEvent.FollowListSuccess(
                            data ?: arrayListOf(),
                            isFirstPage
                        )
                }

                else -> _userEvent.value =
                    UserEvent.Failure(result.message ?: return@launch)
            }
        }
    }


    /**
     * Starts empty, so a collector sees "" after the debounce and runs one search with an empty
     * query.
     */
    private val _searchQuery = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchQuery
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }


    /**
     * Each call starts another collector, and two collectors run every search twice. StateFlow
     * drops a value equal to the current one, so setting the same query again starts no new
     * search.
     */
    fun observeSearchQuery() =
        viewModelScope.launch {
            // Only a query left unchanged for 300 ms reaches the search, so typing "abc" quickly
            // searches once, for "abc".
            searchQuery
                .debounce(300)
                .collect { query ->
                    getSearchedStreamersList(query)
                }
        }

    private fun getSearchedStreamersList(query: String) {
        streamerList.clear()
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            searchStreamers(query)
        }
    }

    private suspend fun searchStreamers(query: String) {
        streamerList.clear()
        // Uses the followed list's page counter without advancing it, and asks for 5 results. The
        // results go out in the event and are not added to streamerList.
        val result = homeRepository.getSearchStreamerList(query, page, 5)
        when (result) {
            is Resource.Loading -> {
                _userEvent.value = UserEvent.Loading
            }

            is Resource.Success -> {
                _userEvent.value = UserEvent.SearchListSuccess(result.data ?: arrayListOf())
            }

            is Resource.Error -> _userEvent.value =
                UserEvent.Failure(result.message ?: return)
        }
    }

    fun getMissedCallList() {
        viewModelScope.launch(dispatchers.main) {
            when (
                val resource: Resource<ArrayList<StreamerModel>?> = homeRepository.getMissCalledList()
            ) {
                is Resource.Success -> {
                    val data: ArrayList<StreamerModel>? = resource.data
                    Timber.e(
                        "data ---- " + streamerList.size
                    )
                    // A success with null data emits no event.
                    _userEvent.value =
                        UserEvent.MissCalledSuccess(data ?: return@launch)
                }

                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }
}
