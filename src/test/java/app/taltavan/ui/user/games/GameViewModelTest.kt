package app.taltavan.ui.user.games

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import app.taltavan.ui.user.games.carrace.CarBetView
import app.taltavan.ui.user.games.common.GameUtils.VehicleNames
import app.taltavan.ui.user.games.teenpatti.TeenPattiGameStartView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    private lateinit var vm: GameViewModel
    private val activity by lazy { hostActivity() }

    @Before
    fun setUp() {
        startBackend()
        vm = ViewModelProvider(activity)[GameViewModel::class.java]
    }

    @After
    fun stop() = Backend.stop()

    private inline fun <reified E : GameEvent> await(): E {
        awaitMain { vm.gameEvent.value is E || vm.gameEvent.value is GameEvent.Failure }
        return vm.gameEvent.value as E
    }

    @Test
    fun carRaceBetIsPlacedAndShownOnTheVehicleRow() {
        vm.getOpenCarRaceGame()
        await<GameEvent.OpenCarRaceGameSuccess>()
        vm.placeCarRaceGameBet(120, 2)
        await<GameEvent.CarRaceBetSuccess>()
        assertEquals(380.0, Backend.state.users.getValue(1).balance, 0.0)

        vm.getOpenCarRaceGame()
        val race = await<GameEvent.OpenCarRaceGameSuccess>().data
        val row = CarBetView(activity, null).apply { setUpView(VehicleNames.VEHICLE_B, race) }
        assertEquals("Blue", row.binding!!.tvCarName.text)
        assertEquals("120", row.binding!!.tvMyBet.text)
        assertEquals("120", row.binding!!.tvTotalBet.text)
    }

    @Test
    fun teenPattiBetThenTheDealRevealsAndCompletes() {
        vm.getOpenTeenPattiGames()
        await<GameEvent.OpenTeenPattiGameSuccess>()
        vm.placeTeenPattiGameBet(30, 2)
        await<GameEvent.TeenPattiBetSuccess>()
        assertEquals(2, Backend.state.teenPatti!!.bets.single().betOn)

        Backend.state.teenPatti!!.status = "BETS_CLOSED"
        vm.getOpenTeenPattiGames()
        val game = await<GameEvent.OpenTeenPattiGameSuccess>().data
        val faces = arrayListOf(R.drawable.vehicle_a, R.drawable.vehicle_b, R.drawable.vehicle_c)
        val table = TeenPattiGameStartView(activity)
        activity.setContentView(table)
        table.setUpView(faces, faces, faces, game, vm, null)
        val hand = table.findViewById<View>(R.id.cardSet2)
        assertEquals("30", hand.findViewById<android.widget.TextView>(R.id.tvMyBet).text)
        val card = hand.findViewById<ImageView>(R.id.ivCard1)
        fun face() = shadowOf(card.drawable as BitmapDrawable).createdFromResId
        assertEquals(R.drawable.card_back, face())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(R.drawable.vehicle_a, face())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500))
        assertEquals("TEEN_PATTI_COMPLETED", (vm.gameEvent.value as GameEvent.OpenTeenPattiGameSuccess).data.status)
    }

    @Test
    fun aBetNeedsAnOpenGameAndFailsWithTheServerReason() {
        vm.placeCarRaceGameBet(10, 1)
        assertEquals(GameEvent.Empty, vm.gameEvent.value)
        assertEquals(0, Backend.requestCount)

        vm.getOpenCarRaceGame()
        await<GameEvent.OpenCarRaceGameSuccess>()
        vm.placeCarRaceGameBet(900, 1)
        awaitMain { vm.gameEvent.value is GameEvent.Failure }
        assertEquals("Insufficient balance", (vm.gameEvent.value as GameEvent.Failure).error)
        assertTrue(Backend.state.carRace!!.bets.isEmpty())
    }

    @Test
    fun walletsShowWhatTheBackendHolds() {
        Backend.state.users.getValue(1).apply { gameBalance = 75.0; netWinning = 25.0 }
        vm.getGameWalletBalance()
        val game = await<GameEvent.GameWalletBalanceSuccess>().data
        assertEquals(75.0, game.balance, 0.0)
        assertEquals(25.0, game.netWinning, 0.0)

        vm.getUserWalletBalance()
        assertEquals(500.0, await<GameEvent.WalletBalanceSuccess>().data.balance, 0.0)
    }
}
