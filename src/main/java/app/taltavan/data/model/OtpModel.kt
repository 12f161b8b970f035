/*
 * A single mutable body shared by several OTP and sign-in requests; each screen sets only the
 * fields its call needs and leaves the rest null. Gson omits null fields unless the Gson instance
 * enables serializeNulls.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Body of the OTP and sign-in calls; the login screens fill it through its setters. */
class OtpModel {
    @SerializedName("mobileNumber") var mobileNumber: String? = null
    @SerializedName("reCaptchaToken") var reCaptchaToken: String? = null
    @SerializedName("requestId") var requestId: String? = null
    @SerializedName("otp") var otp: String? = null
    @SerializedName("gcmId") var gcmId: String? = null
    @SerializedName("deviceId") var deviceId: String? = null
    @SerializedName("language") var language: String? = null
    @SerializedName("userRole") var userRole: String? = null
    @SerializedName("gcmCode") var gcmCode: String? = null
    @SerializedName("dialingCode") var dialingCode: String? = null
    @SerializedName("size") var size: Int? = null
    @SerializedName("name") var name: String? = null
    /**
     * Sent under the key "referrerRequest", unlike the "refererRequest" key of LoginModel and
     * LoginDeviceIdModel.
     */
    @SerializedName("referrerRequest") var referrerRequest: RefererRequest? = null
    @SerializedName("payload") var payload: String? = null
    @SerializedName("countryCode") var countryCode: String? = null
}
