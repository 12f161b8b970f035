/*
 * Pairs a title string with a mutable list of CountryModel entries.
 */
package app.taltavan.data.model

import java.util.ArrayList

data class CountryParent(
    val title: String,
    val countryResponses: ArrayList<CountryModel>
)
