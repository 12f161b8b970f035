package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A recharge plan: talktime (topupType "TALKTIME") or VIP. */
data class TopUpModel(
    @SerializedName("id") val id: Long,
    @SerializedName("upiPgId") val upiPgId: Long?,
    @SerializedName("couponCode") val couponCode: Long?,
    @SerializedName("amount") val amount: Double,
    @SerializedName("talktime") val talktime: Int,
    @SerializedName("freeCards") val freeCards: Int,
    @SerializedName("topupType") val topupType: String,
    @SerializedName("validity") val validity: Int?,
    @SerializedName("payButtonLabel") val payButtonLabel: String?,
    var isSelected: Boolean = false,
)
