package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.repository.home.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    val dispatchers: DispatcherProvider
) : BaseViewModel() {

    /**
     * StateFlow drops a value equal to the current one, so an identical repeated event is not
     * delivered again.
     */
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Success)

    var page = 1
    var pageNewStreamersList = 1
    var pageNearbyStreamers = 1
    var pageLiveStreamersList: Long = 0L
    var isLastPageNearbyStreamers = false
    var currentSelectedLanguageId: Int? = null
    var currentSelectedFilterType: String? = null
    var currentSelectedGender: String? = null
    var currentSelectedCountry: String? = null
    private var isPaymentMode: Boolean = false

    /**
     * Results are appended to the list. forceRefresh is only passed on in the success event, so
     * this never clears the list or resets the page.
     */
    fun getNewStreamersList(
        forceRefresh: Boolean
    ) {
        _userEvent.value = UserEvent.NewStreamersListLoading
        val limit = 50
        viewModelScope.launch {
            when (
                val response = homeRepository.getNewStreamersList(
                    pageNewStreamersList,
                    currentSelectedLanguageId,
                    currentSelectedGender,
                    currentSelectedCountry
                )
            ) {
                is Resource.Success -> {
                    isLoadingNewStreamersList = false
                    if (response.data != null) {
                        // The page only advances on a non-empty result, so an empty or failed load
                        // asks for the same page again.
                        if (response.data.isNotEmpty()) pageNewStreamersList += 1
                        // A page shorter than the limit marks the end. With limit 50, 37 items
                        // ends paging. A full 50 does not, and the next empty page ends it.
                        isLastPageNewStreamersList = response.data.size < limit
                        newStreamersList.addAll(response.data)
                    }
                    Timber.e("data ---- ${response.data?.size}")
                    // With null data no success event is sent, so the flow keeps the loading event
                    // set before the request.
                    _userEvent.value = response.data?.let { UserEvent.NewStreamersListSuccess(it, forceRefresh) } ?: return@launch
                }

                else -> {
                    // A failure without a message emits nothing, leaving the loading event in
                    // place.
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun getLiveStreamersList(
        forceRefresh: Boolean = false
    ) {
        _userEvent.value = UserEvent.LiveStreamersListLoading
        val limit = 20
        viewModelScope.launch {
            when (
                val response = homeRepository.getLiveStreamersList(
                    pageLiveStreamersList,
                    currentSelectedLanguageId,
                    currentSelectedGender,
                    currentSelectedCountry
                )
            ) {
                is Resource.Success -> {
                    isLoadingNewStreamersList = false
                    if (response.data != null) {
                        // Live streamers page by cursor, not page number: the id of the last item
                        // received is sent with the next request. If the last item has id 4821,
                        // the next call passes 4821.
                        if (response.data.isNotEmpty()) pageLiveStreamersList =
                            (response.data[response.data.size - 1] as LiveStreamModel).id
                        isLastPageNewStreamersList = response.data.size < limit
                        liveStreamersList.addAll(response.data)
                    }
                    Timber.e("data ---- ${response.data?.size}")
                    _userEvent.value = response.data?.let { UserEvent.LiveStreamersListSuccess(it, forceRefresh) } ?: return@launch
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun getStreamersOnlineStatus() {
        viewModelScope.launch(dispatchers.main) {
            when (val response = homeRepository.getStreamersOnlineStatus()) {
                is Resource.Success -> {
                    _userEvent.value = response.data?.let { UserEvent.StreamersOnlineStatusSuccess(it) } ?: return@launch
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun getOnlineStreamerList(forceRefresh: Boolean = false) {
        _userEvent.value = UserEvent.Loading
        // Sorts by LAST_ACTIVE when no filter type is selected.
        val sortBy = currentSelectedFilterType ?: "LAST_ACTIVE"
        val limit = 20
        viewModelScope.launch {
            // Waits 300 ms after emitting the loading event before the request starts.
            delay(300)
            when (
                val response = homeRepository.getOnlineStreamerList(
                    page,
                    currentSelectedLanguageId,
                    currentSelectedGender,
                    sortBy,
                    currentSelectedCountry
                )
            ) {
                is Resource.Success -> {
                    isLoading = false
                    if (response.data != null) {
                        if (response.data.isNotEmpty()) page += 1
                        isLastPage = response.data.size < limit
                        streamerList.addAll(response.data)
                    }
                    Timber.e("data ---- ${response.data?.size}")
                    _userEvent.value = response.data?.let { UserEvent.DiscoverySuccess(it, forceRefresh) } ?: return@launch
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

    fun getTopRatedStreamerList(forceRefresh: Boolean = false) {
        _userEvent.value = UserEvent.TopRatedLoading
        val limit =
            if (isPaymentMode == true) 1000 else 20
        viewModelScope.launch {
            loadTopRatedStreamers(limit, this, forceRefresh)
        }
    }

    fun getNearbyStreamers(lat: Double, lon: Double) {
        _userEvent.value = UserEvent.NearbyStreamersLoading
        val limit = 20
        viewModelScope.launch {
            when (
                val response = homeRepository.getNearbyStreamers(
                    lat,
                    lon,
                    pageNearbyStreamers,
                    limit,
                    currentSelectedLanguageId,
                    currentSelectedGender,
                    currentSelectedFilterType,
                    currentSelectedCountry
                )
            ) {
                is Resource.Success -> {
                    isLoadingNearbyStreamers = false
                    // Null data counts as an empty list here, so a success event is always sent
                    // and the page is marked last.
                    val itemList = response.data ?: arrayListOf()
                    if (itemList.isNotEmpty()) pageNearbyStreamers += 1
                    isLastPageNearbyStreamers = itemList.size < limit
                    streamerListNearby.addAll(itemList)
                    Timber.e("data ---- ${itemList.size}")
                    _userEvent.value =
                        UserEvent.NearbyStreamerSuccess(itemList, isLastPageNearbyStreamers)
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }
}
