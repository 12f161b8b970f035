/*
 * Lists the call operations in two shapes. Most are suspend functions returning one Resource;
 * three return a cold Flow that sends its request only when collected, emits exactly one Resource
 * and completes. The retrying details fetch is the odd one: it reports NoInternet, Success or
 * Failure, where the others report Success or Error.
 */
package app.taltavan.data.repository.call

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GiftBracketItem
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TextMessageBody
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.ui.user.games.common.GameUtils
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

/**
 * The call requests (start, answer, end, chat, gifts, review, in-call games); [CallRepositoryImpl]
 * makes them over ApiService.
 */
interface CallRepository {
    suspend fun getVideoDetails(videoId: Long): Resource<VideoDetailModel>
    /**
     * Collecting runs getVideoRetryInfo with three tries, so a fetch that keeps failing takes over
     * four seconds before its single Failure is emitted.
     */
    fun getVideoDetailsWithRetry(videoId: Long): Flow<Resource<VideoDetailModel>>
    /**
     * retryCount is the total number of tries, not extra retries; 0 makes no request and returns
     * Failure with a null message.
     */
    suspend fun getVideoRetryInfo(videoId: Long, retryCount: Int): Resource<VideoDetailModel>
    suspend fun getVideoPingDetail(videoId: Long): Resource<VideoDetailModel>
    /**
     * The opponent-based start methods all take the same opponent and optional live-stream id and
     * differ only in the endpoint they hit.
     */
    suspend fun startAudioCall(opponentId: Long, livestreamId: Long?): Resource<VideoDetailModel>
    suspend fun startVideoCall(opponentId: Long, livestreamId: Long?): Resource<VideoDetailModel>
    suspend fun startFreeTrialVideoCall(opponentId: Long, livestreamId: Long?): Resource<VideoDetailModel>
    suspend fun startPromotionalVideoCall(opponentId: Long, livestreamId: Long?): Resource<VideoDetailModel>
    suspend fun startPriorityVideoCall(opponentId: Long, livestreamId: Long?): Resource<VideoDetailModel>
    suspend fun startFreeVideoCall(cardId: Long): Resource<VideoDetailModel>
    suspend fun startRandomMatchVideoCall(): Resource<VideoDetailModel>
    suspend fun startRandomPromotionalVideoCall(): Resource<VideoDetailModel>
    suspend fun startGoddessVideoCall(): Resource<VideoDetailModel>
    suspend fun cancelVideoCall(videoId: Long): Resource<SuccessModel>
    suspend fun rejectVideoCall(videoId: Long): Resource<SuccessModel>
    suspend fun videoCallEnd(videoId: Long): Resource<SuccessModel>
    fun userJoinVideoCall(videoId: Long): Flow<Resource<SuccessModel>>
    suspend fun streamerJoinVideoCall(videoId: Long): Resource<SuccessModel>
    fun submitVideoCallError(body: VideoCallErrorBody): Flow<Resource<SuccessModel>>
    /**
     * Each message list asks for at most 50 messages.
     */
    suspend fun getVideoUserMessageList(chatId: Long): Resource<ArrayList<VideoMessageModel>>
    suspend fun getVideoStreamerMessageList(chatId: Long): Resource<ArrayList<VideoMessageModel>>
    /**
     * isStreamer picks the endpoint: for a streamer the same body is serialised to JSON, and for a
     * user it is passed as it is.
     */
    suspend fun sendMessage(body: TextMessageBody, isStreamer: Boolean): Resource<SuccessModel>
    suspend fun sendGift(streamerId: Long, giftId: Long, livestreamId: Long?): Resource<SuccessModel>
    suspend fun requestGift(userId: Long, giftId: Long, livestreamId: Long?): Resource<SuccessModel>
    suspend fun getGifts(): Resource<ArrayList<GiftModel>>
    suspend fun getGiftBrackets(): Resource<ArrayList<GiftBracketItem>>
    suspend fun getUserReviewTagList(): Resource<ArrayList<ReviewTag>>
    suspend fun submitReview(body: ReviewBody): Resource<SuccessModel>
    /**
     * Same requests as AccountRepository's methods of these names, including dropping the fraction
     * of the amount.
     */
    suspend fun getGameWalletBalance(): Resource<GameBalance>
    suspend fun purchaseTalkTime(amount: Double): Resource<SuccessModel>
    suspend fun sendAvgConfidenceScore(videoId: Long, score: Float): Resource<SuccessModel>
    /**
     * A null gameType sends a null game name rather than failing.
     */
    suspend fun joinSudGame(gameId: Long, gameType: GameUtils.GameNames?): Resource<SuccessModel>
    suspend fun rejectSudGame(gameId: Long, gameType: GameUtils.GameNames?): Resource<SuccessModel>
    suspend fun ludoGameDetails(videoId: Long, entityType: EntityType): Resource<SudGameSuccessResponseModel>
    suspend fun createSudGame(
        videoId: Long, entityType: EntityType, gameType: GameUtils.GameNames
    ): Resource<SudGameSuccessResponseModel>
}
