package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Priority Call configuration from backend
 */
data class PriorityCallConfig(
    @SerializedName("enabledForUser")
    val enabledForUser: Boolean,

    @SerializedName("minimumDurationSeconds")
    val minimumDurationSeconds: Int,

    @SerializedName("rateMultiplierUser")
    val rateMultiplierUser: Double,

    @SerializedName("rateMultiplierStreamer")
    val rateMultiplierStreamer: Double
)
