/*
 * Tests TicketsViewModel's raise, list, delete and topic calls against the Backend stub.
 * awaitResult polls until ticketEvent leaves Loading. Each call therefore has to be issued and
 * awaited before the next one, or the next wait would read the earlier result.
 */
package app.taltavan.ui.user.games

import androidx.lifecycle.ViewModelProvider
import app.taltavan.awaitMain
import app.taltavan.data.model.TicketsModel
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.user.games.TicketsViewModel.TicketEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketsViewModelTest {
    private lateinit var vm: TicketsViewModel

    @Before
    fun setUp() {
        startBackend()
        vm = ViewModelProvider(hostActivity())[TicketsViewModel::class.java]
    }

    @After
    fun stop() = Backend.stop()

    private fun awaitResult(): TicketEvent {
        awaitMain { vm.ticketEvent.value !is TicketEvent.Loading }
        return vm.ticketEvent.value
    }

    @Test
    fun raisedTicketIsListedThenDeleted() {
        // The middle field is empty here and the ticket is still accepted. The refusal below only
        // happens when the last field is empty too.
        vm.raiseTicket(TicketsModel("Payment", "", "Recharge not credited"))
        assertTrue(awaitResult() is TicketEvent.Success)

        vm.getMyRaisedTickets()
        // Exactly one ticket is listed, namely the one just raised.
        assertEquals(1, (awaitResult() as TicketEvent.MyTicketsListSuccess).data.size)
        // a short page is the last one; the next request asks for page 1
        assertTrue(vm.isLastPage)
        assertEquals(1, vm.page)

        // The id to delete is read from the stub's only stored ticket.
        vm.deleteTicket(Backend.state.tickets.single().id)
        assertTrue(awaitResult() is TicketEvent.Success)
        assertTrue(Backend.state.tickets.isEmpty())
    }

    @Test
    fun topicsComeFromTheBackendAndAnEmptyTicketIsRefused() {
        vm.getTicketsTopicList()
        // The topic list must equal the stub's ticketTopics exactly.
        assertEquals(Backend.state.ticketTopics, (awaitResult() as TicketEvent.TicketTopicsSuccess).data)

        vm.raiseTicket(TicketsModel("Payment", "", ""))
        // An empty description is refused with this message, and nothing is stored.
        assertEquals("Topic and description are required", (awaitResult() as TicketEvent.Failure).error)
        assertTrue(Backend.state.tickets.isEmpty())
    }
}
