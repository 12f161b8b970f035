/*
 * Keeps tickets in one shared list, with the newest last, so listing reverses it before paging.
 * Saving needs a non-blank topic and description, and delete removes a ticket only when the caller
 * owns it.
 */
package app.taltavan.stub

import app.taltavan.data.model.TicketsModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Support tickets: raise, list (newest first, paged), topics, delete; support resolves them ([resolve]). */
object TicketRoutes {
    class Ticket(val id: Long, val userId: Long, val topic: String, val media: String, val description: String) {
        var status = "OPEN"
        val createdAt: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }

    /** Support's word that ticket [id] is dealt with (the push that tells the user is the test's). */
    fun resolve(id: Long) = synchronized(Backend) { Backend.state.tickets.first { it.id == id }.status = "RESOLVED" }

    val routes = listOf(
        Route("POST", "user/tickets/save") { c ->
            val t = c.body(TicketsModel::class.java)
            if (t.topic.isBlank() || t.description.isBlank()) return@Route error(400, "Topic and description are required")
            c.state.tickets += Ticket(c.state.newId(), c.user.id, t.topic, t.media, t.description)
            ok(mapOf("message" to "Ticket raised"))
        },
        Route("GET", "user/tickets/list") { c ->
            val page = c.query("page")!!.toInt()
            val size = c.query("pageSize")!!.toInt()
            val mine = c.state.tickets.filter { it.userId == c.user.id }.reversed()
            ok(mine.drop(page * size).take(size).map {
                mapOf("id" to it.id, "topic" to it.topic, "media" to it.media, "description" to it.description,
                    "status" to it.status, "createdAt" to it.createdAt)
            })
        },
        Route("GET", "user/tickets/topic-list") { c -> ok(c.state.ticketTopics) },
        Route("POST", "user/tickets/delete") { c ->
            val id = c.query("ticketId")!!.toLong()
            if (!c.state.tickets.removeIf { it.id == id && it.userId == c.user.id }) return@Route error(404, "Ticket not found")
            ok(mapOf("message" to "Ticket deleted"))
        },
    )
}
