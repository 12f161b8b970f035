package app.taltavan.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Serializable because the media slider gets the list as an intent extra. */
data class MediaFile(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String,
    /** IMAGE or VIDEO, as it was added. */
    @SerializedName("mediaType") val mediaType: String? = null,
) : Serializable
