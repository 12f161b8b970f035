/*
 * Holds one coupon as Gson reads it from JSON: a bonus percentage, a minimum recharge amount,
 * expiry and usage flags, with all dates kept as raw strings.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only the last two fields are nullable; attrCouponAmount defaults to null when the class is built
 * in Kotlin code, and either may be null after parsing.
 */
data class CouponCodeModel(
    @SerializedName("bonusPercentage") val bonusPercentage: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("expiry") val expiry: String,
    @SerializedName("givenBy") val givenBy: Int,
    @SerializedName("id") val id: Long,
    @SerializedName("minRechargeAmount") val minRechargeAmount: Int,
    @SerializedName("updateDate") val updateDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("used") val used: Boolean,
    @SerializedName("userId") val userId: Int,
    @SerializedName("minRechargeAmountLabel") val minRechargeAmountLabel: String?,
    @SerializedName("attrCouponAmount") val attrCouponAmount: Int? = null,
)
