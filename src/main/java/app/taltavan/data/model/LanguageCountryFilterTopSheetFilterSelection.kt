/*
 * Mutable holder for the chosen language id and country, both null by default.
 */
package app.taltavan.data.model

data class LanguageCountryFilterTopSheetFilterSelection(
    var currentSelectedLanguageId: Int? = null,
    var currentSelectedCountry: String? = null
)
