/*
 * ViewModel that runs account requests on viewModelScope and publishes each outcome as an
 * AccountEvent in one StateFlow. Each fetch first sets Loading, then sets a Success variant or
 * Failure depending on the repository's Resource. A success with null data, or a failure with a
 * null message, emits nothing more, so Loading stays the last value. Top-up plans can chain a
 * second call for the game-wallet balance. Screens also keep payment state here in plain fields,
 * which none of these methods touch.
 */
package app.taltavan.ui.home

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.PaymentMethodsV3
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.User
import app.taltavan.data.repository.account.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The account screens' model: the user's details, recharge plans (talk-time and game), moving
 * game winnings into talk-time, and the payment methods of a plan. Results go out on [accountEvent].
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : BaseViewModel() {

    /**
     * A StateFlow keeps only the latest event and skips a value equal to the current one; the
     * random UUID in most events makes a repeated success or failure still reach collectors.
     */
    private val _accountEvent = MutableStateFlow<AccountEvent>(AccountEvent.Empty)
    val accountEvent: StateFlow<AccountEvent> = _accountEvent

    /** Set from the last details fetched; null until one succeeds. */
    var user: User? = null

    /** -1 until the screen has shown a user. */
    var userId: Long = -1

    /**
     * Starts as "PENDING"; nothing in this class updates it.
     */
    var kycContractStatus: String = "PENDING"

    // The plan being paid for on the payment screen.
    var topUpPlan: TopUpModel? = null
    var topUpId: Long = -1
    var upiPgId: Long? = null
    var couponCode: Long? = null
    var payableAmount: String = ""
    var is499Plus: Boolean = false

    fun getUserDetails(complete: Boolean = false) {
        // Loading replaces the last event, so a collector that arrives late sees the pending fetch
        // rather than an old result.
        _accountEvent.value = AccountEvent.Loading
        viewModelScope.launch {
            when (val resource = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    // user is stored before the event is emitted, so a collector reacting to
                    // Success can already read it.
                    val data = resource.data ?: return@launch
                    user = data.user
                    // complete is only passed back, letting the caller tell which request this
                    // result answers.
                    _accountEvent.value = AccountEvent.Success(data, complete)
                }
                else -> _accountEvent.value = AccountEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /** With the game wallet on, the game wallet's balance comes with the plans. */
    fun getTopUpPlans(useGameWallet: Boolean) {
        _accountEvent.value = AccountEvent.Loading
        viewModelScope.launch {
            val plans = accountRepository.getTopUpPlans()
            // A failed plan fetch ends here, and the wallet is never queried.
            if (plans !is Resource.Success) {
                _accountEvent.value = AccountEvent.Failure(plans.message ?: return@launch)
                return@launch
            }
            val list = plans.data ?: return@launch
            if (!useGameWallet) {
                _accountEvent.value = AccountEvent.TopUpSuccess(list)
                return@launch
            }
            // This runs only after the plans succeeded, so GameTopUpAndWalletSuccess always
            // carries both; a wallet failure throws away the plans already fetched.
            when (val wallet = accountRepository.getGameWalletBalance()) {
                is Resource.Success ->
                    _accountEvent.value = AccountEvent.GameTopUpAndWalletSuccess(list, wallet.data ?: return@launch)
                else -> _accountEvent.value = AccountEvent.Failure(wallet.message ?: return@launch)
            }
        }
    }

    fun getGameTopUpPlans() {
        _accountEvent.value = AccountEvent.Loading
        viewModelScope.launch {
            when (val resource = accountRepository.getGameTopUpPlans()) {
                is Resource.Success ->
                    _accountEvent.value = AccountEvent.GameTopUpSuccess(resource.data ?: return@launch)
                else -> _accountEvent.value = AccountEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /** Moves game winnings into the talk-time wallet. */
    fun purchaseTalkTime(amount: Double) {
        _accountEvent.value = AccountEvent.Loading
        viewModelScope.launch {
            // The amount is sent as given, and the returned SuccessModel is passed on unchanged.
            when (val resource = accountRepository.purchaseTalkTime(amount)) {
                is Resource.Success ->
                    _accountEvent.value = AccountEvent.TalkTimePurchaseSuccess(resource.data ?: return@launch)
                else -> _accountEvent.value = AccountEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    fun getAllowedPaymentMethodV3(upiPgId: Long?) {
        _accountEvent.value = AccountEvent.Loading
        viewModelScope.launch {
            // upiPgId may be null and is passed to the repository as it is.
            when (val resource = accountRepository.getAllowedPaymentMethodV3(upiPgId)) {
                is Resource.Success ->
                    _accountEvent.value = AccountEvent.PaymentMethodV3Success(resource.data ?: return@launch)
                else -> _accountEvent.value = AccountEvent.Failure(resource.message ?: return@launch)
            }
        }
    }

    /** Sends a referrer (an agency code) for the user; only a failure is reported. */
    fun sendReferrer(referrer: String) {
        // No Loading is emitted here, so the screen's current state stays as it is unless the call
        // fails.
        viewModelScope.launch {
            val resource = accountRepository.sendReferrer(referrer)
            if (resource !is Resource.Success)
                _accountEvent.value = AccountEvent.Failure(resource.message ?: return@launch)
        }
    }

    /**
     * A StateFlow never completes, so this suspends as long as the caller's coroutine lives; the
     * collector gets the current event first.
     */
    suspend fun collectAccountEvents(collector: FlowCollector<AccountEvent>) {
        accountEvent.collect(collector)
    }

    sealed class AccountEvent {
        /**
         * The initial value, before any request is made.
         */
        object Empty : AccountEvent()
        object Loading : AccountEvent()
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()) : AccountEvent()
        data class Success(
            val data: Metadata,
            val complete: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : AccountEvent()
        data class TopUpSuccess(val list: ArrayList<TopUpModel>) : AccountEvent()
        data class GameTopUpSuccess(val list: ArrayList<TopUpModel>) : AccountEvent()
        data class GameTopUpAndWalletSuccess(
            val list: ArrayList<TopUpModel>,
            val gameBalance: GameBalance,
            val random: String = UUID.randomUUID().toString()
        ) : AccountEvent()
        data class TalkTimePurchaseSuccess(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : AccountEvent()
        data class PaymentMethodV3Success(
            val methods: PaymentMethodsV3,
            val random: String = UUID.randomUUID().toString()
        ) : AccountEvent()
    }
}
