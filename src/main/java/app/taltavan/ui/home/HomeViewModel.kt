/*
 * Backs the home screen. It asks the home, user, account and call repositories for streamer lists,
 * logs, missed calls, balances, cards, gifts and profile settings, and reports each answer as a
 * UserEvent set on the single userEvent state flow. Most list loaders read a page number or id
 * cursor, append the returned page to a kept list, move the cursor only after a non-empty page,
 * and flag the last page when fewer items than the limit arrive. Several loaders share page,
 * fromId, isLoading, isLastPage and streamerList. A collector in the second init block copies
 * chosen events into separate NetworkResult state flows.
 */
package app.taltavan.ui.home

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.taltavan.common.agora.LiveStreamEvent
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.Balance
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.BeautyTokenModel
import app.taltavan.data.model.CardModel
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.MissCallUserModel
import app.taltavan.data.model.PaymentMethodsV3
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.service.VideoCallService
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import app.taltavan.ui.login.LoginActivity
import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt supplies every constructor argument, including the SavedStateHandle whose "home" entry is
 * read once below. homeRepository, userRepository, dispatchers and _userEvent are internal, so any
 * code in the same module can reach them.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val homeRepository: HomeRepository,
    internal val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val callRepository: CallRepository,
    internal val dispatchers: DispatcherProvider,
    private val rxBus: RxBus,
    val accountId: String,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * The default sort getOnlineTabNewAppStreamerList sends when no filter type is chosen.
         * getOnlineStreamerList writes the same text as a literal.
         */
        private const val HOME_DISCOVERY_SORT_LAST_ACTIVE = "LAST_ACTIVE"
    }

    /**
     * Holds the latest search text. A StateFlow drops a value equal to its current one, so typing
     * the same query again starts no new search.
     */
    private val _searchQuery = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchQuery

    /**
     * The one event channel for the screen. A StateFlow keeps only its latest value and skips a
     * value equal to the current one. That is why most event classes carry a fresh random UUID:
     * two Failure("x") events would otherwise be equal, and the second would be lost. Object
     * events such as Loading are single instances, so setting Loading twice in a row emits it only
     * once.
     */
    internal val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)
    val userEvent: StateFlow<UserEvent> = _userEvent


    /**
     * Shared paging flags for the main streamer list. In this class isLoading is only ever set to
     * false, and only on a successful answer; a failure leaves it as it was.
     */
    var isLoading = false
    var isLastPage = false
    /**
     * Time cursor for getDiscoveryList. It starts at construction time, then becomes the online
     * time, in milliseconds, of the last streamer on the latest non-empty discovery page.
     */
    var lastLoadTime: Long = System.currentTimeMillis()
    /**
     * Page number shared by getOnlineStreamerList, getFollowedStreamerList and the search request.
     * It grows by one only after a page that has items, so an empty answer asks for the same page
     * next time.
     */
    var page = 0
    /**
     * Id cursor shared by getNewStreamerList, getNewUsersList and getStreamerCallList. -1 means no
     * page with items has come back yet, and those methods report that state as a refresh.
     */
    var fromId : Long = -1L
    /**
     * Collects pages from the discovery, online, followed, new-streamer and new-user loaders. The
     * search path clears it, so a search throws away whatever those loaders had gathered.
     */
    var streamerList = ArrayList<StreamerModel>()

    var isLogLoading = false
    var isLogLastPage = false
    /**
     * Id of the last row of the latest getLogs page, sent as the cursor for the next page; -1
     * before any page has items.
     */
    var logFromId : Long = -1L
    /**
     * Boundary for getLogAfterPage. It is set to the first row's id of the first non-empty getLogs
     * page, then to the last row's id of each non-empty after-page answer. While it is -1,
     * getLogAfterPage returns at once.
     */
    var latestPage : Long = -1L
    /**
     * Used as a set of log ids already given to the screen, with each key mapping to itself, so
     * getLogAfterPage can drop rows the list already holds.
     */
    var logListMapper = HashMap<Long, Long>()

    /**
     * Each group from here pairs a page counter, the accumulated list, a loading flag and a
     * last-page flag for one list. A loader moves its counter only after a non-empty page, and
     * sets its last-page flag when a page is shorter than the size it asked for.
     */
    var pageTopRated = 0
    var streamerListTopRated = ArrayList<StreamerModel>()
    var loadingTopRated = false
    var lastPageTopRated = false

    var pageTopRatedInNearby = 0
    var streamerListTopRatedInNearby = ArrayList<StreamerModel>()
    var isLoadingTopRatedInNearby = false
    var isLastPageTopRatedInNearby = false

    var pageNearbyStreamers = 0
    var streamerListNearby = ArrayList<StreamerModel>()
    var isLoadingNearbyStreamers = false
    var isLastPageNearbyStreamers = false

    var pageNewOnlineTab = 0
    var streamerListNewOnlineTab = ArrayList<StreamerModel>()
    var isLoadingNewOnlineTabRated = false
    var isLastPageNewOnlineTab = false
    var isVip = false

    var timerSet = false



    var pageNewStreamersList = 0
    var newStreamersList = ArrayList<StreamerModel>()
    var isLoadingNewStreamersList = false
    var isLastPageNewStreamersList = false

    var isLoadingLiveStreamers = false
    var isLastPageLiveStreamersList = false
    var liveStreamersList = ArrayList<LiveStreamModel>()
    /**
     * An id cursor, not a page number: after each non-empty answer it takes the id of the last
     * live stream returned. It starts at -1.
     */
    var pageLiveStreamersList : Long = -1L

    var pagePremiumStreamer = 0
    var premiumStreamerList = ArrayList<StreamerModel>()
    var isLoadingPremiumStreamer = false
    var isLastPagePremiumStreamer = false


    var pageMyLanguageStreamer = 0
    var myLanguageStreamerList = ArrayList<StreamerModel>()
    var isLoadingMyLanguageStreamer = false
    var isLastPageMyLanguageStreamer = false

    var pageLowRateStreamer = 0
    var lowRateStreamerList = ArrayList<StreamerModel>()
    var isLoadingLowRateStreamer = false
    var isLastPageLowRateStreamer = false

    var pageLiveDiscoverStreamer = 0
    var liveDiscoverStreamerList = ArrayList<StreamerModel>()
    var isLoadingLiveDiscoverStreamer = false
    var isLastPageLiveDiscoverStreamer = false


    /**
     * Guard for joinLiveStream. While it is true, further join requests return without doing
     * anything.
     */
    internal var joining = false

    var livestreamDetails: LiveStreamModel? = null
    var videoDetails: VideoDetailModel? = null
    /**
     * When true, getTopRatedStreamerList asks for 1000 streamers in one request instead of 20. The
     * paymentMode property below reads and writes this same field.
     */
    var isPaymentMode : Boolean = false

    /**
     * getNearbyStreamers does not read these fields, because its parameters of the same names
     * shadow them.
     */
    var lat : Double = 0.0
    var lon : Double = 0.0
    /**
     * Filters sent with many list requests; null means no filter for that field. They can be set
     * directly or through the select setters near the end of the class, and a change only takes
     * effect on the next request.
     */
    var currentSelectedLanguageId: Int ?= null
    var currentSelectedGender :String ?= null
    var currentSelectedCountry :String ?= null
    var currentSelectedInterest :String ?= null
    var currentSelectedFilterType :String ?= null
    /**
     * The age range from fromAge to toAge is sent with every discovery request; the init block
     * below sets it to 14 to 65. Nothing here stops fromAge from being set above toAge.
     */
    var toAge :Int =   36
    var fromAge :Int =   18
    var selectedGiftModel: GiftModel? = null

    var balance: Balance? = null
    var gameBalance: GameBalance? = null

    var misCallCount:String = ""

    /**
     * The last gift multiplier chosen. updateSelectedGiftCount sets it together with the flow
     * below.
     */
    var selectedGiftCount = 1

    /**
     * With a replay of 1, any collector that starts later still receives the latest count.
     */
    private val _currentSelectedGiftCount = MutableSharedFlow<Int>(replay = 1)
    val currentSelectedGiftCount: SharedFlow<Int> = _currentSelectedGiftCount.asSharedFlow()

    var caller: String? = "USER"

    var startTime = -1L

    /**
     * Filled by getTokenForBeautyVideo on success. The provider falls back to a fixed default when
     * the answer names none.
     */
    var beautyToken: String = ""
    var beautyRoomId: String = ""
    var rtcProvider: String = ""


    private val TAG: String = this.javaClass.simpleName

    /**
     * Suspends so that emit can wait if a collector is slow. The count is stored in
     * selectedGiftCount only after emit returns.
     */
    suspend fun updateSelectedGiftCount(count: Int) {
        _currentSelectedGiftCount.emit(count)
        selectedGiftCount = count
    }


    /**
     * Read once from the SavedStateHandle under the key "home"; null when the screen was opened
     * without that argument.
     */
    var home: Long? = savedStateHandle["home"]


    /**
     * Runs after every field above has its initial value, in declaration order. Both log cursors
     * already start at -1, so a non-null, non-zero home keeps them at the no-page-loaded value.
     */
    init {
        if (home != null && home != 0L) {
            logFromId = -1
            latestPage = -1
        }
        toAge = 65
        fromAge = 14
    }

   
    /**
     * Asks for a discovery page with lastLoadTime as cursor, the fromAge to toAge range and the
     * chosen gender. Loading is set inside the coroutine, on the main dispatcher. Unlike
     * getOnlineStreamerList, this method puts the whole accumulated streamerList in
     * DiscoverySuccess, not just the new page.
     */
    fun getDiscoveryList(forceRefresh: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            _userEvent.value = UserEvent.Loading
            val resp = homeRepository.getDiscoveryList(
                lastLoadTime,
                fromAge,
                toAge,
                currentSelectedGender
            )
            when (resp) {
                is Resource.Success -> {
                    // The 300 ms wait comes before any state changes, so the flags and list stay
                    // as they were until it ends.
                    delay(300)
                    isLoading = false
                    resp.data?.let {
                        // Example: a page of 20 whose last streamer's onlineTime converts to 1000
                        // ms sets lastLoadTime to 1000 and leaves isLastPage false. A page of 7
                        // sets isLastPage true. An empty page leaves lastLoadTime as it was.
                        if (it.isNotEmpty())
                            lastLoadTime =
                                DateHelper.convertIsoStringToMills(it[it.size - 1].onlineTime)

                        isLastPage = it.size < 20
                        streamerList.addAll(it)
                    }
                    Timber.e("data ---- ${resp.data?.size}")
                    streamerList?.let {
                        _userEvent.value = UserEvent.DiscoverySuccess(it, forceRefresh)
                    }
                }

                else -> {
                    // A failure with no message sets no event, so the screen stays on Loading.
                    resp.message?.let {
                        _userEvent.value = UserEvent.Failure(it)

                    }
                }
            }
        }
    }


    /**
     * Loads the log page after logFromId, keeps every returned id in logListMapper, and records
     * latestPage for getLogAfterPage. A page shorter than 50 rows is the last one. A null or empty
     * page still emits LogSuccess, carrying an empty list.
     */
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
                            logFromId = it[it.size - 1].id
                            // Only the first non-empty page sets latestPage; later pages leave it
                            // alone, so getLogAfterPage always starts from the first page's first
                            // row.
                            if (latestPage == -1L) latestPage = it.first().id
                        }
                        isLogLastPage = it.size < 50
                        it.forEach {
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



    /**
     * Both cursors must come from a getLogs page first. Example: latestPage is 120 and the answer
     * has ids 121, 122 and 123, with 121 already in logListMapper. latestPage moves to 123 and the
     * event carries only 122 and 123. If every row is already known, the event carries an empty
     * list. An empty answer changes nothing and emits nothing.
     */
    fun getLogAfterPage() {
        if (logFromId == -1L || latestPage == -1L) return
        viewModelScope.launch(dispatchers.main) {
            val resp = homeRepository.getLogsAfterPage(latestPage)
            when (resp) {
                is Resource.Success -> {
                    var data = resp.data ?: arrayListOf()
                    Timber.e("data ---- ${data.size}")
                    if (data.isEmpty()) return@launch
                    // latestPage moves before the duplicates are dropped, so known rows still push
                    // the boundary forward.
                    latestPage = data[data.size - 1].id
                    // only logs that are not known yet are passed on
                    val arr = arrayListOf<LogModel>()
                    for (log in data) {
                        if (!logListMapper.containsKey(log.id)) {
                            arr.add(log)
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

   

    /**
     * Pages newly added streamers 50 at a time. The loading event is set before the coroutine
     * starts, on the caller's thread. Without a dispatcher argument, viewModelScope runs the
     * coroutine on the main dispatcher. A success with null data, or a failure without a message,
     * emits nothing after NewStreamersListLoading.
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
                        // Example: 50 items move the counter from 2 to 3 and keep the last-page
                        // flag false; 12 items move it to 3 and set the flag; 0 items keep it at 2
                        // and set the flag.
                        if (response.data.isNotEmpty()) pageNewStreamersList += 1
                        isLastPageNewStreamersList = response.data.size < limit
                        newStreamersList.addAll(response.data)
                    }
                    Timber.e("data ---- ${response.data?.size}")
                    _userEvent.value = response.data?.let { UserEvent.NewStreamersListSuccess(it, forceRefresh) } ?: return@launch
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(response.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Same shape as getNewStreamersList, but 20 to a page and paged by id. A 20-item page ending
     * with id 975 sets the cursor to 975 and the last-page flag to false; a 7-item page sets the
     * flag to true.
     */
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
                    isLoadingLiveStreamers = false
                    if (response.data != null) {
                        if (response.data.isNotEmpty()) pageLiveStreamersList =
                            response.data[response.data.size - 1].id
                        isLastPageLiveStreamersList = response.data.size < limit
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

    /**
     * Asks for the current online states and emits them. The collector in the second init block
     * also copies them into streamerStatusList. A success with null data emits nothing.
     */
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

    /**
     * Sorts by the chosen filter type, or by last activity when none is chosen, and waits 300 ms
     * before asking. It shares page, isLoading, isLastPage and streamerList with
     * getFollowedStreamerList and the search. DiscoverySuccess carries only the new page, although
     * streamerList keeps growing.
     */
    fun getOnlineStreamerList(forceRefresh: Boolean = false) {
        _userEvent.value = UserEvent.Loading
        val sortBy = currentSelectedFilterType ?: "LAST_ACTIVE"
        val limit = 20
        viewModelScope.launch {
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

    /**
     * Sets TopRatedLoading at once, which the collector below turns into a Loading state for
     * streamerListTopRatedState, then asks for the list in a coroutine.
     */
    fun getTopRatedStreamerList(forceRefresh: Boolean = false) {
        _userEvent.value = UserEvent.TopRatedLoading
        val limit =
            if (isPaymentMode == true) 1000 else 20
        viewModelScope.launch {
            // The two-argument call has a different signature from this one-argument method, so it
            // is another overload and not a recursive call.
            getTopRatedStreamerList(limit, forceRefresh)
        }
    }

    /**
     * Pages nearby streamers around the given coordinates, 20 to a page, with every current filter
     * and the filter type as sort. The event reports whether this was the last page instead of a
     * refresh flag.
     */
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
                    // A null payload counts as an empty page: the counter stays, the last-page
                    // flag is set, and the event still goes out with an empty list.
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

    /**
     * Fetches top-rated streamers for the nearby tab, 100 to a page, with its own counter and
     * list. A null payload is treated as an empty page and still emits, marking the last page.
     */
    fun getTopRatedStreamerListInNearby() {
        _userEvent.value = UserEvent.TopRatedLoadingInNearby
        viewModelScope.launch {
            val pageSize = 100

            when (val result = homeRepository.getTopRatedStreamerList(
                pageTopRatedInNearby,
                pageSize, currentSelectedLanguageId, currentSelectedGender , currentSelectedFilterType , currentSelectedCountry
            )) {
                is Resource.Success -> {
                    isLoadingTopRatedInNearby = false
                    val tempList: ArrayList<StreamerModel> = result.data ?: arrayListOf<StreamerModel>()
                    if (tempList.isNotEmpty()) {
                        pageTopRatedInNearby++
                    }
                    isLastPageTopRatedInNearby = tempList.size < pageSize
                    streamerListTopRatedInNearby.addAll(tempList)
                    Timber.e("data ---- ${tempList.size}")
                    _userEvent.value = UserEvent.TopRatedSuccessInNearby(tempList)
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
     * Loads the online tab from the V2 list request, 20 to a page. It signals loading with
     * LogProgress, the same event getLogs uses.
     */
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
                    // A null payload leaves the counter, the last-page flag and the list unchanged
                    // and emits nothing.
                    if (tempList?.isNotEmpty() == true) {
                        pageNewOnlineTab++
                    }
                    if (tempList != null) {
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

    /**
     * Asks for the popular list for the given tab types, always at page 0 with the fixed false
     * argument. No paging state is kept, and forceRefresh is only passed through in the event.
     */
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
        // Emits the whole accumulated streamerList. The refresh flag is fromId == -1, so it stays
        // true only until a non-empty page arrives: an empty first answer reports true, and a
        // first page ending with id 88 reports false.
        viewModelScope.launch(dispatchers.getMain()) {
            when (val result = homeRepository.getNewStreamerList(fromId)) {
                is Resource.Success -> {
                    isLoading = false
                    val tempList: ArrayList<StreamerModel>? = result.data
                    if (tempList != null) {
                        if (tempList.isNotEmpty()) {
                            fromId = tempList[tempList.size - 1].id
                        }

                        this@HomeViewModel.isLastPage = tempList.size < 20
                        streamerList.addAll(tempList)
                    }

                    Timber.e("data ---- ${streamerList.size}")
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
        // Uses the same id paging and the same fromId as getNewStreamerList, but the event carries
        // only the new page, or an empty list when the payload is null, and Loading is set first.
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

    /**
     * fromScreen picks both the loading event and the page size: 20 with Loading, or 10 with no
     * Loading. The counter and last-page flag use the size that was asked for. The event carries
     * only the new page; the accumulated list stays in premiumStreamerList.
     */
    fun getPremiumStreamerList(fromScreen: Boolean) {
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
                homeRepository.getPremiumStreamerList(pagePremiumStreamer, pageSize)
            when (resource) {
                is Resource.Success -> {
                    isLoadingPremiumStreamer = false
                    val data: ArrayList<StreamerModel>? = resource.data
                    var isFirstPage = false
                    data?.let {
                        if (it.isNotEmpty()) {
                            pagePremiumStreamer += 1
                        }
                        // Example with pageSize 10: 10 items keep the last-page flag false, and 4
                        // items set it to true.
                        isLastPagePremiumStreamer = it.size < pageSize
                        premiumStreamerList.addAll(it)
                    }
                    Timber.e(
                        "data ---- " + premiumStreamerList.size
                    )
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
     * Same flow as getPremiumStreamerList, with its own counter, flags and list, and a default of
     * 10 items without Loading.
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
     * Same flow as getPremiumStreamerList, with its own counter, flags and list for the low-rate
     * row.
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
                        isLastPageLowRateStreamer = it.size < pageSize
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
     * LoginActivity.isNewUIApp.
     */
    fun getFollowedStreamerList() {
        _userEvent.value = UserEvent.FollowLoading
        viewModelScope.launch(dispatchers.main) {
            var result: Resource<ArrayList<StreamerModel>>
            val requestedPage = page
            // The flag is read once per call, so which request is used is decided when the request
            // starts.
            if (!LoginActivity.isNewUIApp) {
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
                            // page is shared with getOnlineStreamerList and the search, so a page
                            // advanced here moves the cursor for those too.
                            page += 1
                        }
                        isLastPage = it.size < 20
                        streamerList.addAll(it)
                    }
                    Timber.e(
                        "data ---- " + streamerList.size
                    )
                    // Here the first-page flag comes from the page counter as it was when the
                    // request was made.
                    if (requestedPage == 0) {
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
     * Only stores the text. The search runs from the collector that observeSearchQuery starts.
     */
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }


    /**
     * Searches only after the query has stayed unchanged for 300 ms, so fast typing sends one
     * request for the final text. The current value is collected first, so an empty query is
     * searched 300 ms after the call. Each call launches another collector, and each collector
     * searches every query once.
     */
    fun observeSearchQuery() =
        viewModelScope.launch {
            searchQuery
                .debounce(300)
                .collect { query ->
                    getSearchedStreamersList(query)
                }
        }

    /**
     * Clears streamerList and shows Loading at once, then searches in a new coroutine on the main
     * dispatcher.
     */
    private fun getSearchedStreamersList(query: String) {
        streamerList.clear()
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            searchStreamers(query)
        }
    }

    /**
     * Asks for 5 results at the shared page number and emits them as SearchListSuccess. Nothing is
     * added to streamerList, which stays empty after the clear. A Loading resource maps to the
     * Loading event, and a failure without a message emits nothing.
     */
    private suspend fun searchStreamers(query: String) {
        streamerList.clear()
        val result = homeRepository.getSearchStreamerList(query, page, 5)
        when (result) {
            is Resource.Loading -> {
                _userEvent.value = UserEvent.Loading
            }

            is Resource.Success -> {
                _userEvent.value = UserEvent.SearchListSuccess(result.data ?: arrayListOf())
            }

            else -> _userEvent.value =
                UserEvent.Failure(result.message ?: return)
        }
    }

    /**
     * Emits the missed-call list. A success with null data, or a failure without a message, emits
     * nothing.
     */
    fun getMissedCallList() {
        viewModelScope.launch(dispatchers.main) {
            when (
                val resource: Resource<ArrayList<MissCallUserModel>?> = homeRepository.getMissCalledList()
            ) {
                is Resource.Success -> {
                    val data: ArrayList<MissCallUserModel>? = resource.data
                    Timber.e(
                        "data ---- " + streamerList.size
                    )
                    _userEvent.value =
                        UserEvent.MissCalledSuccess(data ?: return@launch)
                }

                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Emits the count only when both the payload and its value are non-null. The early returns
     * also smart-cast both to non-null for the event.
     */
    fun getMissCallCount() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getMissCallCount()) {
                is Resource.Success -> {
                    result.data ?: return@launch
                    result.data.value ?: return@launch

                    _userEvent.value = UserEvent.StreamerMissCallCountSuccess(count = result.data.value)
                }
                else -> {
                    result.message ?: return@launch

                    _userEvent.value = UserEvent.Failure(result.message)
                }
            }
        }
    }

    /**
     * On success it reports the list position and the new follow state, then sets
     * AppState.isUpdateFollowingStreamerList. Failures are dropped without any event.
     */
    fun followStreamer(follow: Boolean, streamerId: Long, position: Int, isListing: Boolean = false) {
        viewModelScope.launch(dispatchers.main) {
            when (followResult(follow, streamerId)) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.FollowStreamerSuccess(position = position, isFollow = follow, isListing = isListing)
                    AppState.isUpdateFollowingStreamerList = true
                }
                else -> {}
            }
        }
    }

    /**
     * Shares fromId with getNewStreamerList and getNewUsersList, so calling them one after another
     * continues from each other's cursor. The page is only emitted, not kept in a list here, and
     * the refresh flag is true only while fromId is still -1.
     */
    fun getStreamerCallList() {
        viewModelScope.launch {
            _userEvent.value = UserEvent.Loading
            when (val result = homeRepository.getStreamerCallList(fromId)) {
                is Resource.Success -> {
                    isLoading = false
                    result.data?.let { recentCallItemList ->
                        if (recentCallItemList.isNotEmpty()) {
                            fromId = recentCallItemList[recentCallItemList.size - 1].id
                        }
                        // A page shorter than 20 items is the last one
                        isLastPage = recentCallItemList.size < 20
                    }

                    Timber.e("data ---- ${result.data?.size}")
                    val data = result.data ?: return@launch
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
            goOnlineOrOfflineRequest(goOnline)
        }
    }

    /**
     * Runs at most once per setting of SHOW_BONUS. The flag is cleared before the request, so a
     * failed request is not repeated on the next call. After 1 s it asks for the sign-up bonus.
     */
    fun getBonus(context: Context) {
        if (SharedPref.getBoolean(context, "SHOW_BONUS")) {
            SharedPref.setBoolean(context, "SHOW_BONUS", false)
            viewModelScope.launch(dispatchers.main) {
                delay(1000L)
                when (val result = userRepository.getSignUpBonus()) {
                    is Resource.Success -> {
                        // A blank answer or "-1" means there is no bonus and emits nothing. For
                        // example, "250" emits BonusSuccess(250).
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

    /**
     * Caches balance and gameBalance before checking the payload, so a success with null data
     * clears both caches. The collector below fans UserMetaData out to metaList, balanceList and
     * paymentUserProfileStates.
     */
    fun getUserDetails() {
        viewModelScope.launch {
            when (val result = accountRepository.getUserDetails()) {
                is Resource.Success -> {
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


    /**
     * Stores the token, room id and provider for later calls, then emits the model. A null payload
     * leaves the stored values as they were.
     */
    fun getTokenForBeautyVideo() {
        viewModelScope.launch {

            when (val result = accountRepository.getTokenForBeautyVideo()) {
                is Resource.Success -> {
                    result.data?.let {
                        beautyToken = it.token
                        beautyRoomId = it.roomId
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

    /**
     * Runs on the IO dispatcher. Its result is not turned into an event here.
     */
    fun getReviewTags() {
        viewModelScope.launch(dispatchers.io) {
            userRepository.getUserReviewTagList()
        }
    }

    /**
     * Emits the unused cards; the collector below wraps them in UnusedCardList for randomCardList.
     */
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


    /**
     * On success it waits 2 s when empty is true and 1 s otherwise before emitting. Failures are
     * reported at once through ScratchCardFailure, not the general Failure event.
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

    /**
     * Emits the balance as UserWallerSuccess; the collector below also stores it in balance and
     * balanceList.
     */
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

    /**
     * Sets Loading, then reports the returned group together with the streamer and its list
     * position.
     */
    fun sendHiMessage(streamerModel: StreamerModel, position: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response = userRepository.sendHiStreamerMessage(streamerModel.id)) {
                is Resource.Success -> {
                    response.data?.apply {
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

    /**
     * The success payload is not read; only the SendReferrer object is emitted.
     */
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
     * Stores each marketing id in shared preferences only after the server accepts them, and only
     * when that id is non-empty. A failure is ignored without an event.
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
     * Turns RxBus call and live-stream events into UserEvents on viewModelScope. Other event types
     * are ignored, and stream errors are only printed. The subscription is held in
     * compositeDisposable from BaseViewModel, and each call adds one more subscription.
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


    /**
     * The logout request starts only after the user confirms in the sign-out dialog.
     */
    fun signOut(context: Context) {
        DialogHelper.showSignOutDialog(context) {
            viewModelScope.launch(dispatchers.main) {
                signOutUser(_userEvent)
            }
        }
    }

    /**
     * DeleteAccount is a single object, so a second success right after the first is not emitted
     * again.
     */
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
        // The banner request starts only after a 400 ms delay.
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


    /**
     * Success is only logged. A failure uses the dedicated RandomCallFailure event so the screen
     * can tell it apart from other errors.
     */
    fun setRandomCall(enable: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.setRandomCall(enable)) {
                is Resource.Success -> Timber.i("Success")
                else -> _userEvent.value =
                    UserEvent.RandomCallFailure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Success is only logged. A failure uses AudioCallCheckBoxFailure, which carries a random id
     * so repeated failures each show.
     */
    fun setVoiceCallCheckBox(enable: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.setVoiceCallCheckBox(enable)) {
                is Resource.Success -> Timber.i("Success")
                else -> _userEvent.value =
                    UserEvent.AudioCallCheckBoxFailure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Does nothing while a video call service is running or another join is in progress. joining
     * is set before the coroutine starts, so a second request on the same thread is turned away
     * even before the first one is sent.
     */
    fun joinLiveStream(
        liveStreamId: Long,
        streamerDetails: StreamerModel,
        fromLiveStreamScreen: Boolean = false
    ) {
        if (VideoCallService.isVideoCallServiceRunning) return
        if (joining) return

        joining = true
        viewModelScope.launch {
            // The three-argument call takes a different parameter order and signature, so it is
            // another overload, not this method.
            joinLiveStream(fromLiveStreamScreen, liveStreamId, streamerDetails)
        }
    }

    fun updateLanguageList() {
        _userEvent.value = UserEvent.UpdateLanguageList
    }

    /**
     * Sends the request on the IO dispatcher and switches to main for the local update after
     * success. The failure event is set from the IO thread, which MutableStateFlow allows.
     */
    fun noCallsDuringLivestream(disableLivestreamCall: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (val resource = userRepository.noCallsDuringLivestream(disableLivestreamCall)) {
                is Resource.Success ->
                    withContext(dispatchers.main) {
                        setNoCallsDuringLivestream(disableLivestreamCall)
                    }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Same shape as noCallsDuringLivestream, but a failure uses PremiumUserFailure.
     */
    fun onlyPremiumUserCall(onlyPremiumUserCall: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (val resource = userRepository.onlyPremiumUserCall(onlyPremiumUserCall)) {
                is Resource.Success -> {
                    Timber.i("Success")
                    withContext(dispatchers.main) {
                        setOnlyPremiumUserCall(onlyPremiumUserCall)
                    }
                }
                else -> _userEvent.value =
                    UserEvent.PremiumUserFailure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * The null defaults let one entry point serve both a gift to a streamer and a gift in a live
     * stream.
     */
    fun sendGift(giftId: Long, streamerId: Long? = null, livestreamId: Long? = null, giftCount: Int = 1) {
        viewModelScope.launch(dispatchers.main) {
            sendGiftRequest(streamerId, giftId, livestreamId, giftCount)
        }
    }

    /**
     * The success payload is read but not used; only a failure produces an event.
     */
    fun requestGift(giftId: Long, userId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.requestGift(userId, giftId, null)) {
                is Resource.Success -> {
                    val response = resource.data
                }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun requestGiftInLivestream(giftId: Long, liveStreamId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val resource = userRepository.requestGiftInLivestream(giftId, liveStreamId)) {
                is Resource.Success -> {
                    val response = resource.data ?: return@launch
                    _userEvent.value = UserEvent.GiftRequestSuccessInLivestream(response)
                }
                else -> _userEvent.value =
                    UserEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /**
     * Sets Loading first. The collector below takes that Loading as the start of the coupon
     * request, and a later PaymentMethodV3Success fills myCouponList with the discount coupons, or
     * with an empty list when there are none.
     */
    fun getAllowedPaymentMethodV3(upiPgId: Long?) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val resource = accountRepository.getAllowedPaymentMethodV3(upiPgId)) {
                is Resource.Success -> {
                    val response = resource.data ?: return@launch
                    _userEvent.value = UserEvent.PaymentMethodV3Success(response)
                }
                else ->
                    _userEvent.value =
                        UserEvent.Failure(
                            resource.message ?: return@launch
                        )
            }
        }
    }


    /**
     * Collects the retrying video-details flow until it ends. Loading and NoInternet are ignored.
     * Each success goes to a new HomeViewModelVideoCallRetryCollector bound to this view model,
     * and failures or errors with a message become Failure events.
     */
    fun fetchStatusOfVideoCall(latestCallId: Long) {
        viewModelScope.launch {
            callRepository.getVideoDetailsWithRetry(latestCallId).collect {
                when (it) {
                    Resource.Loading -> {}
                    is Resource.Success -> {
                        HomeViewModelVideoCallRetryCollector<Unit>(this@HomeViewModel).emit(it)
                    }

                    is Resource.Failure, is Resource.Error -> {
                        it.message?.let { it1 -> _userEvent.value = UserEvent.Failure(it1) }
                    }

                    Resource.NoInternet -> {}
                }
            }
        }
    }

    /**
     * Emits the game metadata. A success with null data, or a failure without a message, emits
     * nothing.
     */
    fun getGameMetadata() {
        viewModelScope.launch {
            val response = accountRepository.getGameMetadata()
            if (response is Resource.Success) {
                response.data?.let {
                    _userEvent.value = UserEvent.GameMetaDataSuccess(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    /**
     * Runs the request on the IO dispatcher; no event is set in this method itself.
     */
    fun showAndHideMyCity(showCity: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            showAndHideCityRequest(showCity)
        }
    }

    /**
     * Sends the request on the IO dispatcher. Success switches to main to emit the result, while a
     * failure event is set from the IO thread.
     */
    fun showAndHideAge(hideAge: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            val response = userRepository.hideShowAge(hideAge)
            if (response is Resource.Success) {
                withContext(dispatchers.main) {
                    emitHideAgeSuccess(hideAge)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    /**
     * Emits the language list; the collector below also copies it into languageListState.
     */
    fun getLanguageList() {
        viewModelScope.launch {
            val response = userRepository.getLanguageList()
            if (response is Resource.Success) {
                response.data?.let {
                    _userEvent.value = UserEvent.LanguageListSuccess(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun getActivePayouts() {
        viewModelScope.launch {
            val response = userRepository.getActivePayouts()
            if (response is Resource.Success) {
                // A success without payload is reported as a failure
                response.data?.let {
                    _userEvent.value = UserEvent.ActivePayoutListSuccess(it)
                } ?: response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            } else {
                response.message?.let {
                    _userEvent.value = UserEvent.Failure(it)
                }
            }
        }
    }

    fun getUserInfo(updatedName: String) {}

    /**
     * A thin wrapper, so followStreamer can branch on the resource type alone.
     */
    private suspend fun followResult(follow: Boolean, streamerId: Long): Resource<SuccessModel> =
        userRepository.followStreamer(follow, streamerId)

    /**
     * Each bus event is wrapped with a fresh random id, so identical events in a row still reach
     * collectors.
     */
    private fun handleVideoCallEvent(userEvent: MutableStateFlow<UserEvent>, event: VideoCallEvent) {
        userEvent.value = UserEvent.VideoCallEventSuccess(event)
    }

    private fun handleLiveStreamEvent(userEvent: MutableStateFlow<UserEvent>, event: LiveStreamEvent) {
        userEvent.value = UserEvent.LiveStreamEventSuccess(event)
    }

    /** Ends the session on the server; the screen then signs out locally on LogOutSuccess. */
    private suspend fun signOutUser(userEvent: MutableStateFlow<UserEvent>) {
        when (val response = userRepository.logOut()) {
            is Resource.Success -> userEvent.value = UserEvent.LogOutSuccess(response.data ?: return)
            else -> userEvent.value = UserEvent.Failure(response.message ?: return)
        }
    }

    /**
     * Every result the screen can receive. Events that carry random get a new UUID per instance,
     * so two otherwise equal events differ and the state flow does not drop the second one.
     * Objects are single instances and are dropped when set twice in a row.
     */
    sealed class UserEvent {
        /**
         * The error text is passed on as it is; random keeps repeated identical errors distinct.
         */
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()) :
            UserEvent()

        data class FollowSuccess(val follow: Boolean, val position: Int) : UserEvent()
        data class BonusSuccess(val bonusAmt: Int) : UserEvent()

        data class CallSuccess(val list: ArrayList<VideoDetailModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        data class FollowListSuccess(val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        /**
         * Four loaders use this event. getDiscoveryList and getNewStreamerList put the whole
         * accumulated list in it, while getOnlineStreamerList and getNewUsersList put only the new
         * page.
         */
        data class DiscoverySuccess(val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        data class LanguageListSuccess(val list: ArrayList<LanguageResponse>, val random: String = UUID.randomUUID().toString()) : UserEvent()

        object FollowLoading : UserEvent()
        data class HideAgeSuccess(val hideAge: Boolean) : UserEvent()
        object DeleteAccount : UserEvent()
        object Empty : UserEvent()
        object GiftSent : UserEvent()
        data class GiftRequestSuccessInLivestream(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class GameMetaDataSuccess(val data: GameMetadata) : UserEvent()

        object LiveStreamLoading : UserEvent()
        data class LiveStreamJoinSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString(),
        ) : UserEvent()

        data class LiveStreamJoinFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString(),
        ) : UserEvent()

        data class LiveStreamEventSuccess(val livestreamEvent: LiveStreamEvent,val random:String = UUID.randomUUID().toString()) : UserEvent()


        object Loading : UserEvent()
        object LiveStreamersListLoading : UserEvent()
        object LogProgress : UserEvent()
        data class LiveStreamersListSuccess(
            val list: ArrayList<LiveStreamModel>, val refresh: Boolean,  val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class LowRateStreamerSuccess(
            val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        data class LogOutSuccess (val data:SuccessModel):UserEvent()

        data class LogAfterPageSuccess(
            val list: ArrayList<LogModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class LogSuccess(
            val list: ArrayList<LogModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class MissCalledSuccess(
            val list: ArrayList<MissCallUserModel>, val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class OnlineSuccess(
            val online: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        object NewStreamersListLoading : UserEvent()

        data class NewStreamersListSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class MyLanguageStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class NearbyStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val isLastPage: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        object NearbyStreamersLoading : UserEvent()

        object PopularLoading : UserEvent()

        data class PopularSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class OnlineFailure(val error: String, val random: String = UUID.randomUUID().toString()) : UserEvent()

        data class PaymentMethodV3Success(val methods: PaymentMethodsV3) : UserEvent()

        data class OnlyPremiumUserCall(val onlyPremiumUserCall: Boolean) : UserEvent()

        data class NoCallDuringLivestreamSuccess(val disableLivestreamCall: Boolean) : UserEvent()

        data class RandomCallFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class StreamerSearchSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class ShowCitySuccess(val showCity: Boolean) : UserEvent()

        data class PremiumUserFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class PremiumStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class StreamersNewOnlineTabSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class SendHiSuccess(
            val data: GroupModel,
            val streamerModel: StreamerModel,
            val position: Int
        ) : UserEvent()

        data class ScratchCardFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class ScratchCardSuccess(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        /**
         * This event has no random field, so the same count set twice in a row is emitted once.
         */
        data class StreamerMissCallCountSuccess(val count: Int) : UserEvent()

        object SendReferrer : UserEvent()

        data class UserWallerSuccess(val data: Balance) : UserEvent()
        object UpdateLanguageList : UserEvent()

        data class UnusedCards(
            val data: ArrayList<CardModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class VideoCallDetails(
            val videoCallDetails: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class Success(
            val data: LoginResponse?,
            val updatedName: String?
        ) : UserEvent()

        data class TopRatedSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        object TopRatedLoading : UserEvent()

        object TopRatedLoadingInNearby : UserEvent()


        data class TopRatedSuccessInNearby(
            val list: ArrayList<StreamerModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UserMetaData(
            val data: Metadata
        ) : UserEvent()


        data class StreamersOnlineStatusSuccess(
            val list: ArrayList<StreamerStatusModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class VideoCallEventSuccess(
            val videoCallEvent: VideoCallEvent,
            val random: String =  UUID.randomUUID().toString()
        ): UserEvent()

        data class BannerSuccess(val data: ArrayList<BannerModel>): UserEvent()
        data class DiamondSuccess(
            val data: ArrayList<DiamondPlanListModel>,
            val exclusiveData: ArrayList<ExclusiveDiamondPlanModel>
        ): UserEvent()
        data class OfferSuccess(val data: HomeRechargeOffersModel): UserEvent()
        data class AudioCallCheckBoxFailure(val error: String, val random: String = UUID.randomUUID().toString()): UserEvent()
        data class BeautyTokenSuccess(val data: BeautyTokenModel): UserEvent()
        data class ActivePayoutListSuccess(val data: ActivePayouts): UserEvent()
        data class SendChatKeyResponse(val data: ChatKeyResponse?): UserEvent()

        data class FollowStreamerSuccess(val position: Int, val isFollow: Boolean, val isListing: Boolean) : UserEvent()

        data class SearchListSuccess(
            val list: ArrayList<StreamerModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
    }

    // ---- What the home streamer list (StreamerListFragment) reads: each request's result as its
    // own state, taken from the events above as they come (a Success is a new value every time). ----
    private val _streamerListTopRatedState = MutableStateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerModel>>>(app.taltavan.common.utils.NetworkResult.Idle)
    val streamerListTopRatedState: StateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerModel>>> = _streamerListTopRatedState
    private val _premiumStreamerListState = MutableStateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerModel>>>(app.taltavan.common.utils.NetworkResult.Idle)
    val premiumStreamerListState: StateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerModel>>> = _premiumStreamerListState
    private val _balanceList = MutableStateFlow<app.taltavan.common.utils.NetworkResult<Balance>>(app.taltavan.common.utils.NetworkResult.Idle)
    val balanceList: StateFlow<app.taltavan.common.utils.NetworkResult<Balance>> = _balanceList
    private val _streamerStatusList = MutableStateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerStatusModel>>>(app.taltavan.common.utils.NetworkResult.Idle)
    val streamerStatusList: StateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<StreamerStatusModel>>> = _streamerStatusList
    private val _metaList = MutableStateFlow<app.taltavan.common.utils.NetworkResult<Metadata>>(app.taltavan.common.utils.NetworkResult.Idle)
    val metaList: StateFlow<app.taltavan.common.utils.NetworkResult<Metadata>> = _metaList
    private val _languageListState = MutableStateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<LanguageResponse>>>(app.taltavan.common.utils.NetworkResult.Idle)
    val languageListState: StateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<LanguageResponse>>> = _languageListState
    private val _myCouponList = MutableStateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<app.taltavan.data.model.CouponCodeModel>>>(app.taltavan.common.utils.NetworkResult.Idle)
    val myCouponList: StateFlow<app.taltavan.common.utils.NetworkResult<ArrayList<app.taltavan.data.model.CouponCodeModel>>> = _myCouponList
    private val _randomCardList = MutableStateFlow<app.taltavan.common.utils.NetworkResult<UnusedCardList>>(app.taltavan.common.utils.NetworkResult.Idle)
    val randomCardList: StateFlow<app.taltavan.common.utils.NetworkResult<UnusedCardList>> = _randomCardList
    /**
     * Set only from UserMetaData, with the balance that event carries.
     */
    private val _paymentUserProfileStates = MutableStateFlow<UserProfileStates>(UserProfileStates.Idle)
    val paymentUserProfileStates: StateFlow<UserProfileStates> = _paymentUserProfileStates

    /** The user's unused cards (free calls, scratch cards). */
    class UnusedCardList(val finalList: ArrayList<CardModel>)

    /** Which request a plain Failure answers: the top-rated page or the coupons (asked with Loading), if one is out. */
    private var topRatedPending = false
    private var couponsPending = false

    /**
     * This block comes after every field it uses because Kotlin rejects reading a property in an
     * init block placed above its declaration. The collector runs on viewModelScope's main
     * dispatcher. Since the state flow keeps only its latest value, the collector sees only events
     * that are still current when it resumes.
     */
    init {
        viewModelScope.launch {
            userEvent.collect { event ->
                when (event) {
                    // Any Loading marks the coupon request as pending, since
                    // getAllowedPaymentMethodV3 signals its start with that event.
                    UserEvent.Loading -> couponsPending = true
                    // Only the first TopRatedLoading of a pending request moves the state to
                    // Loading. Repeats while the request is pending change nothing.
                    UserEvent.TopRatedLoading -> if (!topRatedPending) {
                        topRatedPending = true
                        _streamerListTopRatedState.value = app.taltavan.common.utils.NetworkResult.Loading
                    }
                    is UserEvent.TopRatedSuccess -> {
                        topRatedPending = false
                        _streamerListTopRatedState.value = app.taltavan.common.utils.NetworkResult.Success(event.list)
                    }
                    is UserEvent.PremiumStreamerSuccess -> _premiumStreamerListState.value = app.taltavan.common.utils.NetworkResult.Success(event.list)
                    is UserEvent.UserWallerSuccess -> {
                        balance = event.data
                        _balanceList.value = app.taltavan.common.utils.NetworkResult.Success(event.data)
                    }
                    is UserEvent.UserMetaData -> {
                        _metaList.value = app.taltavan.common.utils.NetworkResult.Success(event.data)
                        _balanceList.value = app.taltavan.common.utils.NetworkResult.Success(event.data.balance)
                        _paymentUserProfileStates.value = UserProfileStates.Success(event.data.balance)
                    }
                    is UserEvent.UnusedCards -> _randomCardList.value = app.taltavan.common.utils.NetworkResult.Success(UnusedCardList(event.data))
                    is UserEvent.LanguageListSuccess -> _languageListState.value = app.taltavan.common.utils.NetworkResult.Success(event.list)
                    is UserEvent.StreamersOnlineStatusSuccess -> _streamerStatusList.value = app.taltavan.common.utils.NetworkResult.Success(event.list)
                    is UserEvent.PaymentMethodV3Success -> {
                        couponsPending = false
                        _myCouponList.value = app.taltavan.common.utils.NetworkResult.Success(event.methods.discountCoupons ?: arrayListOf())
                    }
                    is UserEvent.Failure -> {
                        if (topRatedPending) _streamerListTopRatedState.value = app.taltavan.common.utils.NetworkResult.Error(event.error)
                        if (couponsPending) _myCouponList.value = app.taltavan.common.utils.NetworkResult.Error(event.error)
                        topRatedPending = false
                        couponsPending = false
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * For the property isPaymentMode, Kotlin names the setter setPaymentMode, which is the JVM
     * name this property's setter would also get. The setter is renamed to avoid the clash, and
     * both properties read and write the same field.
     */
    var paymentMode: Boolean
        get() = isPaymentMode
        @JvmName("paymentModeAlias") set(value) {
            isPaymentMode = value
        }
    /**
     * Renamed for the same reason as paymentMode: isLastPagePremiumStreamer already owns the
     * setter name setLastPagePremiumStreamer.
     */
    var lastPagePremiumStreamer: Boolean
        get() = isLastPagePremiumStreamer
        @JvmName("lastPagePremiumStreamerAlias") set(value) {
            isLastPagePremiumStreamer = value
        }
    /**
     * Renamed because isLoadingPremiumStreamer already owns the setter name
     * setLoadingPremiumStreamer.
     */
    var loadingPremiumStreamer: Boolean
        get() = isLoadingPremiumStreamer
        @JvmName("loadingPremiumStreamerAlias") set(value) {
            isLoadingPremiumStreamer = value
        }

    /** The next page of the home screen's premium row (10 a page). */
    fun getPremiumStreamerList() = getPremiumStreamerList(false)

    /** The current states of the streamers (the backend answers for all that are online). */
    fun getOnlineStreamerStatus(ids: List<String>) {
        // Only whether ids is empty is checked; the ids are not sent. An empty list sends no
        // request.
        if (ids.isNotEmpty()) getStreamersOnlineStatus()
    }

    /**
     * Renamed on the JVM because the property currentSelectedLanguageId already has a setter
     * called setCurrentSelectedLanguageId with the same parameter type. No request is sent; the
     * value is used by the next list request.
     */
    @JvmName("selectLanguageId")
    fun setCurrentSelectedLanguageId(id: Int?) {
        currentSelectedLanguageId = id
    }

    /**
     * Renamed for the same setter-name clash with currentSelectedFilterType. Loaders that sort by
     * the filter fall back to last activity when it is null.
     */
    @JvmName("selectFilterType")
    fun setCurrentSelectedFilterType(type: String?) {
        currentSelectedFilterType = type
    }

    /**
     * Renamed for the same setter-name clash with currentSelectedGender.
     */
    @JvmName("selectGender")
    fun setCurrentSelectedGender(gender: String?) {
        currentSelectedGender = gender
    }

    /**
     * Renamed for the same setter-name clash with currentSelectedCountry.
     */
    @JvmName("selectCountry")
    fun setCurrentSelectedCountry(country: String?) {
        currentSelectedCountry = country
    }

    /**
     * Renamed for the same setter-name clash with currentSelectedInterest.
     */
    @JvmName("selectInterest")
    fun setCurrentSelectedInterest(interest: String?) {
        currentSelectedInterest = interest
    }

    /** The gift sheet's multiplier. */
    suspend fun giftCountClick(count: app.taltavan.data.model.GiftCount) = updateSelectedGiftCount(count.count)

    /** Sends [giftQuantity] of the gift [giftBracketId] to the streamer [streamerId]. */
    fun sendGift(giftBracketId: Long, streamerId: Long, giftQuantity: Int) =
        sendGift(giftId = giftBracketId, streamerId = streamerId, giftCount = giftQuantity)
}
