/*
 * A game wallet's balance and net winnings, read by Gson as doubles.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GameBalance(
    @SerializedName("balance") val balance: Double,
    @SerializedName("netWinning") val netWinning: Double,
)
