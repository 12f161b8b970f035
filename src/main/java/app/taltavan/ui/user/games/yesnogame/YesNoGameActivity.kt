/*
 * Builds its screen in code and fills it through a chain of requests on one GameViewModel.
 * getBalance comes first; its reply triggers getYesNoGameEvents, and the questions reply triggers
 * the first page of the user's bets. Each reply copies its data into the ArrayList held by the
 * matching adapter and notifies that adapter. The chain starts on every resume and again after the
 * update sheet reports a bet placed, changed or deleted, so the balance and both lists are fetched
 * afresh. Tapping a question or an open bet opens the update sheet with the balance the view model
 * last stored.
 */
package app.taltavan.ui.user.games.yesnogame

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.YesNoGameAdapter
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.YesNoGameModel
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import app.taltavan.ui.user.games.bottomsheet.GameRulesInfoSheet
import app.taltavan.ui.user.games.bottomsheet.YesNoGameUpdateBottomSheet
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The yes/no prediction game: the wallet balance, the questions open for bets and the user's
 * bets (open ones can be changed or deleted; settled ones show WON or LOST). A question or an
 * open bet opens YesNoGameUpdateBottomSheet.
 */
@AndroidEntryPoint
class YesNoGameActivity : AppCompatActivity(), YesNoGameUpdateBottomSheet.BottomSheetDialogListener {

    private val viewModel: GameViewModel by viewModels()
    /**
     * The adapters keep these same lists, so the lists are cleared and refilled in place rather
     * than replaced.
     */
    private val events = ArrayList<YesNoGameModel>()
    private val bets = ArrayList<YesNoGameModel>()
    private lateinit var balanceTxt: TextView
    private lateinit var eventsRv: RecyclerView
    private lateinit var betsRv: RecyclerView
    /**
     * Read once from the saved USE_GAME_WALLET flag; it decides which wallet the balance is
     * fetched from and how the balance is formatted.
     */
    private var useGameWallet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.yes_no_game)
        useGameWallet = SharedPref.getBoolean(this, "USE_GAME_WALLET")
        balanceTxt = TextView(this).apply { id = R.id.yesNoBalance; textSize = 18f }
        val rules = MaterialButton(this).apply {
            id = R.id.yesNoRulesBtn
            setText(R.string.game_rules)
            setOnClickListener {
                GameRulesInfoSheet.newInstance("YES_NO_GAME").show(supportFragmentManager, "GameRulesInfoSheet")
            }
        }
        eventsRv = list(R.id.yesNoEventsRv, events)
        betsRv = list(R.id.yesNoBetsRv, bets)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(balanceTxt)
            addView(rules)
            addView(TextView(this@YesNoGameActivity).apply { setText(R.string.yes_no_open_questions) })
            addView(eventsRv)
            addView(TextView(this@YesNoGameActivity).apply { setText(R.string.yes_no_my_bets) })
            addView(betsRv)
        })
        observeEvent()
    }

    /**
     * Both lists share the same click rule; the sheet gets viewModel.balance, or 0 before the
     * first balance reply.
     */
    private fun list(id: Int, items: ArrayList<YesNoGameModel>) = RecyclerView(this).apply {
        this.id = id
        layoutManager = LinearLayoutManager(this@YesNoGameActivity)
        adapter = YesNoGameAdapter(items) { item ->
            // Settled bets only show how they ended.
            if (item.betOn != null && item.status != "OPEN") return@YesNoGameAdapter
            YesNoGameUpdateBottomSheet.newInstance(item, viewModel.balance ?: 0.0).also {
                // Set after newInstance because the listener is not part of the sheet's arguments.
                it.listener = this@YesNoGameActivity
            }.show(supportFragmentManager, "YesNoGameUpdateBottomSheet")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the front, so the balance and the lists are
        // refreshed after any other screen.
        refresh()
    }

    /** Balance, then the questions, then the bets: one request at a time, as they share one event flow. */
    private fun refresh() {
        viewModel.getBalance(useGameWallet)
    }

    private fun showBalance(value: Double) {
        // Stored on the view model so the update sheet can be opened with it.
        viewModel.balance = value
        balanceTxt.text = getString(R.string.yes_no_balance, value.formatByNumberDecimalRupee(useGameWallet))
        // The questions are requested only once the balance is known, which continues the chain.
        viewModel.getYesNoGameEvents()
    }

    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.gameEvent.collect { event ->
                when (event) {
                    is GameEvent.WalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.GameWalletBalanceSuccess -> showBalance(event.data.balance)
                    is GameEvent.YesNoGameSuccess -> {
                        events.clear()
                        events.addAll(event.data)
                        eventsRv.adapter?.notifyDataSetChanged()
                        // The bet list restarts from page 0 with an empty buffer, so a refresh
                        // does not append to the previous bets.
                        viewModel.page = 0
                        viewModel.betsList.clear()
                        viewModel.getMyBetsEventList(true)
                    }

                    is GameEvent.MyBetListSuccess -> {
                        bets.clear()
                        // The bets come from the view model's buffer, which getMyBetsEventList
                        // fills, not from the event.
                        bets.addAll(viewModel.betsList)
                        betsRv.adapter?.notifyDataSetChanged()
                    }

                    is GameEvent.Failure -> toast(event.error)
                    else -> Unit
                }
            }
        }
    }

    override fun onUserAction() {
        // A bet placed, changed or deleted in the sheet reruns the whole chain. The sheet has its
        // own view model, so its events never reach this collector.
        refresh()
    }

    override fun onBottomSheetDismissed() {
    }
}
