/*
 * Gson model whose betTimeInSeconds and odds are non-null Ints. Gson fills them without calling a
 * constructor, so a missing key leaves 0.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The car race's fixed facts: how long bets stay open and each vehicle (bet on as 1..3) with its odds (scaled by 100). */
data class CarRaceGameMetadataModel(
    @SerializedName("betTimeInSeconds") val betTimeInSeconds: Int,
    @SerializedName("vehicles") val vehicles: List<Vehicle>?,
) {
    data class Vehicle(
        @SerializedName("betOn") val betOn: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("odds") val odds: Int,
    )
}
