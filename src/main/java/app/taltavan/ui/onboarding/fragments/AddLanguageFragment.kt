/*
 * Loads the language list into checkable chips, each tagged with its LanguageResponse. Next copies
 * the checked chips into chosen and opens the first test. Each pass event closes the test dialog
 * and opens the next one, tracked by testing, until the last pass writes the ids into the shared
 * onboarding model and moves the pager on.
 */
package app.taltavan.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.LanguageResponse
import app.taltavan.databinding.FragmentAddLanguageBinding
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserViewModel
import app.taltavan.ui.user.UserViewModel.UserEvent
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

/**
 * Onboarding page: the languages the applicant speaks. Each chosen language's test
 * ([StreamerLanguageTest]) is taken in turn; once all are passed they go into the application.
 */
class AddLanguageFragment : Fragment() {
    private var _binding: FragmentAddLanguageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by activityViewModels()
    private val chosen = ArrayList<LanguageResponse>()
    /**
     * Index into chosen of the test that is open now.
     */
    private var testing = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextBtn.setOnClickListener {
            // Rebuilt from the checked chips on every tap, so changing the choice and pressing
            // again starts over from the first test.
            chosen.clear()
            // Each chip is read back through its tag, which holds the LanguageResponse set when
            // the chip was built.
            chosen.addAll(binding.languageGroupList.checkedChipIds.map { binding.languageGroupList.findViewById<Chip>(it).tag as LanguageResponse })
            if (chosen.isEmpty()) toast(getString(R.string.onboard_choose_language)) else takeTest(0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are handled only while this page is resumed, so the other pages sharing the
            // view model do not trigger it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.userEvent.collect { onEvent(it) }
            }
        }
        viewModel.getLanguageList()
    }

    private fun onEvent(event: UserEvent) {
        when (event) {
            is UserEvent.LanguageListSuccess -> {
                binding.progress.visibility = View.GONE
                binding.languageGroupList.removeAllViews()
                event.data.forEach { language ->
                    binding.languageGroupList.addView(Chip(requireContext()).apply {
                        // A generated id lets checkedChipIds list the chip and lets findViewById
                        // above find it again.
                        id = View.generateViewId()
                        text = language.language
                        tag = language
                        isCheckable = true
                    })
                }
            }
            is UserEvent.StreamerPassedLanguageTest -> {
                viewModel.emptyState()
                (childFragmentManager.findFragmentByTag(StreamerLanguageTest.TAG) as? StreamerLanguageTest)?.dismiss()
                // With three languages chosen, the passes at testing 0 and 1 open tests 1 and 2,
                // and the pass at 2 ends the step.
                if (testing + 1 < chosen.size) takeTest(testing + 1) else done()
            }
            is UserEvent.Failure -> {
                binding.progress.visibility = View.GONE
                toast(event.error)
            }
            else -> {}
        }
    }

    private fun takeTest(index: Int) {
        testing = index
        StreamerLanguageTest.newInstance(chosen[index].id, chosen[index].language).show(childFragmentManager, StreamerLanguageTest.TAG)
    }

    private fun done() {
        // Stored as comma-joined ids: languages 3 and 7 give "3,7".
        viewModel.onBoardModel.languages = chosen.joinToString(",") { it.id.toString() }
        (activity as? OnboardActivity)?.getViewPager()?.let { it.currentItem += 1 }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view.
        _binding = null
    }
}
