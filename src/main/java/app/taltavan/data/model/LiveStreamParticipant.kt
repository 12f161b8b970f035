/*
 * Holds one live stream participant read from JSON through Gson annotations, with display fields
 * plus messageBlocked and vip flags; levelName is its only nullable property.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LiveStreamParticipant(
    @SerializedName("id")
    val id: Long,

    @SerializedName("levelName")
    val levelName: Int?,

    @SerializedName("name")
    val name: String,

    @SerializedName("profilePic")
    val profilePic: String,

    @SerializedName("messageBlocked")
    val messageBlocked: Boolean,

    @SerializedName("vip")
    val vip: Boolean
)
