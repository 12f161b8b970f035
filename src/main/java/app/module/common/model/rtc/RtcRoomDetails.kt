package app.module.common.model.rtc

/**
 * The room to join and the local user who joins it.
 */
data class RtcRoomDetails(val roomID: String, val token: String, val userId: String, val userName: String)
