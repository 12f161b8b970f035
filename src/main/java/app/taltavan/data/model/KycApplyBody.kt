/*
 * Holds the fields sent when applying for KYC, serialized through Gson under keys that match the
 * property names.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only realName, ifsc, bankAccountNo and streamerId are non-null, and streamerId has no
 * annotation, so Gson uses its field name.
 */
data class KycApplyBody(
    @SerializedName("panNumber")
    val panNumber: String?,
    @SerializedName("idProof")
    val idProof: String?,
    @SerializedName("realName")
    val realName: String,
    @SerializedName("ifsc")
    val ifsc: String,
    @SerializedName("bankAccountNo")
    val bankAccountNo: String,
    val streamerId: Long,

    @SerializedName("gst")
    val gst: String?,
    @SerializedName("bankAccountType")
    val bankAccountType: String?,
    @SerializedName("codeType")
    val codeType: String?,

    @SerializedName("nameOfBank")
    val nameOfBank: String?,
    @SerializedName("walletScreenshot")
    val walletScreenshot: String?,
)
