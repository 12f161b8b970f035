package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A payment method ("UPI", "CARD", "SCREENSHOT", ...) and its choices. */
data class PaymentMethodParentV3(
    @SerializedName("paymentMethod") val paymentMethod: String,
    @SerializedName("items") var items: ArrayList<PaymentMethodChildV3>?,
)
