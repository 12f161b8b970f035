/*
 * Holds one streamer–user livestream game session record as Gson reads or writes it. Each property
 * is bound by @SerializedName to a JSON key with the same spelling, so renaming a Kotlin property
 * leaves the wire format unchanged.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all eighteen properties. Timestamps such as
 * createdAt and the ping times stay raw strings, and nothing here parses them.
 */
data class StreamerUserLivestreamGame(
    @SerializedName("id")
    val id: Long,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("streamerId")
    val streamerId: Int,
    @SerializedName("gameRoomId")
    val gameRoomId: String,
    @SerializedName("entityId")
    val entityId: Int,
    @SerializedName("createdBy")
    val createdBy: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("streamerPingTime")
    val streamerPingTime: String,
    @SerializedName("userPingTime")
    val userPingTime: String,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("coHostId")
    val coHostId: Int
)
