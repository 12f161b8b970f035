/*
 * Plain holder of a title and subtext; only fullSpan can change, and it defaults to false.
 */
package app.taltavan.data.model

data class CategoryModel(
    val title: String,
    val subText: String,
    var fullSpan: Boolean = false
)
