/*
 * Mutable topic, media and description record, mapped to same-named JSON keys by Gson.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class TicketsModel (
    @SerializedName("topic") var topic : String,
    @SerializedName("media") var media : String,
    @SerializedName("description") var description : String
)
