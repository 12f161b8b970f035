/*
 * Maps a JSON reply whose "message" key is read into contractUrl.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ContractResponse(
    val id: Long,
    @SerializedName("message") val contractUrl: String?
)
