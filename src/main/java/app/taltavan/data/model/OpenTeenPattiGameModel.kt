/*
 * Holds one Teen Patti round as Gson reads it: status, pool, each hand's odds, pot and cards, and
 * this user's bets. Each hand's data sits in separate a, b and c fields rather than in a list.
 * Code that picks a hand by number 1, 2 or 3 must therefore read the matching field, for example
 * cOdds for 3.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * The open Teen Patti game: hands A, B, C (bet on as 1, 2, 3) with their odds (scaled by 100) and
 * pots; a hand is null until it is dealt. userBetDetails lists this user's bets; once dealt, winner is
 * the winning hand's number and myWinAmount what this user won.
 */
data class OpenTeenPattiGameModel(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: String,
    @SerializedName("totalAmount") val totalAmount: Double,
    @SerializedName("userCount") val userCount: Int,
    @SerializedName("betCloseTimeLeft") val betCloseTimeLeft: Long,
    @SerializedName("aOdds") val aOdds: Int,
    @SerializedName("bOdds") val bOdds: Int,
    @SerializedName("cOdds") val cOdds: Int,
    @SerializedName("aAmount") val aAmount: Double,
    @SerializedName("bAmount") val bAmount: Double,
    @SerializedName("cAmount") val cAmount: Double,
    @SerializedName("handA") val handA: String?,
    @SerializedName("handB") val handB: String?,
    @SerializedName("handC") val handC: String?,
    @SerializedName("userBetDetails") val userBetDetails: List<UserBetDetail>?,
    @SerializedName("winner") val winner: Int?,
    @SerializedName("myWinAmount") val myWinAmount: Int,
) {
    /**
     * One bet of this user: betOn is the hand number (2 means B) and betAmount is a whole number.
     */
    data class UserBetDetail(
        @SerializedName("betOn") val betOn: Int,
        @SerializedName("betAmount") val betAmount: Int,
    )
}
