package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A streamer's profile edit; a null field is left as it is. Pictures and videos are comma-separated urls. */
data class StreamerProfileBody(
    @SerializedName("aboutMe") val aboutMe: String?,
    @SerializedName("videos") val videos: String?,
    @SerializedName("images") val images: String?,
    @SerializedName("nickName") val nickName: String?,
)
