/*
 * Immutable data holder whose fields cover calls, chats, livestreams and tickets; one instance
 * carries whichever applies and leaves the rest at their defaults.
 */
package app.taltavan.data.model

/**
 * Only the first four parameters must be passed; livestreamId and ticketId default to -1, while
 * streamerId and userId default to 0.
 */
data class FcmModel(
    val videoId: Long,
    val streamerStatus: String?,
    val kycStatus: String?,
    val userInitiated: Boolean,
    val name: String = "",
    val token: String = "",
    val channel: String = "",
    val streamerId: Long = 0,
    val userId: Long = 0,
    val rate: Double = 0.0,
    val pic: String = "",
    val callType: String = "REAL",
    val failureReason: String? = null,
    val randomCallDuration: Int = 10,
    val randomCallType: String? = null,
    val bot_video: String? = null,
    val cardType: String? = null,
    val streamerPic: String? = null,
    val streamerName: String? = null,
    val text: String? = null,
    val userName: String? = null,
    val mediaType: String? = null,
    val chatId: Long? = null,
    val taltavanAdmin: Boolean = false,
    // Livestream specific fields
    val livestreamId: Long = -1,
    // Ticket specific fields
    val ticketId: Long = -1,
    val roomId: String? = null,
    val entityId: Long? = null,
    val videoCallProvider: String? = null
)
