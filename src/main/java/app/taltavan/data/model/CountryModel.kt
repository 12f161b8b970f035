package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from JSON; the three nullable ones may be absent, so callers must handle
 * null length limits and popularity.
 * Kept in the local database's country table (LocalDB.countryDao()).
 */
@Entity(tableName = "country")
data class CountryModel(
    @PrimaryKey @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("flagUrl") val flagUrl: String,
    @SerializedName("code2Digit") val code2Digit: String,
    @SerializedName("code3Digit") val code3Digit: String,
    @SerializedName("dialingCode") val dialingCode: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("minMobileNumberLength") val minMobileNumberLength: Int?,
    @SerializedName("maxMobileNumberLength") val maxMobileNumberLength: Int?,
    @SerializedName("popular") val popular: Boolean?
) {
    /**
     * UI selection state, not serialized; declared outside the constructor so equals, hashCode and
     * copy ignore it.
     */
    @Ignore
    var isSelected = false
}
