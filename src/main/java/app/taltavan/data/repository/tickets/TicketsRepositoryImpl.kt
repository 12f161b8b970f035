/*
 * Wraps four ticket calls on ApiService (raised tickets, topic list, raise and delete) and turns
 * each Retrofit Response into a Resource. Every method follows the same sequence. It returns early
 * with a not-connected message when the Context reports no connection, then calls the API. A 2xx
 * reply with a body becomes Success. Otherwise the server's own reason from ErrorHandler is
 * preferred, and if there is none, a message is chosen by status code. Caught exceptions become
 * Error values, so callers only inspect the returned Resource.
 */
package app.taltavan.data.repository.tickets

import android.content.Context
import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TicketsModel
import app.taltavan.service.ApiService
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList

/**
 * Both dependencies are read on every call; the Context supplies the connectivity status and the
 * localized error texts.
 */
class TicketsRepositoryImpl(
    private val api: ApiService,
    private val context: Context,
) : TicketsRepository {
    override suspend fun getMyRaisedTickets(
        page: Int,
        pageSize: Int
    ): Resource<ArrayList<MyRaisedTickets>> {
        // This check runs before the try, so an offline device gets its own message without any
        // request being made.
        if (!context.isConnected()) return Resource.Error(context.getString(R.string.not_connected))
        return try {
            val response = api.getMyTickets(page, pageSize)
            Timber.e("response ${response.raw()}")
            // Both conditions are required. A 2xx reply with a null body falls through to the
            // error path: a 200 with no body and no parsed reason ends as error_unknown.
            if (response.isSuccessful && response.body() != null) {
                return Resource.Success(response.body())
            }
            // A server-supplied reason takes priority over the status-code messages and is passed
            // through the apiErrorMessage parameter rather than the positional one.
            val error = ErrorHandler.parseError(response)
            if (error != null && error.reason != null) {
                return Resource.Error(apiErrorMessage = error.reason)
            }
            // Only codes of 500 and above count as server errors. A 503 with no reason gives
            // error_500, while a 404 with no reason gives error_unknown.
            if (response.code() >= 500) {
                Resource.Error(context.getString(R.string.error_500))
            } else {
                Resource.Error(context.getString(R.string.error_unknown))
            }
        } catch (e: HttpException) {
            // The catches are matched in order, so only exceptions that are neither HttpException
            // nor IOException reach the generic branch.
            Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            // The exception's own text becomes the message, so an exception with a null message
            // yields the string "null".
            Resource.Error(e.message.toString())

        }
    }

    /**
     * Uses the same flow as getMyRaisedTickets and returns the topic strings on success.
     */
    override suspend fun getTicketsTopicList(): Resource<ArrayList<String>> {
        if (!context.isConnected()) return Resource.Error(context.getString(R.string.not_connected))
        return try {
            val response = api.getTicketsTopicList()
            Timber.e("response ${response.raw()}")
            if (response.isSuccessful && response.body() != null) {
                return Resource.Success(response.body())
            }
            val error = ErrorHandler.parseError(response)
            if (error != null && error.reason != null) {
                return Resource.Error(apiErrorMessage = error.reason)
            }
            if (response.code() >= 500) {
                Resource.Error(context.getString(R.string.error_500))
            } else {
                Resource.Error(context.getString(R.string.error_unknown))
            }
        } catch (e: HttpException) {
            Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            Resource.Error(e.message.toString())

        }
    }

    /**
     * Uses the same flow, sending the given TicketsModel and returning the server's SuccessModel
     * on success.
     */
    override suspend fun raiseTicket(ticketsModel: TicketsModel): Resource<SuccessModel> {
        if (!context.isConnected()) return Resource.Error(context.getString(R.string.not_connected))
        return try {
            val response = api.raiseTicket(ticketsModel)
            Timber.e("response ${response.raw()}")
            if (response.isSuccessful && response.body() != null) {
                return Resource.Success(response.body())
            }
            val error = ErrorHandler.parseError(response)
            if (error != null && error.reason != null) {
                return Resource.Error(apiErrorMessage = error.reason)
            }
            if (response.code() >= 500) {
                Resource.Error(context.getString(R.string.error_500))
            } else {
                Resource.Error(context.getString(R.string.error_unknown))
            }
        } catch (e: HttpException) {
            Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            Resource.Error(e.message.toString())
        }
    }

    /**
     * Uses the same flow to delete the ticket with this id. Success still requires a body, so a
     * 2xx reply with an empty body is reported as an error.
     */
    override suspend fun deleteTicket(ticketId: Long): Resource<SuccessModel> {
        if (!context.isConnected()) return Resource.Error(context.getString(R.string.not_connected))
        return try {
            val response = api.deleteTicket(ticketId)
            Timber.e("response ${response.raw()}")
            if (response.isSuccessful && response.body() != null) {
                return Resource.Success(response.body())
            }
            val error = ErrorHandler.parseError(response)
            if (error != null && error.reason != null) {
                return Resource.Error(apiErrorMessage = error.reason)
            }
            if (response.code() >= 500) {
                Resource.Error(context.getString(R.string.error_500))
            } else {
                Resource.Error(context.getString(R.string.error_unknown))
            }
        } catch (e: HttpException) {
            Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            Resource.Error(e.message.toString())
        }
    }

}
