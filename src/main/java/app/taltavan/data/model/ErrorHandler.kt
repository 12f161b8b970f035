/*
 * Turns the error body of a failed Retrofit response into an APIError using Gson.
 */
package app.taltavan.data.model

import com.google.gson.Gson
import retrofit2.Response

object ErrorHandler {
    /**
     * Reads the error body of a failed [response] as an [APIError]. A missing or unreadable body
     * gives an APIError whose fields are all null.
     */
    @JvmStatic
    fun parseError(response: Response<*>): APIError =
        try {
            // string() consumes the body, so parse a response only once; a null body makes Gson
            // return null, which falls through to the all-null APIError.
            Gson().fromJson(response.errorBody()?.string(), APIError::class.java)
        } catch (e: Exception) {
            null
        } ?: APIError(null, null, null, null)
}
