/*
 * Reads the car race state from JSON and maps each GameUtils vehicle name to its data and logo.
 * getVehicleLogo builds on getVehicleInfo, so both return null for a vehicle the server left out
 * of the list.
 */
package app.taltavan.data.model

import androidx.annotation.DrawableRes
import app.taltavan.R
import app.taltavan.ui.user.games.common.GameUtils
import com.google.gson.annotations.SerializedName

/**
 * The open car race: status, pot, bet-closing countdown (seconds) and the three vehicles, each
 * bet on by its number (1 = A, 2 = B, 3 = C). Odds arrive scaled by 100. Once bets close, winner is the
 * winning vehicle's number and myWinAmount what this user won.
 */
data class OpenCarRaceGameModel(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: String,
    @SerializedName("totalAmount") val totalAmount: Double,
    @SerializedName("userCount") val userCount: Int,
    @SerializedName("betCloseTimeLeft") val betCloseTimeLeft: Long,
    @SerializedName("initialRevealedTrack") val initialRevealedTrack: Int,
    @SerializedName("vehicles") val vehicles: List<VehicleInfo>?,
    @SerializedName("winner") val winner: Int?,
    @SerializedName("myWinAmount") val myWinAmount: Int,
) {
    /**
     * Odds use the model's scale of 100: odds 250 means 2.5 times the stake.
     */
    data class VehicleInfo(
        @SerializedName("betOn") val betOn: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("amount") val amount: Double,
        @SerializedName("odds") val odds: Int,
        @SerializedName("myBetTotalAmount") val myBetTotalAmount: Double,
    )

    /**
     * Pairs a drawable resource id with the vehicle name sent by the server.
     */
    data class VehicleLogo(@DrawableRes val carPicPath: Int, val name: String?)

    /**
     * VEHICLE_A (ordinal 0) matches betOn 1 and VEHICLE_C (ordinal 2) matches betOn 3, so
     * reordering the enum changes which entry is found. Gives null when vehicles is null or
     * nothing matches; the first match wins.
     */
    fun getVehicleInfo(vehicleName: GameUtils.VehicleNames): VehicleInfo? =
        vehicles?.find { it.betOn == vehicleName.ordinal + 1 }

    fun getVehicleLogo(vehicleName: GameUtils.VehicleNames): VehicleLogo? {
        // Without server info there is no logo, even though the drawable for each enum value is
        // fixed.
        val info = getVehicleInfo(vehicleName) ?: return null
        val pic = when (vehicleName) {
            GameUtils.VehicleNames.VEHICLE_A -> R.drawable.vehicle_a
            GameUtils.VehicleNames.VEHICLE_B -> R.drawable.vehicle_b
            GameUtils.VehicleNames.VEHICLE_C -> R.drawable.vehicle_c
        }
        return VehicleLogo(pic, info.name)
    }
}
