package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The plinko web game: the page GameWebViewActivity opens. */
data class PlinkoGameConfig(
    @SerializedName("url") val url: String?,
)
