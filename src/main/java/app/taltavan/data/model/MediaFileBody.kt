package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A file the streamer uploaded, to add to their gallery. */
data class MediaFileBody(
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("mediaType") val mediaType: String?,
)
