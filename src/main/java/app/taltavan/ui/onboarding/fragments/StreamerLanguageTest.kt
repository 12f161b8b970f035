/*
 * Shows a spinner until the view model emits the question list for the language id in the
 * arguments. It then steps through the questions with show, which rebuilds the radio buttons for
 * one question and records the picked option's text in answers under that question's id. current,
 * questions and answers are shared by the buttons and show, and answers survive moving back and
 * forth, so a revisited question shows its earlier choice. Submit is refused until every question
 * has an answer. Instances must come from newInstance, since onViewCreated reads its arguments
 * with requireArguments.
 */
package app.taltavan.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.LanguageMcqs
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.databinding.StreamerLanguageTestLayoutBinding
import app.taltavan.ui.user.UserViewModel
import app.taltavan.ui.user.UserViewModel.UserEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * A language's test: its questions one at a time, an option picked for each, then handed in
 * (UserViewModel.addLanguageV2). The page that opened it moves on once the test is passed.
 */
class StreamerLanguageTest : BottomSheetDialogFragment() {
    private var _binding: StreamerLanguageTestLayoutBinding? = null
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by activityViewModels()
    /**
     * Replaced whole by the list from the event; empty until it arrives.
     */
    private var questions = ArrayList<LanguageMcqs>()
    /**
     * Question id to chosen option text; choosing again for the same question overwrites the
     * entry.
     */
    private val answers = HashMap<Long, String>()
    /**
     * Index of the question on screen; only show changes it.
     */
    private var current = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StreamerLanguageTestLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languageId = requireArguments().getInt(LANGUAGE_ID)
        binding.heading.text = getString(R.string.onboard_language_test, requireArguments().getString(LANGUAGE))
        binding.questionsShown(false)
        binding.crossBtn.setOnClickListener { dismiss() }
        binding.cancelBtn.setOnClickListener { dismiss() }
        // show makes Prev invisible on the first question and Next invisible on the last, and
        // invisible views take no clicks, so these never pass an index outside the list.
        binding.prevBtn.setOnClickListener { show(current - 1) }
        binding.nextBtn.setOnClickListener { show(current + 1) }
        binding.submitBtn.setOnClickListener {
            // For example, with 5 questions and 4 answered, a toast is shown and nothing is sent.
            // The map is copied, so later picks cannot change what was handed over.
            if (questions.any { it.id !in answers }) toast(getString(R.string.onboard_answer_all))
            else viewModel.addLanguageV2(LanguageUpdateModel(languageId, HashMap(answers)))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while resumed, and starts again on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.userEvent.collect { event ->
                    if (event is UserEvent.LanguageTestMcqListSuccess) {
                        questions = event.data
                        // An empty list closes the sheet without showing any question.
                        if (questions.isEmpty()) dismiss() else {
                            binding.questionsShown(true)
                            show(0)
                        }
                    }
                }
            }
        }
        // The request is made after the collector's coroutine is launched.
        viewModel.getStreamerLanguageTestQuestions(languageId.toLong())
    }

    private fun StreamerLanguageTestLayoutBinding.questionsShown(shown: Boolean) {
        progressBar1.visibility = if (shown) View.GONE else View.VISIBLE
        questionTxt.visibility = if (shown) View.VISIBLE else View.GONE
        buttonsParent.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun show(index: Int) {
        current = index
        val question = questions[index]
        binding.questionCount.text = getString(R.string.onboard_question_count, index + 1, questions.size)
        // Progress is the share of questions reached, in percent: the third of five gives
        // (2+1)*100/5 = 60, and integer division floors, so the third of seven gives 42.
        binding.progressBar.progress = (index + 1) * 100 / questions.size
        binding.questionTxt.text = question.question
        // Adding a button that is already checked makes the RadioGroup report a check. The old
        // listener, which captured the previous question, is therefore removed first, and the new
        // one is attached only after the buttons are in place; otherwise a restored choice could
        // be written under the previous question's id.
        binding.radioGroup.setOnCheckedChangeListener(null)
        binding.radioGroup.removeAllViews()
        question.options.forEach { option ->
            binding.radioGroup.addView(RadioButton(requireContext()).apply {
                // Each button needs its own id so findViewById in the listener finds the one that
                // was checked.
                id = View.generateViewId()
                text = option
                // The saved choice is matched by option text.
                isChecked = answers[question.id] == option
            })
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            answers[question.id] = group.findViewById<RadioButton>(checkedId).text.toString()
        }
        // Prev and Next become INVISIBLE and keep their space, while Submit appears only on the
        // last question.
        binding.prevBtn.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
        binding.nextBtn.visibility = if (index < questions.size - 1) View.VISIBLE else View.INVISIBLE
        binding.submitBtn.visibility = if (index == questions.size - 1) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "StreamerLanguageTest"
        private const val LANGUAGE_ID = "languageId"
        private const val LANGUAGE = "language"

        /**
         * Both arguments are set here because onViewCreated requires them.
         */
        fun newInstance(languageId: Int, language: String) = StreamerLanguageTest().apply {
            arguments = Bundle().apply {
                putInt(LANGUAGE_ID, languageId)
                putString(LANGUAGE, language)
            }
        }
    }
}
