package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Online state of one streamer, polled for the streamer lists. */
data class StreamerStatusModel(
    @SerializedName("streamerId") val streamerId: Long?,
    @SerializedName("busy") val busy: Boolean,
    @SerializedName("live") val live: Boolean,
    @SerializedName("livestreamId") val livestreamId: Long?,
)
