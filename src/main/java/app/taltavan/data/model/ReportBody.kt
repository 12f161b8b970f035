package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A report against a streamer: the section of the app it concerns and what the issue is. */
data class ReportBody(
    @SerializedName("streamerId") val streamerId: Long,
    @SerializedName("section") val section: String?,
    @SerializedName("issue") val issue: String,
)
