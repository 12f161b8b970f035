/*
 * Holds one cohost record parsed by Gson from JSON, with each property bound to the key named in
 * its SerializedName annotation. The record ties a user to a host and a livestream, and keeps its
 * timestamps as unparsed strings beside its rates, status, duration and time left.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection. A key missing from the JSON can therefore leave a
 * non-null Kotlin type holding null. Only pingTime, the time fields, remarks and userDetails are
 * declared nullable.
 */
data class CohostModel(
    @SerializedName("id") var id: Long,
    @SerializedName("deleted") var deleted: Boolean,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("creationDate") var creationDate: String,
    @SerializedName("updatedAt") var updatedAt: String,
    @SerializedName("updateDate") var updateDate: String,
    @SerializedName("userId") var userId: Long,
    @SerializedName("hostId") var hostId: Long,
    @SerializedName("disconnected") var disconnected: Boolean,
    @SerializedName("livestreamId") var livestreamId: Long,
    @SerializedName("pingTime") var pingTime: String?,
    @SerializedName("rate") var rate: Int,
    @SerializedName("streamerRate") var streamerRate: Int,
    @SerializedName("endTime") var endTime: String?,
    @SerializedName("startTime") var startTime: String?,
    @SerializedName("expectedEndTime") var expectedEndTime: String?,
    @SerializedName("status") var status: String,
    @SerializedName("remarks") var remarks: String?,
    @SerializedName("duration") var duration: Int,
    @SerializedName("userDetails") var userDetails: User?,
    @SerializedName("timeLeft") var timeLeft: Int
)
