/*
 * Draws one checkable chip per topic and keeps at most one of them checked through picked, which
 * is redrawn after each tap.
 */
package app.taltavan.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip

/** The ticket topics as chips; the one picked stays checked. */
class TicketTopicAdapter(
    private val topics: List<String>,
    private val onPick: (String) -> Unit,
) : RecyclerView.Adapter<TicketTopicAdapter.TopicViewHolder>() {
    class TopicViewHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    /**
     * -1 means no topic has been picked yet, so no chip starts checked.
     */
    private var picked = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopicViewHolder(Chip(parent.context).apply { isCheckable = true })

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.chip.text = topics[position]
        holder.chip.isChecked = position == picked
        holder.chip.setOnClickListener {
            // The chip toggles itself on a tap. The redraw then re-checks the picked chip and
            // unchecks the one picked before, so tapping the picked chip again leaves it checked.
            picked = holder.bindingAdapterPosition
            onPick(topics[picked])
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = topics.size
}
