package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One spin: the colour bet on (RED or WHITE) with its stake, the colour the wheel landed on and the payout. */
data class SpinWheelGameModel(
    @SerializedName("id") val id: Long,
    @SerializedName("betColor") val betColor: String?,
    @SerializedName("betAmount") val betAmount: Int,
    @SerializedName("resultColor") val resultColor: String?,
    @SerializedName("winAmount") val winAmount: Int,
    @SerializedName("createdAt") val createdAt: String?,
)
