/*
 * The sheet inflates a search box above a list. A private adapter filters App.countryList on each
 * text change and rebinds every row. A tap on a row calls the listener and dismisses the sheet.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.data.model.CountryModel
import app.taltavan.databinding.CountryListLiBinding
import app.taltavan.databinding.CountrySelectionBottomSheetLayoutBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the user pick a country (for its dialing code) from [App.countryList], searched by name or
 * code. The pick goes to the listener and closes the sheet.
 */
class CountrySelectionBottomSheet : BottomSheetDialogFragment() {

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(countryListModel: CountryModel)
    }

    private var listener: BottomSheetDialogListener? = null

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CountrySelectionBottomSheetLayoutBinding.inflate(inflater, container, false)
        val adapter = CountryAdapter()
        binding.rvCountryList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountryList.adapter = adapter
        // An empty query matches every country, because contains("") is true, so the full list
        // shows first.
        adapter.show("")
        // Spaces around the query are trimmed, so " in " searches for "in".
        binding.etSearch.doAfterTextChanged { adapter.show(it?.toString().orEmpty().trim()) }
        return binding.root
    }

    private inner class CountryAdapter : RecyclerView.Adapter<CountryAdapter.Holder>() {
        private var shown: List<CountryModel> = emptyList()

        fun show(query: String) {
            // App.countryList is read afresh on each search, so countries loaded later show up on
            // the next keystroke.
            shown = App.countryList.filter {
                // A country matches when its name contains the query in any case, when its dialing
                // code contains the query exactly, or when its two-letter code equals the query in
                // any case. For example, "91" matches the dialing code "+91".
                it.name.contains(query, true) || it.dialingCode.contains(query) || it.code2Digit.equals(query, true)
            }
            // The whole list is redrawn on every keystroke, with no diffing.
            notifyDataSetChanged()
        }

        inner class Holder(val item: CountryListLiBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CountryListLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shown.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = shown[position]
            holder.item.countryName.text = country.name
            holder.item.countryCode.text = country.dialingCode
            // Glide ties the load to the flag view, so when a row is recycled its old load is
            // cancelled and the new flag shows.
            Glide.with(holder.item.flag).load(country.flagUrl).into(holder.item.flag)
            holder.item.root.setOnClickListener {
                // The listener is called before dismiss; when no listener was set, a tap only
                // closes the sheet.
                listener?.onBottomSheetDismissed(country)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance() = CountrySelectionBottomSheet()
    }
}
