/*
 * Holds an order record read from JSON by Gson: each constructor property is bound to the JSON key
 * named in its SerializedName annotation. Renaming a property therefore leaves parsing unchanged,
 * while editing an annotation string changes which key is read. The class has no logic of its own;
 * equality, copy and toString come from the data class.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay as raw strings and are never parsed here. The three Any? properties take
 * whatever JSON value arrives: for an untyped target Gson yields a String, Double, Boolean, list
 * or map, so a JSON 5 arrives as 5.0.
 */
data class OrderSuccess(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("bankReferenceId")
    val bankReferenceId: Any?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("paymentUrl")
    val paymentUrl: String?,
    @SerializedName("failUrl")
    val failUrl: String?,
    @SerializedName("successUrl")
    val successUrl: String?,
    @SerializedName("source")
    val source: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("id")
    val id: Long,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("extPgId2")
    val extPgId2: String?,
    @SerializedName("upiUrl")
    val upiUrl: String?,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("paymentTime")
    val paymentTime: Any?,
    @SerializedName("refundId")
    val refundId: Any?,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("version")
    val version: Int,
    @SerializedName("checksum")
    val checksum: String?,
    @SerializedName("base64Body")
    val base64Body: String?,
    @SerializedName("callbackUrl")
    val callbackUrl: String?,
    @SerializedName("apiEndPoint")
    val apiEndPoint: String?,
    @SerializedName("qrImage")
    val qrImage: String?,
    @SerializedName("razorPayClientKey")
    val razorPayClientKey: String?,
    @SerializedName("qrRemark")
    val qrRemark: String?,
    @SerializedName("environment")
    val environment: String?
)
