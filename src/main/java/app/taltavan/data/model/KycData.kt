/*
 * Models KYC details read through Gson, where the metadata field holds a raw JSON string.
 * getKycMetadata parses that string into KycMetadata, and getWalletScreenshotPictures splits its
 * comma-separated walletScreenshot into a list.
 */
package app.taltavan.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class KycData(
    @SerializedName("panNumber")
    val panNumber: String?,
    @SerializedName("idProof")
    val idProof: String?,
    @SerializedName("realName")
    val realName: String,
    @SerializedName("ifsc")
    val ifsc: String?,
    @SerializedName("bankAccountNo")
    val bankAccountNo: String?,
    @SerializedName("kycStatus")
    val kycStatus: String?,
    @SerializedName("signedContractUrl")
    val signedContractUrl: String?,
    @SerializedName("tdsSlab")
    val tdsSlab: Int,
    @SerializedName("gst")
    val gst: String?,
    @SerializedName("panUpdateLocked")
    val panUpdateLocked: Boolean,
    @SerializedName("kycContractStatus")
    val kycContractStatus: String?,
    @SerializedName("bankAccountType")
    val bankAccountType: String?,

    @SerializedName("nameOfBank")
    val nameOfBank: String?,

    // Raw JSON of KycMetadata
    @SerializedName("metadata")
    private val metadata: String?,

) {
    fun getKycMetadata(): KycMetadata? {
        return try {
            // Null or empty metadata returns null without parsing.
            if(metadata.isNullOrEmpty()){
                null
            }else{
                Gson().fromJson(metadata, KycMetadata::class.java)
            }
        } catch (ex: Exception) {
            // A parse exception is printed and reported as null.
            ex.printStackTrace()
            null
        }
    }

    fun getWalletScreenshotPictures(): MutableList<String> {
        // getKycMetadata parses the JSON again on every call. Metadata with an empty screenshot
        // string returns an empty list, because splitting "" would give one empty entry.
        if(getKycMetadata() != null && getKycMetadata()?.walletScreenshot.isNullOrEmpty()){
            return mutableListOf()
        }

        // Null metadata also yields an empty list. For example, "a.png,b.png" gives [a.png,
        // b.png].
        return (getKycMetadata()?.walletScreenshot?.split(",") ?: mutableListOf()).toMutableList()
    }
}
