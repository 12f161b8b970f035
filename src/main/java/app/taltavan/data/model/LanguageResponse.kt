/*
 * Describes one language from the server: its two- and three-letter codes, native names and video
 * flag. The unannotated isSelected is a constructor parameter, so it takes part in equals and
 * copy.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName("code2Digit") val code2Digit: String?,
    @SerializedName("code3Digit") val code3Digit: String?,
    @SerializedName("isVideoAllowed") val isVideoAllowed: Boolean,
    @SerializedName("customerId") val customerId: Long?,
    @SerializedName("id") val id: Int,
    @SerializedName("language") val language: String,
    @SerializedName("langDesc") val langDesc: String?,
    @SerializedName("nativeLanguage") val nativeLanguage: String?,
    @SerializedName("nativeName") val nativeName: String?,
    var isSelected: Boolean = false,
)
