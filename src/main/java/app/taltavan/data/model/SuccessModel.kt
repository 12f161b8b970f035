package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The server's plain "done" answer; payment calls also fill paymentStatus, count calls value. */
data class SuccessModel(
    @SerializedName("message") val message: String?,
    @SerializedName("paymentStatus") val paymentStatus: String?,
    @SerializedName("published") val published: Boolean,
    @SerializedName("value") val value: Int? = null,
)
