/*
 * Parsed form of KycData's metadata JSON, holding the bank name, code type and comma-separated
 * wallet screenshots.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class KycMetadata(
    @SerializedName("nameOfBank")
    val nameOfBank: String?,
    @SerializedName("codeType")
    val codeType: String,
    @SerializedName("walletScreenshot")
    val walletScreenshot: String?,
)
