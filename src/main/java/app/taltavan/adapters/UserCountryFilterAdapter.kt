/*
 * Lists the countries to filter by and marks the selected ones in the primary colour. The adapter
 * never changes isSelected itself. A tap only sends the country's two-letter code and its
 * wished-for state to the callback, and the mark changes once the caller updates the model and
 * redraws.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.CountryModel
import app.taltavan.databinding.ItemCountryFilterBinding

/** The countries to filter by, one a row; the chosen one is marked. A tap reports it, or its un-choosing. */
class UserCountryFilterAdapter(
    private val countries: ArrayList<CountryModel>,
    private val callBack: ItemClickCallBack,
) : RecyclerView.Adapter<UserCountryFilterAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCountryFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCountryFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = countries[position]
        /**
         * The group list in the row layout is hidden on every row.
         */
        holder.binding.countryGroupList.visible(false)
        holder.binding.title.text = country.name
        holder.binding.title.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (country.isSelected) R.color.colorPrimary else R.color.black))
        /**
         * Sends the opposite of the current flag. A tap on a selected country sends false, and a
         * tap on any other country sends true.
         */
        holder.itemView.setOnClickListener { callBack.onItemClick(country.code2Digit, !country.isSelected) }
    }

    override fun getItemCount() = countries.size

    /**
     * Implemented by the screen that owns the filter, which decides what a selection changes.
     */
    interface ItemClickCallBack {
        fun onItemClick(country2Digit: String, isSelected: Boolean)
    }
}
