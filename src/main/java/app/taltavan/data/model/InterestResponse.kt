/*
 * An interest's name and id; the id reads as 0 when absent.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class InterestResponse(
    @SerializedName("interest") val interest: String,
    @SerializedName("id") val id: Int = 0,
)
