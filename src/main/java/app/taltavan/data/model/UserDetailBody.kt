package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class UserDetailBody(
    @SerializedName("userId") var userId: Long,
    @SerializedName("avatar") val avatar: String,
)
