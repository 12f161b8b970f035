/*
 * Holds the login reply, which Gson fills by matching each serialized name to a constructor
 * property. isEmpty reports whether the profile still lacks required details. Fields such as dob,
 * gender, name, mobile and avatar are var, so they can be reassigned after parsing.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("aboutMe")
    val aboutMe: Any,
    @SerializedName("authToken")
    val authToken: String,
    @SerializedName("userType")
    val userType: String,
    @SerializedName("busy")
    val busy: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("dob")
    var dob: String?,
    @SerializedName("gcmId")
    var gcmId: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("streamer")
    var streamer: Boolean,
    @SerializedName("streamerStatus")
    var streamerStatus: String?,
    @SerializedName("id")
    val id: Long,
    @SerializedName("introVideo")
    val introVideo: String?,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("online")
    val online: Boolean,
    @SerializedName("profilePic")
    val profilePic: String?,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("newUser")
    val newUser: Boolean,
    @SerializedName("avatar")
    var avatar: String?,
) {

    /**
     * True when any one of name, dob or gender is null or an empty string. For example, an empty
     * gender alone makes it true even when name and dob are set.
     */
    val isEmpty: Boolean
        get() = name.isNullOrEmpty() || dob.isNullOrEmpty() || gender.isNullOrEmpty()
}
