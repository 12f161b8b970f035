/*
 * Shows either the interests or the languages passed in as plain chips, never both. The isInterest
 * flag picks which list is read, which chip group is filled, and which title and group are shown.
 * Save only dismisses, and onDismiss tells the listener, so the listener hears of every close,
 * whether by Save, swipe or back.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.taltavan.databinding.BottomSheetInterestLanguageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip

/**
 * The user's chosen interests (or languages) as chips; Save closes it and the listener reloads the
 * account that opened it.
 */
class InterestAndLanguage : BottomSheetDialogFragment() {
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    private var listener: BottomSheetDialogListener? = null

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetInterestLanguageBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val isInterest = args.getBoolean(IS_INTEREST)
        // A missing list reads as empty and gives no chips.
        val chosen = args.getStringArrayList(if (isInterest) INTERESTS else LANGUAGES).orEmpty()
        val group = if (isInterest) binding.interestGroupList else binding.languageGroupList
        // Repeated entries show once: ["Art", "Art", "Music"] gives two chips.
        chosen.distinct().forEach { group.addView(Chip(requireContext()).apply { text = it }) }
        // The other group and its title are hidden, so the unused kind never shows as an empty
        // group.
        binding.intTxt.isVisible = isInterest
        binding.interestGroupList.isVisible = isInterest
        binding.langTxt.isVisible = !isInterest
        binding.languageGroupList.isVisible = !isInterest
        binding.saveBtn.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    companion object {
        private const val IS_INTEREST = "isInterest"
        private const val INTERESTS = "interests"
        private const val LANGUAGES = "languages"

        /**
         * Both lists are always stored, but only the one matching isInterest is ever read.
         */
        fun newInstance(isInterest: Boolean, interests: ArrayList<String>, languages: ArrayList<String>) =
            InterestAndLanguage().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_INTEREST, isInterest)
                    putStringArrayList(INTERESTS, interests)
                    putStringArrayList(LANGUAGES, languages)
                }
            }
    }
}
