/*
 * Immutable record of a game room's id, status, streamer and user.
 */
package app.taltavan.data.model

data class SudGameSuccessResponseModel(
    val id:Long,
    val gameRoomId:String,
    val status:String,
    val streamerId:Long,
    val userId:Long
)
