package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The streamer application a user sends at the end of onboarding. */
data class ApplyStreamerBody(
    @SerializedName("aboutMe") val aboutMe: String,
    @SerializedName("videos") val videos: String?,
    @SerializedName("images") val images: String?,
    @SerializedName("userId") val userId: Long,
    @SerializedName("idProofs") val idProofs: String?,
    @SerializedName("realName") val realName: String?,
    @SerializedName("nickName") val nickName: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("referralCode") val referralCode: String?,
    @SerializedName("languages") val languages: String?,
    @SerializedName("interests") val interests: String?,
    @SerializedName("gender") val gender: String,
    @SerializedName("auditionVideo") val auditionVideo: String?,
)
