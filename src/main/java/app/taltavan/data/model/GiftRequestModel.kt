/*
 * Pairs a gift with its sender, host, count and livestream for Gson serialization; host keys map
 * to streamer-named properties, and getProfile extracts the sender's first picture.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GiftRequestModel(
    @SerializedName("gift")
    val gift: GiftModel,

    @SerializedName("hostId")
    val streamerId: Long,

    @SerializedName("hostName")
    val streamerName: String,

    @SerializedName("userId")
    val userId: Long,

    @SerializedName("userName")
    val userName: String,

    @SerializedName("userPic")
    val userPic: String?,

    @SerializedName("userLevel")
    val userLevel: String?,

    @SerializedName("count")
    val count: Int,

    @SerializedName("livestreamId")
    val livestreamId: Long?
) {
    var isAnimated : Boolean = false

    fun getProfile() : String{
        if(userPic.isNullOrEmpty()) return ""

        // Example: "a.jpg,b.jpg" yields "a.jpg"; a string without commas comes back whole.
        val pics = userPic.split(",")

        return if(pics.isNotEmpty()) pics[0] else ""
    }
}
