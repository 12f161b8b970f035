/*
 * Holds a video call game request: required streamer-game and entity IDs, optional user details.
 */
package app.taltavan.data.model

data class VideoCallGameRequestModel(
    val streamerUserGameId: Long,
    val userId: Long? = 0,
    val entityId: Long,
    val pic: String? = null,
    val userName: String? = null,
    val userLevel: String? = null
)
