package app.taltavan.ui.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.home.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(
    val dispatchers: DispatcherProvider,
    val homeRepository: HomeRepository, savedStateHandle: SavedStateHandle
) :
    BaseViewModel() {

    private val TAG: String = this.javaClass.simpleName
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)

    /**
     * -1 means no log page has been loaded yet; getLogAfterPage does nothing while this holds.
     */
    var logFromId = -1L
    var latestPage = -1L
    /**
     * The age range from fromAge to toAge is sent with every discovery request.
     */
    var fromAge = 14

    var toAge = 65

    /**
     * replay = 1 keeps the last emitted count, so a collector that subscribes later gets it at
     * once.
     */
    private val _currentSelectedGiftCount = MutableSharedFlow<Int>(replay = 1)
    val currentSelectedGiftCount: SharedFlow<Int> = _currentSelectedGiftCount.asSharedFlow()


    var pageLiveDiscoverStreamer = 1
    var isLoadingLiveDiscoverStreamer: Boolean = false
    var isLastPageLiveDiscoverStreamer: Boolean = false
    var liveDiscoverStreamerList = ArrayList<StreamerModel>()

    var pageLowRateStreamer = 1
    var isLoadingLowRateStreamer: Boolean = false
    var isLastPageLowRateStreamer: Boolean = false
    var lowRateStreamerList = ArrayList<StreamerModel>()

    var pageMyLanguageStreamer = 1
    var isLastPageMyLanguageStreamer: Boolean = false
    var myLanguageStreamerList = ArrayList<StreamerModel>()

    /**
     * The count is also stored in selectedGiftCount so it can be read without collecting the flow.
     */
    suspend fun updateSelectedGiftCount(count: Int) {
        _currentSelectedGiftCount.emit(count)
        selectedGiftCount = count
    }


    var selectedGiftCount = 0
    var selectedGiftModel: GiftModel? = null


    var home: Long? = savedStateHandle["home"]

    var streamerList = ArrayList<StreamerModel>()


    init {
        if (home != null && home != 0L) {
            logFromId = -1
            latestPage = -1
        }
        toAge = 65
        fromAge = 14
    }

   
    fun getDiscoveryList(forceRefresh: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            _userEvent.value = UserEvent.Loading
            val resp = homeRepository.getDiscoveryList(
                System.currentTimeMillis(),
                fromAge,
                toAge,
                currentSelectedGender
            )
            when (resp) {
                is Resource.Success -> {
                    delay(300)
                    isLoading = false
                    resp.data?.let {
                        if (it.isNotEmpty())
                            // The onlineTime of the last item becomes lastLoadTime; an empty page
                            // leaves the previous value in place.
                            lastLoadTime =
                                DateHelper.convertIsoStringToTimestamp(it[it.size - 1].onlineTime)

                        // A page shorter than 20 items marks the end of the discovery list.
                        isLastPage = it.size < 20
                        // Results are appended, so streamerList grows across calls.
                        streamerList.addAll(it)
                    }
                    Timber.e("data ---- ${resp.data?.size}")
                    streamerList?.let {
                        _userEvent.value = UserEvent.DiscoverySuccess(it, forceRefresh)
                    }
                }

                else -> {
                    resp.message?.let {
                        _userEvent.value = UserEvent.Failure(it)

                    }
                }
            }
        }
    }


    fun getLogs(forceRefresh: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            _userEvent.value = UserEvent.LogProgress
            val resp = homeRepository.getLogs(
                logFromId
            )
            when (resp) {
                is Resource.Success -> {
                    delay(300)
                    isLogLoading = false
                    resp.data?.let {
                        if (it.isNotEmpty()) {
                            // The last id of this page is the cursor for the next getLogs call.
                            logFromId = it[it.size - 1].id
                            if (fromId == -1L) latestPage = it.first().id
                        }
                        // Fewer than 50 logs means no older page remains.
                        isLogLastPage = it.size < 50
                        it.forEach {
                            // Every id seen is recorded so getLogAfterPage can drop logs that were
                            // already delivered.
                            logListMapper[it.id] = it.id
                        }

                    }
                    Timber.e("data ---- ${resp.data?.size}")
                    val data = resp.data
                    // the list is sent oldest first
                    _userEvent.value = UserEvent.LogSuccess(
                        if (data.isNullOrEmpty()) {
                            arrayListOf()
                        } else data.reversed().toMutableList() as ArrayList<LogModel>, forceRefresh
                    )
                }

                else -> {
                    resp.message?.let {
                        _userEvent.value = UserEvent.Failure(it)

                    }
                }
            }
        }
    }



    fun getLogAfterPage() {
        // Both cursors stay at -1 until getLogs has set them, so there is no point to fetch after.
        if (logFromId == -1L || latestPage == -1L) return
        viewModelScope.launch(dispatchers.main) {
            val resp = homeRepository.getLogsAfterPage(latestPage)
            when (resp) {
                is Resource.Success -> {
                    var data = resp.data ?: arrayListOf()
                    Timber.e("data ---- ${data.size}")
                    // An empty result leaves latestPage unchanged, so the next call asks from the
                    // same point.
                    if (data.isEmpty()) return@launch
                    // latestPage moves to the last id returned, even when every log in the batch
                    // is a duplicate.
                    latestPage = data[data.size - 1].id
                    // only logs that are not known yet are passed on
                    val arr = arrayListOf<LogModel>()
                    for (log in data) {
                        if (!logListMapper.containsKey(log.id)) {
                            arr.add(log)
                            // Recording the id here also keeps a repeat within the same batch from
                            // being added twice.
                            logListMapper[log.id] = log.id
                        }
                    }
                    _userEvent.value = UserEvent.LogAfterPageSuccess(arr)
                }

                else -> {
                    resp.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }

   
}
