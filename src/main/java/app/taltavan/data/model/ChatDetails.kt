/*
 * Holds a chat's id; FcmVideoDetails builds one from a call push's chatId.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ChatDetails(
    @SerializedName("id") val id: Long,
)
