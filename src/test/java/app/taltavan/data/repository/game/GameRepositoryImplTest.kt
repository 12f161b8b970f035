/*
 * Runs GameRepositoryImpl against Backend over HTTP and checks both the Resource results and the
 * state left on the server. A new server starts through startApi each time the class is built and
 * stops in @After, so user 1 starts every test with a balance of 500.
 */
package app.taltavan.data.repository.game

import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.data.repository.context
import app.taltavan.data.repository.startApi
import app.taltavan.stub.Backend
import app.taltavan.ui.user.games.common.GameUtils.VehicleNames
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameRepositoryImplTest {
    private val repo = GameRepositoryImpl(startApi(), context)

    @After
    fun stop() = Backend.stop()

    @Test
    fun carRaceBetMovesBalanceAndShowsInTheRace() = runBlocking {
        val race = repo.getOpenCarRaceGame().data!!
        assertTrue(repo.placeCarRaceGameBet(120, 2, race.id) is Resource.Success)
        // A starting balance of 500 less the 120 bet leaves 380.
        assertEquals(380.0, Backend.state.users.getValue(1).balance, 0.0)

        val after = repo.getOpenCarRaceGame().data!!
        // The bet was placed on vehicle 2 and reads back under VEHICLE_B, with both the user's
        // total and the race total at 120.
        assertEquals(120.0, after.getVehicleInfo(VehicleNames.VEHICLE_B)!!.myBetTotalAmount, 0.0)
        assertEquals(120.0, after.totalAmount, 0.0)
        assertEquals("Blue", after.getVehicleLogo(VehicleNames.VEHICLE_B)!!.name)
    }

    @Test
    fun errorsGiveTheServerReasonElseTheStatusText() = runBlocking {
        val race = repo.getOpenCarRaceGame().data!!
        // 600 is more than the 500 balance: the message is the server's own reason and the balance
        // is untouched.
        assertEquals("Insufficient balance", repo.placeCarRaceGameBet(600, 1, race.id).message)
        assertEquals(500.0, Backend.state.users.getValue(1).balance, 0.0)

        Backend.state.down = true
        // With the server down there is no reason text, so the message falls back to the error_500
        // string.
        assertEquals(context.getString(R.string.error_500), repo.placeCarRaceGameBet(10, 1, race.id).message)
    }

    @Test
    fun noOpenRaceIsSuccessWithoutData() = runBlocking {
        Backend.state.carRace = null
        val result = repo.getOpenCarRaceGame()
        // A missing race is not an error: the result is Success with null data.
        assertTrue(result is Resource.Success)
        assertNull(result.data)
    }
}
