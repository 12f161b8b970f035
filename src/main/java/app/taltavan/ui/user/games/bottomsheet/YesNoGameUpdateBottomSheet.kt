/*
 * Takes one yes/no stake. newInstance stores the question or open bet as Gson JSON, with the
 * balance that may be staked, in the arguments, and onCreate reads them back. onViewCreated shows
 * submit for a question, or update and delete for an open bet. Each button validates through
 * checkedAmount and calls the sheet's own GameViewModel. A success event tells the listener and
 * dismisses the sheet, and onDismiss then tells the listener that the sheet closed.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.YesNoGameModel
import app.taltavan.databinding.YesNoGameUpdateBottomsheetBinding
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A bet on a yes/no question: a new one (submit), or the user's open bet (update or delete).
 * [listener] hears of each bet placed, changed or deleted, and of the sheet closing.
 */
@AndroidEntryPoint
class YesNoGameUpdateBottomSheet : BottomSheetDialogFragment() {

    /**
     * Implemented by the host that opened the sheet; after a successful bet, onUserAction comes
     * before onBottomSheetDismissed.
     */
    interface BottomSheetDialogListener {
        fun onUserAction()
        fun onBottomSheetDismissed()
    }

    companion object {
        /** [item] is a question (betOn null) or an open bet; [balance] is what the user may stake. */
        fun newInstance(item: YesNoGameModel, balance: Double) = YesNoGameUpdateBottomSheet().apply {
            arguments = Bundle().apply {
                // Stored as JSON in the arguments, so the item survives the fragment being
                // recreated, which a constructor argument would not.
                putString("item", Gson().toJson(item))
                putDouble("balance", balance)
            }
        }
    }

    /**
     * The listener is not saved in the arguments, so a sheet the system recreates has none until
     * it is set again; every call to it goes through ?.
     */
    var listener: BottomSheetDialogListener? = null
    private lateinit var binding: YesNoGameUpdateBottomsheetBinding
    private val viewModel: GameViewModel by viewModels()
    private lateinit var item: YesNoGameModel
    /**
     * The stake limit; for an update, checkedAmount also allows what the open bet already holds.
     */
    private var balance = 0.0
    /**
     * The chosen side. It starts from the open bet's side, or is null for a new question until YES
     * or NO is tapped.
     */
    private var betOn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the sheet was not created through newInstance.
        item = Gson().fromJson(requireArguments().getString("item"), YesNoGameModel::class.java)
        balance = requireArguments().getDouble("balance")
        betOn = item.betOn
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = YesNoGameUpdateBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decided once from the item, not from betOn, so tapping a side never turns a question
        // into an update.
        val isBet = item.betOn != null
        binding.questionTxt.text = item.question
        binding.submitBtn.visibility = if (isBet) View.GONE else View.VISIBLE
        binding.updateBtn.visibility = if (isBet) View.VISIBLE else View.GONE
        binding.deleteBetBtn.visibility = if (isBet) View.VISIBLE else View.GONE
        // The open bet's stake is filled in, so an update starts from it.
        if (isBet) binding.amountEt.setText(item.betAmount.toString())
        showChoice()
        binding.yesTxt.setOnClickListener { betOn = "YES"; showChoice() }
        binding.noTxt.setOnClickListener { betOn = "NO"; showChoice() }
        binding.crossBtn.setOnClickListener { dismiss() }
        binding.submitBtn.setOnClickListener {
            val amount = checkedAmount(0) ?: return@setOnClickListener
            // checkedAmount returns null while betOn is null, so betOn!! is reached only after a
            // side has been chosen.
            viewModel.placeYesNoBet(amount, item.eventId, betOn!!)
        }
        binding.updateBtn.setOnClickListener {
            val amount = checkedAmount(item.betAmount) ?: return@setOnClickListener
            viewModel.editYesNoBet(amount, item.id, betOn!!)
        }
        // Delete sends only the bet id, with no check on the amount or the side.
        binding.deleteBetBtn.setOnClickListener { viewModel.deleteYesNoBet(item.id) }
        observeEvent()
    }

    /** The stake typed, if a side is picked and the balance (plus what the bet already holds) covers it. */
    private fun checkedAmount(held: Int): Int? {
        // The checks run in order, and each failure shows a toast and returns null. held is the
        // stake the bet already holds. With balance 100 and held 50, a new stake of 120 passes (70
        // more) and 200 fails (150 more).
        val amount = binding.amountEt.text.toString().toIntOrNull() ?: 0
        when {
            betOn == null -> toast(R.string.pick_a_bet)
            amount <= 0 -> toast(R.string.bet_amount)
            amount - held > balance -> toast(R.string.Insufficient_balance)
            else -> return amount
        }
        return null
    }

    private fun showChoice() {
        binding.yesTxt.isChecked = betOn == "YES"
        binding.noTxt.isChecked = betOn == "NO"
        // Left blank while no side is chosen.
        binding.betForTxt.text = betOn?.let { getString(R.string.yes_no_bet_for, it) } ?: ""
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.gameEvent.collect { event ->
                binding.progressBar.visibility = if (event is GameEvent.Loading) View.VISIBLE else View.GONE
                when (event) {
                    is GameEvent.BetSubmitSuccess, is GameEvent.BetUpdateSuccess, is GameEvent.BetDeleteSuccess -> {
                        // The listener is told before dismiss, so it refreshes first; dismiss then
                        // leads to onDismiss and onBottomSheetDismissed.
                        listener?.onUserAction()
                        dismiss()
                    }

                    is GameEvent.Failure -> toast(event.error)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs however the sheet closes: the cross button, a successful action, or the user swiping it
     * away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }
}
