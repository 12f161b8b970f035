/*
 * Shows withdrawal log rows. Each bind writes the date, label and status from a WithdrawLogModel,
 * shows the invoice button only for completed withdrawals, and forwards row and invoice taps to
 * the optional listener. As in the wallet list, rows change only through clear and addItems, and
 * both redraw the whole list.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.extensions.formatDateByPattern
import app.taltavan.data.model.WithdrawLogModel
import app.taltavan.databinding.WithdrawLiBinding

class WithdrawLogAdapter(
    private var logs: ArrayList<WithdrawLogModel> = ArrayList(),
    private val isIndianStreamer: Boolean = false,
    private val itemClickListener: ItemClickListener?
) : RecyclerView.Adapter<WithdrawLogAdapter.CardViewHolder>() {
    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: WithdrawLiBinding =
            WithdrawLiBinding.bind(view)

    }

    /**
     * Row taps and invoice taps arrive through separate callbacks.
     */
    interface ItemClickListener {
        fun onItemClick(model: WithdrawLogModel?)
        fun onOpenInvoiceClick(model: WithdrawLogModel?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.withdraw_li, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val model = logs[position]
        val context = holder.binding.root.context

        holder.binding.viewInvoice.visibility = View.GONE

        holder.binding.date.text = model.createdAt.formatDateByPattern("yyyy-MM-dd HH:mm", "dd MMM HH:mm")
        holder.binding.withdrawAmount.text = model.label
        // A null status shows as empty text.
        holder.binding.withdrawStatus.text = "${model.withdrawStatus?.capitalizeFirstLetter() ?: ""}"

        // The check is an exact, case-sensitive match on "COMPLETED"; every other status hides the
        // button on this holder.
        holder.binding.viewInvoice.visibility =
            if (model.withdrawStatus == "COMPLETED") View.VISIBLE else View.GONE

        // This runs after the status text is set, so a transfer out shows "Transferred" whatever
        // its status.
        if(model.entryType == "TRANSFER_OUT"){

            holder.binding.withdrawStatus.text =
                "Transferred"

        }


        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(model)
        }

        // Invoice taps can only happen while the button is visible, that is, for completed
        // entries.
        holder.binding.viewInvoice.setOnClickListener {
            itemClickListener?.onOpenInvoiceClick(model)
        }

    }

    override fun getItemCount(): Int {
        return logs.size
    }

    fun clear() {
        logs.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: ArrayList<WithdrawLogModel>) {
        // Appends to the current rows; call clear first to replace them.
        logs.addAll(list)
        notifyDataSetChanged()

    }


}
