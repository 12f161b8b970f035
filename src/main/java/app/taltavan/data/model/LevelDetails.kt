/*
 * Holds one level record read by Gson, with each JSON key mapped through @SerializedName;
 * baseLevelScore, displayRate and deposit may be null, and displayRate, userType and deposit can
 * be reassigned after parsing.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LevelDetails(
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("streamerRate") val streamerRate: Double,
    @SerializedName("weeklyEarning") val weeklyEarning: Int,
    @SerializedName("baseLevelScore") val baseLevelScore: Int?,
    @SerializedName("commission") val commission: Double,
    @SerializedName("updateDate") val updateDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("displayRate") var displayRate: Double? = null,
    @SerializedName("userType") var userType: String,
    @SerializedName("deposit") var deposit: Int? = null

) {
    /**
     * Declared in the class body rather than the constructor, so the generated equals, hashCode,
     * copy and toString ignore it.
     */
    var isCurrent: Boolean = false
}
