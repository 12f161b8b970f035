package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The server's error body; [reason] is the text meant for the user. */
data class APIError(
    @SerializedName("status") val status: Int?,
    @SerializedName("error") val error: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("reason") val reason: String?,
)
