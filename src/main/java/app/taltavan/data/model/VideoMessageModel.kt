package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * A chat message of a running call; pushes bring it with [entityId] set to the chat id. Its text
 * object goes as "textMessage", as in the send body: a chat push's own "message" is plain text.
 */
data class VideoMessageModel(
    @SerializedName("chatId") val chatId: Long,
    @SerializedName("textMessage") val message: Message?,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("senderName") val senderName: String?,
    @SerializedName("messageType") val messageType: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("entityId") val entityId: Long? = null,
)
