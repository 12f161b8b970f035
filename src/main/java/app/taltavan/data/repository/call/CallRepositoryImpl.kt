/*
 * Implements the call operations by passing each ApiService request through the private call
 * helper to apiCall; only the retrying details fetch keeps its own loop. The Flow-returning
 * methods wrap a single call in flow { emit(...) }, so nothing is sent until a collector starts.
 * Endpoints that return a plain body rather than a Response are wrapped with Response.success so
 * the same checks apply. The companion holds the retry count, the retry spacing and the message
 * page size.
 */
package app.taltavan.data.repository.call

import app.taltavan.data.repository.apiCall
import android.content.Context
import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.data.model.EntityType
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.TextMessageBody
import app.taltavan.data.model.VideoCallErrorBody
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.service.ApiService
import app.taltavan.ui.user.games.common.GameUtils
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Call requests over ApiService, each wrapped into a Resource as GameRepositoryImpl does:
 * connectivity check, exceptions mapped to messages, success on a 2xx status with a body, then the
 * server's own reason, then error_500 for 5xx and error_unknown otherwise.
 */
class CallRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : CallRepository {

    override suspend fun getVideoDetails(videoId: Long) = call { api.getVideoDetails(videoId) }

    /** One result: the details, fetched again up to [MAX_TRY] times while the request fails. */
    override fun getVideoDetailsWithRetry(videoId: Long): Flow<Resource<VideoDetailModel>> = flow {
        // The flow is cold: every collection starts a fresh round of up to three tries.
        emit(getVideoRetryInfo(videoId, MAX_TRY))
    }

    override suspend fun getVideoRetryInfo(videoId: Long, retryCount: Int): Resource<VideoDetailModel> {
        // Connectivity is checked once, before the first try; a drop between tries shows up as an
        // IOException instead.
        if (!context.isConnected()) return Resource.NoInternet
        var error: String? = null
        // With retryCount 3, try 0 runs at once and tries 1 and 2 each wait RETRY_DELAY first. So
        // the last try starts no sooner than 4000 ms after the first.
        repeat(retryCount) { attempt ->
            if (attempt > 0) delay(RETRY_DELAY)
            error = try {
                // Because repeat is inline, this return leaves getVideoRetryInfo itself, not just
                // the lambda, and the first success ends the loop.
                return Resource.Success(api.getVideoDetailsWithDelay(videoId))
            } catch (e: HttpException) {
                // Only HttpException and IOException are caught, so any other exception leaves
                // this method without a retry.
                context.getString(R.string.error_http)
            } catch (e: IOException) {
                context.getString(R.string.check_internet_connection)
            }
        }
        // error holds only the message from the last failed try; earlier messages are overwritten.
        return Resource.Failure(error)
    }

    override suspend fun getVideoPingDetail(videoId: Long) = call { api.getVideoPingDetails(videoId) }

    override suspend fun startAudioCall(opponentId: Long, livestreamId: Long?) =
        call { api.startAudioCall(opponentId, livestreamId) }

    override suspend fun startVideoCall(opponentId: Long, livestreamId: Long?) =
        call { api.startVideoCall(opponentId, livestreamId) }

    override suspend fun startFreeTrialVideoCall(opponentId: Long, livestreamId: Long?) =
        call { api.startFreeTrialVideoCall(opponentId, livestreamId) }

    override suspend fun startPromotionalVideoCall(opponentId: Long, livestreamId: Long?) =
        call { api.startPromotionalVideoCall(opponentId, livestreamId) }

    override suspend fun startPriorityVideoCall(opponentId: Long, livestreamId: Long?) =
        call { api.startPriorityVideoCall(opponentId, livestreamId) }

    override suspend fun startFreeVideoCall(cardId: Long) = call { api.startFreeVideoCall(cardId) }

    override suspend fun startRandomMatchVideoCall() = call { api.startRandomMatchVideoCall() }

    override suspend fun startRandomPromotionalVideoCall() = call { api.startRandomPromotionalVideoCall() }

    override suspend fun startGoddessVideoCall() = call { api.startGoddessVideoCall() }

    override suspend fun cancelVideoCall(videoId: Long) = call { api.cancelVideoCall(videoId) }

    override suspend fun rejectVideoCall(videoId: Long) = call { api.rejectVideoCall(videoId) }

    override suspend fun videoCallEnd(videoId: Long) = call { api.videoCallEnd(videoId) }

    /**
     * The join endpoint's result is not a Response, so it is wrapped as a 200 before apiCall. A
     * failed request still throws inside apiCall's try and is mapped to a message there.
     */
    override fun userJoinVideoCall(videoId: Long) =
        flow { emit(call { Response.success(api.userJoinVideoCall(videoId)) }) }

    override suspend fun streamerJoinVideoCall(videoId: Long) = call { api.streamerJoinVideoCall(videoId) }

    /**
     * Same wrapping as userJoinVideoCall. A null result gives a successful Response with no body,
     * so it is not reported as Success.
     */
    override fun submitVideoCallError(body: VideoCallErrorBody) =
        flow { emit(call { Response.success(api.submitVideoCallError(body)) }) }

    /** The list endpoint takes no chat id; the call's chat id goes as the id to list from. */
    override suspend fun getVideoUserMessageList(chatId: Long) = call { api.getVideoUserMessageList(chatId, PAGE_SIZE) }

    override suspend fun getVideoStreamerMessageList(chatId: Long) =
        call { api.getVideoStreamerMessageList(chatId, PAGE_SIZE) }

    /** A user posts the body as JSON; a streamer posts it as the multipart "message" part. */
    override suspend fun sendMessage(body: TextMessageBody, isStreamer: Boolean) = call {
        // A new Gson instance serialises the body on each send, and the JSON text becomes a
        // request body typed application/json.
        if (isStreamer) api.sendVideoStreamerTextMessage(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
        else api.sendVideoUserTextMessage(body)
    }

    override suspend fun sendGift(streamerId: Long, giftId: Long, livestreamId: Long?) =
        call { api.sendGift(streamerId, giftId, livestreamId) }

    override suspend fun requestGift(userId: Long, giftId: Long, livestreamId: Long?) =
        call { api.requestGift(userId, giftId, livestreamId) }

    override suspend fun getGifts() = call { api.getGiftList() }

    override suspend fun getGiftBrackets() = call { api.getGiftBracketList() }

    override suspend fun getUserReviewTagList() = call { api.getUserReviewTagList() }

    override suspend fun submitReview(body: ReviewBody) = call { api.submitReview(body) }

    override suspend fun getGameWalletBalance() = call { api.getGameWalletBalance() }

    /** The API takes whole rupees; the fraction is dropped. */
    override suspend fun purchaseTalkTime(amount: Double) = call { api.purchaseTalktime(amount.toInt()) }

    override suspend fun sendAvgConfidenceScore(videoId: Long, score: Float) =
        call { api.sendAvgConfidenceScore(videoId, score) }

    /**
     * gameType?.name sends the enum constant's name, or null when no game type is given.
     */
    override suspend fun joinSudGame(gameId: Long, gameType: GameUtils.GameNames?) =
        call { api.joinSudGame(gameId, gameType?.name) }

    override suspend fun rejectSudGame(gameId: Long, gameType: GameUtils.GameNames?) =
        call { api.rejectSudGame(gameId, gameType?.name) }

    override suspend fun ludoGameDetails(videoId: Long, entityType: EntityType) =
        call { api.sudGameDetails(videoId, entityType.name) }

    /**
     * Enums go out by their constant names, so renaming a constant in EntityType or GameNames
     * changes what the server receives.
     */
    override suspend fun createSudGame(videoId: Long, entityType: EntityType, gameType: GameUtils.GameNames) =
        call { api.createSudGame(videoId, entityType.name, gameType.name) }

    /**
     * Used by every method except getVideoRetryInfo, which has its own loop and result variants.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = context.apiCall(request)

    private companion object {
        /** Tries of a details fetch, [RETRY_DELAY] ms apart. */
        const val MAX_TRY = 3
        // Milliseconds waited before each try after the first, so three tries wait 4000 ms in
        // total.
        const val RETRY_DELAY = 2000L
        // Messages fetched per request, for both the user and the streamer list.
        const val PAGE_SIZE = 50
    }
}
