/*
 * Describes one game as Gson reads it from JSON, with its participants nested as a list of
 * LudoGameParticipant objects.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LudoGameModel(
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("createdBy") val createdBy: Long,
    @SerializedName("gameMode") val gameMode: String,
    @SerializedName("gameRoomId") val gameRoomId: String,
    @SerializedName("id") val id: Long,
    @SerializedName("ludoGameParticipants") val ludoGameParticipants: List<LudoGameParticipant>,
    @SerializedName("status") val status: String,
    @SerializedName("totalBetAmount") val totalBetAmount: Int,
    @SerializedName("totalUsers") val totalUsers: Int,
    @SerializedName("totalWinAmount") val totalWinAmount: Int,
    @SerializedName("userCount") val userCount: Int,
    @SerializedName("winner") val winner: Int
)
