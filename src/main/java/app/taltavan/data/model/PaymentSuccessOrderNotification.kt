package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The payload of a PAYMENT_SUCCESS_EVENT push: the order, its amount and the user's recharge count. */
data class PaymentSuccessOrderNotification(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("rechargeAmount") val rechargeAmount: Double,
    @SerializedName("rechargeCount") val rechargeCount: Int,
)
