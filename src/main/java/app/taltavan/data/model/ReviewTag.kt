package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A word a user can pick when reviewing a streamer after a call. */
data class ReviewTag(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
)
