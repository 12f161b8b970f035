/*
 * A rating held as a nullable Double, null when JSON omits it.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ReviewDetails(
    @SerializedName("rating") val rating: Double?,
)
