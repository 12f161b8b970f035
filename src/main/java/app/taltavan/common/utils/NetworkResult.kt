/*
 * Request states a screen observes: Idle before any request, Loading, then Error or Success.
 */
package app.taltavan.common.utils

/**
 * A screen's view of one request: nothing asked yet, waiting, failed with the message to show, or
 * its data. Each Success is a new value, so the same data twice still reaches the screen.
 */
sealed class NetworkResult<out T> {
    object Idle : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()
    /**
     * Each Error is also a new value, so the same message twice still reaches the screen.
     */
    class Error(val message: String?) : NetworkResult<Nothing>()
    class Success<out T>(val data: T) : NetworkResult<T>()
}
