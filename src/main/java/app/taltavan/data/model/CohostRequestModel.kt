/*
 * Holds a cohost request parsed by Gson, with the requesting user's id, name, picture and level.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only userLevel may be null. userPic and userName are declared non-null.
 */
data class CohostRequestModel(
    @SerializedName("cohostId") var cohostId: Long,
    @SerializedName("livestreamId") var livestreamId: Long,
    @SerializedName("userId") var userId: Long,
    @SerializedName("userLevel") var userLevel: String?,
    @SerializedName("userPic") var userPic: String,
    @SerializedName("userName") var userName: String

)
