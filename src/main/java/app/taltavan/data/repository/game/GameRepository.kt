/*
 * Declares the mini-game operations as suspend functions that each return a Resource. The
 * spin-wheel and lucky-seven plays return that round's model, while the yes/no, car-race and
 * teen-patti calls place bets on an open game or question. The ludo calls create, look up and
 * cancel a match request and fetch games.
 */
package app.taltavan.data.repository.game

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.CarRaceGameMetadataModel
import app.taltavan.data.model.LuckySevenGameModel
import app.taltavan.data.model.LudoGameModel
import app.taltavan.data.model.LudoGameRequestModel
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.SpinWheelGameModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.YesNoGameModel
import java.util.ArrayList

/** The mini-game calls; [GameRepositoryImpl] makes them over ApiService. */
interface GameRepository {
    /**
     * betColor is nullable while the lucky-seven bet is a number. Both amounts are Long here,
     * unlike the Int amounts of the other games.
     */
    suspend fun spinWheelGameResponse(betColor: String?, betAmount: Long): Resource<SpinWheelGameModel>
    suspend fun playLuckySevenGame(betOn: Int, betAmount: Long): Resource<LuckySevenGameModel>
    suspend fun getSpinWheelGameHistory(count: Int): Resource<ArrayList<SpinWheelGameModel>>
    suspend fun getYesNoGameEvents(): Resource<ArrayList<YesNoGameModel>>
    suspend fun getMyBetsEventList(page: Int, pageSize: Int): Resource<ArrayList<YesNoGameModel>>
    /**
     * Placing takes a question's eventId, while editing and deleting take a bet's id, which is
     * YesNoGameModel.id for an entry from getMyBetsEventList.
     */
    suspend fun placeYesNoBet(amount: Int, eventId: Long, betOn: String?): Resource<SuccessModel>
    suspend fun editYesNoBet(amount: Int, betId: Long, betOn: String?): Resource<SuccessModel>
    suspend fun deleteYesNoBet(betId: Long): Resource<SuccessModel>
    suspend fun getCarRaceMetadata(): Resource<CarRaceGameMetadataModel>
    suspend fun getOpenCarRaceGame(): Resource<OpenCarRaceGameModel>
    suspend fun placeCarRaceGameBet(amount: Int, betOn: Int, gameId: Long): Resource<SuccessModel>
    suspend fun getOpenTeenPattiGames(): Resource<OpenTeenPattiGameModel>
    suspend fun placeTeenPattiGameBet(amount: Int, betOn: Int, gameId: Long): Resource<SuccessModel>
    suspend fun initiateLudoMatchMakingRequest(
        amount: Int,
        gameMode: String?,
        gameType: String?
    ): Resource<LudoGameRequestModel>
    suspend fun getLudoGame(gameId: Long): Resource<LudoGameModel>
    suspend fun matchRequestDetails(ludoGameRequestId: Long): Resource<LudoGameRequestModel>
    suspend fun cancelMatchRequest(ludoGameRequestId: Long): Resource<SuccessModel>
    suspend fun findOngoingMatch(): Resource<LudoGameModel>
}
