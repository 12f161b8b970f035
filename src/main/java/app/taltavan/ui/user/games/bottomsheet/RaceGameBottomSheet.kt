/*
 * Hosts the car race betting panel in a bottom sheet and keeps it in step with the server's open
 * race by polling. showRace branches on the race status. An open race is set up once per race id
 * and refreshed on later polls. A closed race is run once on the three tracks and handed to the
 * model. A completed race shows its result and waits for the next race. Every delayed fetch goes
 * through one poll Job, and bets and balances arrive through GameViewModel's event flow, collected
 * while the view is started.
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
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import app.taltavan.ui.user.games.carrace.GameBetView
import app.taltavan.ui.user.games.common.GameUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Car race: the open race's betting panel (GameBetView). When bets close the race is run, the
 * winning vehicle is shown and the next race is fetched. [listener] gets the wallet balance
 * after each bet and race.
 */
@AndroidEntryPoint
class RaceGameBottomSheet(
    private val userBalance: Int?,
    private val listener: (Double) -> Unit,
    private val useGameWallet: Boolean,
) : BottomSheetDialogFragment() {

    /**
     * Used when the system re-creates the sheet; that copy has no listener and closes in
     * onViewCreated.
     */
    constructor() : this(null, {}, false)

    /**
     * Built in onCreateView, so it cannot be used before the view exists.
     */
    lateinit var betView: GameBetView
    private val viewModel: GameViewModel by viewModels()
    private var balance = userBalance?.toDouble() ?: 0.0
    /**
     * Id of the race last set up in the panel; a different id means a new race and a full set-up.
     */
    private var shownRaceId: Long? = null
    /**
     * Id of the race last run, so polls that keep returning the same closed race do not run it
     * twice.
     */
    private var finishedRaceId: Long? = null
    private var poll: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        betView = GameBetView(requireContext())
        val rules = MaterialButton(requireContext()).apply {
            id = R.id.raceRulesBtn
            setText(R.string.game_rules)
            setOnClickListener { CarRaceGameRulesInfoSheet().show(childFragmentManager, "CarRaceGameRulesInfoSheet") }
        }
        // The rules button sits above the betting panel in a plain vertical layout.
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(rules)
            addView(betView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system restores has lost its wallet and listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        betView.attachFragmentManager(childFragmentManager)
        betView.setListener(object : GameBetView.ClickListeners {
            override fun onBetClick(amount: String, betOn: Int) {
                // A stake equal to the balance goes through.
                if (amount.toInt() > balance) toast(R.string.Insufficient_balance)
                else viewModel.placeCarRaceGameBet(amount.toInt(), betOn)
            }
        })
        observeEvent()
        viewModel.getOpenCarRaceGame()
        // The race and the balance are asked for together; they arrive as separate events in any
        // order.
        viewModel.getBalance(useGameWallet)
    }

    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.gameEvent.collect { event ->
                when (event) {
                    is GameEvent.OpenCarRaceGameSuccess -> showRace(event.data)
                    is GameEvent.CarRaceBetSuccess -> {
                        // After a bet, both the balance and the race are fetched again, so the
                        // panel shows the new pot.
                        viewModel.getBalance(useGameWallet)
                        viewModel.getOpenCarRaceGame()
                    }

                    is GameEvent.WalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.GameWalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.Failure -> toast(event.error)
                    else -> Unit
                }
            }
        }
    }

    private fun showRace(race: OpenCarRaceGameModel) {
        when (race.status) {
            GameUtils.GameStatus.OPEN.name -> {
                // A new race id gets a full set-up with the balance cut to a whole number; the
                // same id only updates the values.
                if (shownRaceId != race.id) betView.setUpView(balance.toInt(), race) else betView.updateValues(race)
                // Remembered so the next poll of this race only updates values. The poll delay is
                // the time left held between 1 and 5 s: 12 s left polls in 5 s, 3 s left in 3 s,
                // and 0 or less in 1 s.
                shownRaceId = race.id
                // The pot and the countdown are fetched again every 5 s, and once more when bets close.
                pollAfter(minOf(5L, maxOf(1L, race.betCloseTimeLeft)))
            }

            GameUtils.GameStatus.BETS_CLOSED.name -> {
                // A race already run stays closed until the next one opens.
                if (race.id == finishedRaceId) return pollAfter(3)
                // Set before the race runs, so a poll arriving meanwhile takes the early return
                // above.
                finishedRaceId = race.id
                // Bets are closed and each vehicle's track is set up from the same race data.
                betView.betClosed()
                betView.binding?.apply {
                    vehicleATrackView.setUpView(GameUtils.TrackNames.TRACK_A, race)
                    vehicleBTrackView.setUpView(GameUtils.TrackNames.TRACK_B, race)
                    vehicleCTrackView.setUpView(GameUtils.TrackNames.TRACK_C, race)
                }
                // This branch schedules no poll of its own.
                viewModel.raceCompleted(race)
            }

            GameUtils.GameStatus.RACE_COMPLETED.name -> {
                // The winner is the vehicle whose betOn equals race.winner; an empty name is shown
                // if none matches.
                val winner = race.vehicles?.find { it.betOn == race.winner }
                toast(getString(R.string.race_result, winner?.name ?: "", race.myWinAmount))
                viewModel.getBalance(useGameWallet)
                // Keeps polling every 3 s until the next race opens.
                pollAfter(3)
            }
        }
    }

    private fun pollAfter(seconds: Long) {
        // Cancelling first keeps at most one delayed fetch pending.
        poll?.cancel()
        poll = viewLifecycleOwner.lifecycleScope.launch {
            delay(seconds * 1000)
            viewModel.getOpenCarRaceGame()
        }
    }

    private fun showBalance(value: Double) {
        balance = value
        // The panel shows the balance as a whole number.
        betView.updateBalance(value.toInt())
        // The listener is told on every balance event, including the first fetch.
        listener(value)
    }
}
