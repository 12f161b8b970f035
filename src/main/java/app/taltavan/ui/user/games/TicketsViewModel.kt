/*
 * Runs the support-ticket requests and reports each outcome to the UI as a TicketEvent on one
 * StateFlow. Every public method sets Loading synchronously, launches a single TicketsRepository
 * call in viewModelScope, and then replaces the value with a success or failure event. Paging
 * state for the raised-ticket list sits in public mutable fields, and results gather in ticketList
 * across calls. All requests share the same flow, so a newer result overwrites an older one that
 * the UI has not yet collected.
 */
package app.taltavan.ui.user.games

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.RxBus
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TicketsModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.tickets.TicketsRepository
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val ticketsRepository: TicketsRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider,
    private val rxBus: RxBus,
    val accountId: String,
) : BaseViewModel() {

    /**
     * Starts at Empty so collectors see no result until the first request has been made.
     */
    private val _ticketEvent: MutableStateFlow<TicketEvent> = MutableStateFlow(TicketEvent.Empty)
    val ticketEvent: StateFlow<TicketEvent> = _ticketEvent

    /**
     * Only reset to false in the success branches, while failures leave it unchanged.
     */
    var isLoading: Boolean = false
    var isLastPage: Boolean = false
    /**
     * Starts at 0 and advances only after a non-empty page arrives, so a retry after an empty or
     * failed response asks for the same page again.
     */
    var page = 0

    var ticketList: ArrayList<MyRaisedTickets> = arrayListOf()
    var topicList: ArrayList<String> = arrayListOf()
    var notificationTickerId: Long = -1L
    var selectedTicketMediaItems: ArrayList<String> = arrayListOf()
    var selectedTopic: String = ""

    fun getMyRaisedTickets() {
        _ticketEvent.value = TicketEvent.Loading
        val pageSize = 50
        viewModelScope.launch {
            when (val result = ticketsRepository.getMyRaisedTickets(page, pageSize)) {
                is Resource.Success -> {
                    isLoading = false
                    val resultList = result.data
                    resultList?.let {
                        // Example: a first response of 50 items moves page to 1 and keeps
                        // isLastPage false, and a next response of 12 items moves page to 2 and
                        // sets isLastPage true.
                        if (it.isNotEmpty()) page++
                        // A page shorter than the requested size means there is nothing more to load
                        isLastPage = it.size < pageSize
                        ticketList.addAll(it)
                    }
                    Timber.e("My tickets data ---- ${result.data?.size}")
                    // The event carries only this page, while ticketList holds every page so far.
                    // Null data emits nothing and leaves Loading as the current value.
                    _ticketEvent.value = TicketEvent.MyTicketsListSuccess(result.data ?: return@launch)
                }
                else -> {
                    // A failure with a null message also leaves the flow stuck at Loading.
                    _ticketEvent.value = TicketEvent.Failure(result.message ?: return@launch)
                }
            }
        }
    }

    fun getTicketsTopicList() {
        _ticketEvent.value = TicketEvent.Loading
        viewModelScope.launch {
            when (val result = ticketsRepository.getTicketsTopicList()) {
                is Resource.Success -> {
                    isLoading = false
                    // Topics are passed straight through and are not stored in topicList.
                    _ticketEvent.value = TicketEvent.TicketTopicsSuccess(result.data ?: return@launch)
                }
                else -> {
                    _ticketEvent.value = TicketEvent.Failure(result.message ?: return@launch)
                }
            }
        }
    }

    fun raiseTicket(ticketsModel: TicketsModel) {
        _ticketEvent.value = TicketEvent.Loading
        viewModelScope.launch {
            when (val result = ticketsRepository.raiseTicket(ticketsModel)) {
                is Resource.Success -> {
                    isLoading = false
                    _ticketEvent.value = TicketEvent.Success(result.data ?: return@launch)
                }
                else -> {
                    _ticketEvent.value = TicketEvent.Failure(result.message ?: return@launch)
                }
            }
        }
    }

    fun deleteTicket(ticketId: Long) {
        _ticketEvent.value = TicketEvent.Loading
        viewModelScope.launch {
            when (val result = ticketsRepository.deleteTicket(ticketId)) {
                is Resource.Success -> {
                    isLoading = false
                    // Uses the same Success event as raiseTicket, so a collector cannot tell from
                    // the event alone which call finished.
                    _ticketEvent.value = TicketEvent.Success(result.data ?: return@launch)
                }
                else -> {
                    _ticketEvent.value = TicketEvent.Failure(result.message ?: return@launch)
                }
            }
        }
    }

    sealed class TicketEvent {
        data class MyTicketsListSuccess(val data: ArrayList<MyRaisedTickets>) : TicketEvent()
        data class TicketTopicsSuccess(val data: ArrayList<String>) : TicketEvent()
        data class Success(val data: SuccessModel) : TicketEvent()
        /**
         * The random UUID makes two failures with identical text unequal, so the StateFlow still
         * emits the second one rather than dropping it as a duplicate.
         */
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()): TicketEvent()
        object Loading : TicketEvent()
        object Empty : TicketEvent()
    }


}
