/*
 * Turns each UserRepository call into one ApiService request run through call, which hands the
 * Retrofit Response to context.apiCall to become a Resource. A few methods pick an endpoint from a
 * Boolean or a role string. map reshapes a success's data (to true, to text, or with the streamer
 * attached) and passes an error's message through unchanged. The class keeps no state beyond api
 * and context, so every method makes a fresh request.
 */
package app.taltavan.data.repository.user

import app.taltavan.data.repository.apiCall
import android.content.Context
import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.AdjustResponse
import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.Avatar
import app.taltavan.data.model.CardModel
import app.taltavan.data.model.ContractResponse
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.KycApplyBody
import app.taltavan.data.model.LanguageMcqs
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.data.model.LevelDetails
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.MediaFileBody
import app.taltavan.data.model.ReportBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.StreamerEarningsModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerProfileBody
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.service.ApiService
import java.util.ArrayList
import retrofit2.Response

/**
 * Makes the [UserRepository] calls over ApiService, each wrapped into a Resource in the order the
 * other repositories use: connectivity check, the call with exceptions mapped to messages, success
 * on a 2xx status with a body, then the server's own reason, then a generic message by status code.
 */
class UserRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : UserRepository {

    /**
     * Passes the body through unchanged; the result type is inferred from the api method's
     * Response type through call.
     */
    override suspend fun applyForStreamer(body: ApplyStreamerBody) = call { api.applyForStreamer(body) }

    override suspend fun applyStreamerKyc(body: KycApplyBody) = call { api.applyStreamerKyc(body) }

    /**
     * orEmpty turns a null url into an empty string, so the api method always receives a non-null
     * value.
     */
    override suspend fun uploadUserReview(url: String?) = call { api.uploadUserReview(url.orEmpty()) }

    override suspend fun updateBankDetails(account: String, ifsc: String) = call { api.updateBankDetails(account, ifsc) }

    override suspend fun updateUserDetails(body: UserDetailBody) = call { api.updateUserDetail(body) }

    override suspend fun updateStreamerProfile(body: StreamerProfileBody) = call { api.streamerProfileUpdate(body) }

    override suspend fun getStreamerDetails(streamerId: Long): Resource<StreamerModel> =
        call { api.getStreamerDetails(streamerId) }

    /**
     * Each branch is a separate endpoint, but both go through the same call, so a failure looks
     * the same either way.
     */
    override suspend fun followStreamer(follow: Boolean, streamerId: Long) =
        call { if (follow) api.followStreamer(streamerId) else api.unfollowStreamer(streamerId) }

    /**
     * Same shape as followStreamer, using the user follow and unfollow endpoints.
     */
    override suspend fun followUser(follow: Boolean, userId: Long) =
        call { if (follow) api.followUser(userId) else api.unfollowUser(userId) }

    override suspend fun notifyStreamerOnWhatsapp(streamerId: Long) = call { api.notifyStreamerOnWhatsapp(streamerId) }

    override suspend fun blockStreamer(streamerId: Long) = call { api.blockStreamer(streamerId) }

    override suspend fun unblockStreamer(streamerId: Long) = call { api.unblockStreamer(streamerId) }

    override suspend fun hideStreamer(streamerId: Long) = call { api.hideStreamer(streamerId) }

    override suspend fun unhideStreamer(streamerId: Long) = call { api.unhideStreamer(streamerId) }

    override suspend fun sendUnblockRequestToStreamer(streamerId: Long, message: String) =
        call { api.sendUnblockRequestToStreamer(streamerId, message) }

    override suspend fun sendReport(body: ReportBody) = call { api.sendReport(body) }

    /**
     * important true calls markChatImportant and false calls markChatNotImportant.
     */
    override suspend fun markChat(important: Boolean, chatId: Long) =
        call { if (important) api.markChatImportant(chatId) else api.markChatNotImportant(chatId) }

    override suspend fun deleteChat(chatId: Long) = call { api.deleteChat(chatId) }

    override suspend fun getAvatars(): Resource<ArrayList<Avatar>> = call { api.getAvatars() }

    override suspend fun getUserDetailsForStreamer(userId: Long): Resource<User> =
        call { api.getUserDetailsForStreamer(userId) }

    override suspend fun getSearchedUserInfo(searchId: Long): Resource<User> = call { api.getSearchedUserInfo(searchId) }

    override suspend fun getStreamerEarning(fromDate: String, toDate: String): Resource<ArrayList<StreamerEarningsModel>> =
        call { api.getStreamerEarning(fromDate, toDate) }

    override suspend fun resetStreamerStatus() = call { api.resetStreamerStatus() }

    override suspend fun sendHiMessage(streamerId: Long): Resource<GroupModel> = call { api.sendHiMessage(streamerId) }

    override suspend fun sendHiStreamerMessage(userId: Long): Resource<GroupModel> =
        call { api.sendHiStreamerMessage(userId) }

    /**
     * Delegates to this class's own showCity or hideCity, so exactly one request runs; showCity
     * true means show.
     */
    override suspend fun hideShowMyCity(showCity: Boolean) = if (showCity) showCity() else hideCity()

    override suspend fun hideCity() = call { api.hideCity() }

    override suspend fun showCity() = call { api.showCity() }

    /**
     * The flag itself goes to the api in one request, while the city uses two separate endpoints.
     */
    override suspend fun hideShowAge(hideAge: Boolean) = call { api.hideAge(hideAge) }

    override suspend fun getInterestList(): Resource<ArrayList<InterestResponse>> = call { api.getInterestList() }

    override suspend fun getLanguageList(): Resource<ArrayList<LanguageResponse>> = call { api.getLanguageList() }

    override suspend fun getCountryList(): Resource<ArrayList<CountryModel>> = call { api.getCountryList() }

    override suspend fun getStreamerLanguageTestQuestions(languageId: Long): Resource<ArrayList<LanguageMcqs>> =
        call { api.getStreamerLanguageTestQuestions(languageId) }

    /**
     * map drops the server's body: success becomes Success(true), and an error stays an error with
     * its message.
     */
    override suspend fun addInterest(interestId: Int) = call { api.addInterest(interestId) }.map { true }

    override suspend fun removeInterest(interestId: Int) = call { api.removeInterest(interestId) }.map { true }

    override suspend fun addLanguage(languageId: Int) = call { api.addLanguage(languageId) }.map { true }

    /**
     * Keeps the SuccessModel instead of mapping it to true as addLanguage does.
     */
    override suspend fun addLanguageV2(languageUpdateModel: LanguageUpdateModel) =
        call { api.addLanguageV2(languageUpdateModel) }

    override suspend fun removeLanguage(languageId: Int) = call { api.removeLanguage(languageId) }.map { true }

    /**
     * add true calls addTag and false calls removeTag.
     */
    override suspend fun updateTag(tagId: Int, add: Boolean) =
        call { if (add) api.addTag(tagId) else api.removeTag(tagId) }

    override suspend fun getLevelDetails(userType: String): Resource<ArrayList<LevelDetails>> =
        call { api.getLevelDetails(userType) }

    override suspend fun updateAuditionVideoUrl(url: String) = call { api.updateAuditionVideoUrl(url) }

    override suspend fun updateProfilePic(url: String) = call { api.updateProfilePic(url) }

    override suspend fun updateIdProofUrl(url: String) = call { api.updateIdProofVideoUrl(url) }

    /** An agent's referrals come from the agent list; everyone else's from the streamer list. */
    override suspend fun getReferralList(role: String): Resource<ArrayList<User>> =
        call { if (role == "AGENT") api.getAgentReferralList() else api.getStreamerReferralList() }

    override suspend fun getStreamerReferralListOfStreamers(): Resource<ArrayList<User>> =
        call { api.getStreamerReferralListOfStreamers() }

    override suspend fun getStreamerReferralListOfAgents(): Resource<ArrayList<User>> =
        call { api.getStreamerReferralListOfAgents() }

    override suspend fun addMediaFile(body: MediaFileBody): Resource<MediaFile> = call { api.addMediaFile(body) }

    /**
     * getMediaList calls the api's getStreamerMediaList with no streamer id. getStreamerMediaList
     * below calls getStreamerMediaListForUser, so the names cross over between the two layers.
     */
    override suspend fun getMediaList(fromId: Long, pageSize: Int): Resource<ArrayList<MediaFile>> =
        call { api.getStreamerMediaList(fromId, pageSize) }

    override suspend fun getStreamerMediaList(streamerId: Long, fromId: Long, pageSize: Int): Resource<ArrayList<MediaFile>> =
        call { api.getStreamerMediaListForUser(streamerId, fromId, pageSize) }

    override suspend fun deleteMedia(id: Long) = call { api.deleteMedia(id) }

    override suspend fun getContract(): Resource<ContractResponse> = call { api.getContract() }

    override suspend fun getActivePayouts(): Resource<ActivePayouts> = call { api.getActivePayouts() }

    override suspend fun getMissCallCount() = call { api.getMissCallCount() }

    override suspend fun goOnline() = call { api.goOnline() }

    override suspend fun goOffline() = call { api.goOffline() }

    /**
     * Delegates to goOnline or goOffline on this class, so one request runs either way.
     */
    override suspend fun goOnlineOrOffline(goOnline: Boolean) = if (goOnline) goOnline() else goOffline()

    /** The bonus comes as a plain-text body. */
    override suspend fun getSignUpBonus(): Resource<String> = call { api.getSignUpBonus() }.map { it?.string() }

    override suspend fun getUserReviewTagList(): Resource<ArrayList<ReviewTag>> = call { api.getUserReviewTagList() }

    override suspend fun getUserUnUsedCards(): Resource<ArrayList<CardModel>> = call { api.getUserUnUsedCards() }

    override suspend fun updateScratchCard(cardId: Long) = call { api.updateScratchCard(cardId) }

    override suspend fun sendReferrer(referrer: String) = call { api.sendReferrer(referrer) }

    /**
     * Nulls become empty strings, so both ids always reach the api as non-null values.
     */
    override suspend fun sendAdjustMarketingId(adjustId: String?, adId: String?): Resource<AdjustResponse> =
        call { api.sendAdjustMarketingId(adjustId.orEmpty(), adId.orEmpty()) }

    override suspend fun deleteUserAccount() = call { api.deleteUserAccount() }

    override suspend fun logOut() = call { api.logOut() }

    /**
     * Each of these settings sends its flag in one request: true and false go to the same
     * endpoint, unlike follow or city.
     */
    override suspend fun setRandomCall(enabled: Boolean) = call { api.setRandomCall(enabled) }

    override suspend fun setVoiceCallCheckBox(enabled: Boolean) = call { api.setVoiceCallCheckBox(enabled) }

    override suspend fun noCallsDuringLivestream(enabled: Boolean) = call { api.noCallsDuringLivestream(enabled) }

    override suspend fun onlyPremiumUserCall(enabled: Boolean) = call { api.onlyPremiumUserCall(enabled) }

    /** The joined stream comes back with the streamer the caller opened it from. */
    override suspend fun joinLiveStream(
        liveStreamId: Long,
        streamerDetails: StreamerModel,
        fromLiveStreamScreen: Boolean
    ): Resource<LiveStreamModel> =
        call { api.joinLiveStream(liveStreamId) }.map { it?.apply { streamerModel = streamerDetails } }

    /**
     * livestreamId stays nullable all the way to the api; giftCount is passed as given, with no
     * check here.
     */
    override suspend fun sendGift(streamerId: Long, giftId: Long, livestreamId: Long?, giftCount: Int) =
        call { api.sendGift(streamerId, giftId, livestreamId, giftCount) }

    override suspend fun requestGift(userId: Long, giftId: Long, livestreamId: Long?) =
        call { api.requestGift(userId, giftId, livestreamId) }

    /**
     * Takes no user id; the livestream id here is non-null.
     */
    override suspend fun requestGiftInLivestream(giftId: Long, livestreamId: Long) =
        call { api.requestGiftInLivestream(giftId, livestreamId) }

    /**
     * Only a Success runs transform, and its data may be null, so a transform must accept null.
     * Any other Resource becomes an Error with the same message. For example, a Success with a
     * SuccessModel maps to Success(true) in addInterest, and Error("timeout") stays
     * Error("timeout").
     */
    private fun <T, R> Resource<T>.map(transform: (T?) -> R?): Resource<R> =
        if (this is Resource.Success) Resource.Success(transform(data)) else Resource.Error(message)

    /**
     * Every method funnels through here, so the shared connectivity, exception and status handling
     * all lives in apiCall; the suspend request runs inside it.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = context.apiCall(request)
}
