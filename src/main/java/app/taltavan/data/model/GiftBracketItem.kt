/*
 * Describes a named gift bracket bounded by lowerAmount and upperAmount, with timestamps kept as
 * raw strings, read from JSON by Gson.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * These properties are non-nullable, but Gson does not enforce Kotlin nullability, so a missing
 * key can still leave null here.
 */
data class GiftBracketItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("updateDate")
    val updateDate: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lowerAmount")
    val lowerAmount: Double,
    @SerializedName("upperAmount")
    val upperAmount: Double,
    )
