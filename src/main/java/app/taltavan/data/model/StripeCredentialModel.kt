package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The card gateway's keys for one order: the payment's client secret and the publishable key. */
data class StripeCredentialModel(
    @SerializedName("client_secret") val client_secret: String?,
    @SerializedName("public_key") val public_key: String?,
)
