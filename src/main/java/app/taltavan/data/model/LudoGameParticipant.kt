/*
 * Describes one entry of a game's participant list, which Gson builds from the nested
 * ludoGameParticipants array of LudoGameModel.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * The amounts differ in type: winAmount is a Double, so a win of 12.5 keeps its decimals, while
 * betAmount is an Int and must arrive as a whole number; createdAt, creationDate, updatedAt and
 * updateDate are each kept as raw strings.
 */
data class LudoGameParticipant(
    @SerializedName("ai") val ai: Boolean,
    @SerializedName("aiLevel") val aiLevel: Int,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("betAmount") val betAmount: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("gameId") val gameId: Int,
    @SerializedName("id") val id: Long,
    @SerializedName("matchMakingRequestId") val matchMakingRequestId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("updateDate") val updateDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("userId") val userId: Int,
    @SerializedName("walletId") val walletId: Int,
    @SerializedName("walletType") val walletType: String,
    @SerializedName("winAmount") val winAmount: Double
)
