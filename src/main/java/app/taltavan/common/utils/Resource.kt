/*
 * Wraps a repository outcome. Success holds data, Error and Failure hold a message, and Loading
 * and NoInternet hold nothing.
 */
package app.taltavan.common.utils

/**
 * Result of a repository call. [data] is set on success; [message] is what the screen shows on a
 * failure (the server's reason when it gave one); [errorCode] is the HTTP status where it matters.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T?) : Resource<T>(data)
    /**
     * The server's message wins: with message "Network error" and apiErrorMessage "Invalid OTP",
     * message reads "Invalid OTP". Without a status, errorCode is 0.
     */
    class Error<out T>(message: String? = null, val errorCode: Int = 0, apiErrorMessage: String? = null) :
        Resource<T>(message = apiErrorMessage ?: message)
    class Failure(message: String?) : Resource<Nothing>(message = message)
    object Loading : Resource<Nothing>()
    object NoInternet : Resource<Nothing>()
}
