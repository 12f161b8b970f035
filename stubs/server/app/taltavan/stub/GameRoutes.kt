/*
 * Bets and game state live in the shared Backend.State: the games holder, plus the carRace and
 * teenPatti slots, which must be set before their open-game routes return anything but null. Every
 * stake goes through debit, which picks the wallet from the gameWallet flag and refuses amounts
 * above that balance, and every payout goes through credit. A race or teen patti game is settled
 * only when its open-game route is polled after closesAt, and is replaced by a fresh one on a poll
 * more than 10 s after that. Yes/no questions close only through settle. A ludo request is matched
 * on its first details query and the match completes on its second fetch.
 */
package app.taltavan.stub

import okhttp3.mockwebserver.MockResponse

/**
 * Mini-games, standing for the game server: the games' metadata, the open car race and teen patti
 * game with their bets, spin wheel, lucky seven, yes/no questions and ludo matches. Stakes are
 * paid from, and wins paid into, the caller's main wallet, or the game wallet when the app's
 * game-wallet setting (app details' gameWallet) is on. Outcomes are drawn with [Games.random].
 */
object GameRoutes {
    class Bet(val userId: Long, val betOn: Int, val amount: Int)

    /** The app's game settings and every game's state besides the open race and teen patti game. */
    class Games {
        var random = java.util.Random()
        var activeGames = listOf("SPIN_WHEEL", "CAR_RACE", "TEEN_PATTI", "LUCKY_SEVEN", "LUDO", "YES_NO_GAME", "PLINKO")
        val spins = mutableListOf<Map<String, Any?>>()
        val yesNoEvents = mutableListOf(YesNoEvent(1, "Will it rain in Mumbai tomorrow?"), YesNoEvent(2, "Will India win the next match?"))
        val yesNoBets = mutableListOf<YesNoBet>()
        val ludoRequests = mutableListOf<LudoRequest>()
        val ludoGames = mutableListOf<LudoGame>()
    }

    /** A yes/no question; [result] (YES or NO) once settled ([settle]). */
    class YesNoEvent(val id: Long, val question: String) { var result: String? = null }
    class YesNoBet(val id: Long, val userId: Long, val eventId: Long, var betOn: String, var amount: Int) {
        var status = "OPEN"
        var winAmount = 0
    }

    /** A ludo matchmaking request; matched with bots on its first details query. */
    class LudoRequest(val id: Long, val userId: Long, val amount: Int, val mode: String) {
        var status = "SEARCHING"
        var gameId: Long? = null
    }

    /** A ludo match: STARTED when made, played in the SUD engine and COMPLETED on the next fetch after its first. */
    class LudoGame(val id: Long, val mode: String, val players: List<Pair<Long, String>>, val bet: Int, val prize: Int) {
        var status = "STARTED"
        var fetched = false
        var winner = 0L
    }

    /** A race open for bets on vehicles 1..3 until [closesAt] (ms); odds are scaled by 100. */
    class CarRace(val id: Long, val names: List<String>, val odds: List<Int>) {
        var status = "OPEN"
        var closesAt = System.currentTimeMillis() + 60_000
        val betCloseTimeLeft get() = maxOf(0L, (closesAt - System.currentTimeMillis()) / 1000)
        var winner: Int? = null
        val bets = mutableListOf<Bet>()
    }

    /**
     * A teen patti game open for bets on hands 1..3 (A, B, C) until [closesAt]; odds are scaled by
     * 100. The hands are shown once bets close (any status but OPEN); the best hand wins.
     */
    class TeenPatti(val id: Long, val odds: List<Int>) {
        var status = "OPEN"
        var closesAt = System.currentTimeMillis() + 30_000
        val betCloseTimeLeft get() = maxOf(0L, (closesAt - System.currentTimeMillis()) / 1000)
        var hands = listOf("AS KS QS", "2H 7D 9C", "JC JD 4S")
        val winner get() = hands.indices.maxByOrNull { score(hands[it]) }!! + 1
        val bets = mutableListOf<Bet>()
    }

    /** A teen patti hand's strength: trail > pure sequence > sequence > colour > pair > high card, then its ranks. */
    fun score(hand: String): Int {
        val cards = hand.split(" ")
        val r = cards.map { "23456789TJQKA".indexOf(it[0]) + 2 }.sortedDescending()
        val flush = cards.map { it[1] }.toSet().size == 1
        val seq = (r[0] - r[1] == 1 && r[1] - r[2] == 1) || r == listOf(14, 3, 2)
        val pair = r.groupBy { it }.entries.find { it.value.size == 2 }?.key
        val kind = when { r[0] == r[2] -> 6; seq && flush -> 5; seq -> 4; flush -> 3; pair != null -> 2; else -> 1 }
        val order = if (pair != null) listOf(pair, pair, r.first { it != pair }) else r
        return order.fold(kind) { acc, v -> acc * 15 + v }
    }

    private fun gameWallet(state: Backend.State) = state.login.app["gameWallet"] == true

    /** The wallet the app plays from: takes [amount] if it holds that much. */
    private fun debit(c: Call, user: Backend.User, amount: Int): Boolean {
        val game = gameWallet(c.state)
        if (amount > (if (game) user.gameBalance else user.balance)) return false
        if (game) user.gameBalance -= amount else user.balance -= amount
        return true
    }

    private fun credit(state: Backend.State, userId: Long, amount: Int) {
        val user = state.users[userId] ?: return
        if (gameWallet(state)) { user.gameBalance += amount; user.netWinning += amount } else user.balance += amount
    }

    /** A bet on 1..[options] in the open game [id], paid from the caller's wallet. */
    private fun placeBet(c: Call, bets: MutableList<Bet>?, id: Long?, status: String?, options: Int): MockResponse {
        val amount = c.query("amount")!!.toInt()
        val betOn = c.query("betOn")!!.toInt()
        val user = c.user
        return when {
            bets == null || id != c.query("gameId")!!.toLong() || status != "OPEN" -> error(400, "This game is not open for bets")
            betOn !in 1..options || amount <= 0 -> error(400, "Invalid bet")
            !debit(c, user, amount) -> error(400, "Insufficient balance")
            else -> {
                bets += Bet(user.id, betOn, amount)
                ok(mapOf("message" to "Bet placed"))
            }
        }
    }

    /** Closes the race when its time is up: a vehicle wins at random and its bets are paid at its odds. */
    private fun settleRace(c: Call, race: CarRace) {
        if (race.status != "OPEN" || System.currentTimeMillis() < race.closesAt) return
        race.status = "BETS_CLOSED"
        val winner = c.state.games.random.nextInt(3) + 1
        race.winner = winner
        race.bets.filter { it.betOn == winner }.forEach { credit(c.state, it.userId, it.amount * race.odds[winner - 1] / 100) }
    }

    /** Closes the game when its time is up: the hands are dealt from a shuffled deck and the best hand's bets are paid. */
    private fun settleTeenPatti(c: Call, game: TeenPatti) {
        if (game.status != "OPEN" || System.currentTimeMillis() < game.closesAt) return
        game.status = "BETS_CLOSED"
        val deck = "23456789TJQKA".flatMap { r -> "SHDC".map { s -> "$r$s" } }.shuffled(c.state.games.random)
        game.hands = deck.take(9).chunked(3).map { it.joinToString(" ") }
        val winner = game.winner
        game.bets.filter { it.betOn == winner }.forEach { credit(c.state, it.userId, it.amount * game.odds[winner - 1] / 100) }
    }

    private fun myWin(bets: List<Bet>, userId: Long, winner: Int?, odds: List<Int>) =
        if (winner == null) 0 else bets.filter { it.userId == userId && it.betOn == winner }.sumOf { it.amount * odds[winner - 1] / 100 }

    private val raceNames = listOf("Red", "Blue", "Green")
    private val raceOdds = listOf(180, 250, 320)

    private fun yesNo(e: YesNoEvent) = mapOf("id" to e.id, "eventId" to e.id, "question" to e.question, "status" to "OPEN")
    private fun yesNo(c: Call, b: YesNoBet) = mapOf("id" to b.id, "eventId" to b.eventId, "betOn" to b.betOn, "betAmount" to b.amount,
        "status" to b.status, "winAmount" to b.winAmount, "question" to c.state.games.yesNoEvents.find { it.id == b.eventId }?.question,
        "result" to c.state.games.yesNoEvents.find { it.id == b.eventId }?.result)

    /** Settles question [eventId] with [result] (drawn at random when null): winning bets are paid twice their stake. */
    fun settle(state: Backend.State, eventId: Long, result: String? = null) {
        val event = state.games.yesNoEvents.first { it.id == eventId }
        event.result = result ?: listOf("YES", "NO")[state.games.random.nextInt(2)]
        state.games.yesNoBets.filter { it.eventId == eventId && it.status == "OPEN" }.forEach {
            it.status = if (it.betOn == event.result) "WON" else "LOST"
            if (it.status == "WON") { it.winAmount = it.amount * 2; credit(state, it.userId, it.winAmount) }
        }
    }

    private fun ludoRequest(r: LudoRequest) = mapOf("id" to r.id, "betAmount" to r.amount, "gameMode" to r.mode,
        "status" to r.status, "gameId" to r.gameId, "userId" to r.userId)

    private fun ludoGame(g: LudoGame) = mapOf("id" to g.id, "gameMode" to g.mode, "gameRoomId" to "ludo-room-${g.id}",
        "status" to g.status, "totalBetAmount" to g.bet * g.players.size, "totalUsers" to g.players.size,
        "userCount" to g.players.size, "totalWinAmount" to g.prize, "winner" to g.winner,
        "ludoGameParticipants" to g.players.mapIndexed { i, (id, name) ->
            mapOf("id" to i + 1, "userId" to id, "name" to name, "ai" to (i > 0), "betAmount" to g.bet, "gameId" to g.id,
                "winAmount" to if (g.status == "COMPLETED" && g.winner == id) g.prize.toDouble() else 0.0)
        })

    private const val LUDO_HOUSE_CUT = 10

    val routes = listOf(
        Route("GET", "game/metadata") { c ->
            val plinko = c.request.requestUrl!!.newBuilder().encodedPath("/plinko").query("mode=web").build().toString()
            ok(mapOf("activeGames" to c.state.games.activeGames, "highlightedGame" to c.state.games.activeGames.firstOrNull(),
                "maximumBetAmount" to 1000, "ludoGameBetAmounts" to listOf("10", "50", "100"),
                "ludoHouseCutInPercent" to LUDO_HOUSE_CUT, "plinkoGameConfig" to mapOf("url" to plinko)))
        },
        Route("GET", "plinko") {
            MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>Plinko</h1><button onclick=" +
                "\"AppInterface.onButtonClick('{\\\"onClick\\\":\\\"BACK_BUTTON\\\",\\\"data\\\":\\\"\\\"}')\">Back</button></body></html>")
        },
        Route("GET", "game/car-race-game-metadata") {
            ok(mapOf("betTimeInSeconds" to 60, "vehicles" to raceNames.indices.map {
                mapOf("betOn" to it + 1, "name" to raceNames[it], "odds" to raceOdds[it])
            }))
        },
        Route("GET", "game/car-race-open-game") { c ->
            var race = c.state.carRace ?: return@Route ok(null)
            // A finished race is shown for 10 s, then the next one opens.
            if (race.status != "OPEN" && System.currentTimeMillis() > race.closesAt + 10_000) {
                race = CarRace(c.state.newId(), raceNames, raceOdds).also { c.state.carRace = it }
            }
            settleRace(c, race)
            ok(mapOf(
                "id" to race.id, "status" to race.status, "betCloseTimeLeft" to race.betCloseTimeLeft,
                "totalAmount" to race.bets.sumOf { it.amount }, "userCount" to race.bets.map { it.userId }.toSet().size,
                "initialRevealedTrack" to 0, "winner" to race.winner, "myWinAmount" to myWin(race.bets, c.user.id, race.winner, race.odds),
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
            var game = c.state.teenPatti ?: return@Route ok(null)
            if (game.status != "OPEN" && System.currentTimeMillis() > game.closesAt + 10_000) {
                game = TeenPatti(c.state.newId(), game.odds).also { c.state.teenPatti = it }
            }
            settleTeenPatti(c, game)
            val dealt = game.status != "OPEN"
            fun pot(hand: Int) = game.bets.filter { it.betOn == hand }.sumOf { it.amount }
            ok(mapOf(
                "id" to game.id, "status" to game.status, "betCloseTimeLeft" to game.betCloseTimeLeft,
                "totalAmount" to game.bets.sumOf { it.amount }, "userCount" to game.bets.map { it.userId }.toSet().size,
                "aOdds" to game.odds[0], "bOdds" to game.odds[1], "cOdds" to game.odds[2],
                "aAmount" to pot(1), "bAmount" to pot(2), "cAmount" to pot(3),
                "handA" to game.hands[0].takeIf { dealt }, "handB" to game.hands[1].takeIf { dealt },
                "handC" to game.hands[2].takeIf { dealt },
                "winner" to game.winner.takeIf { dealt }, "myWinAmount" to myWin(game.bets, c.user.id, game.winner.takeIf { dealt }, game.odds),
                "userBetDetails" to game.bets.filter { it.userId == c.user.id }.map { mapOf("betOn" to it.betOn, "betAmount" to it.amount) },
            ))
        },
        Route("POST", "game/teen-patti-game-place-bet") { c ->
            val game = c.state.teenPatti
            placeBet(c, game?.bets, game?.id, game?.status, 3)
        },
        // Spin wheel: the wheel lands on RED or WHITE at random; the right colour pays twice the stake.
        Route("POST", "game/play-game") { c ->
            val color = c.query("color")
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            if (color !in listOf("RED", "WHITE") || amount <= 0) return@Route error(400, "Invalid bet")
            if (!debit(c, c.user, amount)) return@Route error(400, "Insufficient balance")
            val result = listOf("RED", "WHITE")[c.state.games.random.nextInt(2)]
            val win = if (result == color) amount * 2 else 0
            credit(c.state, c.user.id, win)
            val spin = mapOf("id" to c.state.newId(), "userId" to c.user.id, "betColor" to color, "betAmount" to amount,
                "resultColor" to result, "winAmount" to win, "createdAt" to java.time.Instant.now().toString())
            c.state.games.spins += spin
            ok(spin)
        },
        Route("GET", "game/get-game-history") { c ->
            ok(c.state.games.spins.filter { it["userId"] == c.user.id }.reversed().take(c.query("count")?.toIntOrNull() ?: 10))
        },
        // Lucky seven: two dice; below 7 (1) and above 7 (3) pay twice the stake, exactly 7 (2) five times.
        Route("POST", "game/play-lucky-seven-game") { c ->
            val betOn = c.query("betOn")?.toIntOrNull() ?: 0
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            if (betOn !in 1..3 || amount <= 0) return@Route error(400, "Invalid bet")
            if (!debit(c, c.user, amount)) return@Route error(400, "Insufficient balance")
            val dice1 = c.state.games.random.nextInt(6) + 1
            val dice2 = c.state.games.random.nextInt(6) + 1
            val outcome = when { dice1 + dice2 < 7 -> 1; dice1 + dice2 == 7 -> 2; else -> 3 }
            val win = if (outcome == betOn) amount * (if (betOn == 2) 5 else 2) else 0
            credit(c.state, c.user.id, win)
            ok(mapOf("id" to c.state.newId(), "userId" to c.user.id, "betAmount" to amount, "betOn" to betOn,
                "result" to if (win > 0) "WON" else "LOST", "winAmount" to win, "netWin" to win - amount,
                "dice1" to dice1, "dice2" to dice2, "walletType" to if (gameWallet(c.state)) "GAME" else "TALKTIME"))
        },
        Route("GET", "game/get-yes-no-open-events") { c -> ok(c.state.games.yesNoEvents.filter { it.result == null }.map(::yesNo)) },
        Route("GET", "game/get-yes-no-my-events") { c ->
            val page = c.query("page")?.toIntOrNull() ?: 0
            val size = c.query("pageSize")?.toIntOrNull() ?: 20
            ok(c.state.games.yesNoBets.filter { it.userId == c.user.id }.reversed().drop(page * size).take(size).map { yesNo(c, it) })
        },
        Route("POST", "game/place-yes-no-bet") { c ->
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            val betOn = c.query("betOn")
            val event = c.state.games.yesNoEvents.find { it.id == c.query("eventId")?.toLong() && it.result == null }
                ?: return@Route error(400, "This question is closed")
            if (betOn !in listOf("YES", "NO") || amount <= 0) return@Route error(400, "Invalid bet")
            if (!debit(c, c.user, amount)) return@Route error(400, "Insufficient balance")
            c.state.games.yesNoBets += YesNoBet(c.state.newId(), c.user.id, event.id, betOn!!, amount)
            ok(mapOf("message" to "Bet placed"))
        },
        Route("POST", "game/edit-yes-no-bet") { c ->
            val bet = c.state.games.yesNoBets.find { it.id == c.query("betId")?.toLong() && it.userId == c.user.id && it.status == "OPEN" }
                ?: return@Route error(400, "This bet can no longer change")
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            val betOn = c.query("betOn")
            if (betOn !in listOf("YES", "NO") || amount <= 0) return@Route error(400, "Invalid bet")
            credit(c.state, c.user.id, bet.amount)
            if (!debit(c, c.user, amount)) { debit(c, c.user, bet.amount); return@Route error(400, "Insufficient balance") }
            bet.amount = amount
            bet.betOn = betOn!!
            ok(mapOf("message" to "Bet updated"))
        },
        Route("POST", "game/delete-yes-no-bet") { c ->
            val bet = c.state.games.yesNoBets.find { it.id == c.query("betId")?.toLong() && it.userId == c.user.id && it.status == "OPEN" }
                ?: return@Route error(400, "This bet can no longer change")
            c.state.games.yesNoBets -= bet
            credit(c.state, c.user.id, bet.amount)
            ok(mapOf("message" to "Bet deleted"))
        },
        Route("POST", "game/ludo/initiate-matchmaking-request") { c ->
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            val mode = c.query("ludoGameMode") ?: "TWO_PLAYER"
            if (amount <= 0) return@Route error(400, "Invalid bet")
            if (!debit(c, c.user, amount)) return@Route error(400, "Insufficient balance")
            val request = LudoRequest(c.state.newId(), c.user.id, amount, mode)
            c.state.games.ludoRequests += request
            ok(ludoRequest(request))
        },
        // Matched on the first look: the other seats are taken by bots with the same stake.
        Route("GET", "game/ludo/match-request-details") { c ->
            val request = c.state.games.ludoRequests.find { it.id == c.query("ludoGameRequestId")?.toLong() && it.userId == c.user.id }
                ?: return@Route error(404, "No such request")
            if (request.status == "SEARCHING") {
                val players = listOf(c.user.id to c.user.name) + (1 until if (request.mode == "FOUR_PLAYER") 4 else 2).map { -it.toLong() to "Bot $it" }
                val game = LudoGame(c.state.newId(), request.mode, players, request.amount,
                    request.amount * players.size * (100 - LUDO_HOUSE_CUT) / 100)
                c.state.games.ludoGames += game
                request.status = "MATCHED"
                request.gameId = game.id
            }
            ok(ludoRequest(request))
        },
        Route("POST", "game/ludo/cancel-match-request") { c ->
            val request = c.state.games.ludoRequests.find { it.id == c.query("ludoGameRequestId")?.toLong() && it.userId == c.user.id }
            if (request == null || request.status != "SEARCHING") return@Route error(400, "The match has already started")
            request.status = "CANCELLED"
            credit(c.state, c.user.id, request.amount)
            ok(mapOf("message" to "Match request cancelled"))
        },
        // The match is played out in the SUD engine: it ends on the fetch after its first, won by a player drawn at random.
        Route("GET", "game/ludo/fetch-game") { c ->
            val game = c.state.games.ludoGames.find { it.id == c.query("gameId")?.toLong() && c.user.id in it.players.map { p -> p.first } }
                ?: return@Route error(404, "No such game")
            if (game.status == "STARTED" && game.fetched) {
                game.status = "COMPLETED"
                game.winner = game.players[c.state.games.random.nextInt(game.players.size)].first
                credit(c.state, game.winner, game.prize)
            }
            game.fetched = true
            ok(ludoGame(game))
        },
        Route("GET", "game/ludo/get-ongoing-game") { c ->
            ok(c.state.games.ludoGames.find { it.status == "STARTED" && c.user.id in it.players.map { p -> p.first } }?.let(::ludoGame))
        },
    )
}
