/*
 * Binds each payment method to a row with a radio button and a nested list of its choices. One
 * index, selected, decides which row is checked and which nested list is shown. A tap on the row
 * or its radio sets that index, redraws every row so the previous one unchecks and collapses, then
 * reports the method. Each nested list keeps the layout manager set when its row was created but
 * gets a fresh ChildAdapter on every bind.
 */
package app.taltavan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.PaymentMethodChildV3
import app.taltavan.data.model.PaymentMethodParentV3
import app.taltavan.databinding.ParentPaymentMethodItemLiBinding

/**
 * The payment methods of a plan. A tap on a method selects it, opens its choices (UPI apps, card
 * types) below it and reports it to [listener]; a tap on a choice reports the choice with its method.
 */
class ParentPaymentMethodsAdapter(
    private val list: ArrayList<PaymentMethodParentV3>,
    private val listener: ItemClickListener,
) : RecyclerView.Adapter<ParentPaymentMethodsAdapter.ViewHolder>() {

    /**
     * Stays -1 until the first tap, so at first every row is unchecked and collapsed.
     */
    private var selected = -1

    interface ItemClickListener {
        fun onParentItemClick(parentPaymentMethod: PaymentMethodParentV3)
        fun onChildItemClick(childParentMethod: PaymentMethodChildV3, paymentMethod: String)
    }

    class ViewHolder(val binding: ParentPaymentMethodItemLiBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: ArrayList<PaymentMethodParentV3>) {
        /**
         * Appends to the list passed in, which is the caller's own object.
         */
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ParentPaymentMethodItemLiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per created row; later binds only swap the adapter.
        binding.itemRecyclerView.layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(binding)
    }

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = list[position]
        holder.binding.apply {
            pgName.text = method.paymentMethod
            radioBtn.isChecked = position == selected
            // A selected method with no choices shows no empty nested list.
            itemRecyclerView.isVisible = position == selected && !method.items.isNullOrEmpty()
            itemRecyclerView.adapter = ChildAdapter(method)
            pgParent.setOnClickListener {
                // Reads the holder's position at tap time rather than the bound position, so the
                // right row is selected even if rows moved since binding.
                selected = holder.absoluteAdapterPosition
                notifyDataSetChanged()
                listener.onParentItemClick(method)
            }
            // The radio forwards its click to the row, so both paths select and report the same
            // way.
            radioBtn.setOnClickListener { pgParent.performClick() }
        }
    }

    /** The choices of one method, a row each: the choice's icon and label. */
    private inner class ChildAdapter(private val method: PaymentMethodParentV3) :
        RecyclerView.Adapter<ChildAdapter.Holder>() {

        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * 12dp in pixels; the left padding is three times that, which indents choices under
             * their method.
             */
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            return Holder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(pad * 3, pad, pad, pad)
                compoundDrawablePadding = pad
            })
        }

        /**
         * A method with null items gives an empty nested list.
         */
        override fun getItemCount() = method.items?.size ?: 0

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val child = method.items?.get(position) ?: return
            // setCompoundDrawablesRelative draws the drawable at its own bounds, so they are set
            // to a 32dp square first; at density 2 that is 64 pixels.
            val size = (32 * holder.text.resources.displayMetrics.density).toInt()
            child.iconDrawable?.setBounds(0, 0, size, size)
            holder.text.setCompoundDrawablesRelative(child.iconDrawable, null, null, null)
            holder.text.text = child.label
            // Passes the method's name with the choice, so the listener knows which method it
            // belongs to.
            holder.text.setOnClickListener { listener.onChildItemClick(child, method.paymentMethod) }
        }
    }
}
