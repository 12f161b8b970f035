/*
 * Maps one card record from JSON through Gson, with each property tied to the key in its
 * SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike BannerModel, every property here has a non-null type, including createdAt and
 * creationDate, which are plain Strings rather than Any?.
 */
data class CardModel(
  @SerializedName("cardType")
  val cardType: String,
  @SerializedName("createdAt")
  val createdAt: String,
  @SerializedName("creationDate")
  val creationDate: String,
  @SerializedName("deleted")
  val deleted: Boolean,
  @SerializedName("freeCallDuration")
  val freeCallDuration: Int,
  @SerializedName("id")
  val id: Long,
  @SerializedName("updateDate")
  val updateDate: String,
  @SerializedName("updatedAt")
  val updatedAt: String,
  @SerializedName("used")
  val used: Boolean,
  @SerializedName("userId")
  val userId: Long,
  @SerializedName("amount")
  val amount: Int,
  @SerializedName("generatedBy")
  val generatedBy: String,
  @SerializedName("beans")
  val beans: Long
)
