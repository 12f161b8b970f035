package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * A yes/no question open for bets, or one of the user's bets on such a question (then id is the
 * bet's, eventId the question's, betOn YES or NO, and status OPEN, WON or LOST once the question
 * is settled with its result).
 */
data class YesNoGameModel(
    @SerializedName("id") val id: Long,
    @SerializedName("eventId") val eventId: Long,
    @SerializedName("question") val question: String?,
    @SerializedName("betOn") val betOn: String?,
    @SerializedName("betAmount") val betAmount: Int,
    @SerializedName("status") val status: String?,
    @SerializedName("result") val result: String?,
    @SerializedName("winAmount") val winAmount: Int,
)
