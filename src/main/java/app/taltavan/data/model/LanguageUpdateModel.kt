package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A language test handed in: the language and the option picked for each question id. */
data class LanguageUpdateModel(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("answers") val answers: Map<Long, String>,
)
