package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A text sent in the chat of a running call. */
data class TextMessageBody(
    @SerializedName("chatId") val chatId: Long,
    @SerializedName("textMessage") val textMessage: TextMessage,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("name") val name: String,
)
