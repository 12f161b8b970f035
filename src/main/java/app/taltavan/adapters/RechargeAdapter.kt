package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.TopUpModel
import app.taltavan.databinding.VliveTopupDetailedLiBinding

/**
 * Grid of recharge plans: the price, the talk-time (or game credit, [forGames]) it gives and its
 * free cards. A tap selects the plan for the screen's continue button, or, with [directClick],
 * hands it straight to [itemClickListener].
 */
class RechargeAdapter(
    private val itemClickListener: ItemClickListener,
    private val forGames: Boolean = false,
) : RecyclerView.Adapter<RechargeAdapter.ViewHolder>() {

    var directClick = false

    val topUpList = ArrayList<TopUpModel>()

    interface ItemClickListener {
        fun onItemClick(items: TopUpModel)
    }

    class ViewHolder(val binding: VliveTopupDetailedLiBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        topUpList.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<TopUpModel>) {
        topUpList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(VliveTopupDetailedLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = topUpList.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plan = topUpList[position]
        holder.binding.apply {
            amount.text = plan.amount.formatByNumberRupee(true)
            finalAmount.text = plan.talktime.formatByNumberRupee(forGames)
            val bonus = plan.talktime - plan.amount
            extraParent.visibility = if (bonus > 0) View.VISIBLE else View.GONE
            extra.text = bonus.formatByNumberRupee(forGames)
            cardCount.visibility = if (plan.freeCards > 0) View.VISIBLE else View.GONE
            cardCount.text = plan.freeCards.toString()
            plan.payButtonLabel?.let { paytv.text = it }
            cv.isChecked = plan.isSelected
            root.setOnClickListener {
                if (directClick) {
                    itemClickListener.onItemClick(plan)
                } else {
                    topUpList.forEach { it.isSelected = it === plan }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
