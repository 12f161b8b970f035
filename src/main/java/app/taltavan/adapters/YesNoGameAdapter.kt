/*
 * Shows yes/no game items as plain padded text rows. An item with no side bet shows only its
 * question. A bet row fills the yes_no_bet_row string. A tap hands the whole item to onClick.
 */
package app.taltavan.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.YesNoGameModel

/** Rows of yes/no questions, or of the user's bets on them (with the stake and how it stands). */
class YesNoGameAdapter(
    private val items: List<YesNoGameModel>,
    private val onClick: (YesNoGameModel) -> Unit,
) : RecyclerView.Adapter<YesNoGameAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        /**
         * The same padding on all four sides comes from a dimension resource, so it scales with
         * screen density.
         */
        val pad = resources.getDimensionPixelSize(R.dimen.yes_no_row_padding)
        setPadding(pad, pad, pad, pad)
        textSize = 16f
    })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.text.context
        // betOn decides the row kind. The string gets its arguments in this order: question, side
        // bet on, stake, status, win amount.
        holder.text.text = if (item.betOn == null) item.question
        else context.getString(R.string.yes_no_bet_row, item.question, item.betOn, item.betAmount, item.status, item.winAmount)
        holder.text.setOnClickListener { onClick(item) }
    }
}
