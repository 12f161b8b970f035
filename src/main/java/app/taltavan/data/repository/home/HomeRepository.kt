/*
 * Declares the home screens' list requests as suspend functions returning Resource. Lists page in
 * three ways: by page number, by the id of the last item seen (fromId), or by time for discovery.
 * The implementation sends null text filters as empty text. The popular list takes the fragments'
 * own enums, so this layer depends on those UI types.
 */
package app.taltavan.data.repository.home

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.MissCallUserModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import java.util.ArrayList

/** The home screens' lists (streamers, live streams, logs, calls, banners); [HomeRepositoryImpl] makes them over ApiService. */
interface HomeRepository {
    /**
     * The implementation fixes the page size at 20, so callers cannot choose it.
     */
    suspend fun getDiscoveryList(time: Long, fromAge: Int, toAge: Int, gender: String?): Resource<ArrayList<StreamerModel>>
    /**
     * Both log methods ask for 50 entries per request.
     */
    suspend fun getLogs(fromId: Long): Resource<ArrayList<LogModel>>
    suspend fun getLogsAfterPage(latestPage: Long): Resource<ArrayList<LogModel>>
    /**
     * Pages of 50, unlike the 20 used by most other lists.
     */
    suspend fun getNewStreamersList(page: Int, languageId: Int?, gender: String?, country: String?): Resource<ArrayList<StreamerModel>>
    suspend fun getLiveStreamersList(page: Long, languageId: Int?, gender: String?, country: String?): Resource<ArrayList<LiveStreamModel>>
    suspend fun getStreamersOnlineStatus(): Resource<ArrayList<StreamerStatusModel>>
    suspend fun getOnlineStreamerList(
        page: Int, languageId: Int?, gender: String?, sortBy: String, country: String?
    ): Resource<ArrayList<StreamerModel>>
    suspend fun getNearbyStreamers(
        lat: Double, lon: Double, page: Int, limit: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ): Resource<ArrayList<StreamerModel>>
    suspend fun getTopRatedStreamerList(
        page: Int, pageSize: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ): Resource<ArrayList<StreamerModel>>
    suspend fun getStreamerListV2(
        page: Int, pageSize: Int, languageId: Int?, gender: String?, filterType: String?, country: String?
    ): Resource<ArrayList<StreamerModel>>
    /**
     * isStreamer, the stored user role and homeTabType together pick one of three list kinds;
     * tabType then picks this week or last week.
     */
    suspend fun getPopularStreamerList(
        page: Int,
        isStreamer: Boolean,
        tabType: PopularFragment.POPULAR_TYPE,
        homeTabType: StreamerStatsHomeFragment.StreamerTabType
    ): Resource<ArrayList<StreamerModel>>
    /**
     * The fromId-paged lists take 20 items per request.
     */
    suspend fun getNewStreamerList(fromId: Long): Resource<ArrayList<StreamerModel>>
    suspend fun getNewUsersList(fromId: Long): Resource<ArrayList<StreamerModel>>
    suspend fun getPremiumStreamerList(page: Int, pageSize: Int): Resource<ArrayList<StreamerModel>>
    suspend fun getMyLanguageStreamerList(page: Int, pageSize: Int): Resource<ArrayList<StreamerModel>>
    suspend fun getLowRateStreamerList(page: Int, pageSize: Int): Resource<ArrayList<StreamerModel>>
    suspend fun getFollowedStreamerList(page: Int): Resource<ArrayList<StreamerModel>>
    suspend fun getFollowedStreamerListV2(page: Int): Resource<ArrayList<StreamerModel>>
    /**
     * page and pageSize are not sent, so every page request returns the same full result.
     */
    suspend fun getSearchStreamerList(query: String, page: Int, pageSize: Int): Resource<ArrayList<StreamerModel>>
    /**
     * Its type allows a null list inside the Resource.
     */
    suspend fun getMissCalledList(): Resource<ArrayList<MissCallUserModel>?>
    suspend fun getStreamerCallList(fromId: Long): Resource<ArrayList<VideoDetailModel>>
    suspend fun getBannerImages(): Resource<ArrayList<BannerModel>>
    suspend fun joinLiveStream(liveStreamId: Long): Resource<LiveStreamModel>
}
