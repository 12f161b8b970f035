/*
 * Shows the four filters as separate pages behind tab buttons and keeps the user's choices in one
 * FilterSelection until Apply or Remove. Gender and sort are radio groups built from GENDERS and
 * SORTS. Language and country are lists whose adapters are rebuilt from the view model's list
 * events and again after every tap. The companion holds what FilterAndSortBottomSheet also uses:
 * the choice lists, the argument packing in selectionArgs and its reverse, readSelection. Both
 * sheets therefore take the same newInstance arguments.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.adapters.UserCountryFilterAdapter
import app.taltavan.adapters.UserLanguageFilterAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.FilterSelection
import app.taltavan.databinding.BottomSheetNewFilterStyleBinding
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The home list's filters, one page each (language, country, gender, sort by): "Apply" hands the
 * choices to the listener, "Remove" clears them all.
 */
class NewStyleFilterAndSortBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetNewFilterStyleBinding
    private val viewModel: UserViewModel by activityViewModels()
    private var listener: BottomSheetDialogListener? = null
    /**
     * Reset from the arguments on every onCreateView; Apply hands over this very object.
     */
    private val selection = FilterSelection()

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetNewFilterStyleBinding.inflate(inflater, container, false)
        readSelection(requireArguments(), selection)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = listOf(binding.btnLanguage to binding.filterLanguageParent, binding.btnCountry to binding.filterCountryParent,
            binding.btnGender to binding.filterGenderParent, binding.btnSortBy to binding.filterSortParent)
        // Each tab button shows its own page and hides the other three.
        pages.forEach { (button, _) -> button.setOnClickListener { pages.forEach { (b, page) -> page.showOrGone(b == button) } } }
        // The language page is the one open at start.
        pages.forEach { (b, page) -> page.showOrGone(b == binding.btnLanguage) }
        binding.languageRecyclerView.layoutManager = CustomLinearLayoutManager(requireContext())
        binding.countryRecyclerView.layoutManager = CustomLinearLayoutManager(requireContext())
        radios(binding.genderGroupList, GENDERS, selection.currentSelectedGender) { selection.currentSelectedGender = it }
        radios(binding.filterSortList, SORTS, selection.currentSelectedFilterType) { selection.currentSelectedFilterType = it }
        binding.applyBtn.setOnClickListener { listener?.onBottomSheetDismissed(selection); dismiss() }
        binding.removeBtn.setOnClickListener { listener?.onBottomSheetDismissed(FilterSelection()); dismiss() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect { event ->
                    when (event) {
                        is UserViewModel.UserEvent.LanguageListSuccess -> showLanguages(event.data)
                        is UserViewModel.UserEvent.CountryListSuccess -> showCountries(event.data)
                        else -> {}
                    }
                }
            }
        }
        viewModel.getLanguageList()
    }

    private fun showLanguages(languages: ArrayList<app.taltavan.data.model.LanguageResponse>) {
        // The marks come from the selection, not from the adapter: with language 3 chosen, only
        // the item whose id is 3 is marked.
        languages.forEach { it.isSelected = it.id == selection.currentSelectedLanguageId }
        binding.languageRecyclerView.adapter = UserLanguageFilterAdapter(languages, object : UserLanguageFilterAdapter.ItemClickCallBack {
            override fun onItemClick(id: Int, isSelected: Boolean) {
                // isSelected true makes this id the choice and false clears it. Either way the
                // list is rebuilt from the new selection, so one item or none is marked.
                selection.currentSelectedLanguageId = if (isSelected) id else null
                showLanguages(languages)
            }
        })
        // the countries are asked for once the languages are in (the two share the screen's event)
        if (binding.countryRecyclerView.adapter == null) viewModel.getCountryList()
    }

    private fun showCountries(countries: ArrayList<app.taltavan.data.model.CountryModel>) {
        // Countries are matched on their two-letter code, which the selection stores as is.
        countries.forEach { it.isSelected = it.code2Digit == selection.currentSelectedCountry }
        binding.countryRecyclerView.adapter = UserCountryFilterAdapter(countries, object : UserCountryFilterAdapter.ItemClickCallBack {
            override fun onItemClick(country2Digit: String, isSelected: Boolean) {
                selection.currentSelectedCountry = if (isSelected) country2Digit else null
                showCountries(countries)
            }
        })
    }

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(filterSelection: FilterSelection)
    }

    companion object {
        /** The values the backend filters by, with what the user reads. */
        internal val GENDERS = listOf("FEMALE" to "Female", "MALE" to "Male")
        internal val SORTS = listOf("LAST_ACTIVE" to "Last active", "TOP_RATED" to "Top rated", "RATE_LOW_TO_HIGH" to "Lowest rate", "RATE_HIGH_TO_LOW" to "Highest rate")

        fun newInstance(selectedLanguageId: Int?, selectedFilterType: String?, genderFilter: String?, selectedCountry: String?) =
            NewStyleFilterAndSortBottomSheet().apply { arguments = selectionArgs(selectedLanguageId, selectedFilterType, genderFilter, selectedCountry) }

        internal fun selectionArgs(language: Int?, sort: String?, gender: String?, country: String?) = Bundle().apply {
            // Bundle ints cannot be null, so "no language" is stored as -2.
            putInt("language", language ?: -2)
            putString("sort", sort)
            putString("gender", gender)
            putString("country", country)
        }

        internal fun readSelection(args: Bundle, into: FilterSelection) {
            // -2, whether stored or given by a missing key, reads back as no language.
            into.currentSelectedLanguageId = args.getInt("language", -2).takeIf { it != -2 }
            // A missing or null string reads back as null, which means no choice.
            into.currentSelectedFilterType = args.getString("sort")
            into.currentSelectedGender = args.getString("gender")
            into.currentSelectedCountry = args.getString("country")
        }

        /** One radio button a choice, [chosen] checked; a check passes its value to [onPick]. */
        internal fun radios(group: RadioGroup, choices: List<Pair<String, String>>, chosen: String?, onPick: (String) -> Unit) {
            choices.forEach { (value, label) ->
                val button = RadioButton(group.context)
                button.text = label
                button.id = View.generateViewId()
                group.addView(button)
                // The check comes before the listener is set, so marking the starting choice never
                // calls onPick.
                if (value == chosen) group.check(button.id)
                // Only the newly checked button reports. Choosing "Lowest rate" over "Top rated"
                // calls onPick("RATE_LOW_TO_HIGH") once, and the button being unchecked is
                // ignored. A radio choice cannot be cleared here; only Remove clears it.
                button.setOnCheckedChangeListener { _, checked -> if (checked) onPick(value) }
            }
        }
    }
}
