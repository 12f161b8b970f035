package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Upload progress (0-100) and, once done, the file's url. */
data class UploadSuccess(
    @SerializedName("progress") val progress: Double,
    @SerializedName("url") val url: String?,
)
