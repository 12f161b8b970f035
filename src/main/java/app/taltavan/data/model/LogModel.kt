/*
 * Wraps one Long id, which Gson reads from the "id" field.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LogModel(
    @SerializedName("id") val id: Long,
)
