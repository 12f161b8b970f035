/*
 * A screen-level ViewModel for several betting games: spin wheel, lucky seven, yes/no events, car
 * race, teen patti and ludo matchmaking, plus user details, wallet balances and game metadata.
 * Most public methods follow the same pattern. Each sets a loading event on one shared StateFlow,
 * launches a coroutine in viewModelScope and calls a repository. It then maps Resource.Success to
 * a specific GameEvent and anything else to Failure. Because every call writes the same flow, the
 * UI sees only the latest event. Some calls depend on earlier ones: a car race or teen patti bet
 * needs its open game loaded first, and a ludo cancel needs a stored request id.
 */
package app.taltavan.ui.user.games

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.Balance
import app.taltavan.data.model.CarRaceGameMetadataModel
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LuckySevenGameModel
import app.taltavan.data.model.LudoGameModel
import app.taltavan.data.model.LudoGameRequestModel
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.SpinWheelGameModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.YesNoGameModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.game.GameRepository
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this class with constructor injection. The two repositories return Resource values,
 * and the branches below split on whether a value is Resource.Success.
 */
@HiltViewModel
class GameViewModel @Inject constructor(
    private val gameRepository: GameRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider,
    private val rxBus: RxBus,
    val accountId: String,
) : BaseViewModel() {

    var userLevel: Int? = null

    /**
     * Reset to false only when a my-bets page loads successfully. This class never sets it to
     * true, and a failed page leaves it unchanged.
     */
    var isLoading: Boolean = false

    /**
     * True once a page comes back with fewer items than were asked for. With a page size of 20, a
     * page of 20 items leaves it false and a page of 7 items makes it true.
     */
    var isLastPage: Boolean = false

    /**
     * Zero-based index of the next my-bets page to request. It moves on by one only after a
     * non-empty page, so an empty result is requested again on the next call.
     */
    var page: Int = 0

    var balance: Double? = null

    /**
     * Every successful my-bets page is appended here. Nothing in this class clears it or resets
     * page, so the list keeps growing across calls.
     */
    var betsList = ArrayList<YesNoGameModel>()

    /**
     * Starts as Empty so observers have a defined first value before any request has run.
     */
    private val _gameEvent = MutableStateFlow<GameEvent>(GameEvent.Empty)
    /**
     * Read-only view given to the UI, so only this class can emit events.
     */
    val gameEvent: StateFlow<GameEvent> = _gameEvent

    /**
     * Set from the getOpenCarRaceGame result. A successful response with null data sets it back to
     * null. placeCarRaceGameBet does nothing while this is null, so the open game must be loaded
     * before a bet.
     */
    var openCarRaceGameModel: OpenCarRaceGameModel? = null

    /**
     * Works the same way as the car race field: filled by getOpenTeenPattiGames and required
     * before placeTeenPattiGameBet will send a bet.
     */
    var openTeenPattiGameModel: OpenTeenPattiGameModel? = null

    /**
     * -1 means no matchmaking request is known. initiateMatchmaking and requestDetails fill it
     * from the server's response, and cancelMatch reads it and returns early on -1.
     */
    var requestId: Long = -1

    /**
     * Sends a spin wheel bet and emits GameSuccess with the result. If a success has null data or
     * a failure has a null message, the coroutine ends without emitting, and Loading stays the
     * last event.
     */
    fun getSpinWheelGameResponse(betColor: String, betAmount: Long) {
        // Loading is set synchronously before the launch, so the observer sees it before any
        // result can arrive.
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.spinWheelGameResponse(betColor, betAmount)) {
                is Resource.Success -> {
                    // return@launch leaves only the coroutine, so no event is emitted for this
                    // case.
                    _gameEvent.value = GameEvent.GameSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Plays one lucky seven round with the chosen number and stake, and emits
     * LuckySevenGameSuccess on success.
     */
    fun playLuckySevenGame(betOn: Int, betAmount: Long) {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.playLuckySevenGame(betOn, betAmount)) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.LuckySevenGameSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Uses its own loading event instead of Loading, so the UI can show history loading separately
     * from a bet in progress. count is passed straight to the repository.
     */
    fun getSpinWheelGameHistory(count: Int) {
        _gameEvent.value = GameEvent.SpinWheelGameHistoryLoading
        viewModelScope.launch {
            when (val resource = gameRepository.getSpinWheelGameHistory(count)) {
                is Resource.Success -> {
                    _gameEvent.value =
                        GameEvent.SpinWheelGameHistorySuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * complete is not sent to the repository. It is copied unchanged into UserSuccess, so the
     * caller can tell what the request was made for.
     */
    fun getUserDetails(complete: Boolean = false) {
        _gameEvent.value = GameEvent.UserLoading
        viewModelScope.launch {
            when (val resource = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    _gameEvent.value =
                        GameEvent.UserSuccess(resource.data ?: return@launch, complete)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /** The balance of the wallet the games play from: the game wallet, or the main one. */
    fun getBalance(useGameWallet: Boolean) = if (useGameWallet) getGameWalletBalance() else getUserWalletBalance()

    /**
     * Main wallet balance, delivered as WalletBalanceSuccess. The game wallet below shares the
     * same loading event but uses a different success type.
     */
    fun getUserWalletBalance() {
        _gameEvent.value = GameEvent.WalletBalanceLoading
        viewModelScope.launch {
            when (val resource = accountRepository.getUserWalletBalance()) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.WalletBalanceSuccess(
                        resource.data ?: return@launch
                    )
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Game wallet balance, delivered as GameWalletBalanceSuccess with a GameBalance instead of a
     * Balance.
     */
    fun getGameWalletBalance() {
        _gameEvent.value = GameEvent.WalletBalanceLoading
        viewModelScope.launch {
            // Any exception from the repository call is caught and logged. No Failure is emitted
            // for it, so WalletBalanceLoading stays the current event.
            try {
                when (val resource = accountRepository.getGameWalletBalance()) {
                    is Resource.Success -> {
                        _gameEvent.value = GameEvent.GameWalletBalanceSuccess(
                            resource.data ?: return@launch
                        )
                    }
                    else -> {
                        _gameEvent.value =
                            GameEvent.Failure(resource.message ?: return@launch)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Loads the open yes/no events. It shares YesNoGameLoading with getMyBetsEventList, so the two
     * loading states look the same to an observer.
     */
    fun getYesNoGameEvents() {
        _gameEvent.value = GameEvent.YesNoGameLoading
        viewModelScope.launch {
            when (val resource = gameRepository.getYesNoGameEvents()) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.YesNoGameSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Fetches the next page of the user's yes/no bets using the page field. It updates the paging
     * state and betsList, then emits only the newly loaded page.
     */
    fun getMyBetsEventList(forceRefresh: Boolean = false) {
        _gameEvent.value = GameEvent.YesNoGameLoading
        // The same value is both the requested page size and the threshold that decides
        // isLastPage.
        val pageSize = 20
        viewModelScope.launch {
            when (val resource = gameRepository.getMyBetsEventList(page, pageSize)) {
                is Resource.Success -> {
                    isLoading = false
                    resource.data?.let {
                        if (it.isNotEmpty()) {
                            page += 1
                        }
                        // For example, 15 items against a page size of 20 marks the last page.
                        // Exactly 20 items does not, so one more, possibly empty, page is
                        // requested later.
                        isLastPage = it.size < pageSize
                        betsList.addAll(it)
                    }
                    Timber.e("My bets data ---- ${resource.data?.size}")
                    // The event carries only this page, not the accumulated betsList. forceRefresh
                    // is passed through for the UI and changes nothing here.
                    _gameEvent.value =
                        GameEvent.MyBetListSuccess(resource.data ?: return@launch, forceRefresh)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Places a new yes/no bet on an event, identified by eventId. Success carries the server's
     * SuccessModel as BetSubmitSuccess.
     */
    fun placeYesNoBet(amount: Int, eventId: Long, betOn: String) {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.placeYesNoBet(amount, eventId, betOn)) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.BetSubmitSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Changes the amount and side of an existing bet, identified by betId rather than by event.
     */
    fun editYesNoBet(amount: Int, betId: Long, betOn: String) {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.editYesNoBet(amount, betId, betOn)) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.BetUpdateSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Deletes a bet by its id and emits BetDeleteSuccess on success.
     */
    fun deleteYesNoBet(betId: Long) {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.deleteYesNoBet(betId)) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.BetDeleteSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Bets on the open car race held in openCarRaceGameModel. If none is loaded, the method
     * returns without emitting any event.
     */
    fun placeCarRaceGameBet(amount: Int, betOn: Int) {
        if (openCarRaceGameModel == null) return
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            // The field is read again inside the coroutine. The -1 fallback only applies if the
            // field became null after the guard, for example through onCleared or a later load
            // with null data.
            when (val resource =
                gameRepository.placeCarRaceGameBet(
                    amount,
                    betOn,
                    openCarRaceGameModel?.id ?: -1
                )
            ) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.CarRaceBetSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Loads the current open car race, caches it for betting, and emits it. Exceptions are logged
     * instead of turned into Failure, so Loading remains.
     */
    fun getOpenCarRaceGame() {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            try {
                when (val resource = gameRepository.getOpenCarRaceGame()) {
                    is Resource.Success -> {
                        // The cache is written before the null check, so a null result clears any
                        // earlier race.
                        openCarRaceGameModel = resource.data
                        _gameEvent.value = GameEvent.OpenCarRaceGameSuccess(
                            resource.data ?: return@launch
                        )
                    }
                    else -> {
                        _gameEvent.value =
                            GameEvent.Failure(resource.message ?: return@launch)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Fetches the car race metadata model and emits CarRaceMetadataSuccess. It uses the generic
     * Loading event.
     */
    fun getCarRaceMetadata() {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.getCarRaceMetadata()) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.CarRaceMetadataSuccess(
                        resource.data ?: return@launch
                    )
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Makes no network call. After 2000 ms it re-emits a copy of the given race with status
     * "RACE_COMPLETED". The cached openCarRaceGameModel is not changed, and the delay is cancelled
     * if viewModelScope ends first.
     */
    fun raceCompleted(openCarRaceGameModel: OpenCarRaceGameModel) {
        viewModelScope.launch {
            delay(2000)
            _gameEvent.value = GameEvent.OpenCarRaceGameSuccess(openCarRaceGameModel.copy(
                status = "RACE_COMPLETED"
            ))
        }
    }

    /**
     * Does the same as raceCompleted for teen patti: after a 2000 ms delay it re-emits a copy with
     * status "TEEN_PATTI_COMPLETED" and leaves the cache as it is.
     */
    fun teenPattiGameCompleted(openTeenPattiGameModel: OpenTeenPattiGameModel) {
        viewModelScope.launch {
            delay(2000)
            _gameEvent.value = GameEvent.OpenTeenPattiGameSuccess(openTeenPattiGameModel.copy(
                status = "TEEN_PATTI_COMPLETED"
            ))
        }
    }

    /**
     * Bets on the cached open teen patti game. It is guarded in the same way as the car race bet,
     * with a -1 id fallback if the cache is cleared in between.
     */
    fun placeTeenPattiGameBet(amount: Int, betOn: Int) {
        if (openTeenPattiGameModel == null) return
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource =
                gameRepository.placeTeenPattiGameBet(
                    amount,
                    betOn,
                    openTeenPattiGameModel?.id ?: -1
                )
            ) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.TeenPattiBetSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Loads and caches the open teen patti game. A null result clears the cache, and exceptions
     * are only logged.
     */
    fun getOpenTeenPattiGames() {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            try {
                when (val resource = gameRepository.getOpenTeenPattiGames()) {
                    is Resource.Success -> {
                        openTeenPattiGameModel = resource.data
                        _gameEvent.value = GameEvent.OpenTeenPattiGameSuccess(
                            resource.data ?: return@launch
                        )
                    }
                    else -> {
                        _gameEvent.value =
                            GameEvent.Failure(resource.message ?: return@launch)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Unlike the other methods, PlayStartedLoading is set inside the coroutine, so it is emitted
     * after the launch rather than before.
     */
    fun getOnGoingGame() {
        viewModelScope.launch {
            _gameEvent.value = GameEvent.PlayStartedLoading
            when (val resource = gameRepository.findOngoingMatch()) {
                is Resource.Success -> {
                    // When there is no ongoing match, StopLoading is emitted. The return@launch on
                    // the next statement then skips LudoMatchSuccess, so StopLoading stays the
                    // final event.
                    if (resource.data == null) {
                        _gameEvent.value = GameEvent.StopLoading
                    }
                    _gameEvent.value =
                        GameEvent.LudoMatchSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value = GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Starts a ludo matchmaking request and stores its id for cancelMatch. If the data is null,
     * requestId becomes -1, and the early return then leaves PlayStartedLoading showing.
     */
    fun initiateMatchmaking(amount: Int, gameMode: String, gameType: String) {
        _gameEvent.value = GameEvent.PlayStartedLoading
        viewModelScope.launch {
            when (val resource =
                gameRepository.initiateLudoMatchMakingRequest(amount, gameMode, gameType)) {
                is Resource.Success -> {
                    requestId = resource.data?.id ?: -1
                    _gameEvent.value = GameEvent.LudoMatchMakingSuccess(
                        resource.data ?: return@launch
                    )
                }
                else -> {
                    _gameEvent.value = GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Refreshes the details of a matchmaking request. The stored requestId is overwritten with the
     * id the server returns, or -1 if there is none.
     */
    fun requestDetails(requestId: Long) {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.matchRequestDetails(requestId)) {
                is Resource.Success -> {
                    // The qualified name is needed because the parameter requestId hides the
                    // property of the same name.
                    this@GameViewModel.requestId = resource.data?.id ?: -1
                    _gameEvent.value = GameEvent.LudoMatchMakingDetailsSuccess(
                        resource.data ?: return@launch
                    )
                }
                else -> {
                    _gameEvent.value = GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * -1 is treated as "no game", and nothing is requested or emitted for it.
     */
    fun getLudoGame(gameId: Long) {
        if (gameId == -1L) return
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.getLudoGame(gameId)) {
                is Resource.Success -> {
                    _gameEvent.value =
                        GameEvent.LudoMatchSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value = GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Cancels the stored matchmaking request. requestId is not reset after a successful cancel, so
     * a second call sends the same id again.
     */
    fun cancelMatch() {
        if (requestId == -1L) return
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = gameRepository.cancelMatchRequest(requestId)) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.LudoMatchCancelSuccess(resource.data ?: return@launch)
                }
                else -> {
                    _gameEvent.value = GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Drops both cached open games when the ViewModel is cleared. The coroutines in viewModelScope
     * are cancelled by the lifecycle library at the same point.
     */
    override fun onCleared() {
        super.onCleared()
        openCarRaceGameModel = null
        openTeenPattiGameModel = null
    }

    /**
     * Game metadata comes from accountRepository, not gameRepository, and is emitted as
     * GameMetadataSuccess.
     */
    fun getGameMetadata() {
        _gameEvent.value = GameEvent.Loading
        viewModelScope.launch {
            when (val resource = accountRepository.getGameMetadata()) {
                is Resource.Success -> {
                    _gameEvent.value = GameEvent.GameMetadataSuccess(
                        resource.data ?: return@launch
                    )
                }
                else -> {
                    _gameEvent.value =
                        GameEvent.Failure(resource.message ?: return@launch)
                }
            }
        }
    }

    // The "random" values keep otherwise equal events distinct, so the StateFlow emits them again.
    sealed class GameEvent {
        /**
         * Initial value of the flow, before any request has run.
         */
        object Empty : GameEvent()
        /**
         * Generic loading state shared by bets, car race, teen patti, ludo lookups and metadata.
         */
        object Loading : GameEvent()
        /**
         * The random id makes two failures with the same message still count as a new value, so
         * the UI shows the error again.
         */
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        /**
         * Carries the spin wheel result from getSpinWheelGameResponse.
         */
        data class GameSuccess(val data: SpinWheelGameModel) : GameEvent()
        data class LuckySevenGameSuccess(val data: LuckySevenGameModel) : GameEvent()
        object SpinWheelGameHistoryLoading : GameEvent()
        data class SpinWheelGameHistorySuccess(val data: ArrayList<SpinWheelGameModel>) : GameEvent()
        object YesNoGameLoading : GameEvent()
        object WalletBalanceLoading : GameEvent()
        object UserLoading : GameEvent()
        data class UserSuccess(val data: Metadata, val complete : Boolean = false, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        /**
         * Emitted only by getOnGoingGame when the server reports no ongoing match.
         */
        object StopLoading: GameEvent()

        /**
         * Shared by getOnGoingGame and initiateMatchmaking for the ludo start flow.
         */
        object PlayStartedLoading: GameEvent()

        data class WalletBalanceSuccess(val data: Balance, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        data class GameWalletBalanceSuccess(val data: GameBalance, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        data class YesNoGameSuccess(val data: ArrayList<YesNoGameModel>, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        data class MyBetListSuccess(
            val list: ArrayList<YesNoGameModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString(),
        ) : GameEvent()

        data class OpenCarRaceGameSuccess(
            val data: OpenCarRaceGameModel,
            val random: String = UUID.randomUUID().toString()
        ) : GameEvent()

        data class OpenTeenPattiGameSuccess(
            val data: OpenTeenPattiGameModel,
            val random: String = UUID.randomUUID().toString()
        ) : GameEvent()

        data class LudoMatchMakingSuccess(val data: LudoGameRequestModel, val random: String = UUID.randomUUID().toString()): GameEvent()

        data class LudoMatchMakingDetailsSuccess(val data: LudoGameRequestModel, val random: String = UUID.randomUUID().toString()): GameEvent()

        data class LudoMatchSuccess(val data: LudoGameModel, val random: String = UUID.randomUUID().toString()): GameEvent()

        data class LudoMatchCancelSuccess(val data: SuccessModel, val random: String = UUID.randomUUID().toString()): GameEvent()

        data class GameMetadataSuccess(val data: GameMetadata, val random: String = UUID.randomUUID().toString()) :
            GameEvent()

        data class Success(val data: SuccessModel) : GameEvent()

        /**
         * These bet results have no random field. Two equal results in a row still reach
         * observers, because a loading event is always set between them.
         */
        data class BetSubmitSuccess(val data: SuccessModel) : GameEvent()
        data class BetUpdateSuccess(val data: SuccessModel) : GameEvent()
        data class BetDeleteSuccess(val data: SuccessModel) : GameEvent()

        data class CarRaceBetSuccess(val data: SuccessModel) : GameEvent()
        data class TeenPattiBetSuccess(val data: SuccessModel) : GameEvent()

        /**
         * Carries car race metadata. The random id lets a repeated, identical response be emitted
         * again.
         */
        data class CarRaceMetadataSuccess(
            val data: CarRaceGameMetadataModel,
            val random: String = UUID.randomUUID().toString()
        ) : GameEvent()
    }
}
