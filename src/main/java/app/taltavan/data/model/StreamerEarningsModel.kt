package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class StreamerEarningsModel(
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("userType") val userType: String?,
)
