/*
 * Serves the lists and settings that streamers and agents see of their own account, drawing on
 * shared profile, live and account state. It also supplies the streamer fields that user/metadata
 * merges in. Callers with no entry in the profiles map get empty metadata maps, and a 403 when
 * they change their level or rate. Accepting an unblock request removes it whatever its status,
 * along with the matching block. Rejecting a request marks it REJECTED, so it leaves the pending
 * list. Level id n sets the rate to the n-th level rate, and any other id gives 404. A typed rate
 * needs rateControl and must be above zero.
 */
package app.taltavan.stub

/**
 * The streamer's and the agent's own side: the block / hidden / blocked-by lists, followers and top
 * fans, unblock requests (list, accept, reject), the withdrawal history, the level and call rate
 * chosen. What the account summary shows of a streamer or agent (rate, level, referral code, KYC,
 * agency) is [Streamers.profiles]' and goes out with
 * user/metadata; being online, missed calls, the beauty room and the agency code are HomeRoutes'.
 */
object StreamerRoutes {
    /** What user/metadata adds for a streamer or agent. */
    class Profile(var userType: String) {
        var rate = 3.0
        var referralCode = "REF"
        var referredBy: String? = null
        var referredByName: String? = null
        var kycStatus: String? = null
        var signedContractUrl: String? = null
        var kycContractStatus: String? = null
        var score = 62f
        var levelId = 1L
        /** Whether the streamer may type their own rate. */
        var rateControl = false
    }

    class Streamers {
        /** user id to their streamer / agent side; users without one are plain users. */
        val profiles = mutableMapOf<Long, Profile>()
        /** streamer id to (user id, beans earned from that user) */
        val fans = mutableMapOf<Long, List<Pair<Long, Int>>>()
        val rupeeToBean = 10
        /** The streamer rate of each level (level n's is the n-th). */
        val levelRates = listOf(3.0, 4.0, 5.0)
        val appUrl = "https://play.google.com/store/apps/details?id=app.taltavan"
    }

    private fun Call.s() = state.streamers
    private fun done(message: String) = ok(mapOf("message" to message))
    private fun Call.person(id: Long) = mapOf(
        "id" to id, "name" to (state.users[id]?.name ?: state.profiles.streamers[id]?.name ?: "User $id"),
        "online" to (state.home.switches[id]?.get("online") == true), "gender" to "MALE",
    )

    /** The metadata's top-level fields for a streamer or agent caller. */
    fun meta(c: Call) = if (c.user.id !in c.s().profiles) emptyMap() else mapOf("rupeeToBean" to c.s().rupeeToBean, "usdToBean" to 80, "supportChat" to true, "appUrl" to c.s().appUrl,
        "agencyCurrentCommission" to 12.5, "agentScoreSlabs" to listOf(50f, 75f))

    /** The metadata's user fields for the caller. */
    fun user(c: Call): Map<String, Any?> {
        val p = c.s().profiles[c.user.id] ?: return emptyMap()
        val switches = listOf("online", "randomCalls", "audioCalls", "onlyPremiumUsers", "noCallsDuringLivestream")
            .associateWith { c.state.home.switches[c.user.id]?.get(it) == true }
        return switches + mapOf("userType" to p.userType, "streamer" to (p.userType == "STREAMER"), "rate" to p.rate,
            "levelId" to p.levelId, "displayRate" to p.rate * c.s().rupeeToBean, "rateControl" to p.rateControl,
            "referralCode" to p.referralCode, "referredBy" to (p.referredBy ?: c.state.home.referrers[c.user.id]?.substringAfter("usercode=")), "referredByName" to p.referredByName, "score" to p.score,
            "kycData" to c.state.accounts.of(c.user.id).kyc.let { k ->
                if (k == null && p.kycStatus == null) null
                else mapOf("kycStatus" to (p.kycStatus ?: "SUBMITTED"), "realName" to k?.realName.orEmpty(), "panNumber" to k?.panNumber,
                    "bankAccountNo" to k?.bankAccountNo, "ifsc" to k?.ifsc, "tdsSlab" to 1, "signedContractUrl" to p.signedContractUrl,
                    "kycContractStatus" to p.kycContractStatus)
            })
    }

    val routes = listOf(
        Route("GET", "user/block-list") { c -> ok(c.state.profiles.blocks.filter { it.first == c.user.id }.map { c.person(it.second) }) },
        Route("GET", "user/hide-list") { c -> ok(c.state.profiles.hidden.filter { it.first == c.user.id }.map { c.person(it.second) }) },
        Route("GET", "user/blocked-by-list") { c -> ok(c.state.profiles.blocks.filter { it.second == c.user.id }.map { c.person(it.first) }) },
        Route("GET", "streamer/my-followers-v1") { c ->
            ok(c.state.live.follows.filter { it.second == c.user.id }.map { c.person(it.first) })
        },
        Route("GET", "streamer/top-fans-v1") { c ->
            ok(c.s().fans[c.query("streamerId")!!.toLong()].orEmpty().sortedByDescending { it.second }
                .map { c.person(it.first) + ("streamerEarningFromThisUser" to it.second) })
        },
        Route("GET", "streamer/unblock-requests") { c ->
            ok(c.state.profiles.unblockRequests.filter { it.key.second == c.user.id && it.value == "PENDING" }.keys.map {
                mapOf("id" to it.first, "userId" to it.first, "name" to c.person(it.first)["name"], "message" to "Please unblock me", "status" to "PENDING")
            })
        },
        Route("POST", "streamer/accept-unblock-request") { c ->
            val key = c.query("requestId")!!.toLong() to c.user.id
            if (c.state.profiles.unblockRequests.remove(key) == null) return@Route error(404, "No such request")
            c.state.profiles.blocks -= c.user.id to key.first
            done("Unblocked")
        },
        Route("POST", "streamer/reject-unblock-request") { c ->
            val key = c.query("requestId")!!.toLong() to c.user.id
            if (c.state.profiles.unblockRequests[key] != "PENDING") return@Route error(404, "No such request")
            c.state.profiles.unblockRequests[key] = "REJECTED"
            done("Request rejected")
        },
        Route("POST", "streamer/update-level") { c ->
            val p = c.s().profiles[c.user.id] ?: return@Route error(403, "Not a streamer")
            val id = c.query("levelId")!!.toLong()
            p.rate = c.s().levelRates.getOrNull(id.toInt() - 1) ?: return@Route error(404, "No such level")
            p.levelId = id
            done("Level changed")
        },
        Route("POST", "streamer/update/rate") { c ->
            val p = c.s().profiles[c.user.id] ?: return@Route error(403, "Not a streamer")
            val rate = c.query("rate")!!.toInt()
            when {
                !p.rateControl -> error(403, "You can't set your own rate")
                rate <= 0 -> error(400, "Enter a rate above 0")
                else -> { p.rate = rate.toDouble(); done("Rate changed") }
            }
        },
        Route("GET", "wallet/get-withdraws-v2") { c ->
            ok(c.state.accounts.withdrawals.withIndex().filter { it.value.first == c.user.id }.map { (i, w) ->
                mapOf("id" to i + 1, "amount" to w.second, "label" to "Withdrawal", "createdAt" to "2026-01-0${i % 9 + 1} 10:00:00",
                    "creationDate" to "2026-01-0${i % 9 + 1}", "deleted" to false, "entityId" to i + 1, "entityType" to "WITHDRAW",
                    "entryType" to "DEBIT", "payableAmount" to w.second / c.s().rupeeToBean, "tds" to 0, "updateDate" to "2026-01-01",
                    "updatedAt" to "2026-01-01 10:00:00", "userId" to w.first, "withdrawStatus" to "PENDING")
            })
        },
    )
}
