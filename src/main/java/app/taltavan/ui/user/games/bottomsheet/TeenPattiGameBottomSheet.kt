/*
 * Shows the open Teen Patti game in a bottom sheet and advances it by polling. The bet view takes
 * stakes until betting closes, then the start view deals the three hands, and a completed game is
 * announced in a toast before the next game is requested. Every answer arrives through the view
 * model's gameEvent flow, and most answers schedule the next fetch through pollAfter, whose single
 * Job keeps at most one delayed fetch pending. The balance field, refreshed by wallet events,
 * checks each bet before it is sent, while shownGameId and finishedGameId stop repeated polls of
 * one game from rebuilding the views.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.SoundManager
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import app.taltavan.ui.user.games.common.GameUtils
import app.taltavan.ui.user.games.teenpatti.TeenPattiBetView
import app.taltavan.ui.user.games.teenpatti.TeenPattiGameStartView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Teen Patti: bets on hand A, B or C of the open game (TeenPattiBetView); once bets close the
 * dealt hands are revealed (TeenPattiGameStartView), the winning hand is shown and the next game
 * is fetched. [listener] gets the wallet balance after each bet and game.
 */
@AndroidEntryPoint
class TeenPattiGameBottomSheet(
    private val userBalance: Int?,
    private val listener: (Double) -> Unit,
    private val useGameWallet: Boolean,
) : BottomSheetDialogFragment() {

    /**
     * The fragment framework needs a no-argument constructor to recreate the sheet. It gives no
     * balance, a listener that does nothing and the main wallet, which is why onViewCreated
     * dismisses restored sheets.
     */
    constructor() : this(null, {}, false)

    /**
     * Both views are built in onCreateView, so they must not be touched before it runs.
     */
    lateinit var betView: TeenPattiBetView
    lateinit var startView: TeenPattiGameStartView
    private val viewModel: GameViewModel by viewModels()
    /**
     * Starts from the balance passed in, or 0.0 when there is none, and is replaced by every
     * wallet-balance event in showBalance.
     */
    private var balance = userBalance?.toDouble() ?: 0.0
    /**
     * Id of the game the bet view was last set up for. A new id rebuilds the view, while the same
     * id only refreshes its values.
     */
    private var shownGameId: Long? = null
    /**
     * Id of the last game dealt, checked so that a BETS_CLOSED game seen again by a later poll is
     * not dealt twice.
     */
    private var finishedGameId: Long? = null
    /**
     * The delayed fetch that is pending, replaced on each call to pollAfter.
     */
    private var poll: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        betView = TeenPattiBetView(requireContext())
        startView = TeenPattiGameStartView(requireContext()).apply { visibility = View.GONE }
        val rules = MaterialButton(requireContext()).apply {
            id = R.id.teenPattiRulesBtn
            setText(R.string.game_rules)
            setOnClickListener {
                // Shown in childFragmentManager so the rules sheet belongs to this sheet, with the
                // rules key TEEN_PATTI_GAME.
                GameRulesInfoSheet.newInstance("TEEN_PATTI_GAME").show(childFragmentManager, "GameRulesInfoSheet")
            }
        }
        // Stacks the rules button, the bet view and the start view. OPEN and BETS_CLOSED each
        // leave only one of the last two visible.
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(rules)
            addView(betView)
            addView(startView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system restores has lost its wallet and listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        betView.attachFragmentManager(childFragmentManager)
        betView.setListener(object : TeenPattiBetView.ClickListeners {
            override fun onBetClick(amount: String, betOn: Int) {
                // The amount is checked against the cached balance. With a balance of 250.0, a bet
                // of 300 only shows a toast, while 200 is sent with the hand index betOn.
                if (amount.toInt() > balance) toast(R.string.Insufficient_balance)
                else viewModel.placeTeenPattiGameBet(amount.toInt(), betOn)
            }
        })
        observeEvent()
        // The game and balance requests are answered through the collector started by
        // observeEvent.
        viewModel.getOpenTeenPattiGames()
        viewModel.getBalance(useGameWallet)
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        // Events are handled only while the view is at least STARTED. Collection restarts when the
        // view returns to that state.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.gameEvent.collect { event ->
                when (event) {
                    is GameEvent.OpenTeenPattiGameSuccess -> showGame(event.data)
                    is GameEvent.TeenPattiBetSuccess -> {
                        // After a bet, both values are fetched again, so the stake leaves the
                        // shown balance and showGame refreshes the bet view with the game's new
                        // values.
                        viewModel.getBalance(useGameWallet)
                        viewModel.getOpenTeenPattiGames()
                    }

                    is GameEvent.WalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.GameWalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.Failure -> toast(event.error)
                    else -> Unit
                }
            }
        }
    }

    private fun showGame(game: OpenTeenPattiGameModel) {
        // Status strings are compared with enum names. A status that matches no branch schedules
        // no poll, and neither does the first BETS_CLOSED of a game, so polling stops in those
        // cases.
        when (game.status) {
            GameUtils.GameStatus.OPEN.name -> {
                startView.visibility = View.GONE
                betView.visibility = View.VISIBLE
                // The balance is truncated for the view, so 120.9 is shown as 120.
                if (shownGameId != game.id) betView.setUpView(balance.toInt(), game) else betView.updateValues(game)
                shownGameId = game.id
                // The delay is the time left until bets close, limited to 1 to 5 seconds. For
                // example, 12 gives 5, 3 gives 3, and 0 or a negative value gives 1.
                pollAfter(minOf(5L, maxOf(1L, game.betCloseTimeLeft)))
            }

            GameUtils.GameStatus.BETS_CLOSED.name -> {
                // A game already dealt stays closed until the next one opens.
                if (game.id == finishedGameId) return pollAfter(3)
                // The id is recorded before dealing, so polls that arrive during the reveal return
                // early.
                finishedGameId = game.id
                betView.betClosed()
                betView.visibility = View.GONE
                startView.visibility = View.VISIBLE
                // Each hand becomes a list of suit images, and a new SoundManager is made for
                // every game dealt.
                startView.setUpView(
                    cardImages(game.handA), cardImages(game.handB), cardImages(game.handC),
                    game, viewModel, SoundManager(requireContext())
                )
            }

            GameUtils.GameStatus.TEEN_PATTI_COMPLETED.name -> {
                val hands = listOf(game.handA, game.handB, game.handC)
                // The winner values 1, 2 and 3 map to A, B and C and their hands. For example, 2
                // gives 'B' and handB, while a null winner becomes 0, so getOrElse(-1) gives '-'
                // and the hand is "".
                val winner = game.winner ?: 0
                toast(getString(R.string.teen_patti_result, "ABC".getOrElse(winner - 1) { '-' }, hands.getOrNull(winner - 1) ?: "", game.myWinAmount))
                // The balance is refreshed so that winnings reach the listener through
                // showBalance, and then the game is fetched again in 3 seconds.
                viewModel.getBalance(useGameWallet)
                pollAfter(3)
            }
        }
    }

    /** A hand such as "AS KD 9C": each card is shown by its suit (the last letter). */
    private fun cardImages(hand: String?): ArrayList<Int> = ArrayList(hand?.split(" ")?.map {
        // For "AS KD 9C" this gives spade, diamond and club. Any last letter other than S, H or D
        // counts as a club, and a null hand gives an empty list.
        when (it.last()) {
            'S' -> R.drawable.card_spade
            'H' -> R.drawable.card_heart
            'D' -> R.drawable.card_diamond
            else -> R.drawable.card_club
        }
    } ?: emptyList())

    private fun pollAfter(seconds: Long) {
        // The pending poll is cancelled before a new one is launched. The view's lifecycle scope
        // also ends the poll when the view is destroyed.
        poll?.cancel()
        poll = viewLifecycleOwner.lifecycleScope.launch {
            // The delay is in seconds, turned into milliseconds, so 3 waits 3000 ms.
            delay(seconds * 1000)
            viewModel.getOpenTeenPattiGames()
        }
    }

    private fun showBalance(value: Double) {
        balance = value
        // The view gets the whole number (12.75 shows as 12), while the listener gets the exact
        // value.
        betView.updateBalance(value.toInt())
        listener(value)
    }
}
