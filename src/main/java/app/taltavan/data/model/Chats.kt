package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The signed-in user's chats. */
data class Chats(
    @SerializedName("chats") val chats: ArrayList<GroupListModel>?,
)
