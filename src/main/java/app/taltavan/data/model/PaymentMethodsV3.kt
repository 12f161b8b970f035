package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The payment methods, card types, apps to hide and coupons offered for one recharge. */
data class PaymentMethodsV3(
    @SerializedName("paymentMethods") val paymentMethods: ArrayList<PaymentMethodParentV3>?,
    @SerializedName("cardTypes") val cardTypes: ArrayList<String>,
    @SerializedName("excludedApps") val excludedApps: ArrayList<ExcludedApp>?,
    @SerializedName("discountCoupons") val discountCoupons: ArrayList<CouponCodeModel>?,
)
