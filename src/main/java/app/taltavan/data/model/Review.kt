package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A review tag users gave a streamer. */
data class Review(
    @SerializedName("name") val name: String?,
)
