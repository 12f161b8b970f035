/*
 * Reports an error string for a video call, keyed by its videoId.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class VideoCallErrorBody(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("error") val error: String,
)
