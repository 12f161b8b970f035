/*
 * Describes one withdrawal log entry for Gson parsing, with every property bound to its JSON key
 * through @SerializedName, so Kotlin property names can change without breaking the payload
 * mapping.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? (data, entrySubType, hourOfDay, purpose) accept any JSON shape or null, while
 * non-null String and number fields expect the key to be present, since Gson does not enforce
 * Kotlin nullability.
 */
data class WithdrawLogModel(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("data")
    val `data`: Any?,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("entityId")
    val entityId: Long,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("entrySubType")
    val entrySubType: Any?,
    @SerializedName("entryType")
    val entryType: String,
    @SerializedName("hourOfDay")
    val hourOfDay: Any?,
    @SerializedName("id")
    val id: Long,
    @SerializedName("payableAmount")
    val payableAmount: Int,
    @SerializedName("purpose")
    val purpose: Any?,
    @SerializedName("tds")
    val tds: Int,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("withdrawStatus")
    val withdrawStatus: String?
)
