/*
 * Runs each game bottom sheet inside a Robolectric host against the in-process stub backend. Each
 * test checks that a chosen bet passes the confirm dialog, reaches the backend state and shows up
 * in the user's balance, the toast and the sheet's text. setUp starts the backend before every
 * test and stop shuts it down after. The shared balances list collects every value a sheet passes
 * to its balance callback, so tests wait on its size or last entry to know a load or round has
 * finished. Outcomes the backend picks at random are read back from Backend.state, and the
 * expected toast and balance are computed from them.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.taltavan.HiltHostActivity
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import com.google.android.material.chip.ChipGroup
import com.melleria.sud.service.LudoGameService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Each game sheet as the games tab opens it: a bet, confirmed, gives a result and moves the balance on screen and on the backend. */
@RunWith(RobolectricTestRunner::class)
class GameSheetsTest {
    /**
     * Lazy, so the host activity is built on first use inside a test body, after setUp has started
     * the backend.
     */
    private val activity by lazy { hostActivity() }
    /**
     * Reads Backend.state on every access, so it sees changes made by the sheet's requests;
     * getValue throws if user 1 is absent.
     */
    private val user get() = Backend.state.users.getValue(1)
    /**
     * JUnit creates a fresh test instance per method, so this list starts empty in each test.
     */
    private val balances = mutableListOf<Double>()

    @Before
    fun setUp() = startBackend()

    @After
    fun stop() = Backend.stop()

    /**
     * By default blocks until the sheet has reported its first balance, meaning its initial load
     * is done; sheets built with a no-op callback never add to the list, so those callers must
     * pass false or the wait cannot end.
     */
    private fun open(sheet: DialogFragment, waitForBalance: Boolean = true): View {
        sheet.show(activity.supportFragmentManager, "sheet")
        awaitMain { !waitForBalance || balances.isNotEmpty() }
        return sheet.requireView()
    }

    /**
     * Idling first lets the pending dialog transaction commit so the fragment can be found; if no
     * dialog is shown under the tag, the cast fails on null.
     */
    private fun confirm(fm: FragmentManager, tag: String = "BetConfirmDialogFragment") {
        ShadowLooper.idleMainLooper()
        (fm.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(R.id.btnConfirm).performClick()
    }

    /** Lets the screen's clock run (its polls and animations are timed) until [done] holds. */
    private fun tick(done: () -> Boolean) {
        // Capped at ten seconds of wall-clock time; each pass advances the main looper's virtual
        // clock by 250 ms, and the short real sleep lets work on other threads post back before
        // the next check.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
    }
    /**
     * Null when no toast has been shown, which is why callers use orEmpty.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    /**
     * Confirm dialogs and rules sheets are added to the sheet's child fragment manager, not the
     * activity's.
     */
    private fun Fragment.fm() = childFragmentManager

    @Test
    fun spinWheelBetOnRedIsConfirmedSpunAndPaid() {
        val sheet = SpinGameBottomSheet(500, { balances += it }, false)
        val root = open(sheet)
        assertEquals("500", text(root, R.id.tv_spin_mybalance))
        root.findViewById<View>(R.id.redBtn).performClick()
        root.findViewById<View>(R.id.plusBtn).performClick()
        // After one press of plus the stake field reads 20, and that is the amount debited below.
        assertEquals("20", text(root, R.id.amountEt))
        root.findViewById<View>(R.id.play).performClick()
        confirm(sheet.fm())
        // Two callbacks are expected: one from the initial load and one after the spin settles.
        awaitMain { Backend.state.games.spins.isNotEmpty() && balances.size == 2 }
        val spin = Backend.state.games.spins.single()
        val win = spin["winAmount"] as Int
        // Example: a red win of 40 gives 500 − 20 + 40 = 520; a loss gives 480.
        assertEquals(500.0 - 20 + win, user.balance, 0.0)
        assertEquals(if (win > 0) "The wheel stopped on RED: you won 40" else "The wheel stopped on WHITE: you lost", toast())
        assertEquals("${(500 - 20 + win)}", text(root, R.id.tv_spin_mybalance))
        assertEquals(user.balance, balances.last(), 0.0)

        // The statistics icon should open a dialog.
        root.findViewById<View>(R.id.iv_race_statistics).performClick()
        awaitMain { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun aStakeOverTheBalanceIsRefusedBeforeAnyRequest() {
        val sheet = SpinGameBottomSheet(500, { balances += it }, false)
        val root = open(sheet)
        root.findViewById<View>(R.id.whiteBtn).performClick()
        root.findViewById<EditText>(R.id.amountEt).setText("600")
        // The request count is snapshotted so that an unchanged count afterwards proves the
        // refused stake never reached the backend.
        val requests = Backend.requestCount
        root.findViewById<View>(R.id.play).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Insufficient balance", toast())
        // A null lookup means the confirm dialog was never shown.
        assertEquals(null, sheet.fm().findFragmentByTag("BetConfirmDialogFragment"))
        assertEquals(requests, Backend.requestCount)
        assertEquals(500.0, user.balance, 0.0)
    }

    @Test
    fun luckySevenRollShowsTheDiceAndPaysFromTheGameWallet() {
        // Turns on the game wallet in the login config and funds it, so the stake should come from
        // gameBalance while the main balance of 500 stays untouched.
        Backend.state.login.app["gameWallet"] = true
        user.gameBalance = 100.0
        val sheet = LuckySevenDiceGameBottomSheet(100, { balances += it }, true)
        val root = open(sheet)
        root.findViewById<View>(R.id.secondBtn).performClick()
        root.findViewById<View>(R.id.play).performClick()
        confirm(sheet.fm())
        awaitMain { balances.size == 2 }
        // The test treats each die image's drawable level as the face value shown.
        val dice1 = root.findViewById<android.widget.ImageView>(R.id.diceView1).drawable.level
        val dice2 = root.findViewById<android.widget.ImageView>(R.id.diceView2).drawable.level
        val won = dice1 + dice2 == 7
        assertEquals(if (won) "Dice $dice1 + $dice2: you won 50" else "Dice $dice1 + $dice2: you lost", toast())
        // Example: the stake here is 10, so a loss leaves 90 and a win of 50 gives 100 − 10 + 50 =
        // 140.
        assertEquals(if (won) 140.0 else 90.0, user.gameBalance, 0.0)
        assertEquals(500.0, user.balance, 0.0)
        assertEquals(user.gameBalance, balances.last(), 0.0)
    }

    @Test
    fun aRotationClosesTheSheetAndTheBetItAskedToConfirm() {
        user.gameBalance = 100.0
        // A separate activity is used so that recreating it leaves the shared lazy activity alone.
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val sheet = LuckySevenDiceGameBottomSheet(100, { balances += it }, true)
        sheet.show(host.get().supportFragmentManager, "sheet")
        awaitMain { balances.isNotEmpty() }
        sheet.requireView().findViewById<View>(R.id.secondBtn).performClick()
        sheet.requireView().findViewById<View>(R.id.play).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.fm().findFragmentByTag("BetConfirmDialogFragment")!!.isAdded)
        // After recreate, the new activity's fragment manager must no longer hold the sheet.
        host.recreate()
        awaitMain { host.get().supportFragmentManager.findFragmentByTag("sheet") == null }
    }

    @Test
    fun carRaceBetThenTheRaceIsRunAndTheWinnerPaid() {
        val sheet = RaceGameBottomSheet(500, { balances += it }, false)
        open(sheet)
        // The player-count text fills once the race state has loaded, and only then can a bet be
        // placed.
        awaitMain { sheet.betView.binding!!.tvRaceNumPeople.text.isNotEmpty() }
        val b = sheet.betView.binding!!
        b.vehicleCBetView.performClick()
        b.ivPlus.performClick()
        b.ivBet.performClick()
        // The race and teen patti sheets show their confirm dialog under this tag.
        confirm(sheet.fm(), "RechargeDialog")
        // One press of plus makes the stake 10, so 500 becomes 490.
        awaitMain { user.balance == 490.0 && balances.last() == 490.0 }
        assertEquals("490", b.tvRaceMybalance.text.toString())

        val race = Backend.state.carRace!!
        // Setting the close time to zero makes the race due, so the timed polling in tick reaches
        // the result.
        race.closesAt = 0
        tick { toast().orEmpty().contains("won the race") }
        // Only vehicle 3 was bet on; at the 3.20x odds listed in the rules, a stake of 10 pays 32.
        val win = if (race.winner == 3) 32 else 0
        // The winner is 1-based, so it is shifted by one to index the names.
        assertEquals("${race.names[race.winner!! - 1]} won the race. Your win: $win", toast())
        assertTrue(b.vehicleATrackView.drawable != null)
        tick { balances.last() == 490.0 + win }
        assertEquals(490.0 + win, user.balance, 0.0)
    }

    @Test
    fun teenPattiBetThenTheHandsAreDealtAndTheBestHandPaid() {
        val sheet = TeenPattiGameBottomSheet(500, { balances += it }, false)
        open(sheet)
        awaitMain { sheet.betView.binding!!.tvRaceNumPeople.text.isNotEmpty() }
        val b = sheet.betView.binding!!
        b.cardSet1.performClick()
        // A typed stake of 40 makes the balance 500 − 40 = 460.
        b.tvBet.setText("40")
        b.ivBet.performClick()
        confirm(sheet.fm(), "RechargeDialog")
        awaitMain { user.balance == 460.0 && balances.last() == 460.0 }

        val game = Backend.state.teenPatti!!
        game.closesAt = 0
        // The start view appears before the hands are dealt and the result toast is shown.
        tick { sheet.startView.visibility == View.VISIBLE }
        tick { toast().orEmpty().startsWith("Hand") }
        // Integer arithmetic: 40 × 195 / 100 = 78, paid only when hand 1, the set bet on, wins.
        val win = if (game.winner == 1) 40 * 195 / 100 else 0
        // Winner 1, 2 or 3 maps to letter A, B or C and indexes the hands list the same way.
        assertEquals("Hand ${"ABC"[game.winner - 1]} wins (${game.hands[game.winner - 1]}). Your win: $win", toast())
        tick { balances.last() == 460.0 + win }
        assertEquals(460.0 + win, user.balance, 0.0)
    }

    @Test
    fun ludoMatchIsMadePlayedInTheEngineServiceAndSettled() {
        // Stores account id 1 so that it matches user 1 in the stub state.
        SharedPref.setString(activity, "ACCOUNT_ID", "1")
        val sheet = LudoGameBottomSheet(500, { balances += it }, false)
        val root = open(sheet)
        // Three stake chips and a first balance both mean the sheet has loaded.
        awaitMain { root.findViewById<ChipGroup>(R.id.betAmountList).childCount == 3 && balances.isNotEmpty() }
        val chips = root.findViewById<ChipGroup>(R.id.betAmountList)
        // The second chip is a stake of 50 paying 90, so the balance drops to 450 once the bet is
        // confirmed.
        chips.getChildAt(1).performClick()
        assertEquals("Win 90", text(root, R.id.win_amount_tv))
        root.findViewById<View>(R.id.play).performClick()
        confirm(sheet.fm())
        // A visible cancel button means matchmaking is in progress.
        awaitMain { root.findViewById<View>(R.id.cancel_btn).isShown }
        assertEquals(450.0, user.balance, 0.0)

        tick { text(root, R.id.current_player_name) == "Asha vs Bot 1" }
        // The intent recorded by Robolectric shows the engine service was started with a ludo room
        // id.
        val started = shadowOf(activity.application).nextStartedService
        assertEquals(LudoGameService::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("roomId")!!.startsWith("ludo-room-"))

        val game = Backend.state.games.ludoGames.single()
        // Waits until the backend has completed the match and the sheet has reported the settled
        // balance.
        tick { game.status == "COMPLETED" && balances.last() == user.balance }
        assertEquals(if (game.winner == 1L) "You won the match: 90" else "Bot 1 won the match", toast())
        // Example: a win gives 450 + 90 = 540.
        assertEquals(if (game.winner == 1L) 540.0 else 450.0, user.balance, 0.0)
        assertTrue(root.findViewById<View>(R.id.play).isShown)
    }

    @Test
    fun ludoMatchmakingCanBeCancelledForTheStakeBack() {
        val sheet = LudoGameBottomSheet(500, { balances += it }, false)
        val root = open(sheet)
        // With the default chip the stake is 10, so 500 becomes 490.
        awaitMain { root.findViewById<ChipGroup>(R.id.betAmountList).childCount == 3 && balances.isNotEmpty() }
        root.findViewById<View>(R.id.play).performClick()
        confirm(sheet.fm())
        awaitMain { root.findViewById<View>(R.id.cancel_btn).isShown }
        assertEquals(490.0, user.balance, 0.0)
        // The callback count is snapshotted so that a new entry after cancelling shows the refund
        // arrived.
        val shown = balances.size
        root.findViewById<View>(R.id.cancel_btn).performClick()
        awaitMain { balances.size > shown }
        assertEquals("CANCELLED", Backend.state.games.ludoRequests.single().status)
        // The refunded stake brings the reported balance back to 500.
        assertEquals(500.0, balances.last(), 0.0)
        assertTrue(root.findViewById<View>(R.id.play).isShown)
    }

    @Test
    fun eachGamesRulesButtonOpensItsRules() {
        // Both sheets are dismissed and the looper idled at the end, so each call reuses the
        // "sheet" tag on a clear fragment manager; exactly one rules sheet, generic or car race,
        // must be among the child fragments.
        fun rulesOf(sheet: DialogFragment, button: Int, group: Int) {
            val root = open(sheet, waitForBalance = false)
            root.findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
            val rules = sheet.fm().fragments.single { it is GameRulesInfoSheet || it is CarRaceGameRulesInfoSheet } as DialogFragment
            awaitMain { rules.requireView().findViewById<View>(group).visibility == View.VISIBLE }
            rules.dismiss()
            sheet.dismiss()
            ShadowLooper.idleMainLooper()
        }
        rulesOf(SpinGameBottomSheet(0, {}, false), R.id.iv_spin_rule, R.id.spinGameRules)
        // The dice sheet uses the same rule button id as the spin sheet.
        rulesOf(LuckySevenDiceGameBottomSheet(0, {}, false), R.id.iv_spin_rule, R.id.luckySevenGameRules)
        rulesOf(LudoGameBottomSheet(0, {}, false), R.id.iv_ludo_rule, R.id.ludoGameRules)
        rulesOf(TeenPattiGameBottomSheet(0, {}, false), R.id.teenPattiRulesBtn, R.id.teenPattiGameRules)
        rulesOf(RaceGameBottomSheet(0, {}, false), R.id.raceRulesBtn, R.id.carRaceGameRules)
    }

    @Test
    fun carRaceRulesListTheVehiclesWithTheirOdds() {
        val sheet = CarRaceGameRulesInfoSheet()
        sheet.show(activity.supportFragmentManager, "rules")
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        // Choosing the vehicle chip shows the odds and hides the general car race rules.
        root.findViewById<View>(R.id.chip_vehicle_info).performClick()
        awaitMain { text(root, R.id.vehicleInfo).isNotEmpty() }
        assertEquals("Red pays 1.80x\nBlue pays 2.50x\nGreen pays 3.20x", text(root, R.id.vehicleInfo))
        assertEquals(View.GONE, root.findViewById<View>(R.id.carRaceGameRules).visibility)
    }

    @Test
    fun spinWheelScreenShowsTheWheelWithTheBalanceAndCloses() {
        // Opens the full-screen spin activity rather than a sheet; its balance text must reach the
        // backend's 500.
        val screen = org.robolectric.Robolectric.buildActivity(app.taltavan.ui.user.games.spinner.SpinWheelGameActivity::class.java).setup().get()
        awaitMain { screen.findViewById<TextView>(R.id.tv_spin_mybalance).text.toString() == "500" }
        assertTrue(screen.findViewById<View>(R.id.luckyWheel).isShown)
        // Pressing close must finish the activity.
        screen.findViewById<View>(R.id.iv_spin_close).performClick()
        assertTrue(screen.isFinishing)
    }
}
