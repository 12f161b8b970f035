/*
 * Lists the given cards as numbered buttons and reports each scratch through the activity's
 * HomeViewModel. The answer comes back as an event and is written into one shared text line at the
 * top. A success also reloads the unused cards, but this sheet's buttons stay as they were built.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.data.model.CardModel
import app.taltavan.ui.home.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The user's scratch cards, a button each: scratching one asks the backend what it holds and shows
 * the answer; the cards are then loaded again (a won free call shows on the home list).
 */
class ScratchCardSheet(private val cards: List<CardModel>) : BottomSheetDialogFragment() {
    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var result: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            // One TextView serves as the title at first and later holds the latest result or
            // error.
            result = TextView(context).apply { setText(R.string.scratch_card_title); textSize = 18f }
            addView(result)
            cards.forEachIndexed { i, card ->
                addView(Button(context).apply {
                    // Buttons are numbered from 1, so the card at index 0 is labelled 1.
                    text = getString(R.string.scratch_card_button, i + 1)
                    setOnClickListener {
                        // The button is disabled on the first tap so a card is sent only once, and
                        // it stays disabled after a failure too.
                        isEnabled = false
                        // The second argument is true only for the last card, for example the
                        // third of three.
                        viewModel.updateScratchCard(card.id, i == cards.lastIndex)
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // drop(1) skips the first event this collector receives, whichever it is.
                viewModel.userEvent.drop(1).collect { event ->
                    when (event) {
                        is HomeViewModel.UserEvent.ScratchCardSuccess -> {
                            result.text = event.data.message
                            viewModel.getUserUnUsedCards()
                        }
                        is HomeViewModel.UserEvent.ScratchCardFailure -> result.text = event.error
                        else -> {}
                    }
                }
            }
        }
    }
}
