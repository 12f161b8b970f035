/*
 * Runs TicketsRepositoryImpl against Backend and checks that raised tickets reach Backend.state,
 * that listing reads them back and that deleting removes them. It also checks how a server refusal
 * and the offline case come back as Resource values.
 */
package app.taltavan.data.repository.tickets

import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.TicketsModel
import app.taltavan.data.repository.context
import app.taltavan.data.repository.goOffline
import app.taltavan.data.repository.startApi
import app.taltavan.stub.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketsRepositoryImplTest {
    private val repo = TicketsRepositoryImpl(startApi(), context)

    @After
    fun stop() = Backend.stop()

    @Test
    fun raisedTicketIsListedThenDeleted() = runBlocking {
        assertTrue(repo.raiseTicket(TicketsModel("Payment", "", "Recharge not credited")) is Resource.Success)
        assertEquals("Recharge not credited", Backend.state.tickets.single().description)

        // The listing reads back the one ticket just raised.
        val listed = repo.getMyRaisedTickets(0, 50)
        assertTrue(listed is Resource.Success)
        assertEquals(1, listed.data!!.size)

        assertTrue(repo.deleteTicket(Backend.state.tickets.single().id) is Resource.Success)
        assertTrue(Backend.state.tickets.isEmpty())
        assertEquals(0, repo.getMyRaisedTickets(0, 50).data!!.size)
    }

    @Test
    fun serverReasonIsShown() = runBlocking {
        // The server has no ticket with this id, so the result is Error carrying the server's
        // reason.
        val result = repo.deleteTicket(12345)
        assertTrue(result is Resource.Error)
        assertEquals("Ticket not found", result.message)
    }

    @Test
    fun offlineGivesNotConnectedWithoutACall() = runBlocking {
        goOffline()
        // Offline, the repository answers with not_connected itself; a request count of 0 shows
        // the server was never contacted.
        assertEquals(context.getString(R.string.not_connected), repo.getTicketsTopicList().message)
        assertEquals(0, Backend.requestCount)
    }
}
