/*
 * Holds one live-stream message as JSON data, with each property tied to its JSON key by a
 * SerializedName annotation so that Gson reads and writes it under that exact name.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a parsed message can be changed in place. Only senderLevelName and
 * senderPic are nullable. With no no-argument constructor, Gson builds the object without running
 * the constructor, so a key missing from the JSON leaves its property null, 0 or false, even where
 * Kotlin declares it non-null. Timestamps stay unparsed strings.
 */
data class LiveStreamMessageModel(
    @SerializedName("id") var id: Long,
    @SerializedName("deleted") var deleted: Boolean,
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("creationDate") var creationDate: String,
    @SerializedName("updatedAt") var updatedAt: String,
    @SerializedName("updateDate") var updateDate: String,
    @SerializedName("messageType") var messageType: String,
    @SerializedName("senderType") var senderType: String,
    @SerializedName("entityId") var entityId: Long,
    @SerializedName("entityType") var entityType: String,
    @SerializedName("senderId") var senderId: Long,
    @SerializedName("senderName") var senderName: String,
    @SerializedName("url") var url: String,
    @SerializedName("duration") var duration: Int,
    @SerializedName("height") var height: String,
    @SerializedName("width") var width: String,
    @SerializedName("unlocked") var unlocked: Boolean,
    @SerializedName("flagged") var flagged: Boolean,
    @SerializedName("numberDetected") var numberDetected: Boolean,
    @SerializedName("text") var text: String,
    @SerializedName("videoId") var videoId: String,
    @SerializedName("thumbnail") var thumbnail: String,
    @SerializedName("videoCallStatus") var videoCallStatus: String,
    @SerializedName("giftRequestStatus") var giftRequestStatus: String,
    @SerializedName("failureReason") var failureReason: String,
    @SerializedName("senderLevelName") var senderLevelName: String?,
    @SerializedName("senderPic") var senderPic: String?,
    @SerializedName("sendSupportAutoReply") var sendSupportAutoReply: Boolean,
    @SerializedName("notify") var notify: Boolean,
    @SerializedName("senderVip") var senderVip: Boolean
)
