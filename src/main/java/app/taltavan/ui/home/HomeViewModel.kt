package app.taltavan.ui.home

import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.Balance
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.data.repository.user.UserRepository

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds screen state for several streamer lists. Each list has its own page counter, accumulated
 * list, loading flag and last-page flag, so paging one list never moves another.
 */
class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val callRepository: CallRepository,
    private val dispatchers: DispatcherProvider,
    private val rxBus: RxBus,
    val accountId: String

) : BaseViewModel() {

    /**
     * StateFlow keeps only the latest query, and setting an equal string again emits nothing.
     */
    private val _searchQuery = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchQuery

    /**
     * Starts at UserEvent.Empty so collectors always receive a value. StateFlow skips a value
     * equal to the current one, so setting the same event twice delivers it once.
     */
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)
    val userEvent: StateFlow<UserEvent> = _userEvent


    var isLoading = false
    var isLastPage = false
    /**
     * Set when the ViewModel is created, not to 0.
     */
    var lastLoadTime: Long = System.currentTimeMillis()
    var page = 0
    /**
     * Starts at -1, while the Int page counters below start at 0.
     */
    var fromId : Long = -1L
    var streamerList = ArrayList<StreamerModel>()

    var isLogLoading = false
    var isLogLastPage = false
    var logFromId : Long = -1L
    var latestPage : Long = -1L
    var logListMapper = HashMap<Long, Long>()

    var pageTopRated = 0
    var streamerListTopRated = ArrayList<StreamerModel>()
    var isLoadingTopRated = false
    var isLastPageTopRated = false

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
     * A Long starting at -1, unlike the other list pages, which are Int counters from 0.
     */
    var pageLiveStreamersList : Long = -1L

    var pagePremiumStreamer = 0
    var premiumStreamerList = ArrayList<StreamerModel>()
    var isLoadingPremiumStreamer = false
    var isLastPagePremiumStreamer = false


    private var pageMyLanguageStreamer = 0
    private var myLanguageStreamerList = ArrayList<StreamerModel>()
    var isLoadingMyLanguageStreamer = false
    var isLastPageMyLanguageStreamer = false

    private var pageLowRateStreamer = 0
    private var lowRateStreamerList = ArrayList<StreamerModel>()
    private var isLoadingLowRateStreamer = false
    private var isLastPageLowRateStreamer = false

    private var pageLiveDiscoverStreamer = 0
    private var liveDiscoverStreamerList = ArrayList<StreamerModel>()
    private var isLoadingLiveDiscoverStreamer = false
    private var isLastPageLiveDiscoverStreamer = false


    var joining = false

    var livestreamDetails: LiveStreamModel? = null
    var videoDetails: VideoDetailModel? = null
    var isPaymentMode : Boolean = false

    var lat : Double = 0.0
    var lon : Double = 0.0
    var currentSelectedLanguageId: Int ?= null
    var currentSelectedGender :String ?= null
    var currentSelectedCountry :String ?= null
    var currentSelectedInterest :String ?= null
    var currentSelectedFilterType :String ?= null
    /**
     * The default age range is 18 to 36. Nothing here stops fromAge from being set above toAge.
     */
    var toAge :Int =   36
    var fromAge :Int =   18
    private var selectedGiftModel: GiftModel? = null

    var balance: Balance? = null
    var gameBalance: GameBalance? = null

    var misCallCount:String = ""

    /**
     * Starts at 1, not 0.
     */
    private var selectedGiftCount = 1

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the value. Counts emitted while nothing collects are lost, and a collector that subscribes
     * later gets no earlier count.
     */
    private val _currentSelectedGiftCount = MutableSharedFlow<Int>()
    val currentSelectedGiftCount: SharedFlow<Int> = _currentSelectedGiftCount.asSharedFlow()

    var caller: String? = "USER"

    var startTime = -1L

    var beautyToken: String = ""
    var beautyRoomId: String = ""
    var rtcProvider: String = ""





}
