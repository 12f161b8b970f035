/*
 * A sign-in body pairing the device id and push id with the gcmCode and requestId of a
 * LoginCodeReceivedEvent, plus the referrer.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LoginDeviceIdModel(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("gcmId") val gcmId: String,
    @SerializedName("gcmCode") val gcmCode: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("refererRequest") val refererRequest: RefererRequest,
)
