/*
 * Holds one banner record parsed by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * createdAt and creationDate are typed Any?, so Gson keeps whatever JSON value arrives; url is the
 * only nullable String.
 */
data class BannerModel(
  @SerializedName("createdAt")
  val createdAt: Any?,
  @SerializedName("creationDate")
  val creationDate: Any?,
  @SerializedName("deleted")
  val deleted: Boolean,
  @SerializedName("fromTime")
  val fromTime: String,
  @SerializedName("id")
  val id: Long,
  @SerializedName("image")
  val image: String,
  @SerializedName("shownTo")
  val shownTo: String,
  @SerializedName("toTime")
  val toTime: String,
  @SerializedName("updateDate")
  val updateDate: String,
  @SerializedName("updatedAt")
  val updatedAt: String,
  @SerializedName("url")
  val url: String?
)
