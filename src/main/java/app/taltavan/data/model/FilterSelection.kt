/*
 * Mutable holder for four optional filter choices, each null until set.
 */
package app.taltavan.data.model

data class FilterSelection(
    var currentSelectedLanguageId: Int?=null,
    var currentSelectedFilterType: String?=null,
    var currentSelectedGender: String?=null,
    var currentSelectedCountry: String?=null,
)
