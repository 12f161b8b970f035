package app.taltavan.stub

/** Wallets: the caller's talk-time and game wallet balances, and the recharge plans on sale. */
object WalletRoutes {
    /** A recharge plan: pay [amount], get [talktime]. */
    class Plan(val id: Long, val amount: Double, val talktime: Int, val freeCards: Int = 0)

    private fun plans(list: List<Plan>, type: String) = ok(list.map {
        mapOf("id" to it.id, "amount" to it.amount, "talktime" to it.talktime, "freeCards" to it.freeCards, "topupType" to type)
    })

    val routes = listOf(
        Route("GET", "wallet/topup-plans-v1") { c -> plans(c.state.topUpPlans, "TALKTIME") },
        Route("GET", "game-wallet/topup-plans") { c -> plans(c.state.gameTopUpPlans, "GAME") },
        Route("GET", "wallet/user/get/balance") { c ->
            ok(mapOf("balance" to c.user.balance, "beans" to c.user.beans, "blocked" to 0.0))
        },
        Route("GET", "game-wallet/user/get/balance") { c ->
            ok(mapOf("balance" to c.user.gameBalance, "netWinning" to c.user.netWinning))
        },
    )
}
