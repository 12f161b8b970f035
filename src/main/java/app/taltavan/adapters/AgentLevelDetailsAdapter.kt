/*
 * Binds each level in the list passed in to one row, showing the earning as a plain number and the
 * commission with a percent sign, so 15 shows as 15%.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.LevelDetails
import app.taltavan.databinding.AgentLevelLiBinding

/** The agency levels, a row each: name, weekly earning needed, commission. */
class AgentLevelDetailsAdapter(private val list: ArrayList<LevelDetails>) :
    RecyclerView.Adapter<AgentLevelDetailsAdapter.Holder>() {

    class Holder(val binding: AgentLevelLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(AgentLevelLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val level = list[position]
        holder.binding.levelName.text = level.name
        holder.binding.weeklyEarning.text = level.weeklyEarning.toString()
        holder.binding.commission.text = "${level.commission}%"
    }

    /** Replaces the rows: a refresh loads the whole table again. */
    fun addItems(items: ArrayList<LevelDetails>) {
        // This is the caller's own list object, so clearing it here empties it for the caller too;
        // the full notify then redraws every row.
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
}
