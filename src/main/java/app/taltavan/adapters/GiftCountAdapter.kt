/*
 * Shows each count as "x" plus its number, in the primary colour for the selected one and black
 * for the rest. A tap and a call from outside both go through selectItem, which records the
 * position, redraws and reports the count.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.GiftCount
import app.taltavan.databinding.ItemGroupGiftCountBinding

/** The gift multipliers ("x1", "x5" ...) in a row; the chosen one is marked and reported. */
class GiftCountAdapter(
    private val counts: ArrayList<GiftCount>,
    private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<GiftCountAdapter.ViewHolder>() {
    /**
     * -1 means nothing is selected, which holds until the first tap or call.
     */
    private var selected = -1

    class ViewHolder(val binding: ItemGroupGiftCountBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(count: GiftCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGroupGiftCountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.countText.text = "x${counts[position].count}"
        holder.binding.countText.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (position == selected) R.color.colorPrimary else R.color.black))
        holder.itemView.setOnClickListener { selectItem(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = counts.size

    /** Marks the count at [position] and reports it. */
    fun selectItem(position: Int) {
        // Rejects any position outside the list, including the -1 that bindingAdapterPosition
        // gives for a row being removed, so nothing is reported for it; choosing the same count
        // again still reports it.
        if (position !in counts.indices) return
        selected = position
        notifyDataSetChanged()
        itemClickListener.onItemClick(counts[position])
    }
}
