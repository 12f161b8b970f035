/*
 * Post-call review body: video id and call type, a rating, the chosen ReviewTag ids and the
 * streamer's user id.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ReviewBody(
    @SerializedName("videoId") val videoId: Long,
    @SerializedName("videoCallType") val videoCallType: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("reviewTags") val reviewTags: List<Int>,
    @SerializedName("streamerUserId") val streamerUserId: Long,
)
