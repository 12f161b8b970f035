/*
 * Turns each game-related call on ApiService into a Resource result that carries either the
 * response body or a user-facing error string. Every method runs the same steps in the same order:
 * check connectivity, call the api inside a try, log the raw response, return Success for a
 * successful response, then try the server's parsed error reason, and finally pick a message from
 * the status code. The Context serves two roles: the connectivity check and string-resource
 * lookup. No state is kept between calls beyond the two constructor fields. Three methods accept a
 * successful response with no body, while all the others treat a missing body as a failure.
 */
package app.taltavan.data.repository.game

import android.content.Context

import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.data.model.CarRaceGameMetadataModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.LuckySevenGameModel
import app.taltavan.data.model.LudoGameModel
import app.taltavan.data.model.LudoGameRequestModel
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.SpinWheelGameModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.YesNoGameModel
import app.taltavan.service.ApiService

import java.io.IOException
import java.util.ArrayList

import retrofit2.HttpException

import timber.log.Timber

/**
 * Both fields are held for the repository's lifetime, so the Context given here is used for every
 * later call; the methods are suspend functions and leave thread choice to the ApiService call
 * they await.
 */
class GameRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : GameRepository {

    /**
     * Template for every method below: each differs only in the api call, its parameters and the
     * result type, so a change to error handling has to be repeated in all of them. The betColor
     * is passed on as given, including null.
     */
    override suspend fun spinWheelGameResponse(
        betColor: String?,
        betAmount: Long
    ): Resource<SpinWheelGameModel> {
        // Checked before any request is built, so when offline nothing is sent and the caller gets
        // the not_connected text instead of the IOException message further down.
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        // The try is an expression: on success it yields the Response, and each catch leaves the
        // whole method with its own Resource.Error, so code after the try always has a response to
        // work with.
        val response = try {
            api.spinWheelGameResponse(betColor, betAmount)
        } catch (e: HttpException) {
            // Catch order matters: HttpException and IOException each get a resource message, and
            // only if a handler for Exception were placed above them would they lose that mapping.
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            // Fallback for any other exception. If the exception has no message, Kotlin's toString
            // on null makes the error text the literal word "null".
            return Resource.Error(e.message.toString())
        }
        // Logged at error level for every response, successful ones included, before any
        // branching.
        Timber.e("response ${response.raw()}")
        // Requires both a 2xx status and a non-null body. A 200 with an empty body therefore falls
        // through to the error parsing below and usually ends as error_unknown.
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        // run is inline, so the return inside it leaves spinWheelGameResponse itself. When
        // parseError yields null or a result with a null reason, nothing is returned here and the
        // status-code checks decide.
        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        // Example: a 503 with no parseable reason gives error_500, a 404 with no reason gives
        // error_unknown, and a 500 whose body parses with a reason has already returned that
        // reason above.
        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        // Reached for any non-successful response below 500 without a usable reason, and also for
        // a successful response whose body was null.
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Same pipeline as spinWheelGameResponse; betOn and betAmount are forwarded unchanged, and any
     * range checking on them happens outside this method.
     */
    override suspend fun playLuckySevenGame(
        betOn: Int,
        betAmount: Long
    ): Resource<LuckySevenGameModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.playLuckySevenGame(betOn, betAmount)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Same pipeline; count is forwarded as given. An empty list from the server is a non-null body
     * and so counts as Success.
     */
    override suspend fun getSpinWheelGameHistory(count: Int): Resource<ArrayList<SpinWheelGameModel>> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getSpinWheelGameHistory(count)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Takes no arguments; the result list is returned as the body object from the response, and a
     * null body is reported as an error rather than as an empty list.
     */
    override suspend fun getYesNoGameEvents(): Resource<ArrayList<YesNoGameModel>> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getYesNoGameEvents()
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Paging values go straight to the api with no check on page or pageSize, so a zero or
     * negative value reaches the server unchanged.
     */
    override suspend fun getMyBetsEventList(
        page: Int,
        pageSize: Int
    ): Resource<ArrayList<YesNoGameModel>> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getMyBetsEventList( page, pageSize)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Places a bet on an event; the Success value is the SuccessModel body, and a server-side
     * refusal usually comes back through the parsed reason branch.
     */
    override suspend fun placeYesNoBet(
        amount: Int,
        eventId: Long,
        betOn: String?
    ): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.placeYesNoBet(amount, eventId, betOn)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Same shape as placeYesNoBet, but the target is identified by betId rather than eventId.
     */
    override suspend fun editYesNoBet(
        amount: Int,
        betId: Long,
        betOn: String?
    ): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.editYesNoBet(amount, betId, betOn)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Only betId is sent. The outcome follows the shared pipeline, including error_500 for 5xx
     * responses without a reason.
     */
    override suspend fun deleteYesNoBet(betId: Long): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.deleteYesNoBet(betId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Requires a body like most methods here; a successful response with no body does not reach
     * Success.
     */
    override suspend fun getCarRaceMetadata(): Resource<CarRaceGameMetadataModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getCarRaceMetadata()
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Unlike most methods in this class, this one does not check the body.
     */
    override suspend fun getOpenCarRaceGame(): Resource<OpenCarRaceGameModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getOpenCarRaceGame()
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        // Only the status is checked, so a 2xx with no body returns Success holding null, and
        // callers must handle that as "no open game" rather than as an error.
        if (response.isSuccessful)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Forwards amount, betOn and gameId in that order to the api; the argument order must match
     * the api signature because the Int and Long values would not catch a swap between amount and
     * betOn.
     */
    override suspend fun placeCarRaceGameBet(
        amount: Int,
        betOn: Int,
        gameId: Long
    ): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.placeCarRaceGameBet(amount, betOn, gameId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Same body-optional handling as getOpenCarRaceGame.
     */
    override suspend fun getOpenTeenPattiGames(): Resource<OpenTeenPattiGameModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getOpenTeenPattiGames()
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        // A 2xx without a body becomes Success(null), not an error.
        if (response.isSuccessful)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Shares placeCarRaceGameBet's parameter list; amount and betOn are both Int, so swapping them
     * at a call site compiles without complaint.
     */
    override suspend fun placeTeenPattiGameBet(
        amount: Int,
        betOn: Int,
        gameId: Long
    ): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.placeTeenPattiGameBet(amount, betOn, gameId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Returns the LudoGameRequestModel body. gameMode and gameType may be null and are passed to
     * the api as given.
     */
    override suspend fun initiateLudoMatchMakingRequest(
        amount: Int,
        gameMode: String?,
        gameType: String?
    ): Resource<LudoGameRequestModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.initiateLudoMatchMakingRequest(amount, gameMode, gameType)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Fetches one game by id; a missing body on a 2xx ends as error_unknown rather than Success.
     */
    override suspend fun getLudoGame(gameId: Long): Resource<LudoGameModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.getLudoGame(gameId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Same pipeline keyed by the request id from initiateLudoMatchMakingRequest's result.
     */
    override suspend fun matchRequestDetails(ludoGameRequestId: Long): Resource<LudoGameRequestModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.matchRequestDetails(ludoGameRequestId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * Takes the same request id as matchRequestDetails and returns a SuccessModel body on success.
     */
    override suspend fun cancelMatchRequest(ludoGameRequestId: Long): Resource<SuccessModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.cancelMatchRequest(ludoGameRequestId)
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        if (response.isSuccessful && response.body() != null)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }

    /**
     * The third method that tolerates an empty successful body.
     */
    override suspend fun findOngoingMatch(): Resource<LudoGameModel> {
        if (!context.isConnected())
            return Resource.Error(context.getString(R.string.not_connected))
        val response = try {
            api.findOngoingMatch()
        } catch (e: HttpException) {
            return Resource.Error(context.getString(R.string.error_http))
        } catch (e: IOException) {
            return Resource.Error(context.getString(R.string.check_internet_connection))
        } catch (e: Exception) {
            return Resource.Error(e.message.toString())
        }
        Timber.e("response ${response.raw()}")
        // With no body check, a 2xx without content yields Success(null), which callers must be
        // able to handle as "no ongoing match".
        if (response.isSuccessful)
            return Resource.Success(response.body())

        ErrorHandler.parseError(response)?.run { if (this.reason != null) return Resource.Error(this.reason) }

        // Same final mapping as the other methods: a 5xx gives error_500, and anything else left
        // over gives error_unknown.
        if (response.code() >= 500)
            return Resource.Error(context.getString(R.string.error_500))
        return Resource.Error(context.getString(R.string.error_unknown))
    }
}
