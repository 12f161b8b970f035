package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A chat as the chats list shows it: the other side, the last message and its time, the important mark. */
data class GroupListModel(
    @SerializedName("id") val id: Long,
    @SerializedName("participantId") val participantId: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("profilePic") val profilePic: String?,
    @SerializedName("lastMessage") val lastMessage: String?,
    @SerializedName("lastMessageType") val lastMessageType: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("important") val important: Boolean,
)
