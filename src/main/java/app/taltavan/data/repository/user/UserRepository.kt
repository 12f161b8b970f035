/*
 * Declares the suspend calls the app makes for user and streamer accounts. Each returns a Resource
 * that holds either the server's data or an error message. Several calls take a Boolean that picks
 * one of two opposite server actions. The interest and language add/remove calls resolve to a
 * plain true instead of the server's body.
 */
package app.taltavan.data.repository.user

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
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import java.util.ArrayList

/**
 * The user and streamer profile calls (profile, follows, blocks, chats, lists, media, gifts,
 * settings); [UserRepositoryImpl] makes them over ApiService.
 */
interface UserRepository {
    suspend fun applyForStreamer(body: ApplyStreamerBody): Resource<SuccessModel>
    suspend fun applyStreamerKyc(body: KycApplyBody): Resource<SuccessModel>
    /**
     * A null url is sent to the server as an empty string.
     */
    suspend fun uploadUserReview(url: String?): Resource<SuccessModel>
    suspend fun updateBankDetails(account: String, ifsc: String): Resource<SuccessModel>
    suspend fun updateUserDetails(body: UserDetailBody): Resource<SuccessModel>
    suspend fun updateStreamerProfile(body: StreamerProfileBody): Resource<SuccessModel>
    suspend fun getStreamerDetails(streamerId: Long): Resource<StreamerModel>
    /**
     * True follows the streamer and false unfollows; each is its own endpoint, and both return the
     * server's SuccessModel.
     */
    suspend fun followStreamer(follow: Boolean, streamerId: Long): Resource<SuccessModel>
    /**
     * Same true/false choice as followStreamer, but for a user instead of a streamer.
     */
    suspend fun followUser(follow: Boolean, userId: Long): Resource<SuccessModel>
    suspend fun notifyStreamerOnWhatsapp(streamerId: Long): Resource<SuccessModel>
    suspend fun blockStreamer(streamerId: Long): Resource<SuccessModel>
    suspend fun unblockStreamer(streamerId: Long): Resource<SuccessModel>
    suspend fun hideStreamer(streamerId: Long): Resource<SuccessModel>
    suspend fun unhideStreamer(streamerId: Long): Resource<SuccessModel>
    suspend fun sendUnblockRequestToStreamer(streamerId: Long, message: String): Resource<SuccessModel>
    suspend fun sendReport(body: ReportBody): Resource<SuccessModel>
    /**
     * True marks the chat important and false marks it not important, each through its own
     * endpoint.
     */
    suspend fun markChat(important: Boolean, chatId: Long): Resource<SuccessModel>
    suspend fun deleteChat(chatId: Long): Resource<SuccessModel>
    suspend fun getAvatars(): Resource<ArrayList<Avatar>>
    suspend fun getUserDetailsForStreamer(userId: Long): Resource<User>
    suspend fun getSearchedUserInfo(searchId: Long): Resource<User>
    /**
     * Both dates go to the server exactly as given; nothing here parses or checks them.
     */
    suspend fun getStreamerEarning(fromDate: String, toDate: String): Resource<ArrayList<StreamerEarningsModel>>
    suspend fun resetStreamerStatus(): Resource<SuccessModel>
    suspend fun sendHiMessage(streamerId: Long): Resource<GroupModel>
    suspend fun sendHiStreamerMessage(userId: Long): Resource<GroupModel>
    /**
     * True shows the city and false hides it, the opposite sense of hideShowAge's flag; the
     * implementation delegates to showCity or hideCity.
     */
    suspend fun hideShowMyCity(showCity: Boolean): Resource<SuccessModel>
    suspend fun hideCity(): Resource<SuccessModel>
    suspend fun showCity(): Resource<SuccessModel>
    /**
     * True hides the age; the flag itself is sent in a single request.
     */
    suspend fun hideShowAge(hideAge: Boolean): Resource<SuccessModel>
    suspend fun getInterestList(): Resource<ArrayList<InterestResponse>>
    suspend fun getLanguageList(): Resource<ArrayList<LanguageResponse>>
    suspend fun getCountryList(): Resource<ArrayList<CountryModel>>
    suspend fun getStreamerLanguageTestQuestions(languageId: Long): Resource<ArrayList<LanguageMcqs>>
    /**
     * Resolves to true on success and drops the server's body; an error keeps its message.
     * removeInterest, addLanguage and removeLanguage behave the same way.
     */
    suspend fun addInterest(interestId: Int): Resource<Boolean>
    suspend fun removeInterest(interestId: Int): Resource<Boolean>
    suspend fun addLanguage(languageId: Int): Resource<Boolean>
    /**
     * Unlike addLanguage, sends a whole LanguageUpdateModel and returns the server's SuccessModel
     * instead of true.
     */
    suspend fun addLanguageV2(languageUpdateModel: LanguageUpdateModel): Resource<SuccessModel>
    suspend fun removeLanguage(languageId: Int): Resource<Boolean>
    /**
     * add true attaches the tag and false removes it, each through its own endpoint.
     */
    suspend fun updateTag(tagId: Int, add: Boolean): Resource<SuccessModel>
    suspend fun getLevelDetails(userType: String): Resource<ArrayList<LevelDetails>>
    suspend fun updateAuditionVideoUrl(url: String): Resource<SuccessModel>
    suspend fun updateProfilePic(url: String): Resource<SuccessModel>
    suspend fun updateIdProofUrl(url: String): Resource<SuccessModel>
    /**
     * Only the exact string AGENT selects the agent referral list; any other value, including
     * other casing, selects the streamer referral list.
     */
    suspend fun getReferralList(role: String): Resource<ArrayList<User>>
    suspend fun getStreamerReferralListOfStreamers(): Resource<ArrayList<User>>
    suspend fun getStreamerReferralListOfAgents(): Resource<ArrayList<User>>
    suspend fun addMediaFile(body: MediaFileBody): Resource<MediaFile>
    /**
     * Takes no streamer id, unlike getStreamerMediaList; both page by fromId and pageSize.
     */
    suspend fun getMediaList(fromId: Long, pageSize: Int): Resource<ArrayList<MediaFile>>
    suspend fun getStreamerMediaList(streamerId: Long, fromId: Long, pageSize: Int): Resource<ArrayList<MediaFile>>
    suspend fun deleteMedia(id: Long): Resource<SuccessModel>
    suspend fun getContract(): Resource<ContractResponse>
    suspend fun getActivePayouts(): Resource<ActivePayouts>
    suspend fun getMissCallCount(): Resource<SuccessModel>
    suspend fun goOnline(): Resource<SuccessModel>
    suspend fun goOffline(): Resource<SuccessModel>
    /**
     * True delegates to goOnline and false to goOffline.
     */
    suspend fun goOnlineOrOffline(goOnline: Boolean): Resource<SuccessModel>
    /**
     * The bonus arrives as a plain-text body and is read into a String.
     */
    suspend fun getSignUpBonus(): Resource<String>
    suspend fun getUserReviewTagList(): Resource<ArrayList<ReviewTag>>
    suspend fun getUserUnUsedCards(): Resource<ArrayList<CardModel>>
    suspend fun updateScratchCard(cardId: Long): Resource<SuccessModel>
    suspend fun sendReferrer(referrer: String): Resource<SuccessModel>
    /**
     * Either id may be null; a null is sent as an empty string.
     */
    suspend fun sendAdjustMarketingId(adjustId: String?, adId: String?): Resource<AdjustResponse>
    suspend fun deleteUserAccount(): Resource<SuccessModel>
    suspend fun logOut(): Resource<SuccessModel>
    suspend fun setRandomCall(enabled: Boolean): Resource<SuccessModel>
    suspend fun setVoiceCallCheckBox(enabled: Boolean): Resource<SuccessModel>
    suspend fun noCallsDuringLivestream(enabled: Boolean): Resource<SuccessModel>
    suspend fun onlyPremiumUserCall(enabled: Boolean): Resource<SuccessModel>
    /**
     * On success, the returned stream has streamerDetails attached as its streamer.
     */
    suspend fun joinLiveStream(
        liveStreamId: Long,
        streamerDetails: StreamerModel,
        fromLiveStreamScreen: Boolean
    ): Resource<LiveStreamModel>
    /**
     * livestreamId may be null and is passed through unchanged, with giftCount as given.
     */
    suspend fun sendGift(streamerId: Long, giftId: Long, livestreamId: Long?, giftCount: Int): Resource<SuccessModel>
    suspend fun requestGift(userId: Long, giftId: Long, livestreamId: Long?): Resource<SuccessModel>
    /**
     * Takes no user id, unlike requestGift, and its livestream id cannot be null.
     */
    suspend fun requestGiftInLivestream(giftId: Long, livestreamId: Long): Resource<SuccessModel>
}
