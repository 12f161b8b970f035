package app.taltavan.stub

/** Mini-games: the open car race and its bets, paid from the caller's wallet balance. */
object GameRoutes {
    class Bet(val userId: Long, val betOn: Int, val amount: Int)

    /** A race open for bets on vehicles 1..3; odds are scaled by 100. */
    class CarRace(val id: Long, val names: List<String>, val odds: List<Int>) {
        var status = "OPEN"
        var betCloseTimeLeft = 60
        val bets = mutableListOf<Bet>()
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
            val amount = c.query("amount")!!.toInt()
            val betOn = c.query("betOn")!!.toInt()
            val user = c.user
            when {
                race == null || race.id != c.query("gameId")!!.toLong() || race.status != "OPEN" ->
                    error(400, "This race is not open for bets")
                betOn !in 1..race.names.size || amount <= 0 -> error(400, "Invalid bet")
                amount > user.balance -> error(400, "Insufficient balance")
                else -> {
                    user.balance -= amount
                    race.bets += Bet(user.id, betOn, amount)
                    ok(mapOf("message" to "Bet placed"))
                }
            }
        },
    )
}
