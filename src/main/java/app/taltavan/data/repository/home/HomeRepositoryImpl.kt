/*
 * Implements the home list requests by turning each method's arguments into the positional
 * arguments of one ApiService call and passing that through apiCall. Nullable text filters are
 * flattened with orEmpty. Fixed page sizes come from the companion, except the new-streamer pages,
 * which use a literal 50. The popular list is the one method with logic: it reads the stored user
 * role from SharedPref and, with the caller's flags, picks one of six endpoints.
 */
package app.taltavan.data.repository.home

import android.content.Context
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.MissCallUserModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.apiCall
import app.taltavan.service.ApiService
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import java.util.ArrayList
import retrofit2.Response

/**
 * Home list calls over ApiService, each wrapped into a Resource by [apiCall]. An unset filter goes
 * out as an empty query value; the page sizes are the ones the view model pages by.
 */
class HomeRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : HomeRepository {

    override suspend fun getDiscoveryList(time: Long, fromAge: Int, toAge: Int, gender: String?) =
        call { api.getDiscoveryList(time, fromAge, toAge, gender.orEmpty(), PAGE_SIZE) }

    override suspend fun getLogs(fromId: Long) = call { api.getLogList(fromId, LOG_PAGE_SIZE) }

    override suspend fun getLogsAfterPage(latestPage: Long) = call { api.getLogAfterPage(latestPage, LOG_PAGE_SIZE) }

    /**
     * 50 is a literal here, not PAGE_SIZE, so changing PAGE_SIZE leaves these pages at 50.
     */
    override suspend fun getNewStreamersList(page: Int, languageId: Int?, gender: String?, country: String?) =
        call { api.getNewStreamersList(page, 50, languageId, gender.orEmpty(), country.orEmpty()) }

    /**
     * languageId stays null when unset, while the text filters become empty.
     */
    override suspend fun getLiveStreamersList(page: Long, languageId: Int?, gender: String?, country: String?) =
        call { api.getLiveStreamersList(page, PAGE_SIZE, languageId, gender.orEmpty(), country.orEmpty()) }

    override suspend fun getStreamersOnlineStatus() = call { api.getStreamersOnlineStatus() }

    override suspend fun getOnlineStreamerList(
        page: Int, languageId: Int?, gender: String?, sortBy: String, country: String?
    ) = call { api.getOnlineStreamerList(page, PAGE_SIZE, languageId, sortBy, gender.orEmpty(), country.orEmpty()) }

    override suspend fun getNearbyStreamers(
        lat: Double, lon: Double, page: Int, limit: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ) = call {
        // The API takes filterType before gender, the reverse of this method's order, so swapping
        // them would send the gender as the filter type.
        api.getNearbyStreamers(lat, lon, page, limit, languageId, filterType.orEmpty(), gender.orEmpty(), country.orEmpty())
    }

    override suspend fun getTopRatedStreamerList(
        page: Int, pageSize: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ) = call {
        // Here pageSize goes after gender, not next to page, to match the endpoint's parameter
        // order.
        api.getTopRatedStreamerList(page, languageId, filterType.orEmpty(), gender.orEmpty(), pageSize, country.orEmpty())
    }

    override suspend fun getStreamerListV2(
        page: Int, pageSize: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ) = call { api.getStreamerListV2(page, pageSize, languageId, filterType.orEmpty(), gender.orEmpty(), country.orEmpty()) }

    /**
     * A user sees the week's popular streamers; a streamer (asked for, or the one signed in) sees
     * them by calls or by live streams.
     */
    override suspend fun getPopularStreamerList(
        page: Int,
        isStreamer: Boolean,
        tabType: PopularFragment.POPULAR_TYPE,
        homeTabType: StreamerStatsHomeFragment.StreamerTabType
    ): Resource<ArrayList<StreamerModel>> = call {
        // Any tabType other than THIS_WEEK selects a last-week endpoint in every branch.
        val thisWeek = tabType == PopularFragment.POPULAR_TYPE.THIS_WEEK
        when {
            // The user lists are used only when isStreamer is false and the stored USER_ROLE is
            // not STREAMER. For example, isStreamer false with role STREAMER still goes on to the
            // streamer branches. The role is read on every call.
            !isStreamer && SharedPref.getString(context, "USER_ROLE") != "STREAMER" -> if (thisWeek) api.getThisWeekPopularStreamerList(page, POPULAR_PAGE_SIZE)
            else api.getLastWeekPopularStreamerList(page, POPULAR_PAGE_SIZE)
            // Trace: isStreamer true, LIVESTREAM and THIS_WEEK give
            // getThisWeekPopularLivestreamStreamerForStreamerList; any other homeTabType goes to
            // the else branch.
            homeTabType == StreamerStatsHomeFragment.StreamerTabType.LIVESTREAM ->
                if (thisWeek) api.getThisWeekPopularLivestreamStreamerForStreamerList(page, POPULAR_PAGE_SIZE)
                else api.getLastWeekPopularLivestreamStreamerForStreamerList(page, POPULAR_PAGE_SIZE)
            else -> if (thisWeek) api.getThisWeekPopularStreamerForStreamerList(page, POPULAR_PAGE_SIZE)
            else api.getLastWeekPopularStreamerForStreamerList(page, POPULAR_PAGE_SIZE)
        }
    }

    override suspend fun getNewStreamerList(fromId: Long) = call { api.getNewStreamerList(fromId, PAGE_SIZE) }

    override suspend fun getNewUsersList(fromId: Long) = call { api.getNewUsersList(fromId, PAGE_SIZE) }

    /**
     * The premium, language and low-rate lists pass the caller's pageSize unchanged.
     */
    override suspend fun getPremiumStreamerList(page: Int, pageSize: Int) = call { api.getPremiumStreamerList(page, pageSize) }

    override suspend fun getMyLanguageStreamerList(page: Int, pageSize: Int) =
        call { api.getMyLanguageStreamerList(page, pageSize) }

    override suspend fun getLowRateStreamerList(page: Int, pageSize: Int) = call { api.getLowRateStreamerList(page, pageSize) }

    override suspend fun getFollowedStreamerList(page: Int) = call { api.getFollowedStreamerList(page, PAGE_SIZE) }

    override suspend fun getFollowedStreamerListV2(page: Int) = call { api.getFollowedStreamerListV2(page, PAGE_SIZE) }

    /** The search endpoint takes the text alone and answers every match. */
    override suspend fun getSearchStreamerList(query: String, page: Int, pageSize: Int) =
        call { api.getSearchedStreamersList(query) }

    override suspend fun getMissCalledList(): Resource<ArrayList<MissCallUserModel>?> = call { api.getMissCalledList() }

    override suspend fun getStreamerCallList(fromId: Long) = call { api.getStreamerCallList(fromId, PAGE_SIZE) }

    override suspend fun getBannerImages() = call { api.getBannerImages() }

    override suspend fun joinLiveStream(liveStreamId: Long) = call { api.joinLiveStream(liveStreamId) }

    /**
     * Same helper as the other repositories: the stored context gives apiCall its connectivity
     * check and strings.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = context.apiCall(request)

    private companion object {
        // Used by the discovery, live, online, fromId-paged, followed and call lists.
        const val PAGE_SIZE = 20
        // Shared by both log methods, so they page alike.
        const val LOG_PAGE_SIZE = 50
        // All six popular endpoints ask for this many per page.
        const val POPULAR_PAGE_SIZE = 50
    }
}
