/*
 * Lists the languages to filter by and marks the selected ones in the primary colour. The adapter
 * never flips isSelected itself. A tap sends the language id and the wished-for state to the
 * callback, and the row changes once the caller updates its model and redraws.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.ItemLanguageBinding

/** The languages to filter by, one a row; the chosen one is marked. A tap reports it, or its un-choosing. */
class UserLanguageFilterAdapter(
    private val languages: ArrayList<LanguageResponse>,
    private val callBack: ItemClickCallBack,
) : RecyclerView.Adapter<UserLanguageFilterAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        /**
         * The group list in the row layout is hidden on every row.
         */
        holder.binding.languageGroupList.visible(false)
        holder.binding.title.text = language.language
        holder.binding.title.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (language.isSelected) R.color.colorPrimary else R.color.black))
        /**
         * Sends the opposite of the current flag, so a tap on a selected language asks to deselect
         * it.
         */
        holder.itemView.setOnClickListener { callBack.onItemClick(language.id, !language.isSelected) }
    }

    override fun getItemCount() = languages.size

    interface ItemClickCallBack {
        fun onItemClick(id: Int, isSelected: Boolean)
    }
}
