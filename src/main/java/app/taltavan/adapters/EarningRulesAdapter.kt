/*
 * Lists rules given as pairs of earning threshold and bonus, replaced all at once by setRules.
 * Either part may be null and then shows as zero, so Pair(500, null) reads 500 and +0.
 */
package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.StreamerEarningRuleLiBinding

/** The stats tab's daily or weekly earning rules, a row each: the earning to reach and its bonus. */
class EarningRulesAdapter : RecyclerView.Adapter<EarningRulesAdapter.Holder>() {
    private val rules = ArrayList<Pair<Int?, Int?>>()

    class Holder(val binding: StreamerEarningRuleLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(StreamerEarningRuleLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = rules.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.earning.text = (rules[position].first ?: 0).toString()
        holder.binding.bonus.text = "+${rules[position].second ?: 0}"
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRules(items: List<Pair<Int?, Int?>>) {
        rules.clear()
        // Copies the items into the adapter's own list, so later changes to the caller's list show
        // only after another setRules call.
        rules.addAll(items)
        notifyDataSetChanged()
    }
}
