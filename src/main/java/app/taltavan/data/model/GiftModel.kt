/*
 * Represents a gift read from JSON, plus client-side selected and count state.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class GiftModel(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("streamerAmount")
    val streamerAmount: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("animationUrl")
    val animationUrl: String?
) {
    /**
     * Declared in the body, so selected and count are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var selected: Boolean = false
    var count: Int = 1
}
