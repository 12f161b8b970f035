/*
 * Turns one suspending Retrofit call into a Resource without letting request exceptions escape.
 * Every repository's call helper hands it a lambda, and the receiving Context supplies the
 * connectivity check and the message strings.
 */
package app.taltavan.data.repository

import android.content.Context
import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.data.model.ErrorHandler
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

/**
 * One ApiService call wrapped into a Resource, in the order GameRepositoryImpl spells out for each
 * of its calls: connectivity first, exceptions mapped to messages, success on a 2xx with a body, then
 * the server's own reason, then a message by status code. Errors carry the HTTP status.
 */
internal suspend fun <T> Context.apiCall(request: suspend () -> Response<T>): Resource<T> {
    if (!isConnected()) return Resource.Error(getString(R.string.not_connected))
    val response = try {
        request()
    } catch (e: HttpException) {
        return Resource.Error(getString(R.string.error_http), e.code())
    } catch (e: IOException) {
        return Resource.Error(getString(R.string.check_internet_connection))
    } catch (e: Exception) {
        return Resource.Error(e.message.toString())
    }
    Timber.e("response ${response.raw()}")
    // A 2xx with a null body, such as a 204, does not count as success. It goes on to the error
    // parsing and, if no reason is found, ends as error_unknown with code 204.
    if (response.isSuccessful && response.body() != null) return Resource.Success(response.body())
    val code = response.code()
    ErrorHandler.parseError(response).reason?.let { return Resource.Error(it, code) }
    // For example, 503 gives error_500 and 404 gives error_unknown.
    return Resource.Error(getString(if (code >= 500) R.string.error_500 else R.string.error_unknown), code)
}
