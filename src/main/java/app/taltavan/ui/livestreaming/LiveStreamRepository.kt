/*
 * Exposes one suspend function per server action, each a thin pass-through that builds the request
 * and hands it to the shared call helper; nothing is kept between calls. Functions taking
 * isStreamer choose between the streamer's and the viewer's endpoint, so callers must pass the
 * role the screen runs in. The Context is held only to hand to apiCall.
 */
package app.taltavan.ui.livestreaming

import app.taltavan.data.repository.apiCall
import android.content.Context
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.EntityType
import app.taltavan.service.ApiService
import app.taltavan.ui.user.games.common.GameUtils
import retrofit2.Response

/**
 * Live-stream, gift, follow, co-host and streamer-user game calls over ApiService, each wrapped
 * into a Resource as GameRepositoryImpl does: connectivity check, exceptions mapped to messages,
 * success on a 2xx status with a body, then the server's own reason, then error_500 for 5xx and
 * error_unknown otherwise. Errors from a reply carry its HTTP status as errorCode.
 */
class LiveStreamRepository(
    private val api: ApiService,
    private val context: Context
) {
    /**
     * Null gender and country go out as empty strings, while a null language id goes out as null;
     * every page asks for PAGE_SIZE items.
     */
    suspend fun getLiveStreamersList(fromId: Long, languageId: Int?, gender: String?, countryCode: String?) =
        call { api.getLiveStreamersList(fromId, PAGE_SIZE, languageId, gender ?: "", countryCode ?: "") }

    suspend fun startLiveStream() = call { api.startLiveStream() }

    /**
     * isStreamer picks the streamer's details endpoint or the viewer's; both return through the
     * same wrapper.
     */
    suspend fun getLiveStreamDetails(livestreamId: Long, isStreamer: Boolean) = call {
        if (isStreamer) api.getLiveStreamDetailsForStreamer(livestreamId) else api.getLiveStreamDetailsForUser(livestreamId)
    }

    suspend fun joinLiveStream(livestreamId: Long) = call { api.joinLiveStream(livestreamId) }

    /** The streamer ends the stream; a viewer only leaves it. */
    suspend fun endStream(livestreamId: Long, isStreamer: Boolean) = call {
        if (isStreamer) api.endLiveStream(livestreamId) else api.exitLiveStream(livestreamId)
    }

    suspend fun pauseLiveStream(livestreamId: Long) = call { api.pauseLiveStream(livestreamId) }

    suspend fun unpauseLiveStream(livestreamId: Long) = call { api.unpauseLiveStream(livestreamId) }

    /**
     * A streamer's text goes through the to-user endpoint, a viewer's through the to-streamer one.
     */
    suspend fun sendLiveStreamMessage(isStreamer: Boolean, livestreamId: Long, text: String) = call {
        if (isStreamer) api.sendLiveStreamMessageToUser(livestreamId, text) else api.sendLiveStreamMessageToStreamer(livestreamId, text)
    }

    suspend fun kickUserFromLiveStream(userId: Long, livestreamId: Long) =
        call { api.kickUserFromLiveStream(userId, livestreamId) }

    suspend fun muteUnMuteUserFromLiveStream(userId: Long, livestreamId: Long, mute: Boolean) =
        call { api.muteUnMuteUserFromLiveStream(userId, livestreamId, mute) }

    suspend fun banUserFromLiveStream(userId: Long, livestreamId: Long) =
        call { api.banUserFromLiveStream(userId, livestreamId) }

    suspend fun hideUserMessageFromLiveStream(messageId: Long) = call { api.hideUserMessageFromLiveStream(messageId) }

    suspend fun getUserDetails() = call { api.getUserDetails() }

    /**
     * livestreamId is nullable and forwarded unchanged, as is count.
     */
    suspend fun sendGift(streamerId: Long, giftId: Long, livestreamId: Long?, count: Int) =
        call { api.sendGift(streamerId, giftId, livestreamId, count) }

    suspend fun getGifts() = call { api.getGiftList() }

    suspend fun getGiftBrackets() = call { api.getGiftBracketList() }

    suspend fun followStreamer(streamerId: Long) = call { api.followStreamer(streamerId) }

    suspend fun unFollowStreamer(streamerId: Long) = call { api.unfollowStreamer(streamerId) }

    suspend fun followUser(userId: Long) = call { api.followUser(userId) }

    suspend fun unFollowUser(userId: Long) = call { api.unfollowUser(userId) }

    suspend fun initiateCohostRequest(livestreamId: Long) = call { api.initiateCohostRequest(livestreamId) }

    suspend fun joinAsCohost(cohostId: Long) = call { api.joinAsCohost(cohostId) }

    /**
     * isStreamer picks which side's endpoint ends the co-host session.
     */
    suspend fun endCohost(isStreamer: Boolean, cohostId: Long) = call {
        if (isStreamer) api.endCohostStreamerSide(cohostId) else api.endCohostUserSide(cohostId)
    }

    suspend fun acceptCohostRequest(cohostId: Long) = call { api.acceptCohostRequest(cohostId) }

    suspend fun rejectCohostRequest(cohostId: Long) = call { api.rejectCohostRequest(cohostId) }

    /**
     * Enums go out by their names, so LUDO is sent as the string LUDO.
     */
    suspend fun joinSudGame(gameId: Long, gameType: GameUtils.GameNames, cohostId: Long?) =
        call { api.joinSudGame(gameId, gameType.name, cohostId) }

    /**
     * gameType may be null here, and then null goes in place of a name.
     */
    suspend fun rejectSudGame(gameId: Long, gameType: GameUtils.GameNames?, cohostId: Long?) =
        call { api.rejectSudGame(gameId, gameType?.name, cohostId) }

    /**
     * The game kind is fixed to LUDO and sent to the generic create endpoint.
     */
    suspend fun createLudoGame(entityId: Long, entityType: EntityType, cohostId: Long?) =
        call { api.createSudGame(entityId, entityType.name, GameUtils.GameNames.LUDO.name, cohostId) }

    /**
     * Despite the name, this calls the generic details endpoint and sends no game kind.
     */
    suspend fun ludoGameDetails(entityId: Long, entityType: EntityType) =
        call { api.sudGameDetails(entityId, entityType.name) }

    /**
     * Same arguments as ludoGameDetails, sent to the ping endpoint.
     */
    suspend fun sudGameDetailsPing(entityId: Long, entityType: EntityType) =
        call { api.sudGameDetailsPing(entityId, entityType.name) }

    /**
     * Every public function funnels through here, so the Resource mapping lives in one place; the
     * request lambda runs inside apiCall, where its exceptions are turned into messages.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = context.apiCall(request)

    private companion object {
        /** The page size the home screen's live list uses too. */
        const val PAGE_SIZE = 20
    }
}
