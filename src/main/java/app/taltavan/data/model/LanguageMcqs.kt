package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One question of a streamer's language test, with the options to pick from. */
data class LanguageMcqs(
    @SerializedName("id") val id: Long,
    @SerializedName("question") val question: String,
    @SerializedName("options") val options: ArrayList<String>,
)
