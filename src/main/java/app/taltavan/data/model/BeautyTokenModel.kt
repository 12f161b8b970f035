/*
 * Carries a token and room id parsed from JSON by Gson, plus a provider that may be null.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class BeautyTokenModel(

    @SerializedName("token")
    val token: String,

    @SerializedName("roomId")
    val roomId: String,

    @SerializedName("videoCallProvider")
    val videoCallProvider: String?
)
