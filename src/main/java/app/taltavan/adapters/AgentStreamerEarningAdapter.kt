/*
 * Shows each streamer's earnings in the platform's stock two-line list row, and forwards taps and
 * long presses to the listener with that row's model. addItems only appends and clear empties the
 * list, so a reload calls clear first.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.StreamerEarningsModel

/** The agent's streamers with their earnings, a row each: name (and id), beans earned. */
class AgentStreamerEarningAdapter(
    private val list: ArrayList<StreamerEarningsModel>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<AgentStreamerEarningAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(model: StreamerEarningsModel)
        fun onItemLongClick(model: StreamerEarningsModel)
    }

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {
        val name: TextView = itemView.findViewById(android.R.id.text1)
        val beans: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = list[position]
        // A null name leaves only the id, shown as " (42)"; the second line reads like "300
        // beans".
        holder.name.text = "${model.name.orEmpty()} (${model.streamerId})"
        holder.beans.text = "${model.beans} beans"
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(model) }
        // Returning true marks the long press as handled, so a plain click does not also fire.
        holder.itemView.setOnLongClickListener { itemClickListener.onItemLongClick(model); true }
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addItems(items: ArrayList<StreamerEarningsModel>) {
        list.addAll(items)
        notifyDataSetChanged()
    }
}
