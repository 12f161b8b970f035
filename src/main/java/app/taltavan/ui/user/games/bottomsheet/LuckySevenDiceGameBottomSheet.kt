/*
 * Runs the lucky seven dice game in a bottom sheet. The user picks one of three bets and an amount
 * and confirms them in BetConfirmDialogFragment. GameViewModel then asks the server to roll.
 * Results and balances come back as GameEvent values, collected while the view is started. A roll
 * sets both dice, shows a result toast and asks for the balance again. The local balance field
 * starts from userBalance, is replaced by each balance event, and is what the play button checks
 * stakes against.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.databinding.LuckySevenDiceGameBottomSheetBinding
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Lucky seven: the user stakes on the sum of two dice being below 7 (1), exactly 7 (2) or above
 * 7 (3); the server rolls. [listener] gets the wallet balance after each roll.
 */
@AndroidEntryPoint
class LuckySevenDiceGameBottomSheet(
    private val userBalance: Int?,
    private val listener: (Double) -> Unit,
    private val useGameWallet: Boolean,
) : BottomSheetDialogFragment() {

    /**
     * Used when the system re-creates the sheet; that copy has no listener and closes in
     * onViewCreated.
     */
    constructor() : this(null, {}, false)

    private lateinit var binding: LuckySevenDiceGameBottomSheetBinding
    private val viewModel: GameViewModel by viewModels()
    /**
     * Starts from the caller's whole-number balance, or 0.0 if none was given, until the first
     * balance event replaces it.
     */
    private var balance = userBalance?.toDouble() ?: 0.0
    /**
     * 0 means no bet picked yet. After select it holds 1 to 3, which is the code sent to the
     * server and one more than the index into lucky_seven_bets.
     */
    private var betOn = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LuckySevenDiceGameBottomSheetBinding.inflate(inflater, container, false)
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
        firstBtn.setOnClickListener { select(1) }
        secondBtn.setOnClickListener { select(2) }
        thirdBtn.setOnClickListener { select(3) }
        // Empty or non-numeric text counts as 0, so the first tap gives 10.
        plusBtn.setOnClickListener { amountEt.setText(((amountEt.text.toString().toIntOrNull() ?: 0) + 10).toString()) }
        minusBtn.setOnClickListener {
            // Never goes below 10: from 15 it gives 10, and from 0 or empty text it also gives 10.
            amountEt.setText(maxOf(10, (amountEt.text.toString().toIntOrNull() ?: 0) - 10).toString())
        }
        play.setOnClickListener {
            val amount = amountEt.text.toString().toIntOrNull() ?: 0
            // Copied so the confirm lambda places the bet picked at tap time, even if another is
            // picked while the dialog is open.
            val choice = betOn
            when {
                choice == 0 -> toast(R.string.pick_a_bet)
                amount <= 0 -> toast(R.string.bet_amount)
                // A stake equal to the balance passes this check.
                amount > balance -> toast(R.string.Insufficient_balance)
                else -> BetConfirmDialogFragment(null, amount, resources.getStringArray(R.array.lucky_seven_bets)[choice - 1], {
                    // Runs only when the user confirms; the amount is widened to Long for the
                    // request.
                    viewModel.playLuckySevenGame(choice, amount.toLong())
                }, {}).show(childFragmentManager, "BetConfirmDialogFragment")
            }
        }
        ivSpinRule.setOnClickListener {
            GameRulesInfoSheet.newInstance("LUCKY_SEVEN").show(childFragmentManager, "GameRulesInfoSheet")
        }
        ivSpinClose.setOnClickListener { dismiss() }
    }

    private fun select(choice: Int) = binding.llGameMain.apply {
        betOn = choice
        // Only the picked bet's check mark stays visible.
        firstBtnCheck.visibility = if (choice == 1) View.VISIBLE else View.GONE
        secondBtnCheck.visibility = if (choice == 2) View.VISIBLE else View.GONE
        thirdBtnCheck.visibility = if (choice == 3) View.VISIBLE else View.GONE
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every event resets the spinner: it shows for Loading and hides for anything else,
            // including events this sheet ignores.
            viewModel.gameEvent.collect { event ->
                binding.llGameMain.spinProgress.visibility =
                    if (event is GameEvent.Loading) View.VISIBLE else View.GONE
                when (event) {
                    is GameEvent.LuckySevenGameSuccess -> {
                        val result = event.data
                        // Each rolled value is passed as its die image's drawable level.
                        binding.llGameMain.diceView1.setImageLevel(result.dice1)
                        binding.llGameMain.diceView2.setImageLevel(result.dice2)
                        // Any winAmount above 0 gives the won message with both dice and the
                        // amount; otherwise the lost message shows only the dice.
                        toast(
                            if (result.winAmount > 0) getString(R.string.lucky_seven_result_won, result.dice1, result.dice2, result.winAmount)
                            else getString(R.string.lucky_seven_result_lost, result.dice1, result.dice2)
                        )
                        // The balance is fetched after each roll rather than worked out locally;
                        // its event updates the field and tells the listener.
                        viewModel.getBalance(useGameWallet)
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
        binding.llGameMain.tvSpinMybalance.text = value.formatByNumberDecimalRupee(useGameWallet)
        // Only balances from the server reach the caller.
        if (notify) listener(value)
    }
}
