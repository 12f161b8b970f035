package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One of the agent's streamers (or sub-agents) with what they earned in the chosen dates. */
data class StreamerEarningsModel(
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("userType") val userType: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("beans") val beans: Int,
)
