/*
 * Drives a Ludo match from a bottom sheet through three stages: choosing a stake and mode, waiting
 * in matchmaking, and following the match until it completes. The stake chips and the house cut
 * come from the game metadata. Confirming a stake starts matchmaking. The sheet then polls the
 * matchmaking request every 2 s until it has a game id, and after that polls the game every 3 s.
 * One poll Job serves every stage, so starting a new wait cancels the old one. While a match runs,
 * the Ludo service is started or updated with the room, account id and auth token, and it is
 * stopped once the game reports COMPLETED.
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
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LudoGameModel
import app.taltavan.databinding.LudoGameBottomSheetBinding
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.melleria.sud.service.LudoGameServiceUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ludo: the user picks a stake (the metadata's amounts), 2 or 4 players and classic or quick,
 * and is matched with other players; the match runs in the SUD game engine (LudoGameService),
 * and its result and the wallet balance are shown when it ends. [listener] gets the balance.
 */
@AndroidEntryPoint
class LudoGameBottomSheet(
    private val userBalance: Int?,
    private val listener: (Double) -> Unit,
    private val useGameWallet: Boolean,
) : BottomSheetDialogFragment() {

    /**
     * Used when the system re-creates the sheet; that copy has no listener and closes in
     * onViewCreated.
     */
    constructor() : this(null, {}, false)

    var fromLiveStream: Boolean = false
    private lateinit var binding: LudoGameBottomSheetBinding
    private val viewModel: GameViewModel by viewModels()
    /**
     * Starts from the caller's whole-number balance, or 0.0 if none was given; it is lowered when
     * a stake is taken and replaced by each balance event.
     */
    private var balance = userBalance?.toDouble() ?: 0.0
    /**
     * Percent taken from the prize; 0 until the metadata arrives or when the metadata gives none.
     */
    private var houseCut = 0
    /**
     * Sent as-is to initiateMatchmaking; it also sets the check marks and the player count that
     * prize() uses.
     */
    private var gameMode = "TWO_PLAYER"
    private var gameType = "CLASSIC"
    /**
     * The one pending delayed call; pollAfter cancels it before scheduling another, and a
     * cancelled match cancels it too.
     */
    private var poll: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LudoGameBottomSheetBinding.inflate(inflater, container, false)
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
        viewModel.getGameMetadata()
        // The ongoing-game request is made at once as well; whatever it emits goes through the
        // same event handler.
        viewModel.getOnGoingGame()
    }

    private fun onClicks() {
        val main = binding.ludoGameMainParent
        main.firstBtn.setOnClickListener { gameMode = "TWO_PLAYER"; showChoices() }
        main.secondBtn.setOnClickListener { gameMode = "FOUR_PLAYER"; showChoices() }
        main.classicBtn.setOnClickListener { gameType = "CLASSIC"; showChoices() }
        main.quickBtn.setOnClickListener { gameType = "QUICK"; showChoices() }
        // Changing the stake chip recomputes the prize shown.
        main.betAmountList.setOnCheckedStateChangeListener { _, _ -> showChoices() }
        main.play.setOnClickListener {
            // Gives 0 when no chip is checked, which the first branch rejects.
            val amount = stake()
            when {
                amount <= 0 -> toast(R.string.bet_amount)
                amount > balance -> toast(R.string.Insufficient_balance)
                else -> BetConfirmDialogFragment(null, amount, getString(R.string.ludo), {
                    // Runs only when the user confirms; gameMode and gameType are read at that
                    // moment, so a change made while the dialog is open is what gets sent.
                    viewModel.initiateMatchmaking(amount, gameMode, gameType)
                }, {}).show(childFragmentManager, "BetConfirmDialogFragment")
            }
        }
        // The panel is only hidden once LudoMatchCancelSuccess arrives, not on the tap itself.
        binding.ludoGameMatchmakingParent.cancelBtn.setOnClickListener { viewModel.cancelMatch() }
        binding.ivLudoRule.setOnClickListener {
            GameRulesInfoSheet.newInstance("LUDO_GAME").show(childFragmentManager, "GameRulesInfoSheet")
        }
        binding.ivLudoClose.setOnClickListener { dismiss() }
        // Sets the first check marks and a prize of 0 before any chips exist.
        showChoices()
    }

    private fun stake(): Int {
        val chips = binding.ludoGameMainParent.betAmountList
        // Reads the checked chip's label as the stake. No checked chip (View.NO_ID finds no view)
        // or a non-numeric label gives 0.
        return chips.findViewById<Chip>(chips.checkedChipId)?.text?.toString()?.toIntOrNull() ?: 0
    }

    /** The prize: every player's stake less the house's cut. */
    private fun prize() = stake() * (if (gameMode == "FOUR_PLAYER") 4 else 2) * (100 - houseCut) / 100

    private fun showChoices() = binding.ludoGameMainParent.apply {
        firstBtnCheck.visibility = if (gameMode == "TWO_PLAYER") View.VISIBLE else View.GONE
        secondBtnCheck.visibility = if (gameMode == "FOUR_PLAYER") View.VISIBLE else View.GONE
        classicBtnCheck.visibility = if (gameType == "CLASSIC") View.VISIBLE else View.GONE
        quickBtnCheck.visibility = if (gameType == "QUICK") View.VISIBLE else View.GONE
        // For example, a stake of 100 in four-player with a 10% cut gives 100 × 4 × 90 / 100 =
        // 360; integer division drops any fraction.
        winAmountTv.text = getString(R.string.ludo_win_amount, prize())
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.gameEvent.collect { event ->
                val busy = event is GameEvent.Loading || event is GameEvent.PlayStartedLoading
                // Both loading kinds show the spinner; every other event hides it.
                binding.ludoGameMainParent.spinProgress.visibility = if (busy) View.VISIBLE else View.GONE
                when (event) {
                    is GameEvent.GameMetadataSuccess -> {
                        houseCut = event.data.ludoHouseCutInPercent ?: 0
                        val chips = binding.ludoGameMainParent.betAmountList
                        // The chips are rebuilt on each metadata event and only the first is
                        // checked, so the first amount is the default stake.
                        chips.removeAllViews()
                        event.data.ludoGameBetAmounts?.forEachIndexed { i, amount ->
                            chips.addView(Chip(requireContext()).apply {
                                // The label is the amount string itself, parsed back to a number
                                // by stake().
                                text = amount
                                isCheckable = true
                                isChecked = i == 0
                            })
                        }
                        showChoices()
                        // The balance is asked for only after the chips and the prize are in
                        // place.
                        viewModel.getBalance(useGameWallet)
                    }

                    is GameEvent.LudoMatchMakingSuccess -> {
                        showMatchmaking(true)
                        // The stake is taken off the local balance at once, so another stake is
                        // checked against what is left until a balance event replaces it.
                        balance -= event.data.betAmount
                        // Two seconds later, the request id the model holds is asked for its
                        // details.
                        pollAfter(2) { viewModel.requestDetails(viewModel.requestId) }
                    }

                    is GameEvent.LudoMatchMakingDetailsSuccess -> {
                        val gameId = event.data.gameId
                        // With no game id yet, the same request is asked again in 2 s; this
                        // repeats until a game is found or the match is cancelled.
                        if (gameId != null) viewModel.getLudoGame(gameId)
                        else pollAfter(2) { viewModel.requestDetails(viewModel.requestId) }
                    }

                    is GameEvent.LudoMatchSuccess -> showGame(event.data)
                    is GameEvent.LudoMatchCancelSuccess -> {
                        // Stops any pending poll, so no details request follows a cancelled match.
                        poll?.cancel()
                        showMatchmaking(false)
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

    private fun showGame(game: LudoGameModel) {
        val matchmaking = binding.ludoGameMatchmakingParent
        // The matchmaking panel doubles as the game panel; showMatchmaking makes the cancel button
        // visible, so it is hidden again on the next line.
        showMatchmaking(true)
        matchmaking.cancelBtn.visibility = View.GONE
        // Up to two users shows the single-opponent layout; more than two shows the four-player
        // layout.
        matchmaking.singlePlayerParentLayout.visibility = if (game.totalUsers <= 2) View.VISIBLE else View.GONE
        matchmaking.player4ParentLayout.visibility = if (game.totalUsers > 2) View.VISIBLE else View.GONE
        matchmaking.winAmountTv.text = getString(R.string.ludo_win_amount, game.totalWinAmount)
        // A completed game schedules no further poll, which ends the 3 s loop.
        if (game.status == "COMPLETED") {
            LudoGameServiceUtil.stopLudoService(requireContext())
            // The winner is matched by user id among the participants; it is null if none matches.
            val winner = game.ludoGameParticipants.find { it.userId == game.winner }
            // It counts as a win only when the winner's id as text equals accountId; otherwise the
            // lost message names the winner, or an empty name if none matched.
            toast(
                if (winner != null && winner.userId.toString() == viewModel.accountId) getString(R.string.ludo_result_won, winner.winAmount.toInt())
                else getString(R.string.ludo_result_lost, winner?.name ?: "")
            )
            // Goes back to the choice panel, with the cancel button visible again.
            showMatchmaking(false)
            viewModel.getBalance(useGameWallet)
        } else {
            matchmaking.currentPlayerName.text =
                game.ludoGameParticipants.joinToString(getString(R.string.versus)) { it.name }
            // Called on every 3 s poll of a running game, with its room id, the account id and the
            // stored AUTH_TOKEN.
            LudoGameServiceUtil.createOrUpdateLudoService(
                requireContext(), game.gameRoomId,
                viewModel.accountId, SharedPref.getString(requireContext(), "AUTH_TOKEN")
            )
            // The same game id is asked for again in 3 s.
            pollAfter(3) { viewModel.getLudoGame(game.id) }
        }
    }

    private fun showMatchmaking(show: Boolean) {
        binding.ludoGameMatchmakingParent.root.visibility = if (show) View.VISIBLE else View.GONE
        // Always made visible; showGame hides it again when a match is under way.
        binding.ludoGameMatchmakingParent.cancelBtn.visibility = View.VISIBLE
        binding.ludoGameMainParent.root.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun pollAfter(seconds: Long, call: () -> Unit) {
        // Cancelling first keeps at most one delayed call pending.
        poll?.cancel()
        // Launched on the view lifecycle scope, so a pending poll ends when the view is destroyed.
        poll = viewLifecycleOwner.lifecycleScope.launch {
            delay(seconds * 1000)
            call()
        }
    }

    private fun showBalance(value: Double, notify: Boolean) {
        balance = value
        binding.ludoGameMainParent.tvLudoMybalance.text = value.formatByNumberDecimalRupee(useGameWallet)
        // Only balances from the server reach the caller.
        if (notify) listener(value)
    }
}
