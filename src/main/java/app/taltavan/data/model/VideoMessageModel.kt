package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A chat message of a running call; pushes bring it with [entityId] set to the chat id. */
data class VideoMessageModel(
    @SerializedName("chatId") val chatId: Long,
    @SerializedName("message") val message: Message?,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("senderName") val senderName: String?,
    @SerializedName("messageType") val messageType: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("entityId") val entityId: Long? = null,
)
