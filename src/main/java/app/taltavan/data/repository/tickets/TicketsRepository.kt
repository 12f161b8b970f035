/*
 * Declares the ticket operations as suspend functions, each answering with a Resource rather than
 * a raw response.
 */
package app.taltavan.data.repository.tickets

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TicketsModel
import java.util.ArrayList

/** The support-ticket calls; [TicketsRepositoryImpl] makes them over ApiService. */
interface TicketsRepository {
    /**
     * Pages by page number and size, unlike the id-paged lists elsewhere.
     */
    suspend fun getMyRaisedTickets(page: Int, pageSize: Int): Resource<ArrayList<MyRaisedTickets>>
    suspend fun getTicketsTopicList(): Resource<ArrayList<String>>
    suspend fun raiseTicket(ticketsModel: TicketsModel): Resource<SuccessModel>
    suspend fun deleteTicket(ticketId: Long): Resource<SuccessModel>
}
