/*
 * Maps one chat message between JSON and Kotlin through Gson. The constructor fields come from the
 * server. The reply fields and local flags declared in the body are not constructor parameters, so
 * the data class leaves them out of equals, hashCode and copy. Two messages that differ only in
 * those fields therefore compare equal.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One chat message (text, media, gift, call entry) as the server and the push messages send it. */
data class GroupModel(
    @SerializedName("id") var id: Long?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("chatId") val chatId: Long?,
    @SerializedName("message") var message: String?,
    @SerializedName("messageType") var messageType: String?,
    @SerializedName("replyMessageId") var replyMessageId: Long?,
    @SerializedName("senderId") val senderId: Long?,
    @SerializedName("senderType") val senderType: String?,
    @SerializedName("senderName") val senderName: String?,
    @SerializedName("senderPic") val senderPic: String?,
    @SerializedName("profile") val profile: String?,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("readAll") val readAll: Boolean,
    @SerializedName("fromCamera") val isFromCamera: Boolean,
    @SerializedName("location") val location: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("audioTime") val audioTime: Long?,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("unlocked") val isUnlocked: Boolean,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("videoCallStatus") val videoCallStatus: String?,
    @SerializedName("failureReason") val failureReason: String?,
    @SerializedName("flagged") val isFlagged: Boolean,
    @SerializedName("notify") val isNotify: Boolean,
) {
    /** The text of the message this one replies to, and who wrote it. */
    @SerializedName("replyMessage") var replyMessage: String? = null
    /**
     * Because this is outside the constructor, copy() resets both reply fields to null unless they
     * are set again on the copy.
     */
    @SerializedName("replyMessageSenderName") var replyMessageSenderName: String? = null

    // Local state of the chat screen, not sent by the server.
    var url: String? = null
    /**
     * Changing this or the flags below never changes equality, so a list diff that relies on
     * equals will not notice a retry or sync state flip.
     */
    var isRetry = false
    var isSyncPending = false
    var isHighLightBackground = false
}
