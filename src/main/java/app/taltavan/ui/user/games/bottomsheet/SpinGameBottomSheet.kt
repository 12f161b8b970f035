/*
 * Runs the spin and win game. The user picks red or white and an amount and confirms them in
 * BetConfirmDialogFragment, then GameViewModel asks the server for the spin. The result event
 * turns the wheel to the drawn colour, shows a toast and fetches the balance again. The statistics
 * button fetches the last 10 spins and lists them in a dialog. The same fragment works shown as a
 * sheet or embedded as a page, and the close button checks which. The local balance, replaced by
 * each balance event, is what stakes are checked against.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.databinding.SpinGameMainFragmentBinding
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Spin and win: the user stakes an amount on red or white, the wheel is spun and lands on the
 * colour the server drew; [listener] gets the wallet balance after each spin. Embedded in
 * SpinWheelGameActivity it is a page of that screen, and its close button closes the screen.
 */
@AndroidEntryPoint
class SpinGameBottomSheet(
    private val userBalance: Int?,
    private val listener: (Double) -> Unit,
    private val useGameWallet: Boolean,
) : BottomSheetDialogFragment() {

    /**
     * Used when the system re-creates the sheet; that copy has no listener and closes in
     * onViewCreated.
     */
    constructor() : this(null, {}, false)

    private lateinit var binding: SpinGameMainFragmentBinding
    private val viewModel: GameViewModel by viewModels()
    /**
     * Starts from the caller's whole-number balance, or 0.0 if none was given, until the first
     * balance event replaces it.
     */
    private var balance = userBalance?.toDouble() ?: 0.0
    /**
     * Null until a colour is picked; the string is sent as-is to the model and also shown in the
     * confirm dialog.
     */
    private var betColor: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinGameMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system restores has lost its wallet and listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        // notify is false, so the caller's listener is not told back the balance it passed in.
        showBalance(balance, false)
        onClicks()
        observeEvent()
        viewModel.getBalance(useGameWallet)
    }

    private fun onClicks() = binding.llGameMain.apply {
        redBtn.setOnClickListener { selectColor("RED") }
        whiteBtn.setOnClickListener { selectColor("WHITE") }
        // Empty or non-numeric text counts as 0, so the first tap gives 10.
        plusBtn.setOnClickListener { amountEt.setText(((amountEt.text.toString().toIntOrNull() ?: 0) + 10).toString()) }
        minusBtn.setOnClickListener {
            // Never goes below 10: from 15 it gives 10, and from 0 or empty text it also gives 10.
            amountEt.setText(maxOf(10, (amountEt.text.toString().toIntOrNull() ?: 0) - 10).toString())
        }
        play.setOnClickListener {
            val amount = amountEt.text.toString().toIntOrNull() ?: 0
            // Copied so the confirm lambda uses the colour picked at tap time.
            val color = betColor
            when {
                color == null -> toast(R.string.pick_a_colour)
                amount <= 0 -> toast(R.string.bet_amount)
                // A stake equal to the balance passes this check.
                amount > balance -> toast(R.string.Insufficient_balance)
                else -> BetConfirmDialogFragment(null, amount, color, {
                    // Runs only when the user confirms; the amount is widened to Long for the
                    // request.
                    viewModel.getSpinWheelGameResponse(color, amount.toLong())
                }, {}).show(childFragmentManager, "BetConfirmDialogFragment")
            }
        }
        ivSpinRule.setOnClickListener {
            GameRulesInfoSheet.newInstance("SPIN_WHEEL_GAME").show(childFragmentManager, "GameRulesInfoSheet")
        }
        // Asks for 10 rows of history; they arrive as SpinWheelGameHistorySuccess.
        ivRaceStatistics.setOnClickListener { viewModel.getSpinWheelGameHistory(10) }
        // showsDialog is false when the fragment is embedded as a page, so close then finishes the
        // host activity instead of dismissing.
        ivSpinClose.setOnClickListener { if (showsDialog) dismiss() else requireActivity().finish() }
    }

    private fun selectColor(color: String) = binding.llGameMain.apply {
        betColor = color
        // Both buttons are set each time, so only the picked colour stays checked.
        redBtn.isChecked = color == "RED"
        whiteBtn.isChecked = color == "WHITE"
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every event resets the spinner: it shows for Loading and hides for anything else.
            viewModel.gameEvent.collect { event ->
                binding.llGameMain.spinProgress.visibility =
                    if (event is GameEvent.Loading) View.VISIBLE else View.GONE
                when (event) {
                    is GameEvent.GameSuccess -> {
                        // From a rotation of 750°, the last full turn is 750 − 30 = 720, plus four
                        // turns gives 2160° for red or 2205° for white. From any non-negative
                        // angle the wheel moves forward more than three full turns.
                        val result = event.data
                        // Red slices are the even ones: the wheel turns until one of the drawn colour is on top.
                        binding.llGameMain.luckyWheel.animate()
                            .rotation(binding.llGameMain.luckyWheel.rotation.let { it - it % 360f } + 1440f + if (result.resultColor == "RED") 0f else 45f)
                            .start()
                        // Any winAmount above 0 gives the won message with the colour and the
                        // amount; otherwise the lost message shows only the colour.
                        toast(
                            if (result.winAmount > 0) getString(R.string.spin_result_won, result.resultColor, result.winAmount)
                            else getString(R.string.spin_result_lost, result.resultColor)
                        )
                        // The balance is fetched after each spin; its event updates the field and
                        // tells the listener.
                        viewModel.getBalance(useGameWallet)
                    }

                    is GameEvent.SpinWheelGameHistorySuccess -> {
                        // Each history entry becomes one row of a plain list with no click
                        // handling.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.game_history)
                            .setItems(event.data.map {
                                getString(R.string.spin_history_row, it.betColor, it.betAmount, it.resultColor, it.winAmount)
                            }.toTypedArray(), null)
                            .show()
                    }

                    is GameEvent.WalletBalanceSuccess -> showBalance(event.data.balance, true)
                    is GameEvent.GameWalletBalanceSuccess -> showBalance(event.data.balance, true)
                    is GameEvent.Failure -> toast(event.error)
                    else -> Unit
                }
            }
        }
    }

    private fun showBalance(value: Double, notify: Boolean) {
        balance = value
        // The balance is formatted for the wallet this sheet plays from.
        binding.llGameMain.tvSpinMybalance.text = value.formatByNumberDecimalRupee(useGameWallet)
        // Only balances from the server reach the caller.
        if (notify) listener(value)
    }
}
