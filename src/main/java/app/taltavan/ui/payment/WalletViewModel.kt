package app.taltavan.ui.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.WalletLogModel
import app.taltavan.data.repository.account.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The wallet screen's model: the balance of the talk-time or the game wallet, and the talk-time wallet's log a page at a time. */
@HiltViewModel
class WalletViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : BaseViewModel() {

    val balance = MutableLiveData<Double>()
    /** The log loaded so far, newest first; each page is added to it as it arrives. */
    val log = MutableLiveData<ArrayList<WalletLogModel>>()
    val failure = MutableLiveData<String>()

    var isLoading = false
    var isLastPage = false
    private var fromId = 0L

    fun getBalance(forGames: Boolean) {
        viewModelScope.launch {
            val result = if (forGames) accountRepository.getGameWalletBalance().let { it.data?.balance to it.message }
            else accountRepository.getUserWalletBalance().let { it.data?.balance to it.message }
            result.first?.let { balance.value = it } ?: result.second?.let { failure.value = it }
        }
    }

    /** Loads the page after the last one loaded (the first time, the newest entries). */
    fun getWalletLog() {
        isLoading = true
        viewModelScope.launch {
            val result = accountRepository.getWalletLog(fromId, PAGE_SIZE)
            isLoading = false
            if (result is Resource.Success) {
                val list = result.data ?: return@launch
                isLastPage = list.size < PAGE_SIZE
                list.lastOrNull()?.let { fromId = it.id }
                log.value = ArrayList(log.value.orEmpty() + list)
            } else {
                failure.value = result.message ?: return@launch
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
