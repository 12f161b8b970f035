/*
 * Shows the four filters as chip groups on one page and keeps the user's choices in a single
 * FilterSelection until Apply or Remove. The starting choices come from the arguments that
 * newInstance builds, and onCreateView reads them back. Gender and sort chips are drawn at once
 * from the shared GENDERS and SORTS lists, while language and country chips wait for the
 * activity's UserViewModel. The language list is requested first, and its success event asks for
 * the country list, so countries always come after languages. Every chip group goes through
 * chips(), which reads and writes the selection through the two lambdas it is given.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.FilterSelection
import app.taltavan.databinding.BottomSheetFilterSortBinding
import app.taltavan.ui.bottomsheet.NewStyleFilterAndSortBottomSheet.Companion.GENDERS
import app.taltavan.ui.bottomsheet.NewStyleFilterAndSortBottomSheet.Companion.SORTS
import app.taltavan.ui.bottomsheet.NewStyleFilterAndSortBottomSheet.Companion.readSelection
import app.taltavan.ui.bottomsheet.NewStyleFilterAndSortBottomSheet.Companion.selectionArgs
import app.taltavan.ui.user.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch

/**
 * The payment app's filters as chips on one page (language, country, gender, sort by): a tap
 * chooses (again: un-chooses), "Apply" hands the choices to the listener, "Remove" clears them.
 */
class FilterAndSortBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetFilterSortBinding
    private val viewModel: UserViewModel by activityViewModels()
    private var listener: BottomSheetDialogListener? = null
    /**
     * Filled from the arguments on every onCreateView, so a recreated view starts again from what
     * newInstance was given. Apply hands over this same object, not a copy.
     */
    private val selection = FilterSelection()

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFilterSortBinding.inflate(inflater, container, false)
        readSelection(requireArguments(), selection)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chips(binding.genderGroupList, GENDERS, { selection.currentSelectedGender }) { selection.currentSelectedGender = it }
        chips(binding.filterSortList, SORTS, { selection.currentSelectedFilterType }) { selection.currentSelectedFilterType = it }
        binding.applyBtn.setOnClickListener { listener?.onBottomSheetDismissed(selection); dismiss() }
        // Remove sends a fresh empty selection and leaves this one untouched.
        binding.removeBtn.setOnClickListener { listener?.onBottomSheetDismissed(FilterSelection()); dismiss() }
        lifecycleScope.launch {
            // Collects while the fragment is at least CREATED; every event other than the two list
            // successes is ignored.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect { event ->
                    when (event) {
                        is UserViewModel.UserEvent.LanguageListSuccess -> {
                            // Language ids travel as strings so the shared chip code can compare
                            // them: id 7 becomes "7" and a pick turns back into 7, while null
                            // (nothing chosen) checks no chip.
                            chips(binding.languageGroupList, event.data.map { it.id.toString() to it.language },
                                { selection.currentSelectedLanguageId?.toString() }) { selection.currentSelectedLanguageId = it?.toInt() }
                            viewModel.getCountryList()
                        }
                        is UserViewModel.UserEvent.CountryListSuccess -> {
                            // The country spinner is hidden only once the country list has
                            // arrived.
                            binding.progressBarCountryList.showOrGone(false)
                            chips(binding.countryGroupList, event.data.map { it.code2Digit to it.name },
                                { selection.currentSelectedCountry }) { selection.currentSelectedCountry = it }
                        }
                        else -> {}
                    }
                }
            }
        }
        viewModel.getLanguageList()
    }

    /** A chip a choice (value to label); the one [chosen] returns is checked; a tap sets or clears it. */
    private fun chips(group: ChipGroup, choices: List<Pair<String, String>>, chosen: () -> String?, pick: (String?) -> Unit) {
        // Clearing first keeps a repeated list event from stacking duplicate chips. It also makes
        // child i match choices[i], which the click loop below depends on.
        group.removeAllViews()
        choices.forEach { (value, label) ->
            val chip = layoutInflater.inflate(R.layout.item_filter_chip_bg, group, false) as Chip
            chip.text = label
            chip.isCheckable = true
            chip.isChecked = value == chosen()
            chip.setOnClickListener {
                // Tapping the chosen chip clears the choice, and tapping any other chip replaces
                // it. With MALE chosen, a tap on Male gives null and a tap on Female gives FEMALE.
                pick(if (value == chosen()) null else value)
                // Every chip is then set again from the selection, so a chip's own toggle can
                // never leave two chips checked or keep a cleared one checked.
                for (i in 0 until group.childCount) (group.getChildAt(i) as Chip).isChecked = choices[i].first == chosen()
            }
            group.addView(chip)
        }
    }

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(filterSelection: FilterSelection)
    }

    companion object {
        fun newInstance(selectedLanguageId: Int?, selectedFilterType: String?, genderFilter: String?, selectedCountry: String?) =
            FilterAndSortBottomSheet().apply { arguments = selectionArgs(selectedLanguageId, selectedFilterType, genderFilter, selectedCountry) }
    }
}
