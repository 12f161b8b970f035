package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A user's profile edit; the fields left null are not changed. Pictures are comma-separated urls. */
data class UserDetailBody(
    @SerializedName("userId") var userId: Long,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("gcmId") val gcmId: String? = null,
    @SerializedName("aboutMe") val aboutMe: String? = null,
    @SerializedName("images") val images: String? = null,
)
