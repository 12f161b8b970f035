/*
 * Top-anchored filter dialog that shows either the language list or the country list, picked by
 * the type argument. It asks the activity-scoped UserViewModel for that one list, collects
 * userEvent and renders the first eight entries as chips. Every exit path goes through choose: a
 * chip tap, a pick in the expanded sheet, or clearing. choose reports the full
 * language-and-country pair to the listener and then dismisses. The current selection arrives in
 * the arguments and is echoed back unchanged for the filter this sheet is not editing.
 */
package app.taltavan.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.LanguageCountryFilterTopSheetFilterSelection
import app.taltavan.databinding.HomePageLanguageCountryFilterTopSheetBinding
import app.taltavan.ui.bottomsheet.ExpandedLanguageCountryFilterSheet
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch

/**
 * The home list's language or country filter ([type] "language" | "country"), dropped from the top
 * below its button ([topMargin] px): the first choices as chips, "More" for the whole list, "Clear
 * filter" for all. A choice goes to [setListener]'s listener with the other filter kept.
 */
class LanguageCountryFilterTopSheet : DialogFragment() {
    private lateinit var binding: HomePageLanguageCountryFilterTopSheetBinding
    private val viewModel: UserViewModel by activityViewModels()
    /**
     * If no listener is set, a choice just closes the sheet.
     */
    private var listener: TopSheetFilterListener? = null
    private var language: Int? = null
    private var country: String? = null
    /**
     * Any type other than "country" shows the language list.
     */
    private val isCountry get() = requireArguments().getString(TYPE) == "country"

    fun setListener(listener: TopSheetFilterListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomePageLanguageCountryFilterTopSheetBinding.inflate(inflater, container, false)
        // -2 in the arguments stands for no language, because a Bundle int cannot hold null;
        // newInstance writes it for a null selection.
        language = requireArguments().getInt(LANGUAGE, -2).takeIf { it != -2 }
        country = requireArguments().getString(COUNTRY)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topSheetSourceTitle.setText(if (isCountry) R.string.filter_country else R.string.filter_language)
        binding.languageGroupList.showOrGone(!isCountry)
        binding.countryGroupList.showOrGone(isCountry)
        binding.dismissBtn.setOnClickListener { dismiss() }
        // Clearing drops both filters, not only the one this sheet edits.
        binding.clearFilter.setOnClickListener { choose(null, null) }
        binding.languageTopSheetMore.setOnClickListener {
            val sheet = ExpandedLanguageCountryFilterSheet.newInstance(language, country, if (isCountry) "country" else "language")
            sheet.listener = object : ExpandedLanguageCountryFilterSheet.ExpendedSheetFilterListener {
                // The expanded sheet's selection replaces both values, and this sheet closes along
                // with it.
                override fun onExpendedSheetDismissed(filterSelection: LanguageCountryFilterTopSheetFilterSelection) =
                    choose(filterSelection.currentSelectedLanguageId, filterSelection.currentSelectedCountry)
            }
            sheet.show(parentFragmentManager, "ExpandedLanguageCountryFilterSheet")
        }
        lifecycleScope.launch {
            // Collection starts once the fragment is CREATED and stops when it is destroyed;
            // events for the other list type are ignored.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect { event ->
                    when (event) {
                        is UserViewModel.UserEvent.LanguageListSuccess -> if (!isCountry)
                            // The index from chips lines up with event.data because chips takes an
                            // in-order prefix; the chip whose id equals the current language is
                            // the checked one.
                            chips(binding.languageGroupList, event.data.map { it.language to (it.id == language) }) { i ->
                                choose(event.data[i].id, country)
                            }
                        is UserViewModel.UserEvent.CountryListSuccess -> if (isCountry)
                            // Countries are matched by their two-letter code, and picking one
                            // keeps the current language.
                            chips(binding.countryGroupList, event.data.map { it.name to (it.code2Digit == country) }) { i ->
                                choose(language, event.data[i].code2Digit)
                            }
                        is UserViewModel.UserEvent.Failure -> toast("" + event.error)
                        else -> {}
                    }
                }
            }
        }
        // Only the list this sheet shows is requested; the collector above also filters on
        // isCountry.
        if (isCountry) viewModel.getCountryList() else viewModel.getLanguageList()
    }

    /** The first [SHOWN] choices as chips, the chosen one checked; a tap calls [onPick] with its index. */
    private fun chips(group: ChipGroup, items: List<Pair<String, Boolean>>, onPick: (Int) -> Unit) {
        // Cleared first, so a repeated success event redraws the chips instead of adding a second
        // set.
        group.removeAllViews()
        items.take(SHOWN).forEachIndexed { i, (name, chosen) ->
            val chip = layoutInflater.inflate(R.layout.item_filter_chip_bg, group, false) as Chip
            chip.text = name
            chip.isCheckable = true
            chip.isChecked = chosen
            chip.setOnClickListener { onPick(i) }
            group.addView(chip)
        }
    }

    /**
     * Both values go to the listener together, so the caller can replace its whole filter state at
     * once.
     */
    private fun choose(language: Int?, country: String?) {
        listener?.onTopSheetDismissed(LanguageCountryFilterTopSheetFilterSelection(language, country))
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With gravity TOP, y is an offset from the top of the window, which places the sheet
            // topMargin px down.
            attributes = attributes.apply {
                gravity = Gravity.TOP
                y = requireArguments().getInt(TOP_MARGIN)
            }
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    interface TopSheetFilterListener {
        fun onTopSheetDismissed(filterSelection: LanguageCountryFilterTopSheetFilterSelection)
    }

    companion object {
        private const val LANGUAGE = "selectedLanguage"
        private const val COUNTRY = "selectedCountry"
        private const val TOP_MARGIN = "topMargin"
        private const val TYPE = "type"
        /**
         * Choices past this count are reached only through the expanded sheet.
         */
        private const val SHOWN = 8

        fun newInstance(selectedLanguage: Int?, selectedCountry: String?, topMargin: Int, type: String) =
            LanguageCountryFilterTopSheet().apply {
                arguments = Bundle().apply {
                    putInt(LANGUAGE, selectedLanguage ?: -2)
                    putString(COUNTRY, selectedCountry)
                    putInt(TOP_MARGIN, topMargin)
                    putString(TYPE, type)
                }
            }
    }
}
