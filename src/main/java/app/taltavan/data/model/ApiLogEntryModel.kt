package app.taltavan.data.model

/** One logged API call: what was asked, when, and what came back. Times are epoch milliseconds. */
data class ApiLogEntryModel(
    val url: String,
    val method: String,
    val statusCode: Int,
    val requestTime: Long,
    val responseTime: Long,
    val duration: Long,
    val requestBody: String?,
    val responseBody: String?,
    val headers: Map<String, String>,
)
