package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** What a user fills in while applying as a streamer; saved as JSON under "ON_BOARD" between steps. */
data class OnboardModel(
    @SerializedName("idProof") var idProof: String? = null,
    @SerializedName("auditionVideo") var auditionVideo: String? = null,
    @SerializedName("bio") var bio: String? = null,
    @SerializedName("realName") var realName: String? = null,
    @SerializedName("referralCode") var referralCode: String? = null,
    @SerializedName("languages") var languages: String? = null,
    @SerializedName("interests") var interests: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("profilePic") var profilePic: String? = null,
    @SerializedName("introVideo") var introVideo: String? = null,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("dob") var dob: String? = null,
)
