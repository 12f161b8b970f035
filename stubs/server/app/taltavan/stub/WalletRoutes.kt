/*
 * Serves wallet routes from Backend.State: plan lists become maps tagged with a top-up type,
 * balances come from the caller's user, and log() appends entries that wallet/log pages in reverse
 * order of appending.
 */
package app.taltavan.stub

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Wallets: the caller's talk-time and game wallet balances, the recharge plans on sale, and the talk-time wallet's log. */
object WalletRoutes {
    /** A recharge plan: pay [amount], get [talktime]. */
    class Plan(val id: Long, val amount: Double, val talktime: Int, val freeCards: Int = 0)

    /** A talk-time wallet entry, as the log lists it. */
    class Entry(val id: Long, val userId: Long, val entryType: String, val amount: Double, val entrySubType: String? = null) {
        val createdAt: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }

    /** Records [amount] moving in or out of [userId]'s talk-time wallet. */
    fun log(state: Backend.State, userId: Long, entryType: String, amount: Double, subType: String? = null) {
        state.walletLog += Entry(state.newId(), userId, entryType, amount, subType)
    }

    private fun plans(list: List<Plan>, type: String) = ok(list.map {
        mapOf("id" to it.id, "amount" to it.amount, "talktime" to it.talktime, "freeCards" to it.freeCards, "topupType" to type,
            "payButtonLabel" to "Pay ₹${it.amount.toInt()}")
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
        /** Newest first: the [pageSize] entries older than fromId (0: from the newest). */
        Route("GET", "wallet/log") { c ->
            val fromId = c.query("fromId")!!.toLong()
            val size = c.query("pageSize")!!.toInt()
            ok(c.state.walletLog.filter { it.userId == c.user.id && (fromId <= 0 || it.id < fromId) }.reversed().take(size).map {
                mapOf("id" to it.id, "entryType" to it.entryType, "entrySubType" to it.entrySubType, "amount" to it.amount,
                    "beans" to 0, "createdAt" to it.createdAt, "videoCallDuration" to 0)
            })
        },
    )
}
