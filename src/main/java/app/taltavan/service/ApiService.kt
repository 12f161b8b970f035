/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit.create turns it into a proxy
 * that builds one request per method from the annotations. Each method pairs a path relative to
 * the base URL with query, header, body or multipart parameters, and names the type the response
 * body is converted into. Three calling styles sit side by side: suspend functions for coroutine
 * code, Call objects for callback or blocking code, and one RxJava Single. This is why several
 * paths are declared twice under different method names. The methods keep no state of their own;
 * the base URL, converters and client settings come from the Retrofit instance that creates the
 * proxy.
 */
package app.taltavan.service

import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.AdjustResponse
import app.taltavan.data.model.AgentModel
import app.taltavan.data.model.AppModel
import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.Avatar
import app.taltavan.data.model.Balance
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.BeautyTokenModel
import app.taltavan.data.model.CarRaceGameMetadataModel
import app.taltavan.data.model.CardModel
import app.taltavan.data.model.Chats
import app.taltavan.data.model.CohostModel
import app.taltavan.data.model.ContractResponse
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.DailyEarningModel
import app.taltavan.data.model.EarningModel
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.GameTransactionLogModel
import app.taltavan.data.model.GiftBracketItem
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.GroupListModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.KycApplyBody
import app.taltavan.data.model.LanguageMcqs
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.data.model.LevelDetails
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.LuckySevenGameModel
import app.taltavan.data.model.LudoGameModel
import app.taltavan.data.model.LudoGameRequestModel
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.MediaFileBody
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.MissCallUserModel
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.OrderSuccess
import app.taltavan.data.model.OtpModel
import app.taltavan.data.model.OtpModelV1
import app.taltavan.data.model.ParticipantModel
import app.taltavan.data.model.PaymentMethodsV3
import app.taltavan.data.model.PgDetailBody
import app.taltavan.data.model.ProfileInterests
import app.taltavan.data.model.RefererRequest
import app.taltavan.data.model.ReportBody
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SpinWheelGameModel
import app.taltavan.data.model.StreamerEarningsModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerProfileBody
import app.taltavan.data.model.StreamerStats
import app.taltavan.data.model.StreamerStatsModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.TextMessageBody
import app.taltavan.data.model.TicketsModel
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.UPIPaymentOptions
import app.taltavan.data.model.UnblockRequestModel
import app.taltavan.data.model.UploadSuccess
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.data.model.VideoModel
import app.taltavan.data.model.WalletLogModel
import app.taltavan.data.model.WithdrawLogModel
import app.taltavan.data.model.YesNoGameModel

import io.reactivex.Single

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Stops Kotlin from writing wildcard types into the generic signatures that Retrofit reads by
 * reflection. The converter lookup then sees exactly the declared types, such as
 * ArrayList<StreamerModel>, for every method below.
 */
@JvmSuppressWildcards
interface ApiService {

    /*
    *
    * This is login service
    *
    */

    @POST("login/send-otp")
    fun sendOTP(@Query("mobile") mobile: String): Call<OtpModel>

    /**
     * Every String argument is non-null, so each always appears in the query string. Only size is
     * nullable, and Retrofit leaves out a query parameter whose value is null. A call with size =
     * null therefore sends five parameters instead of six.
     */
    @POST("login/trigger-otp-v1")
    fun sendOTPV1(
        @Query("dialingCode") dialingCode: String,
        @Query("mobile") mobile: String,
        @Query("gcmId") gcmId: String,
        @Query("userRole") userRole: String,
        @Query("medium") medium: String,
        @Query("size") size: Int?
    ): Call<OtpModelV1>

    /**
     * Posts to the same login/send-otp path as sendOTP, but serializes the OtpModel as the request
     * body through the converter on the Retrofit instance and adds userRole to the query string.
     * Callers choose between the two by method name, since the Kotlin signatures differ.
     */
    @POST("login/send-otp")
    fun sendOTPV2(
        @Body sendModel: OtpModel,
        @Query("userRole") userRole: String,
    ): Call<OtpModel>

    /**
     * Carries only gcmId and returns the same OtpModelV1 type as sendOTPV1.
     */
    @POST("login/send-gcm-code")
    fun sendGcmCode(
        @Query("gcmId") gcmId: String
    ): Call<OtpModelV1>

    @POST("login/validate-otp")
    fun validateOTP(@Body sendModel: OtpModel): Call<LoginResponse>

    /**
     * Takes the same OtpModel body and returns the same LoginResponse as validateOTP, so moving a
     * caller between the two changes only the endpoint path.
     */
    @POST("login/validate-otp-v1")
    fun validateOTPv1(@Body sendModel: OtpModel): Call<LoginResponse>

    /**
     * Mirrors validateWithDeviceId with the -v1 path; both send a LoginDeviceIdModel body and
     * parse a LoginResponse.
     */
    @POST("login/device-v1")
    fun validateWithDeviceIdv1(@Body model: LoginDeviceIdModel): Call<LoginResponse>

    @POST("login/device")
    fun validateWithDeviceId(@Body model: LoginDeviceIdModel): Call<LoginResponse>


    @POST("login/validate-google")
    fun validateWithGoogle(@Body model: LoginModel): Call<LoginResponse>

    @POST("login/validate-truecaller")
    fun validateWithTrueCaller(@Body model: LoginModel): Call<LoginResponse>


    /**
     * Uses the login prefix and the OtpModel body type like the OTP calls, and parses its reply as
     * the same LoginResponse.
     */
    @POST("login/international/register-agent")
    fun createAgency(@Body sendModel: OtpModel): Call<LoginResponse>


    @POST("login/validate-firebase")
    fun validateFirebaseLogin(@Body sendModel: OtpModel): Call<LoginResponse>

    /**
     * referrer and countryCode default to null, and null query values are dropped. A Kotlin call
     * getAppStatus(pkg) therefore sends only packageId. Java callers get no default arguments and
     * must pass all three, with null to leave a parameter out.
     */
    @GET("login/app-details")
    fun getAppStatus(
        @Query("packageId") packageId: String,
        @Query("referrer") referrer: String? = null,
        @Query("countryCode") countryCode: String? = null,
    ): Call<AppModel>


    /*
    *
    * This is otp service
    *
    */
    @POST("user/verify-truecaller")
    fun validateNumberWithTrueCaller(@Body model: LoginModel): Call<LoginResponse>

    /**
     * Has no leading slash, so Retrofit resolves it under the base URL's own path, unlike the next
     * method.
     */
    @POST("user/international/verify-mobile")
    fun validateNumberOTP(@Body sendModel: OtpModel): Call<LoginResponse>

    @POST("/user/verify-firebase")
    fun validateNumberFirebaseOTP(@Body sendModel: OtpModel): Call<LoginResponse>

    /**
     * Returns Response rather than the bare model. An HTTP error status does not throw: it comes
     * back with isSuccessful false and errorBody set. Network failures still throw IOException
     * into the calling coroutine.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("streamer/ping")
    suspend fun streamerPing(): Response<SuccessModel>

    /**
     * The three timeout entries are sent as ordinary request headers named CONNECT_TIMEOUT,
     * READ_TIMEOUT and WRITE_TIMEOUT. They hold 300000 here, against 90000 on uploadFiles, which
     * posts to the same path.
     */
    @Multipart
    @Headers(
        "CONNECT_TIMEOUT:300000",
        "READ_TIMEOUT:300000",
        "WRITE_TIMEOUT:300000"
    )
    @POST("file/upload/image")
    fun uploadFile(
        @Part file: MultipartBody.Part,
    ): Single<SuccessModel>

    @Multipart
    @Headers(
        "CONNECT_TIMEOUT:90000",
        "READ_TIMEOUT:90000",
        "WRITE_TIMEOUT:90000"
    )
    /**
     * Same multipart path as uploadFile, but as a suspend call parsed into UploadSuccess rather
     * than SuccessModel. Its timeout header values are 90000 instead of 300000.
     */
    @POST("file/upload/image")
    suspend fun uploadFiles(
        @Part file: MultipartBody.Part,
    ): Response<UploadSuccess>

    /**
     * Sends the MediaFileBody as the request body and returns the created MediaFile.
     */
    @POST("streamer/create-media")
    suspend fun addMediaFile(
        @Body media: MediaFileBody
    ): Response<MediaFile>

    /**
     * Pages by fromId rather than a page counter, so callers pass an id value and a size. For
     * example, fromId = 0 and pageSize = 20 produce ?fromId=0&pageSize=20.
     */
    @GET("streamer/media-list")
    suspend fun getStreamerMediaList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<MediaFile>>

    /**
     * A POST with no body: the id travels only in the query string.
     */
    @POST("streamer/delete-media")
    suspend fun deleteMedia(
        @Query("id") id: Long,
    ): Response<SuccessModel>

    /* * This is userHome service
     *
     */


    @GET("user/blocked-by-list")
    suspend fun getBlockedByUser(): Response<ArrayList<StreamerModel>>

    /**
     * Both paging arguments have defaults. A Kotlin call with no arguments requests
     * ?page=0&pageSize=500, and passing only page keeps pageSize at 500.
     */
    @GET("user/hide-list")
    suspend fun getHiddenUserList(
        @Query("page") page: Int = 0,
        @Query("pageSize") pageSize: Int = 500,
    ): Response<ArrayList<StreamerModel>>

    /**
     * Paged form of getBlockedUser, which takes no parameters and hits block-list instead of
     * block-list-v1.
     */
    @GET("user/block-list-v1")
    suspend fun getBlockedUserV1(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/block-list")
    suspend fun getBlockedUser(
    ): Response<ArrayList<StreamerModel>>

    @GET("user/popular-streamers")
    suspend fun getThisWeekPopularStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/popular-streamers-last-week")
    suspend fun getLastWeekPopularStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * Same page/pageSize shape as the user/ popular lists above, but under the streamer/ prefix.
     * Streamer-side and user-side screens thus request the same kind of list from different paths.
     */
    @GET("streamer/popular-streamers")
    suspend fun getThisWeekPopularStreamerForStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("streamer/popular-streamers-last-week")
    suspend fun getLastWeekPopularStreamerForStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * lat and lon are rendered through their toString, for example 12.5 becomes lat=12.5. Only
     * languageId is nullable, so it is the only filter a caller can leave out by passing null.
     */
    @GET("user/fetch-nearby-streamers")
    suspend fun getNearbyStreamers(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("languageId") languageId: Int?,
        @Query("sortBy") sortBy: String,
        @Query("gender") gender: String,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<StreamerModel>>

    @GET("user/fetch-new-streamers")
    suspend fun getNewStreamersList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("languageId") languageId: Int?,
        @Query("gender") gender: String,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<StreamerModel>>

    /**
     * Declares the same path and the same six query parameters as getStreamerListV2. The two
     * methods send identical requests and differ only in name.
     */
    @GET("user/fetch/streamers-v2")
    suspend fun getOnlineStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("languageId") languageId: Int?,
        @Query("sortBy") sortBy: String,
        @Query("gender") gender: String,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<StreamerModel>>

    @GET("user/fetch/streamers-v2")
    suspend fun getStreamerListV2(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("languageId") languageId: Int?,
        @Query("sortBy") sortBy: String,
        @Query("gender") gender: String,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<StreamerModel>>

    /**
     * The parameter order differs from the other streamer lists: pageSize comes fifth, after
     * gender, not second. Positional call sites must follow page, languageId, sortBy, gender,
     * pageSize, countryCode.
     */
    @GET("user/top-rated-streamers")
    suspend fun getTopRatedStreamerList(
        @Query("page") page: Int,
        @Query("languageId") languageId: Int?,
        @Query("sortBy") sortBy: String,
        @Query("gender") gender: String,
        @Query("pageSize") pageSize: Int,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<StreamerModel>>

    /**
     * Filters by an age range and an onlineBefore value, and takes a pageSize but no page or
     * fromId.
     */
    @GET("user/fetch/online/streamers")
    suspend fun getDiscoveryList(
        @Query("onlineBefore") onlineBefore: Long,
        @Query("fromAge") fromAge: Int,
        @Query("toAge") toAge: Int,
        @Query("gender") gender: String,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * Takes no parameters and returns a list of StreamerStatusModel entries.
     */
    @GET("user/online-streamer-status-map")
    suspend fun getStreamersOnlineStatus(): Response<ArrayList<StreamerStatusModel>>

    @GET("user/fetch/premium-streamers")
    suspend fun getPremiumStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/streamers-low-rate")
    suspend fun getLowRateStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/followed-list-v1")
    suspend fun getFollowedStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/followed-list-v2")
    suspend fun getFollowedStreamerListV2(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("user/streamers-my-languages")
    suspend fun getMyLanguageStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * The Kotlin parameter is streamerId, but the query key is the annotation's value, so the
     * request carries userId=<value>. Only the annotation string reaches the server.
     */
    @GET("streamer/followed-list")
    suspend fun getMyFavoriteUser(
        @Query("userId") streamerId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("streamer/my-followers-v1")
    suspend fun getFollowers(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * Despite the method names, this one requests the week list and
     * getThisWeekPopularLivestreamStreamerForStreamerList requests the today list. The paths
     * decide what is fetched.
     */
    @GET("streamer/popular-live-streamers-week")
    suspend fun getLastWeekPopularLivestreamStreamerForStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("streamer/popular-live-streamers-today")
    suspend fun getThisWeekPopularLivestreamStreamerForStreamerList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * Pages by fromId, like getNewUsersList below, whereas getNewStreamersList pages by page
     * number and takes filters.
     */
    @GET("user/fetch/new/streamers")
    suspend fun getNewStreamerList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("streamer/fetch/new-recharge-users")
    suspend fun getNewUsersList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * The search text is URL-encoded into the query string, so spaces or an ampersand in str do
     * not split the query. The leading slash resolves the path from the host root.
     */
    @GET("/user/search-streamer")
    suspend fun getSearchedStreamersList(
        @Query("str") str: String
    ): Response<ArrayList<StreamerModel>>

    @POST("user/scratch-card")
    suspend fun updateScratchCard(
        @Query("cardId") cardId: Long
    ): Response<SuccessModel>

    @GET("explainer-video/list")
    suspend fun getVideoList(): Response<ArrayList<VideoModel>>

    @GET("game/metadata")
    suspend fun getGameMetadata(): Response<GameMetadata>


    /**
     * Mirrors getVideoList for code outside coroutines. A Call runs once, either with execute on
     * the current thread or with enqueue and a callback, which Retrofit on Android delivers on the
     * main thread by default. Repeating it needs clone().
     */
    @GET("explainer-video/list")
    fun getVideoListJVM(): Call<ArrayList<VideoModel>>

    @GET("explainer-video/agent-list")
    fun getVideoAgentListJVM(): Call<ArrayList<VideoModel>>

    @GET("explainer-video/streamer-list")
    fun getVideoStreamerListJVM(): Call<ArrayList<VideoModel>>

    @GET("explainer-video/agent-list")
    suspend fun getAgentVideoList(): Response<ArrayList<VideoModel>>

    @GET("explainer-video/streamer-list")
    suspend fun getStreamerVideoList(): Response<ArrayList<VideoModel>>

    @GET("explainer-video/unwatched-before-online")
    fun getUnwatchedVideoStreamerListJVM(): Call<ArrayList<VideoModel>>

    /**
     * Reports one view per call, keyed by contentId in the query string.
     */
    @POST("explainer-video/add-view")
    fun videoWatched(
        @Query("contentId") contentId: Long,
    ): Call<SuccessModel>


    /*
    *
    * This is wallet service
    *
    */
    @GET("wallet/signup-bonus")
    suspend fun getSignUpBonus(): Response<ResponseBody>

    /**
     * Same response type as getStreamerEarningsStat, but from the livestream variant of the
     * home-screen path.
     */
    @GET("wallet/streamer-homescreen-livestream")
    suspend fun getStreamerEarningsStatForLivestream(): Response<StreamerStatsModel>

    @GET("streamer/online/stats")
    suspend fun getStreamerStats(): Response<StreamerStats>


    @GET("gift/brackets-list")
    suspend fun getGiftBracketList(): Response<ArrayList<GiftBracketItem>>

    /**
     * Call form of getGiftBracketList on the same path, for chat code that uses callbacks.
     */
    @GET("gift/brackets-list")
    fun getGiftBracketsListForChat(): Call<ArrayList<GiftBracketItem>>

    @GET("gift/list")
    suspend fun getGiftList(
    ): Response<ArrayList<GiftModel>>

    /**
     * Call form of getGiftList on the same path.
     */
    @GET("gift/list")
    fun getGiftListForChat(
    ): Call<ArrayList<GiftModel>>

    @GET("wallet/streamer-homescreen")
    suspend fun getStreamerEarningsStat(): Response<StreamerStatsModel>

    @POST("user/go-online")
    suspend fun goOnline(): Response<SuccessModel>

    /**
     * Sends the same request as goOnline, as a Call for code that is not a coroutine.
     */
    @POST("user/go-online")
    fun goOnlineFromChatScreen(): Call<SuccessModel>

    @POST("user/go-offline")
    suspend fun goOffline(): Response<SuccessModel>

    @POST("user/streamer-status-null")
    suspend fun resetStreamerStatus(): Response<SuccessModel>

    /**
     * The TicketsModel is serialized as the body; the response carries only a SuccessModel.
     */
    @POST("user/tickets/save")
    suspend fun raiseTicket(@Body ticketsModel: TicketsModel): Response<SuccessModel>

    @GET("user/tickets/list")
    suspend fun getMyTickets(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<MyRaisedTickets>>

    @GET("user/countries/list")
    suspend fun getCountryList(): Response<ArrayList<CountryModel>>

    /**
     * The response is parsed as a plain list of strings rather than a model type.
     */
    @GET("user/tickets/topic-list")
    suspend fun getTicketsTopicList(): Response<ArrayList<String>>


    @GET
    suspend fun getUserLocationInfoFromIp(@Url url: String): Response<IPModel>

    @GET
    fun getUserLocationFromIp(@Url url: String): Call<IPModel>

    @POST("user/tickets/delete")
    suspend fun deleteTicket(@Query("ticketId") ticketId: Long): Response<SuccessModel>

    /**
     * The profile changes go in a StreamerProfileBody body, not in the query string.
     */
    @POST("streamer/update/profile")
    suspend fun streamerProfileUpdate(@Body profileBody: StreamerProfileBody): Response<SuccessModel>

    @GET("user/interest/list")
    suspend fun getInterestList(): Response<ArrayList<InterestResponse>>

    @GET("user/language/list")
    suspend fun getLanguageList(): Response<ArrayList<LanguageResponse>>

    @POST("/user/add/language")
    suspend fun addLanguage(@Query("languageId") languageId: Int): Response<SuccessModel>

    /**
     * Unlike addLanguage, which sends one languageId as a query value under the user prefix, this
     * sends a LanguageUpdateModel body under the streamer prefix.
     */
    @POST("/streamer/add/language-v2")
    suspend fun addLanguageV2(@Body languageUpdateModel: LanguageUpdateModel): Response<SuccessModel>

    @GET("/streamer/un-converted")
    suspend fun getUnConverted(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    /**
     * Takes the same Int languageId form as addLanguage, but under the streamer prefix.
     */
    @POST("/streamer/remove/language")
    suspend fun removeLanguage(@Query("languageId") languageId: Int): Response<SuccessModel>

    @POST("/streamer/add/interest")
    suspend fun addInterest(@Query("interestId") interestId: Int): Response<SuccessModel>

    @POST("/streamer/remove/interest")
    suspend fun removeInterest(@Query("interestId") interestId: Int): Response<SuccessModel>

    @GET("user/profile-interest/list")
    suspend fun getProfileInterest(): Response<ArrayList<ProfileInterests>>

    @GET("banner-image/list")
    suspend fun getBannerImages(): Response<ArrayList<BannerModel>>

    /**
     * The rate goes out as a plain integer string, so a rate of 30 becomes ?rate=30.
     */
    @POST("streamer/update/rate")
    suspend fun updateCallRate(@Query("rate") rate: Int): Response<SuccessModel>

    @POST("streamer/disable-city")
    suspend fun hideCity(): Response<SuccessModel>

    @POST("streamer/update-level")
    suspend fun updateLevel(@Query("levelId") levelId: Long): Response<SuccessModel>

    @POST("streamer/enable-city")
    suspend fun showCity(): Response<SuccessModel>

    /**
     * Boolean query values are rendered through toString, giving enabled=true or enabled=false.
     */
    @POST("streamer/premium-user-only")
    suspend fun onlyPremiumUserCall(@Query("enabled") enabled: Boolean): Response<SuccessModel>

    /**
     * Both strings are sent as URL-encoded query parameters on a POST that has no body.
     */
    @POST("streamer/update-bank-details")
    suspend fun updateBankDetails(
        @Query("account") account: String,
        @Query("ifsc") ifsc: String
    ): Response<SuccessModel>

    /**
     * Identifies the message by its Long id only; no livestream id is sent.
     */
    @POST("streamer/livestream/hide-message")
    suspend fun hideUserMessageFromLiveStream(@Query("messageId") messageId: Long): Response<SuccessModel>

    @POST("streamer/update/profile-pic")
    suspend fun updateProfilePic(@Query("profilePic") profilePic: String): Response<SuccessModel>

    @POST("streamer/update/audition-video")
    suspend fun updateAuditionVideoUrl(@Query("auditionVideo") auditionVideo: String): Response<SuccessModel>

    @POST("streamer/update/id-proof")
    suspend fun updateIdProofVideoUrl(@Query("idProof") idProof: String): Response<SuccessModel>

    @POST("streamer/livestream/cohost-reject")
    suspend fun rejectCohostRequest(@Query("cohostId") cohostId: Long): Response<SuccessModel>

    /**
     * Accept and reject take the same cohostId, so the caller needs the id of the request being
     * answered.
     */
    @POST("streamer/livestream/cohost-accept")
    suspend fun acceptCohostRequest(@Query("cohostId") cohostId: Long): Response<SuccessModel>

    @POST("streamer/update/random-call")
    suspend fun setRandomCall(@Query("enabled") enabled: Boolean): Response<SuccessModel>

    @POST("streamer/audio-calls")
    suspend fun setVoiceCallCheckBox(@Query("enabled") enabled: Boolean): Response<SuccessModel>

    /**
     * city and region are required Strings. lat and lon are nullable and dropped from the query
     * when null, so a call with both null sends only city and region.
     */
    @POST("/user/update-location")
    fun updateUserLocation(
        @Query("city") city: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("region") region: String,
    ): Call<SuccessModel>

    /**
     * Same as updateUserLocation plus a required countryCode, on the -v2 path.
     */
    @POST("/user/update-location-v2")
    fun updateUserLocationWithCountry(
        @Query("city") city: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("region") region: String,
        @Query("countryCode") countryCode: String,
    ): Call<SuccessModel>

    @GET("streamer/pending-contract")
    suspend fun getContract(): Response<ContractResponse>

    /**
     * Dates are sent as plain strings, so whatever format the caller builds reaches the server
     * unchanged.
     */
    @GET("wallet/daily-earning")
    suspend fun getDailyEarning(
        @Query("fromDate") fromDate: String,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<DailyEarningModel>>

    /**
     * Takes a fromDate and toDate range, unlike getDailyEarning, which takes a start date and a
     * page size.
     */
    @GET("agent/streamer-earning-v1")
    suspend fun getStreamerEarning(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Response<ArrayList<StreamerEarningsModel>>

    /**
     * The userType string selects which level table is returned.
     */
    @GET("user/level/list")
    suspend fun getLevelDetails(
        @Query("userType") userType: String,
    ): Response<ArrayList<LevelDetails>>

    @GET("wallet/day-earning-details")
    suspend fun getEarningBreakUp(@Query("date") date: String): Response<EarningModel>

    /**
     * languageId is a Long here, while addLanguage and removeLanguage take an Int.
     */
    @GET("streamer/language-questions")
    suspend fun getStreamerLanguageTestQuestions(@Query("languageId") languageId: Long): Response<ArrayList<LanguageMcqs>>

    /* * This is chat service
     *
     */

    @GET("chat/user/list-v1")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getUserChatList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Call<Chats>

    /**
     * Pages by fromId alone; no page size is sent.
     */
    @GET("chat/streamer/stranger-list")
    fun getStrangerChatList(
        @Query("fromId") fromId: Long
    ): Call<ArrayList<GroupListModel>>

    @GET("chat/streamer/important-chats")
    fun getImportantUsersChatList(
        @Query("fromId") fromId: Long
    ): Call<ArrayList<GroupListModel>>

    /**
     * Suspend form of getImportantUsersChatList, with the same path and parameter.
     */
    @GET("chat/streamer/important-chats")
    suspend fun getImportantUsersChatListApi(
        @Query("fromId") fromId: Long
    ): Response<ArrayList<GroupListModel>>

    @GET("chat/streamer/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getStreamerChatList(): Call<Chats>

    @GET("chat/streamer/vitok-chats")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getVitokChatList(): Call<Chats>

    @GET("chat/agent/vitok-chats")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getVitokAgentChatList(): Call<Chats>

    /**
     * Suspend form of getVitokChatList, requesting the same path and parsing the same Chats type.
     */
    @GET("chat/streamer/vitok-chats")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getVitokSupportServiceData(): Response<Chats>


    /**
     * chatId is a String here, whereas the detail calls for support and notification chats take a
     * Long.
     */
    @GET("chat/details")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getParticipants(@Query("chatId") chatId: String): Call<ParticipantModel>

    /**
     * The Kotlin name size maps to the query key pageSize. For example, chatId "7", fromId 0 and
     * size 30 produce ?chatId=7&fromId=0&pageSize=30.
     */
    @GET("chat/user/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getUserChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    @GET("streamer-broadcast/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getStreamerBroadcastChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    @GET("chat/streamer/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getStreamerChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    @GET("agent-broadcast/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getAgentBroadcastChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    /**
     * Declares the same path and parameters as getAgentBroadcastChatMessageList, so both send
     * identical requests.
     */
    @GET("agent-broadcast/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getAgentChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    @GET("streamer-broadcast/participant-list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getAllStreamerParticipants(): Call<ArrayList<StreamerModel>>

    /**
     * Parses into AgentModel, while the streamer broadcast list parses into StreamerModel.
     */
    @GET("agent-broadcast/participant-list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getAllAgentParticipants(): Call<ArrayList<AgentModel>>

    /**
     * Takes the chat id as a Long, while getAgentSupportNotification hits the same path without
     * any chatId.
     */
    @GET("support-chat/details")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSupportChatDetails(@Query("chatId") chatId: Long): Response<GroupListModel>

    @GET("support-chat/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getSupportChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    /**
     * Same path as getNotificationChatDetails, but sent with no chatId.
     */
    @GET("notification-chat/details")
    suspend fun getAgentImportantNotification(): Response<GroupListModel>

    @GET("support-chat/details")
    suspend fun getAgentSupportNotification(): Response<GroupListModel>

    @GET("agent-broadcast/get")
    suspend fun getAgentBroadcastChat(): Response<GroupListModel>

    @GET("streamer-broadcast/get")
    suspend fun getBroadcastChat(): Response<GroupListModel>

    @GET("notification-chat/details")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getNotificationChatDetails(@Query("chatId") chatId: Long): Call<GroupListModel>

    @GET("notification-chat/message/list")
    @Headers("Content-Type:application/json; charset=utf-8")
    fun getNotificationChatMessageList(
        @Query("chatId") chatId: String,
        @Query("fromId") fromId: Long,
        @Query("pageSize") size: Int
    ): Call<ArrayList<GroupModel>>

    /**
     * Carries the same three timeout headers as the other media uploads, here with the value
     * 90000.
     */
    @Headers(
        "CONNECT_TIMEOUT:90000",
        "READ_TIMEOUT:90000",
        "WRITE_TIMEOUT:90000",
    )
    /**
     * Parts are written in parameter order: the file part first, then a form part named message
     * holding the given RequestBody. chatType stays in the query string, outside the multipart
     * body.
     */
    @Multipart
    @POST("chat/message/create")
    fun uploadChat(
        @Part image: MultipartBody.Part, @Part("message") message: RequestBody,
        @Query("chatType") chatType: String,
    ): Call<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:90000",
        "READ_TIMEOUT:90000",
        "WRITE_TIMEOUT:90000",
    )
    /**
     * Builds a multipart body with three parts in this order: media file, thumbnail, then the
     * message part. The two file parts take their form names from how the caller built each
     * MultipartBody.Part.
     */
    @Multipart
    @POST("chat/message/create")
    fun uploadChatVideo(
        @Part image: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
        @Part("message") model: RequestBody,
        @Query("chatType") chatType: String,
    ): Call<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    /**
     * A multipart request with only the message part and shorter 60000 timeout header values than
     * the media uploads. It still returns the created GroupModel.
     */
    @Multipart
    @POST("chat/message/create")
    fun addChatMessage(@Part("message") model: RequestBody): Call<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:90000",
        "READ_TIMEOUT:90000",
        "WRITE_TIMEOUT:90000",
    )
    /**
     * Support-chat counterpart of uploadChat, with the same part order, chatType query and timeout
     * headers, but a different path.
     */
    @Multipart
    @POST("support-chat/message/create")
    fun uploadSupportChat(
        @Part image: MultipartBody.Part,
        @Part("message") message: RequestBody,
        @Query("chatType") chatType: String,
    ): Call<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:90000",
        "READ_TIMEOUT:90000",
        "WRITE_TIMEOUT:90000",
    )
    /**
     * Support-chat counterpart of uploadChatVideo, with the same three-part order.
     */
    @Multipart
    @POST("support-chat/message/create")
    fun uploadSupportChatVideo(
        @Part image: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
        @Part("message") model: RequestBody,
        @Query("chatType") chatType: String,
    ): Call<GroupModel>

    @Headers(
        "CONNECT_TIMEOUT:60000",
        "READ_TIMEOUT:60000",
        "WRITE_TIMEOUT:60000",
    )
    /**
     * Support-chat counterpart of addChatMessage, text only.
     */
    @Multipart
    @POST("support-chat/message/create")
    fun addSupportChatMessage(@Part("message") model: RequestBody): Call<GroupModel>

    /**
     * The message id is a String here, while unlockImage takes a Long id under the same messageId
     * key.
     */
    @POST("chat/message-delete")
    fun deleteMessage(@Query("messageId") chatMessageId: String): Call<SuccessModel>

    @POST("chat/unlock-message")
    fun unlockImage(@Query("messageId") messageId: Long): Call<SuccessModel>

    /**
     * Parses the user details into the same LoginResponse type the login calls return.
     */
    @GET("user/details")
    suspend fun getUserInfo(): Response<LoginResponse>

    @GET("user/search")
    suspend fun getSearchedUserInfo(@Query("searchId") searchId: Long): Response<User>

    /**
     * Overloads the no-argument getUserDetails on the same path. This variant adds a gcmId request
     * header, not a query parameter, and Kotlin picks between the two by argument count.
     */
    @GET("user/metadata")
    suspend fun getUserDetails(
        @Header("gcmId") gcmId: String,
    ): Response<Metadata>

    @GET("user/metadata")
    suspend fun getUserDetails(): Response<Metadata>

    /**
     * Call form of the header-carrying getUserDetails overload.
     */
    @GET("user/metadata")
    fun getMetaDataWithHeader(
        @Header("gcmId") gcmId: String,
    ): Call<Metadata>

    @GET("user/metadata")
    fun getMetaData(): Call<Metadata>


    @GET("video/call/details")
    suspend fun getVideoDetails(
        @Query("videoId") videoId: Long
    ): Response<VideoDetailModel>

    /**
     * Sends the same request as getVideoDetails but returns the body itself. A non-2xx status then
     * throws HttpException instead of coming back as a Response to inspect.
     */
    @GET("video/call/details")
    suspend fun getVideoDetailsWithDelay(
        @Query("videoId") videoId: Long
    ): VideoDetailModel

    @GET("video/call/ping-get-details")
    suspend fun getVideoPingDetails(
        @Query("videoId") videoId: Long
    ): Response<VideoDetailModel>

    /**
     * Pages by fromId and pageSize and returns call records as VideoDetailModel entries.
     */
    @GET("video/call/streamer/list")
    suspend fun getStreamerCallList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<VideoDetailModel>>

    @POST("user/logout")
    suspend fun logOut(): Response<SuccessModel>

    /**
     * The Kotlin name streamerId is sent under the key blockedUserId; unblockStreamer uses the
     * same key.
     */
    @POST("user/block")
    suspend fun blockStreamer(@Query("blockedUserId") streamerId: Long): Response<SuccessModel>

    @POST("user/unblock")
    suspend fun unblockStreamer(@Query("blockedUserId") streamerId: Long): Response<SuccessModel>

    @POST("user/unhide")
    suspend fun unhideStreamer(@Query("hiddenUserId") streamerId: Long): Response<SuccessModel>

    /**
     * Sends the id as hiddenUserId, the same key unhideStreamer uses.
     */
    @POST("user/hide")
    suspend fun hideStreamer(@Query("hiddenUserId") streamerId: Long): Response<SuccessModel>

    /**
     * The details go in a UserDetailBody body rather than query parameters.
     */
    @POST("user/save/details")
    suspend fun updateUserDetail(@Body userDetailBody: UserDetailBody): Response<SuccessModel>

    /**
     * couponCode is nullable but has no default and comes after parameters that do. A Kotlin
     * caller that skips cardType or the UPI arguments must therefore name couponCode. Any of these
     * left null is dropped from the query.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/create/order-v1")
    fun createOrderV1(
        @Query("topupId") topupId: Long,
        @Query("paymentMethod") paymentMethod: String,
        @Query("cardType") cardType: String? = null,
        @Query("upiApp") upiApp: String? = null,
        @Query("upiPackage") upiPackage: String? = null,
        @Query("upiPgId") upiPgId: Long? = null,
        @Query("couponCode") couponCode: Long?,
    ): Call<OrderSuccess>

    /**
     * Despite the V2 name, this posts to the order-v3 path and adds a required currency parameter
     * after the same optional ones as createOrderV1.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/create/order-v3")
    fun createOrderV2(
        @Query("topupId") topupId: Long,
        @Query("paymentMethod") paymentMethod: String,
        @Query("cardType") cardType: String? = null,
        @Query("upiApp") upiApp: String? = null,
        @Query("upiPackage") upiPackage: String? = null,
        @Query("upiPgId") upiPgId: Long? = null,
        @Query("couponCode") couponCode: Long?,
        @Query("currency") currency: String,
    ): Call<OrderSuccess>

    /**
     * Overloads createOrder on a different path: the two-argument form adds packageId and hits
     * phonepe-order, while the one-argument form hits create/order.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/create/phonepe-order")
    fun createOrder(
        @Query("topupId") topupId: Long,
        @Query("packageId") packageId: String,
    ): Call<OrderSuccess>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/create/order")
    fun createOrder(@Query("topupId") topupId: Long): Call<OrderSuccess>

    /**
     * Creates an order from a raw Int amount instead of a topupId.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/create/order-with-amount")
    fun createOrderByAmount(@Query("amount") amount: Int): Call<OrderSuccess>

    /**
     * The leading slash resolves the path from the host root, not under the base URL's path.
     */
    @GET("/user/pg/get-manual-upi-pgs")
    suspend fun getUpiPaymentOptionsList(): Response<ArrayList<UPIPaymentOptions>>

    /**
     * Both ids are sent as Strings, while eventCanPublishEvent and eventSendSuccess take the order
     * id as a Long.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @GET("user/pg/fetch/status")
    fun verifyPaymentStatus(
        @Query("orderId") orderId: String,
        @Query("userId") userId: String,
    ): Call<SuccessModel>

    @GET("user/pg/payment-success-event-details")
    suspend fun eventCanPublishEvent(@Query("orderId") orderId: Long): Response<SuccessModel>

    @POST("user/pg/payment-event-published")
    suspend fun eventSendSuccess(@Query("orderId") orderId: Long): Response<SuccessModel>

    /**
     * Takes the order id as a String, like verifyPaymentStatus.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("user/pg/cancel")
    fun orderFiledResponse(@Query("orderId") orderId: String): Call<SuccessModel>

    @GET("wallet/topup-plans-v1")
    suspend fun getTopUpPans(): Response<ArrayList<TopUpModel>>

    /**
     * Parses into the same TopUpModel list type as the main wallet plans.
     */
    @GET("game-wallet/topup-plans")
    suspend fun getGameTopUpPlans(): Response<ArrayList<TopUpModel>>

    @GET("wallet/vip-topup-plans")
    suspend fun getVipTopUpPans(): Response<ArrayList<TopUpModel>>

    @GET("wallet/user/get/balance")
    suspend fun getUserWalletBalance(): Response<Balance>

    /**
     * Call form of getUserWalletBalance on the same path.
     */
    @GET("wallet/user/get/balance")
    fun getUserWalletBalanceForChat(): Call<Balance>

    /**
     * Reads the separate game-wallet balance into GameBalance.
     */
    @GET("game-wallet/user/get/balance")
    suspend fun getGameWalletBalance(): Response<GameBalance>

    /**
     * upiPgId is nullable, and null omits it from the query.
     */
    @GET("user/pg/payment-methods-v3")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getAllowedPaymentMethodV3(@Query("upiPgId") upiPgId: Long?): Response<PaymentMethodsV3>

    /**
     * The message id travels in the query string; the JSON content-type header is declared but
     * there is no body parameter.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("support-chat/user-action-message-update")
    fun updateSupportMessage(@Query("messageId") messageId: Long): Call<SuccessModel>

    @GET("user/streamer/details")
    suspend fun getStreamerDetails(@Query("streamerId") streamerId: Long): Response<StreamerModel>

    /**
     * Takes no parameters and returns the created LiveStreamModel.
     */
    @POST("streamer/livestream/create")
    suspend fun startLiveStream(): Response<LiveStreamModel>

    @GET("streamer/livestream/find-ongoing")
    suspend fun getLiveStreamStatus(): Response<LiveStreamModel>

    @GET("streamer/livestream/details")
    suspend fun getLiveStreamDetailsForStreamer(@Query("livestreamId") livestreamId: Long): Response<LiveStreamModel>

    @GET("user/livestream/details")
    suspend fun getLiveStreamDetailsForUser(@Query("livestreamId") livestreamId: Long): Response<LiveStreamModel>

    /**
     * Takes no id, unlike the other livestream detail calls.
     */
    @GET("/user/livestream/get-one")
    suspend fun getOneLiveStreamDetailsForUser(): Response<LiveStreamModel>

    /**
     * Pages by fromId and pageSize. Of the filters, only languageId can be left out by passing
     * null.
     */
    @GET("user/livestream/active-list")
    suspend fun getLiveStreamersList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int,
        @Query("languageId") languageId: Int?,
        @Query("gender") gender: String,
        @Query("countryCode") countryCode: String
    ): Response<ArrayList<LiveStreamModel>>

    @POST("streamer/livestream/end")
    suspend fun endLiveStream(@Query("livestreamId") livestreamId: Long): Response<SuccessModel>

    @POST("user/livestream/cohost-end")
    suspend fun endCohostUserSide(@Query("cohostId") cohostId: Long): Response<SuccessModel>

    @POST("streamer/livestream/cohost-end")
    suspend fun endCohostStreamerSide(@Query("cohostId") cohostId: Long): Response<SuccessModel>

    @POST("streamer/livestream/pause")
    suspend fun pauseLiveStream(@Query("livestreamId") livestreamId: Long): Response<SuccessModel>

    /**
     * Unpause returns a LiveStreamModel, while pause returns only a SuccessModel.
     */
    @POST("streamer/livestream/unpause")
    suspend fun unpauseLiveStream(@Query("livestreamId") livestreamId: Long): Response<LiveStreamModel>

    /**
     * Returns a CohostModel. Joining, accepting, rejecting and both cohost-end calls each take a
     * cohostId.
     */
    @POST("user/livestream/cohost-initiate")
    suspend fun initiateCohostRequest(@Query("livestreamId") livestreamId: Long): Response<CohostModel>

    @POST("user/livestream/join")
    suspend fun joinLiveStream(@Query("livestreamId") livestreamId: Long): Response<LiveStreamModel>

    @POST("user/livestream/cohost-join")
    suspend fun joinAsCohost(@Query("cohostId") cohostId: Long): Response<SuccessModel>

    /**
     * The message text is URL-encoded into the query string, not sent as a body;
     * sendLiveStreamMessageToUser does the same.
     */
    @POST("user/livestream/send-message")
    suspend fun sendLiveStreamMessageToStreamer(
        @Query("livestreamId") livestreamId: Long,
        @Query("text") text: String
    ): Response<SuccessModel>

    @POST("streamer/livestream/send-message")
    suspend fun sendLiveStreamMessageToUser(
        @Query("livestreamId") livestreamId: Long,
        @Query("text") text: String
    ): Response<SuccessModel>

    @POST("user/livestream/exit")
    suspend fun exitLiveStream(@Query("livestreamId") livestreamId: Long): Response<SuccessModel>

    /**
     * livestreamId is nullable and count defaults to 1. For example, sendGift(5, 9, null) sends
     * streamerId=5&giftId=9&count=1 with no livestreamId.
     */
    @POST("gift/send")
    suspend fun sendGift(
        @Query("streamerId") streamerId: Long,
        @Query("giftId") giftId: Long,
        @Query("livestreamId") livestreamId: Long?,
        @Query("count") count: Int = 1
    ): Response<SuccessModel>

    @GET("user/avatar/list")
    suspend fun getAvatars(): Response<ArrayList<Avatar>>


    /**
     * count is a Long with no default here, unlike the Int default of 1 on sendGift.
     */
    @POST("chat/gift-send")
    fun sendGiftForChat(
        @Query("chatId") chatId: Long,
        @Query("giftId") giftId: Long,
        @Query("count") count: Long
    ): Call<SuccessModel>

    /**
     * Identifies the gift only by messageId.
     */
    @POST("chat/gift-send-message")
    fun sendGiftForChatWithMessageId(
        @Query("messageId") messageId: Long
    ): Call<SuccessModel>

    /**
     * Uses the same enabled flag to both mute and unmute, rendered as true or false.
     */
    @POST("streamer/livestream/mute-user")
    suspend fun muteUnMuteUserFromLiveStream(
        @Query("userId") userId: Long,
        @Query("livestreamId") livestreamId: Long,
        @Query("enabled") enabled: Boolean
    ): Response<SuccessModel>

    @POST("streamer/livestream/kick-user")
    suspend fun kickUserFromLiveStream(
        @Query("userId") userId: Long,
        @Query("livestreamId") livestreamId: Long
    ): Response<SuccessModel>

    /**
     * Same userId and livestreamId pair as kickUserFromLiveStream, on the ban-user path.
     */
    @POST("streamer/livestream/ban-user")
    suspend fun banUserFromLiveStream(
        @Query("userId") userId: Long,
        @Query("livestreamId") livestreamId: Long
    ): Response<SuccessModel>

    /**
     * Pages by fromId and adds a currency string to pick which ledger is listed.
     */
    @GET("wallet/log")
    suspend fun getWalletLog(
        @Query("fromId") fromId: Long,
        @Query("currency") currency: String,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<WalletLogModel>>

    /**
     * Game-wallet counterpart of getWalletLog, without a currency parameter.
     */
    @GET("game-wallet/log")
    suspend fun getGameTransactionLogs(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<GameTransactionLogModel>>

    @GET("app-activity/log")
    suspend fun getLogList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<LogModel>>

    @GET("app-activity/after-id?")
    suspend fun getLogAfterPage(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<LogModel>>

    /**
     * Each call-starting method here posts the opponent id and an optional livestreamId, which is
     * dropped when null, and returns the created VideoDetailModel.
     */
    @POST("video/call/free-trial")
    suspend fun startFreeTrialVideoCall(
        @Query("opponentId") opponentId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<VideoDetailModel>

    @POST("video/call/create")
    suspend fun startVideoCall(
        @Query("opponentId") opponentId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<VideoDetailModel>

    @POST("video/call/priority")
    suspend fun startPriorityVideoCall(
        @Query("opponentId") opponentId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<VideoDetailModel>

    @POST("video/call/promotional")
    suspend fun startPromotionalVideoCall(
        @Query("opponentId") opponentId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<VideoDetailModel>

    /**
     * The match variants here take no parameters.
     */
    @POST("video/call/goddess-match")
    suspend fun startGoddessVideoCall(): Response<VideoDetailModel>

    @POST("video/call/random-match")
    suspend fun startRandomMatchVideoCall(): Response<VideoDetailModel>

    @POST("video/call/promotional-random")
    suspend fun startRandomPromotionalVideoCall(): Response<VideoDetailModel>

    @POST("video/call/audio-create")
    suspend fun startAudioCall(
        @Query("opponentId") opponentId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<VideoDetailModel>

    /**
     * Returns the model itself, so a non-2xx status throws HttpException. The streamer-side method
     * returns a Response the caller checks instead.
     */
    @POST("video/call/join") // user side join
    suspend fun userJoinVideoCall(
        @Query("videoId") videoId: Long,
    ): SuccessModel

    @POST("video/call/join") // streamer side join
    suspend fun streamerJoinVideoCall(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>

    /**
     * Starts a call from a card id rather than an opponent id.
     */
    @POST("video/call/random-free-card")
    suspend fun startFreeVideoCall(@Query("cardId") cardId: Long): Response<VideoDetailModel>

    /**
     * livestreamId is nullable here and dropped from the query when null, while
     * requestGiftInLivestream requires it.
     */
    @POST("gift/request")
    suspend fun requestGift(
        @Query("userId") userId: Long,
        @Query("giftId") giftId: Long,
        @Query("livestreamId") livestreamId: Long?,
    ): Response<SuccessModel>

    @POST("chat/gift-request")
    fun requestGiftForChat(
        @Query("chatId") chatId: Long,
        @Query("giftId") giftId: Long,
    ): Call<SuccessModel>

    @POST("gift/request-livestream")
    suspend fun requestGiftInLivestream(
        @Query("giftId") giftId: Long,
        @Query("livestreamId") livestreamId: Long,
    ): Response<SuccessModel>

    /**
     * Reject, cancel, end and busy each identify the call by videoId alone.
     */
    @POST("video/call/reject")
    suspend fun rejectVideoCall(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>

    @POST("video/call/cancel")
    suspend fun cancelVideoCall(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>

    @POST("video/call/end")
    suspend fun videoCallEnd(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>

    @POST("video/call/busy")
    suspend fun userBusy(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>

    @POST("chat/delete")
    suspend fun deleteChat(
        @Query("chatId") chatId: Long,
    ): Response<SuccessModel>

    /**
     * Call form of deleteChat on the same path.
     */
    @POST("chat/delete")
    fun deleteChatJvm(
        @Query("chatId") chatId: Long,
    ): Call<SuccessModel>

    @POST("chat/mark-important")
    suspend fun markChatImportant(
        @Query("chatId") chatId: Long,
    ): Response<SuccessModel>

    @POST("chat/mark-unimportant")
    suspend fun markChatNotImportant(
        @Query("chatId") chatId: Long,
    ): Response<SuccessModel>

    /**
     * Posts the VideoCallErrorBody and returns the model itself, so an HTTP error status throws.
     */
    @POST("video/call/update-error")
    suspend fun submitVideoCallError(@Body videoCallError: VideoCallErrorBody): SuccessModel

    /**
     * The Float score is rendered through toString, for example 0.85f becomes
     * faceConfidenceScore=0.85.
     */
    @POST("video/call/face-detection")
    suspend fun sendAvgConfidenceScore(
        @Query("videoId") videoId: Long,
        @Query("faceConfidenceScore") faceConfidenceScore: Float,
    ): Response<SuccessModel>

    @POST("agent/remove-referral")
    suspend fun removeReferral(@Query("userId") userId: Long): Response<SuccessModel>

    /**
     * Streamer and user follow calls use the same followedUserId key under different prefixes; the
     * unfollow pair mirrors them.
     */
    @POST("streamer/follow")
    suspend fun followUser(@Query("followedUserId") userId: Long): Response<SuccessModel>

    @POST("user/follow")
    suspend fun followStreamer(@Query("followedUserId") streamerId: Long): Response<SuccessModel>

    @POST("user/unfollow")
    suspend fun unfollowStreamer(@Query("followedUserId") streamerId: Long): Response<SuccessModel>

    @POST("streamer/unfollow")
    suspend fun unfollowUser(@Query("followedUserId") userId: Long): Response<SuccessModel>

    @GET("streamer/referral-users")
    suspend fun getStreamerReferralList(): Response<ArrayList<User>>

    /**
     * The three agent referral paths return User lists; getMyStreamers and getMySubAgents below
     * reuse two of these paths.
     */
    @GET("agent/referral-users")
    suspend fun getAgentReferralList(): Response<ArrayList<User>>

    @GET("agent/referral-streamers")
    suspend fun getStreamerReferralListOfStreamers(): Response<ArrayList<User>>

    @GET("agent/referral-agents")
    suspend fun getStreamerReferralListOfAgents(): Response<ArrayList<User>>

    @GET("video/call/missed-users")
    suspend fun getMissCalledList(): Response<ArrayList<MissCallUserModel>>

    /**
     * The count arrives inside a SuccessModel rather than a dedicated type.
     */
    @GET("video/call/missed-count")
    suspend fun getMissCallCount(): Response<SuccessModel>

    @GET("streamer/top-fans-v1")
    suspend fun getTopFan(
        @Query("streamerId") streamerId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<StreamerModel>>

    @GET("streamer/get-unused-bonus-amount-cards")
    suspend fun getStreamerBonusCards(): Response<ArrayList<CardModel>>

    /**
     * Same fromId paging as getStreamerMediaList, plus the streamerId whose media is listed.
     */
    @GET("user/streamer-media")
    suspend fun getStreamerMediaListForUser(
        @Query("streamerId") streamerId: Long,
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<MediaFile>>

    @POST("video/call/start-ring")
    suspend fun startRinging(
        @Query("videoId") videoId: Long,
    ): Response<SuccessModel>


    /**
     * Returns the created GroupModel, keyed by streamerId; sendHiStreamerMessage takes a userId
     * instead.
     */
    @POST("chat/hi-button")
    suspend fun sendHiMessage(
        @Query("streamerId") streamerId: Long
    ): Response<GroupModel>

    @POST("chat/hi-button-streamer")
    suspend fun sendHiStreamerMessage(
        @Query("userId") userId: Long
    ): Response<GroupModel>

    /**
     * Posts a single multipart message part to the same path as addChatMessage, but as a suspend
     * call parsed into SuccessModel instead of GroupModel.
     */
    @Multipart
    @POST("chat/message/create")
    suspend fun sendVideoStreamerTextMessage(
        @Part("message") model: RequestBody
    ): Response<SuccessModel>

    /**
     * Sends a TextMessageBody body to a separate user message path instead of a multipart part.
     */
    @POST("chat/user/message/create")
    suspend fun sendVideoUserTextMessage(
        @Body textMessageBody: TextMessageBody
    ): Response<SuccessModel>

    /**
     * Sends no chatId, unlike getUserChatMessageList on the same path. getVideoStreamerMessageList
     * declares an identical request.
     */
    @GET("chat/user/message/list")
    suspend fun getVideoUserMessageList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<VideoMessageModel>>

    @GET("chat/user/message/list")
    suspend fun getVideoStreamerMessageList(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<VideoMessageModel>>

    /**
     * Same path as getStreamerReferralListOfStreamers, plus a filter query, with the body parsed
     * into StreamerModel instead of User.
     */
    @GET("agent/referral-streamers")
    suspend fun getMyStreamers(
        @Query("filter") agentStreamerFilter: String
    ): Response<ArrayList<StreamerModel>>

    /**
     * Same path as getStreamerReferralListOfAgents, with the body parsed into StreamerModel
     * instead of User.
     */
    @GET("agent/referral-agents")
    suspend fun getMySubAgents(
    ): Response<ArrayList<StreamerModel>>

    /**
     * The message text is URL-encoded into the query string.
     */
    @POST("user/create-unblock-request")
    suspend fun sendUnblockRequestToStreamer(
        @Query("streamerId") streamerId: Long,
        @Query("message") message: String
    ): Response<SuccessModel>

    @GET("streamer/unblock-requests")
    suspend fun getUnblockUserRequest(): Response<ArrayList<UnblockRequestModel>>

    /**
     * requestId is an Int here, while most other ids in this interface are Long.
     */
    @POST("streamer/accept-unblock-request")
    suspend fun streamerUnblockRequestAccept(
        @Query("requestId") requestId: Int
    ): Response<SuccessModel>

    @POST("streamer/reject-unblock-request")
    suspend fun streamerUnblockRequestReject(
        @Query("requestId") requestId: Int
    ): Response<SuccessModel>

    @POST("streamer/apply")
    suspend fun applyForStreamer(@Body applyStreamerBody: ApplyStreamerBody): Response<SuccessModel>

    @POST("streamer/submit/kyc")
    suspend fun applyStreamerKyc(@Body profileBody: KycApplyBody): Response<SuccessModel>

    /**
     * Pages by fromId and pageSize on the -v2 withdraw path.
     */
    @GET("wallet/get-withdraws-v2")
    suspend fun getWithdrawLog(
        @Query("fromId") fromId: Long,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<WithdrawLogModel>>

    /**
     * The amount is sent as an Int count of beans; transferBeansToAgency takes the same form.
     */
    @POST("wallet/withdraw")
    suspend fun withdrawAmount(@Query("beans") beans: Int): Response<SuccessModel>

    @GET("streamer/kyc/active-payout-source")
    suspend fun getActivePayouts(): Response<ActivePayouts>

    @POST("wallet/transfer-to-agency")
    suspend fun transferBeansToAgency(@Query("beans") beans: Int): Response<SuccessModel>

    /**
     * The leading slash resolves the path from the host root.
     */
    @POST("/wallet/whatsapp-notify-purchase")
    suspend fun notifyStreamerOnWhatsapp(
        @Query("streamerId") streamerId: Long
    ): Response<SuccessModel>

    /**
     * The tag id is sent to the profile-interest paths, distinct from addInterest and
     * removeInterest above.
     */
    @POST("streamer/add-profile-interest")
    suspend fun addTag(@Query("tagId") tagId: Int): Response<SuccessModel>

    @POST("streamer/remove-profile-interest")
    suspend fun removeTag(@Query("tagId") tagId: Int): Response<SuccessModel>

    @GET("user/review-tag/list")
    suspend fun getUserReviewTagList(): Response<ArrayList<ReviewTag>>

    @GET("streamer/user/details")
    suspend fun getUserDetailsForStreamer(@Query("userId") userId: Long): Response<User>

    @POST("user/give/review")
    suspend fun submitReview(@Body reviewBody: ReviewBody): Response<SuccessModel>

    @GET("user/unused-cards")
    suspend fun getUserUnUsedCards(): Response<ArrayList<CardModel>>

    @POST("streamer/claim-bonus-amount-card")
    suspend fun claimBonusForStreamer(@Query("cardId") cardId: Long): Response<SuccessModel>

    @POST("user/report")
    suspend fun sendReport(@Body reportBody: ReportBody): Response<SuccessModel>

    /**
     * The Kotlin name adjustId is sent under the key gpsAdid, next to adId.
     */
    @POST("user/update-marketing-adjust-id")
    suspend fun sendAdjustMarketingId(
        @Query("gpsAdid") adjustId: String,
        @Query("adId") adId: String
    ): Response<AdjustResponse>

    @POST("user/marketing-referrer")
    suspend fun sendReferrer(
        @Query("referrer") referrer: String
    ): Response<SuccessModel>

    /**
     * Call-based body variant of sendReferrer, posting a RefererRequest to the -v1 path.
     */
    @POST("user/marketing-referrer-v1")
    fun sendReferrerFromAdjustAnalytics(
        @Body refererRequest: RefererRequest,
    ): Call<SuccessModel>

    /**
     * Parses the reply into the same PgDetailBody type it sends.
     */
    @POST("user/pg/save-billing-details")
    fun saveUserPgDetails(@Body pgDetailBody: PgDetailBody): Call<PgDetailBody>

    /**
     * The url string is sent URL-encoded in the query string.
     */
    @POST("/user/pg/create-upi-screenshot")
    suspend fun uploadUpiPaymentSS(@Query("url") url: String): Response<SuccessModel>

    @POST("user/submit-playstore-review")
    suspend fun uploadUserReview(@Query("url") url: String): Response<SuccessModel>

    @POST("streamer/hide-age")
    suspend fun hideAge(@Query("enabled") enabled: Boolean): Response<SuccessModel>

    @POST("streamer/no-calls-during-livestream")
    suspend fun noCallsDuringLivestream(@Query("enabled") enabled: Boolean): Response<SuccessModel>


    @GET("game/get-yes-no-open-events")
    suspend fun getYesNoGameEvents(): Response<ArrayList<YesNoGameModel>>

    /**
     * Uses page and pageSize paging, while getYesNoGameEvents takes no parameters.
     */
    @GET("game/get-yes-no-my-events")
    suspend fun getMyBetsEventList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArrayList<YesNoGameModel>>

    @GET("game/car-race-game-metadata")
    suspend fun getCarRaceMetadata(): Response<CarRaceGameMetadataModel>

    @GET("game/car-race-open-game")
    suspend fun getOpenCarRaceGame(): Response<OpenCarRaceGameModel>

    @GET("game/teen-patti-open-game")
    suspend fun getOpenTeenPattiGames(): Response<OpenTeenPattiGameModel>

    /**
     * betOn is an Int here and in placeTeenPattiGameBet, while the yes/no bet calls send betOn as
     * a nullable String.
     */
    @POST("game/car-race-game-place-bet")
    suspend fun placeCarRaceGameBet(
        @Query("amount") amount: Int,
        @Query("betOn") betOn: Int,
        @Query("gameId") gameId: Long
    ): Response<SuccessModel>

    @POST("game/teen-patti-game-place-bet")
    suspend fun placeTeenPattiGameBet(
        @Query("amount") amount: Int,
        @Query("betOn") betOn: Int,
        @Query("gameId") gameId: Long
    ): Response<SuccessModel>

    /**
     * color is nullable and dropped from the query when null; amount is a Long.
     */
    @POST("game/play-game")
    suspend fun spinWheelGameResponse(
        @Query("color") color: String?,
        @Query("amount") amount: Long
    ): Response<SpinWheelGameModel>

    @POST("game/delete-yes-no-bet")
    suspend fun deleteYesNoBet(
        @Query("betId") betId: Long
    ): Response<SuccessModel>

    @POST("game-wallet/clear-all-transactions")
    suspend fun deleteGameTransactions(): Response<SuccessModel>

    @POST("wallet/clear-all-transactions")
    suspend fun deleteTransactionLogs(): Response<SuccessModel>

    @POST("user/delete-account")
    suspend fun deleteUserAccount(): Response<SuccessModel>

    /**
     * Asks for a number of history entries by count, with no paging cursor.
     */
    @GET("game/get-game-history")
    suspend fun getSpinWheelGameHistory(
        @Query("count") count: Int
    ): Response<ArrayList<SpinWheelGameModel>>

    /**
     * Edits an existing bet by betId. A null betOn is omitted, so the request then carries only
     * amount and betId.
     */
    @POST("game/edit-yes-no-bet")
    suspend fun editYesNoBet(
        @Query("amount") amount: Int,
        @Query("betId") betId: Long,
        @Query("betOn") betOn: String?
    ): Response<SuccessModel>

    @POST("game/place-yes-no-bet")
    suspend fun placeYesNoBet(
        @Query("amount") amount: Int,
        @Query("eventId") eventId: Long,
        @Query("betOn") betOn: String?
    ): Response<SuccessModel>

    @POST("game-wallet/purchase-talktime")
    suspend fun purchaseTalktime(@Query("amount") amount: Int): Response<SuccessModel>

    /**
     * Returns a LuckySevenGameModel, with betOn as an Int and amount as a Long.
     */
    @POST("game/play-lucky-seven-game")
    suspend fun playLuckySevenGame(
        @Query("betOn") betOn: Int,
        @Query("amount") amount: Long
    ): Response<LuckySevenGameModel>

    /**
     * Returns a LudoGameRequestModel. matchRequestDetails and cancelMatchRequest take a
     * ludoGameRequestId. Mode and type are nullable and dropped when null.
     */
    @POST("game/ludo/initiate-matchmaking-request")
    suspend fun initiateLudoMatchMakingRequest(
        @Query("amount") amount: Int,
        @Query("ludoGameMode") gameMode: String?,
        @Query("ludoGameType") ludoGameType: String?
    ): Response<LudoGameRequestModel>

    @POST("game/ludo/cancel-match-request")
    suspend fun cancelMatchRequest(
        @Query("ludoGameRequestId") ludoGameRequestId: Long
    ): Response<SuccessModel>

    @GET("video/call/beauty-filter/token")
    suspend fun getTokenForBeautyVideo(): Response<BeautyTokenModel>

    @GET("game/ludo/match-request-details")
    suspend fun matchRequestDetails(
        @Query("ludoGameRequestId") ludoGameRequestId: Long
    ): Response<LudoGameRequestModel>

    /**
     * Fetches one game by gameId, while findOngoingMatch takes no id.
     */
    @GET("game/ludo/fetch-game")
    suspend fun getLudoGame(
        @Query("gameId") gameId: Long
    ): Response<LudoGameModel>

    @GET("game/ludo/get-ongoing-game")
    suspend fun findOngoingMatch(): Response<LudoGameModel>

    /**
     * gameType and coHostId default to null and are then omitted. For example, createSudGame(7,
     * type) sends only entityId=7 and entityType.
     */
    @POST("streamer-user-game/create")
    suspend fun createSudGame(
        @Query("entityId") entityId: Long,
        @Query("entityType") entityType: String,
        @Query("gameType") gameType: String? = null,
        @Query("coHostId") coHostId: Long? = null,
    ): Response<SudGameSuccessResponseModel>

    /**
     * Sends the same two parameters as sudGameDetailsPing and parses the same response type; only
     * the path differs.
     */
    @GET("streamer-user-game/details")
    suspend fun sudGameDetails(
        @Query("entityId") entityId: Long,
        @Query("entityType") entityType: String
    ): Response<SudGameSuccessResponseModel>

    @GET("streamer-user-game/ping")
    suspend fun sudGameDetailsPing(
        @Query("entityId") entityId: Long,
        @Query("entityType") entityType: String
    ): Response<SudGameSuccessResponseModel>

    /**
     * Accept and reject share one signature: a required gameId plus optional gameType and
     * coHostId, each omitted when null.
     */
    @POST("streamer-user-game/accept")
    suspend fun joinSudGame(
        @Query("gameId") gameId: Long,
        @Query("gameType") gameType: String? = null,
        @Query("coHostId") coHostId: Long? = null,
    ): Response<SuccessModel>

    @POST("streamer-user-game/reject")
    suspend fun rejectSudGame(
        @Query("gameId") gameId: Long,
        @Query("gameType") gameType: String? = null,
        @Query("coHostId") coHostId: Long? = null,
    ): Response<SuccessModel>
}
