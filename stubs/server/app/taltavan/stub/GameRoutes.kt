package app.taltavan.stub

import okhttp3.mockwebserver.MockResponse

/** Mini-games: the open car race and teen patti game and their bets, paid from the caller's wallet balance. */
object GameRoutes {
    class Bet(val userId: Long, val betOn: Int, val amount: Int)

    /** A race open for bets on vehicles 1..3; odds are scaled by 100. */
    class CarRace(val id: Long, val names: List<String>, val odds: List<Int>) {
        var status = "OPEN"
        var betCloseTimeLeft = 60
        val bets = mutableListOf<Bet>()
    }

    /**
     * A teen patti game open for bets on hands 1..3 (A, B, C); odds are scaled by 100. The hands
     * are dealt once bets close (any status but OPEN).
     */
    class TeenPatti(val id: Long, val odds: List<Int>) {
        var status = "OPEN"
        var betCloseTimeLeft = 30
        val hands = listOf("AS KS QS", "2H 7D 9C", "JC JD 4S")
        val bets = mutableListOf<Bet>()
    }

    /** A bet on 1..[options] in the open game [id], paid from the caller's balance. */
    private fun placeBet(c: Call, bets: MutableList<Bet>?, id: Long?, status: String?, options: Int): MockResponse {
        val amount = c.query("amount")!!.toInt()
        val betOn = c.query("betOn")!!.toInt()
        val user = c.user
        return when {
            bets == null || id != c.query("gameId")!!.toLong() || status != "OPEN" -> error(400, "This game is not open for bets")
            betOn !in 1..options || amount <= 0 -> error(400, "Invalid bet")
            amount > user.balance -> error(400, "Insufficient balance")
            else -> {
                user.balance -= amount
                bets += Bet(user.id, betOn, amount)
                ok(mapOf("message" to "Bet placed"))
            }
        }
    }

    val routes = listOf(
        Route("GET", "game/car-race-open-game") { c ->
            val race = c.state.carRace ?: return@Route ok(null)
            ok(mapOf(
                "id" to race.id, "status" to race.status, "betCloseTimeLeft" to race.betCloseTimeLeft,
                "totalAmount" to race.bets.sumOf { it.amount }, "userCount" to race.bets.map { it.userId }.toSet().size,
                "initialRevealedTrack" to 0,
                "vehicles" to race.names.mapIndexed { i, name ->
                    val on = race.bets.filter { it.betOn == i + 1 }
                    mapOf("betOn" to i + 1, "name" to name, "odds" to race.odds[i], "amount" to on.sumOf { it.amount },
                        "myBetTotalAmount" to on.filter { it.userId == c.user.id }.sumOf { it.amount })
                },
            ))
        },
        Route("POST", "game/car-race-game-place-bet") { c ->
            val race = c.state.carRace
            placeBet(c, race?.bets, race?.id, race?.status, race?.names?.size ?: 0)
        },
        Route("GET", "game/teen-patti-open-game") { c ->
            val game = c.state.teenPatti ?: return@Route ok(null)
            val dealt = game.status != "OPEN"
            fun pot(hand: Int) = game.bets.filter { it.betOn == hand }.sumOf { it.amount }
            ok(mapOf(
                "id" to game.id, "status" to game.status, "betCloseTimeLeft" to game.betCloseTimeLeft,
                "totalAmount" to game.bets.sumOf { it.amount }, "userCount" to game.bets.map { it.userId }.toSet().size,
                "aOdds" to game.odds[0], "bOdds" to game.odds[1], "cOdds" to game.odds[2],
                "aAmount" to pot(1), "bAmount" to pot(2), "cAmount" to pot(3),
                "handA" to game.hands[0].takeIf { dealt }, "handB" to game.hands[1].takeIf { dealt },
                "handC" to game.hands[2].takeIf { dealt },
                "userBetDetails" to game.bets.filter { it.userId == c.user.id }.map { mapOf("betOn" to it.betOn, "betAmount" to it.amount) },
            ))
        },
        Route("POST", "game/teen-patti-game-place-bet") { c ->
            val game = c.state.teenPatti
            placeBet(c, game?.bets, game?.id, game?.status, 3)
        },
    )
}
