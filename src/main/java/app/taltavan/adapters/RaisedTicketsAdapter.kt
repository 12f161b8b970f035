/*
 * Binds each ticket to a card with its number, topic, capitalised status and reformatted creation
 * time, and hands the ticket to onDelete when its delete button is tapped. The adapter reads the
 * caller's list as it stands and removes nothing itself, so after a delete the caller must update
 * the list and notify.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.extensions.formatDateByPattern
import app.taltavan.data.model.MyRaisedTickets
import app.taltavan.databinding.RaisedTicketsLiBinding

/** The user's tickets: number, topic, status and date, with a delete button. */
class RaisedTicketsAdapter(
    private val tickets: List<MyRaisedTickets>,
    private val onDelete: (MyRaisedTickets) -> Unit,
) : RecyclerView.Adapter<RaisedTicketsAdapter.CardViewHolder>() {
    class CardViewHolder(val binding: RaisedTicketsLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(RaisedTicketsLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val ticket = tickets[position]
        holder.binding.ticketId.text = "Ticket #${ticket.id}"
        holder.binding.topicTxt.text = ticket.topic
        holder.binding.ticketStatus.text = ticket.status.capitalizeFirstLetter()
        /**
         * Reads the stored time as year-month-day and hours-minutes-seconds, and shows it as day,
         * short month name and year, then hours and minutes.
         */
        holder.binding.createdAt.text = ticket.createdAt.formatDateByPattern("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm")
        holder.binding.deleteTicketBtn.setOnClickListener { onDelete(ticket) }
    }

    override fun getItemCount() = tickets.size
}
