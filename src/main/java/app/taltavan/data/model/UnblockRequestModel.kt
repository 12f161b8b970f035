package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A user's request that the streamer unblock them: who asks, with what message, and its status. */
data class UnblockRequestModel(
    @SerializedName("id") val id: Int,
    @SerializedName("userId") val userId: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: String?,
)
