/*
 * Carries only the requestId of an OTP request through Gson.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class OtpModelV1(
    @SerializedName("requestId") val requestId: String,
)
