/*
 * Holds one livestream record as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is a var, so callers can update a parsed record in place, and equals, hashCode and
 * copy span all fourteen properties.
 */
data class LivestreamDetails(
    @SerializedName("id") var id: Long,
    @SerializedName("streamerId") var streamerId: Long,
    @SerializedName("roomId") var roomId: String,
    @SerializedName("status") var status: String,
    @SerializedName("streamerPingTime") var streamerPingTime: String,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("zegoToken") var zegoToken: String,
    @SerializedName("wsAbsTime") var wsAbsTime: String,
    @SerializedName("wsSecret") var wsSecret: String,
    @SerializedName("pkId") var pkId: String,
    @SerializedName("messages") var messages: String,
    @SerializedName("participants") var participants: String,
    @SerializedName("streamerDetails") var streamerDetails: String,
    @SerializedName("messageBlocked") var messageBlocked: Boolean
)
