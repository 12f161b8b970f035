/*
 * Carries a signed payload with its algorithm and signature, plus the push id and referrer. Every
 * field starts null and is set one by one before the call.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Body of the Google and Truecaller sign-in calls. */
class LoginModel {
    @SerializedName("algorithm") var algorithm: String? = null
    @SerializedName("payload") var payload: String? = null
    @SerializedName("signature") var signature: String? = null
    @SerializedName("gcmId") var gcmId: String? = null
    @SerializedName("refererRequest") var refererRequest: RefererRequest? = null
}
