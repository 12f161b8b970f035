/*
 * Holds game configuration read from JSON by Gson; every field is nullable, so a missing key
 * leaves null.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName bind to JSON keys that match their Kotlin names.
 */
data class GameMetadata(
    @SerializedName("activeGames")
    val activeGames: ArrayList<String>?,
    @SerializedName("highlightedGame")
    val highlightedGame: String?,
    @SerializedName("maximumBetAmount")
    val maximumBetAmount: Int?,
    val ludoGameBetAmounts: ArrayList<String>?,
    val ludoHouseCutInPercent: Int?,
    val plinkoGameConfig: PlinkoGameConfig?,
)
