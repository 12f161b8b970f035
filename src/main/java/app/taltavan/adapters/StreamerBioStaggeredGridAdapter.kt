/*
 * Shows each CategoryModel as a card with a title over its text in a staggered grid. The list is
 * fixed at construction, and null entries show as empty cards.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.taltavan.data.model.CategoryModel
import app.taltavan.databinding.ItemStaggeredGridBinding

/**
 * The streamer's bio cards: each shows a title over its text; a card marked fullSpan takes the
 * whole row of the staggered grid.
 */
class StreamerBioStaggeredGridAdapter(
    private val items: ArrayList<CategoryModel?>
) : RecyclerView.Adapter<StreamerBioStaggeredGridAdapter.CardViewHolder>() {

    inner class CardViewHolder(val binding: ItemStaggeredGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(ItemStaggeredGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * isFullSpan is set on every bind, so a recycled view that last held a full-width card goes
     * back to one column. Under any layout manager other than StaggeredGridLayoutManager, the cast
     * gives null and the span is left alone.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.binding.headerText.text = item?.title ?: ""
        holder.binding.normalText.text = item?.subText ?: ""
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            item?.fullSpan == true
    }

    override fun getItemCount(): Int = items.size
}
