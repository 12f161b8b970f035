/*
 * Shows a full-screen dialog pinned to the top of the window that lists either countries or
 * languages, depending on the source argument, so the user can pick one filter value. When the
 * view is created it starts collecting events from the activity-scoped view model. It then binds
 * the list the view model has cached, or asks the view model to load one if the cache is empty. A
 * success event rebuilds that cache with an "All" entry at the head and binds it. Tapping an item
 * sends the combined language and country selection to the listener and closes the dialog.
 */
package app.taltavan.ui.bottomsheet

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.adapters.UserCountryFilterAdapter
import app.taltavan.adapters.UserLanguageFilterAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.LanguageCountryFilterTopSheetFilterSelection
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.HomepageLanguageCountryFilterExpandedSheetBinding
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps both the current language id and the current country code. Every tap reports the two
 * together, so picking a country keeps the language that was passed in, and picking a language
 * keeps the country.
 */
@AndroidEntryPoint
class ExpandedLanguageCountryFilterSheet : DialogFragment() {

    private lateinit var binding: HomepageLanguageCountryFilterExpandedSheetBinding

    /**
     * Set by the caller. If it is null, a tap still dismisses the dialog, but the selection is not
     * delivered anywhere.
     */
    var listener: ExpendedSheetFilterListener? = null

    /**
     * Holds -2 when no language was given, which matches the id of the "All" entry added in
     * observeEvent, so that entry shows as selected.
     */
    private var currentSelectedLanguageId: Int? = null

    /**
     * Two-letter code of the selected country, or empty when none was passed.
     */
    private var currentSelectedCountry: String? = null

    /**
     * Only "country" shows the country list. Any other value, including the empty default from
     * newInstance, shows the languages.
     */
    private var currentSource: String? = null

    /**
     * Scoped to the host activity, so saveCountries and saveLanguages outlive this dialog and let
     * a reopened sheet skip the reload.
     */
    private val viewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomepageLanguageCountryFilterExpandedSheetBinding.inflate(inflater, container, false)
        // newInstance always writes this key, so the value read here is either the id the caller
        // passed or -2.
        currentSelectedLanguageId = arguments?.getInt(SELECTED_LANGUAGE) as Int
        currentSelectedCountry = arguments?.getString(SELECTED_COUNTRY)
        currentSource = arguments?.getString(SOURCE)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is launched before getCountryList or getLanguageList is called below. On a
        // first open, the list is bound only from the success event this collector handles.
        observeEvent()
        onClick()
        if (currentSource == "country") {
            binding.title.text = "Country"
            binding.recyclerViewCountry.visibility = View.VISIBLE
            binding.recyclerViewLanguage.visibility = View.GONE
            // An empty cache means the list has not been loaded yet. A non-empty cache already
            // begins with the "All countries" entry.
            if (viewModel.saveCountries.isEmpty()) {
                viewModel.getCountryList()
            } else {
                setUpCountryList(viewModel.saveCountries)
            }
        } else {
            binding.title.text = "Language"
            binding.recyclerViewCountry.visibility = View.GONE
            binding.recyclerViewLanguage.visibility = View.VISIBLE
            if (viewModel.saveLanguages.isEmpty()) {
                viewModel.getLanguageList()
            } else {
                setUpLanguageList(viewModel.saveLanguages)
            }
        }
    }

    private fun onClick() {
        // Closing this way does not notify the listener, so the caller's filter stays as it was.
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs in the fragment's lifecycleScope while the fragment is at least CREATED. The returned
     * Job is not kept by onViewCreated.
     */
    private fun observeEvent(): Job {
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect { event ->
                    when (event) {

                        is UserViewModel.UserEvent.LanguageListSuccess -> {
                            // Clearing first means a repeated success event replaces the cached
                            // list instead of adding to it.
                            viewModel.saveLanguages.clear()
                            if (viewModel.saveLanguages.isEmpty()) {

                                // Placeholder for "no language filter", with id -2 and placed
                                // first. Its isSelected value is recalculated in setUpLanguageList
                                // from currentSelectedLanguageId.
                                val all = LanguageResponse(
                                    code2Digit = "",
                                    code3Digit = "",
                                    isVideoAllowed = false,
                                    customerId = -2,
                                    id = -2,
                                    language = "All",
                                    langDesc = "",
                                    nativeLanguage = "",
                                    nativeName = "",
                                    isSelected = true
                                )

                                viewModel.saveLanguages.add(all)
                                viewModel.saveLanguages.addAll(event.data)
                                setUpLanguageList(viewModel.saveLanguages)

                            }
                        }

                        is UserViewModel.UserEvent.CountryListSuccess -> {
                            viewModel.saveCountries.clear()
                            if (viewModel.saveCountries.isEmpty()) {

                                // Placeholder for "no country filter" at the head of the list. Its
                                // isSelected value is recalculated in setUpCountryList.
                                val all = CountryModel(
                                    -1L,
                                    "All countries",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    null,
                                    null,
                                    true
                                )

                                viewModel.saveCountries.add(all)
                                viewModel.saveCountries.addAll(event.data)
                                setUpCountryList(viewModel.saveCountries)
                            }
                        }

                        is UserViewModel.UserEvent.Failure -> {
                            // A failed load shows the error and logs it, and the list stays
                            // unbound.
                            Toast.makeText(requireContext(), "" + event.error, Toast.LENGTH_SHORT)
                                .show()
                            Timber.e("Error: " + event.error)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. It is stretched to full size, pinned to the top,
        // left undimmed and made transparent, so only the layout's own background shows.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes = attributes.apply {
                gravity = android.view.Gravity.TOP
            }
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    private fun setUpLanguageList(languages: ArrayList<LanguageResponse>) {
        for (language in languages) {
            // With a current id of 5, an item with id 5 gives true == true, which is true, and an
            // item with id 7 gives null == true, which is false. With -2 only the "All" entry is
            // marked; with null every item is unmarked.
            language.isSelected = currentSelectedLanguageId?.let {
                if (language.id == it)
                    true
                else
                    null
            } == true
        }
        val languageAdapter = UserLanguageFilterAdapter(
            languages,
            object : UserLanguageFilterAdapter.ItemClickCallBack {
                override fun onItemClick(id: Int, isSelected: Boolean) {
                    // Deselecting falls back to -2, which the selection below turns into null.
                    currentSelectedLanguageId = if (isSelected) {
                        id
                    } else {
                        -2
                    }

                    // Sentinels become null here. Language -2 with an empty country gives (null,
                    // null), meaning no filters, while language 5 with a stored code gives (5,
                    // that code).
                    val filterSelection = LanguageCountryFilterTopSheetFilterSelection(
                        currentSelectedLanguageId?.takeIf { it != -2 },
                        currentSelectedCountry.orEmpty().takeIf { it.isNotEmpty() }
                    )

                    listener?.onExpendedSheetDismissed(filterSelection)
                    // Dismissal happens after the listener call, so the listener receives the
                    // selection while the dialog is still attached.
                    dismiss()
                }
            })

        binding.recyclerViewLanguage.layoutManager =
            CustomLinearLayoutManager(
                requireContext()
            )
        binding.recyclerViewLanguage.adapter = languageAdapter
        // The index bar settings are the same for both lists, so keep setUpCountryList in step
        // when changing them.
        binding.recyclerViewLanguage.apply {
            setIndexTextSize(12)
            setIndexBarTextColor(R.color.black_70)
            setIndexBarColor("#cdced2")
            setIndexbarHighLateTextColor("#FF4081")
            setIndexBarHighLateTextVisibility(true)
            setIndexBarTransparentValue((0.4).toFloat())
        }
    }

    private fun setUpCountryList(countries: ArrayList<CountryModel>) {

        for (language in countries) {
            // The loop variable holds a country. Only items whose code2Digit equals the passed
            // code are marked, and all others are cleared.
            language.isSelected = language.code2Digit == currentSelectedCountry
        }

        val countryAdapter = UserCountryFilterAdapter(
            countries,
            object : UserCountryFilterAdapter.ItemClickCallBack {
                override fun onItemClick(country2Digit: String, isSelected: Boolean) {
                    // Deselecting stores an empty code, which becomes null in the selection below.
                    currentSelectedCountry = if (isSelected) {
                        country2Digit
                    } else {
                        ""
                    }
                    val filterSelection = LanguageCountryFilterTopSheetFilterSelection(
                        currentSelectedLanguageId?.takeIf { it != -2 },
                        currentSelectedCountry.orEmpty().takeIf { it.isNotEmpty() }
                    )

                    listener?.onExpendedSheetDismissed(filterSelection)
                    dismiss()
                }
            })

        binding.recyclerViewCountry.layoutManager =
            CustomLinearLayoutManager(
                requireContext()
            )
        binding.recyclerViewCountry.adapter = countryAdapter
        binding.recyclerViewCountry.apply {
            setIndexTextSize(12)
            setIndexBarTextColor(R.color.black_70)
            setIndexBarColor("#cdced2")
            setIndexbarHighLateTextColor("#FF4081")
            setIndexBarHighLateTextVisibility(true)
            setIndexBarTransparentValue((0.4).toFloat())
        }
    }

    companion object {
        private const val SELECTED_LANGUAGE = "currentSelectedLanguageId"
        private const val SELECTED_COUNTRY = "currentSelectedCountry"
        private const val SOURCE = "source"

        /**
         * Replaces nulls with -2 and empty strings, so every key is always present in the bundle
         * read by onCreateView.
         */
        fun newInstance(
            currentSelectedLanguageId: Int? = null,
            currentSelectedCountry : String?= null,
            source : String? = null
        ): ExpandedLanguageCountryFilterSheet {
            val fragment = ExpandedLanguageCountryFilterSheet()
            val bundle = Bundle().apply {
                // -2 is the id of the "All" language entry, i.e. no language filter
                putInt(SELECTED_LANGUAGE, currentSelectedLanguageId ?: -2)
                putString(SELECTED_COUNTRY, currentSelectedCountry ?: "")
                // An empty source leads onViewCreated to show the language list.
                putString(SOURCE, source ?: "")
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called once per item tap, just before dismiss. It is not called when the close button is
     * used.
     */
    interface ExpendedSheetFilterListener {
        fun onExpendedSheetDismissed(filterSelection: LanguageCountryFilterTopSheetFilterSelection)
    }
}
