/*
 * Serves the call endpoints of the in-memory backend: each route takes a [Call], finds or creates
 * a [VideoCall] in `state.calls`, changes it and answers with [model] or a short message. A call
 * record moves RINGING to ONGOING through `join` by both sides, then to COMPLETED through `end`,
 * which bills the user's balance and credits the streamer's beans once. Ringing calls fail through
 * reject, cancel or end, or as UNANSWERED when [videoCall] next reads them. All of this state
 * lives in `Backend.State`, and Backend answers requests one at a time under its lock, so these
 * handlers use no locking of their own.
 */
package app.taltavan.stub

import java.time.Instant
import kotlin.math.ceil
import okhttp3.mockwebserver.MockResponse

/**
 * Video and audio calls: a user starts a call (to a streamer, or a random match) and gets a call
 * record; the streamer's and the user's actions change its status: RINGING, then ONGOING once both
 * joined, COMPLETED at the end (charged [VideoCall.rate] a started minute), or FAILED with the
 * reason the app shows (OFFLINE, BUSY, INSUFFICIENT_BALANCE, REJECTED, CANCELLED, INVALID_CARD, and
 * UNANSWERED once it has rung [Calls.ringSeconds]).
 * Also the call's chat, gifts and the ping that reports the balance left.
 */
object CallRoutes {
    /**
     * `rate` prices REAL and RANDOM calls, and `audioRate` prices AUDIO calls. A PRIORITY random
     * call pays `rate` times `priorityMultiplier`.
     */
    class Streamer(val id: Long, val name: String, var rate: Double, var audioRate: Double) {
        /** ONLINE or OFFLINE; a streamer in a ringing or ongoing call is busy. */
        var status = "ONLINE"
    }

    /**
     * `rate` is fixed when the call is created, so later rate changes don't reach it. `chatId` is
     * a second id from `newId`, and it is the key that messages are found by.
     */
    class VideoCall(
        val id: Long, val userId: Long, val streamerId: Long, val callType: String,
        val randomCallType: String?, val rate: Double, val chatId: Long,
    ) {
        /**
         * Holds RINGING, ONGOING, COMPLETED or FAILED. Only [fail] sets FAILED.
         */
        var status = "RINGING"
        var failureReason: String? = null
        var userJoined = false
        var streamerJoined = false
        /**
         * `createdAt` starts the ring clock for UNANSWERED. `startedAt` starts the billing clock
         * and is set only once both sides have joined.
         */
        val createdAt: Instant = Instant.now()
        var startedAt: Instant? = null
        /**
         * Stays 0 until `end` stores the elapsed seconds. For example, 61 s gives ceil(1.02) = 2
         * minutes, so `charge` is 2 × 30.0 = 60.0, and 0 s is still billed as one minute.
         */
        var duration = 0
        val errors = mutableListOf<String>()
        val messages = mutableListOf<Map<String, Any?>>()

        /**
         * Doesn't look at the current status, so callers check it first.
         */
        fun fail(reason: String) { status = "FAILED"; failureReason = reason }

        /** What the call costs the user (and earns the streamer): every minute begun, at least one, at the rate. */
        val charge get() = ceil(duration / 60.0).coerceAtLeast(1.0) * rate
    }

    /**
     * `amount` is the price of one gift. `gift/list` reports `streamerAmount` as that amount cut
     * to an Int.
     */
    class Gift(val id: Long, val name: String, val amount: Double)

    class Calls {
        /**
         * Streamer ids also key `state.users` for the bean credit at `end` and `gift/send`. If
         * there is no user with that id, the credit is skipped.
         */
        val streamers = linkedMapOf(2L to Streamer(2, "Meera", 30.0, 20.0), 3L to Streamer(3, "Tara", 40.0, 25.0))
        val calls = mutableListOf<VideoCall>()
        val gifts = listOf(Gift(1, "Rose", 10.0), Gift(2, "Crown", 100.0))
        /** Free random-call cards: card id -> owner. */
        val freeCards = mutableMapOf<Long, Long>()
        /**
         * `add` returns false for a user already in the set, and the free-trial route turns that
         * into a 400.
         */
        val freeTrialUsed = mutableSetOf<Long>()
        /**
         * For example, a PRIORITY call to Meera costs 30.0 × 1.5 = 45.0 a minute.
         */
        var priorityMultiplier = 1.5
        var webViewUrl = "https://rtc.taltavan.invalid/call"
        /**
         * Checked only when [videoCall] reads a call; no timer fires.
         */
        var ringSeconds = 30L
        /** Whether calls offer a Ludo game in the call. */
        var ludoInCalls = false

        /**
         * The call being created is added after this check in [start], so it doesn't count against
         * its own streamer.
         */
        fun busy(streamerId: Long) = calls.any { it.streamerId == streamerId && it.status in setOf("RINGING", "ONGOING") }
    }

    private fun Call.calls() = state.calls
    /**
     * A missing `videoId` matches no call and gives null, which [withCall] turns into a 404.
     */
    private fun Call.videoCall(): VideoCall? = calls().calls.find { it.id == query("videoId")?.toLong() }?.also {
        // For example, a call with `ringSeconds` 30 that is first read 31 s after creation, before
        // the streamer joined, fails as UNANSWERED. The user joining alone does not stop this.
        if (it.status == "RINGING" && !it.streamerJoined && it.createdAt.plusSeconds(calls().ringSeconds) < Instant.now()) it.fail("UNANSWERED")
    }
    private fun done(message: String) = ok(mapOf("message" to message))

    /** The call the request names, if the caller is one of its two sides. */
    private fun Call.withCall(then: (VideoCall) -> MockResponse): MockResponse {
        // The 404 comes before the 403 check, so any caller learns whether a call id exists.
        val v = videoCall() ?: return error(404, "No such call")
        return if (user.id != v.userId && user.id != v.streamerId) error(403, "Not your call") else then(v)
    }

    /**
     * Whole seconds since both sides joined, or 0 before that.
     */
    private fun Call.elapsed(v: VideoCall) = v.startedAt?.let { (Instant.now().epochSecond - it.epochSecond).toInt() } ?: 0

    private fun Call.model(v: VideoCall): Map<String, Any?> {
        val payer = state.users[v.userId]
        val streamer = calls().streamers[v.streamerId]
        // Computed live while the call is ONGOING. Otherwise it is the stored value, which stays 0
        // for calls that never ran.
        val duration = if (v.status == "ONGOING") elapsed(v) else v.duration
        // `timeLeft` is the seconds the balance pays for, minus the time already used. For
        // example, balance 500 at rate 30 with 100 s used gives 1000 − 100 = 900. Free calls (rate
        // 0) give 0.
        return mapOf(
            "id" to v.id, "status" to v.status, "failureReason" to v.failureReason, "callType" to v.callType,
            "randomCallType" to v.randomCallType, "rate" to v.rate, "userId" to v.userId, "streamerId" to v.streamerId,
            "userInitiated" to true, "userJoined" to v.userJoined, "streamerJoined" to v.streamerJoined,
            "startTime" to v.startedAt?.toString(), "duration" to duration,
            "timeLeft" to if (v.rate == 0.0) 0 else ((payer?.balance ?: 0.0) * 60 / v.rate).toInt() - duration,
            "agoraChannelName" to "call_${v.id}", "agoraUserToken" to "token_${v.id}_${v.userId}",
            "agoraStreamerToken" to "token_${v.id}_${v.streamerId}", "rtcProvider" to "ZEGO", "webViewUrl" to calls().webViewUrl,
            "userDetails" to mapOf("id" to v.userId, "name" to payer?.name),
            "streamerDetails" to mapOf("id" to v.streamerId, "name" to streamer?.name),
            "chatDetails" to mapOf("id" to v.chatId),
            "showLudoButton" to calls().ludoInCalls,
            "balanceDto" to mapOf("balance" to (payer?.balance ?: 0.0), "beans" to (payer?.beans ?: 0), "blocked" to 0.0),
        )
    }

    /**
     * Starts a call of [callType] to the streamer in `opponentId`, or to the first free online
     * streamer for a random match; the record fails at once when the streamer can't take it or the
     * balance doesn't cover a minute at the rate.
     */
    private fun Call.start(callType: String, randomCallType: String? = null, free: Boolean = false, failure: String? = null): MockResponse {
        val all = calls()
        // When `opponentId` is given, that streamer is used even if offline or busy, and the
        // record then fails. Without it, the first free online streamer is taken in map order, so
        // Meera before Tara.
        val opponent = query("opponentId")?.toLong()
        val streamer = if (opponent != null) all.streamers[opponent] ?: return error(404, "No such streamer")
        else all.streamers.values.firstOrNull { it.status == "ONLINE" && !all.busy(it.id) }
            ?: return error(404, "No streamer is free right now")
        // `free` wins over every other case, so card and trial calls cost 0.0.
        val rate = when {
            free -> 0.0
            callType == "AUDIO" -> streamer.audioRate
            randomCallType == "PRIORITY" -> streamer.rate * all.priorityMultiplier
            else -> streamer.rate
        }
        // Takes two consecutive ids, the call and its chat; on fresh state these are 100 and 101.
        val v = VideoCall(state.newId(), user.id, streamer.id, callType, randomCallType, rate, state.newId())
        // The first match wins: a given failure (INVALID_CARD), then OFFLINE, BUSY, and a balance
        // below one minute's rate.
        when {
            failure != null -> v.fail(failure)
            streamer.status == "OFFLINE" -> v.fail("OFFLINE")
            all.busy(streamer.id) -> v.fail("BUSY")
            user.balance < rate -> v.fail("INSUFFICIENT_BALANCE")
        }
        // Failed records are stored too and come back with 200. The app reads `failureReason` from
        // them.
        all.calls += v
        return ok(model(v))
    }

    /**
     * Cuts the body from its first '{' to its last '}', so text around the JSON object is ignored.
     */
    private fun Call.message() = request.body.readUtf8().let { body ->
        val sent = gson.fromJson(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1), Map::class.java)
        // Gson parses untyped numbers as Double, hence the cast before `toLong`; the same holds
        // for `videoId` in `update-error`.
        val chatId = (sent["chatId"] as Double).toLong()
        // Only a call whose chat id matches and that has the caller on one side qualifies.
        val v = calls().calls.find { it.chatId == chatId && user.id in setOf(it.userId, it.streamerId) }
            ?: return@let error(404, "No such chat")
        // The text is stored both nested under `textMessage` and flat under `text`.
        val text = (sent["textMessage"] as Map<*, *>)["text"]
        v.messages += mapOf("chatId" to chatId, "textMessage" to mapOf("text" to text), "senderId" to user.id,
            "senderName" to sent["name"], "messageType" to "TEXT", "text" to text, "entityId" to chatId)
        done("Message sent")
    }

    val routes = listOf(
        Route("POST", "video/call/create") { c -> c.start("REAL") },
        Route("POST", "video/call/audio-create") { c -> c.start("AUDIO") },
        Route("POST", "video/call/promotional") { c -> c.start("RANDOM", "PROMOTIONAL") },
        Route("POST", "video/call/priority") { c -> c.start("RANDOM", "PRIORITY") },
        Route("POST", "video/call/random-match") { c -> c.start("RANDOM", "MATCH") },
        Route("POST", "video/call/promotional-random") { c -> c.start("RANDOM", "PROMOTIONAL") },
        Route("POST", "video/call/goddess-match") { c -> c.start("RANDOM", "GODDESS") },
        Route("POST", "video/call/free-trial") { c ->
            if (!c.calls().freeTrialUsed.add(c.user.id)) error(400, "Free trial already used")
            else c.start("RANDOM", "FREE_TRIAL", free = true)
        },
        Route("POST", "video/call/random-free-card") { c ->
            val owned = c.calls().freeCards.remove(c.query("cardId")?.toLong()) == c.user.id
            // The card is removed whether or not the caller owns it. A missing, unknown or other
            // user's card still makes a free record, which fails as INVALID_CARD.
            c.start("RANDOM", "FREE_CARD", free = true, failure = if (owned) null else "INVALID_CARD")
        },
        Route("GET", "video/call/details") { c -> c.withCall { ok(c.model(it)) } },
        Route("GET", "video/call/ping-get-details") { c -> c.withCall { ok(c.model(it)) } },
        Route("POST", "video/call/join") { c ->
            c.withCall { v ->
                if (v.status !in setOf("RINGING", "ONGOING")) return@withCall error(400, "Call has ended")
                // [withCall] has already checked that the caller is a side, so any caller other
                // than the streamer is the user.
                if (c.user.id == v.streamerId) v.streamerJoined = true else v.userJoined = true
                // Moves to ONGOING only on the join that completes the pair. Later joins leave
                // `startedAt` alone.
                if (v.userJoined && v.streamerJoined && v.status == "RINGING") { v.status = "ONGOING"; v.startedAt = Instant.now() }
                done("Joined")
            }
        },
        Route("POST", "video/call/reject") { c ->
            c.withCall { v ->
                if (c.user.id != v.streamerId || v.status != "RINGING") error(400, "Call is not ringing")
                else { v.fail("REJECTED"); done("Call rejected") }
            }
        },
        Route("POST", "video/call/cancel") { c ->
            c.withCall { v ->
                if (c.user.id != v.userId || v.status != "RINGING") error(400, "Call is not ringing")
                else { v.fail("CANCELLED"); done("Call cancelled") }
            }
        },
        Route("POST", "video/call/end") { c ->
            c.withCall { v ->
                when (v.status) {
                    "RINGING" -> v.fail("CANCELLED")
                    "ONGOING" -> {
                        // Billing happens once, here. For example, 130 s at a rate of 45.0 gives 3
                        // × 45.0 = 135.0.
                        v.duration = c.elapsed(v)
                        v.status = "COMPLETED"
                        c.state.users[v.userId]?.let { it.balance -= v.charge }
                        // Beans are whole numbers, so the charge is cut down: 22.5 gives 22.
                        c.state.users[v.streamerId]?.let { it.beans += v.charge.toInt() }
                    }
                    else -> return@withCall error(400, "Call has already ended")
                }
                done("Call ended")
            }
        },
        Route("POST", "video/call/update-error") { c ->
            val body = c.body(Map::class.java)
            // An unknown `videoId` is ignored, and the answer is still "Saved".
            c.calls().calls.find { it.id == (body["videoId"] as Double).toLong() }?.errors?.add(body["error"].toString())
            done("Saved")
        },
        Route("POST", "chat/user/message/create") { c -> c.message() },
        Route("POST", "chat/message/create") { c -> c.message() },
        Route("GET", "chat/user/message/list") { c ->
            val v = c.calls().calls.find { it.chatId == c.query("fromId")?.toLong() && c.user.id in setOf(it.userId, it.streamerId) }
            // `fromId` is the chat id. `takeLast` keeps the newest `pageSize` messages (default
            // 50), oldest first.
            if (v == null) error(404, "No such chat") else ok(v.messages.takeLast(c.query("pageSize")?.toInt() ?: 50))
        },
        Route("GET", "gift/list") { c ->
            ok(c.calls().gifts.map { mapOf("id" to it.id, "name" to it.name, "amount" to it.amount, "streamerAmount" to it.amount.toInt(), "url" to "") })
        },
        Route("GET", "gift/brackets-list") { ok(listOf(mapOf("id" to 1, "name" to "All", "lowerAmount" to 0, "upperAmount" to 1000))) },
        Route("POST", "gift/send") { c ->
            val gift = c.calls().gifts.find { it.id == c.query("giftId")?.toLong() } ?: return@Route error(404, "No such gift")
            // For example, three Crowns cost 100.0 × 3 = 300.0.
            val cost = gift.amount * (c.query("count")?.toInt() ?: 1)
            // Checked before any balance changes, so a refused gift moves nothing.
            if (c.user.balance < cost) return@Route error(400, "Insufficient balance")
            c.user.balance -= cost
            c.state.users[c.query("streamerId")?.toLong()]?.let { it.beans += cost.toInt() }
            // `livestreamId` is optional. When it is given, the gift is also handed to the
            // live-stream state with the same count.
            c.query("livestreamId")?.let { c.state.live.giftSent(it.toLong(), c.user, gift, c.query("count")?.toInt() ?: 1) }
            done("Gift sent")
        },
    )
}
