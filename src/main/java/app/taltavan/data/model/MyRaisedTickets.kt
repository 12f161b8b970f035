package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One of the user's support tickets, as the tickets list shows it. */
data class MyRaisedTickets(
    @SerializedName("id") val id: Long,
    @SerializedName("topic") val topic: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("media") val media: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("createdAt") val createdAt: String?,
)
