/*
 * Keeps live streams, co-host requests, follows and pushes in memory. A push is only appended to
 * Live.pushes as JSON, oldest first, and never reaches a device, so tests read that list to see
 * what an app would have been sent.
 */
package app.taltavan.stub

/** Live streams: start, watch, chat, follow, co-host and end, all held in [Live]. */
object LiveStreamRoutes {
    class Stream(val id: Long, val streamerId: Long) {
        var status = "STARTED"
        val participants = linkedSetOf<Long>()
        val messages = mutableListOf<MutableMap<String, Any>>()
        var cohost: Cohost? = null
        val muted = mutableSetOf<Long>()
        val banned = mutableSetOf<Long>()
    }

    class Cohost(val id: Long, val userId: Long, val stream: Stream) {
        var status = "REQUESTED"
    }

    class Live {
        /** The metadata's `livestreaming`: live streaming is switched on for the app (the Live tab, going live). */
        var enabled = false
        val streams = mutableListOf<Stream>()
        val cohosts = mutableListOf<Cohost>()
        /** follower id to followed id */
        val follows = mutableSetOf<Pair<Long, Long>>()
        /** The pushes the server sent: to whom, notification_type, data (JSON), oldest first. */
        val pushes = mutableListOf<Triple<Long, String, String>>()
        /** Ludo games asked for in a stream: livestream id to (game id, the viewer who asked). */
        val ludoGames = mutableMapOf<Long, Pair<Long, Long>>()
        /** The server's setting: live streams locked for users who never recharged. */
        var lockUnpaid = false
        /** The web page that runs a stream where the app shows live streams on the web. */
        var webViewUrl = "https://live.taltavan.invalid/livestream"

        fun push(to: Long, type: String, data: Any) { pushes += Triple(to, type, gson.toJson(data)) }

        /** A gift sent in [livestreamId]: a chat row for all, a push for the streamer. */
        fun giftSent(livestreamId: Long, from: Backend.User, gift: CallRoutes.Gift, count: Int) {
            val s = streams.find { it.id == livestreamId } ?: return
            s.messages += mutableMapOf("id" to s.messages.size + 1L, "messageType" to "GIFT", "senderType" to "USER",
                "senderId" to from.id, "senderName" to from.name, "text" to "${gift.name} x$count", "url" to "")
            push(s.streamerId, "GIFT_RECEIVE_LIVESTREAM", mapOf("gift" to mapOf("id" to gift.id, "name" to gift.name,
                "amount" to gift.amount, "streamerAmount" to gift.amount.toInt(), "url" to ""), "hostId" to s.streamerId,
                "userId" to from.id, "userName" to from.name, "count" to count, "livestreamId" to s.id))
        }
    }

    private fun Call.live() = state.live
    private fun Call.stream(): Stream? = live().streams.find { it.id == query("livestreamId")?.toLong() }
    private fun Call.cohost(): Cohost? = live().cohosts.find { it.id == query("cohostId")?.toLong() }
    private fun done(message: String) = ok(mapOf("message" to message))

    /** The stream a viewer can use, else the error the real server gives. */
    private fun Call.withLiveStream(then: (Stream) -> okhttp3.mockwebserver.MockResponse) = stream().let {
        when {
            it == null -> error(404, "No livestream available")
            it.status == "ENDED" -> error(400, "Livestream has ended")
            else -> then(it)
        }
    }

    /**
     * The zegoToken here is a readable string built from the stream id and the viewer id, not a
     * signed token a ZEGO room would accept.
     */
    private fun Call.model(s: Stream) = mapOf(
        "id" to s.id, "roomId" to "room_${s.id}", "status" to s.status, "streamerId" to s.streamerId,
        "zegoToken" to "token_${s.id}_${user.id}",
        "streamer" to mapOf("id" to s.streamerId, "name" to state.users[s.streamerId]?.name,
            "profilePic" to "https://img.taltavan.invalid/${s.streamerId}/a.jpg"),
        "participants" to s.participants.map { mapOf("id" to it, "name" to state.users[it]?.name,
            "profilePic" to "https://img.taltavan.invalid/u/$it.jpg", "messageBlocked" to (it in s.muted)) },
        "messages" to s.messages,
        "cohost" to s.cohost?.let { mapOf("id" to it.id, "userId" to it.userId, "status" to it.status,
            "userDetails" to mapOf("id" to it.userId, "name" to state.users[it.userId]?.name)) },
        "currentUserFollowingThisUser" to ((user.id to s.streamerId) in live().follows),
        "webViewUrl" to live().webViewUrl,
    )

    private fun Call.setCohost(from: String, to: String, then: (Cohost) -> Unit = {}) = cohost().let {
        if (it == null || it.status != from) error(400, "No such co-host request")
        else { it.status = to; then(it); done("Co-host $to") }
    }

    private fun Call.cohostPush(c: Cohost, to: Long, type: String) = live().push(to, type,
        mapOf("id" to c.id, "userId" to c.userId, "hostId" to c.stream.streamerId, "livestreamId" to c.stream.id, "status" to c.status))

    /** The streamer's own stream, and the viewer [userId] in it. */
    private fun Call.moderate(then: (Stream, Long) -> Unit) = stream().let {
        if (it == null || it.streamerId != user.id) error(403, "Not your livestream")
        else { then(it, query("userId")!!.toLong()); done("Done") }
    }

    private fun Call.setStatus(status: String) = stream().let {
        if (it == null || it.streamerId != user.id || it.status == "ENDED") error(403, "Not your livestream")
        else { it.status = status; ok(model(it)) }
    }

    private fun Call.follow(on: Boolean): okhttp3.mockwebserver.MockResponse {
        val pair = user.id to query("followedUserId")!!.toLong()
        if (on) live().follows += pair else live().follows -= pair
        return done(if (on) "Followed" else "Unfollowed")
    }

    private fun Call.message() = withLiveStream { s ->
        if (user.id in s.muted) return@withLiveStream error(403, "You are muted in this livestream")
        s.messages += mutableMapOf("id" to s.messages.size + 1L, "messageType" to "TEXT", "deleted" to false,
            "senderType" to if (user.id == s.streamerId) "STREAMER" else "USER",
            "senderId" to user.id, "senderName" to user.name, "text" to query("text")!!)
        done("Message sent")
    }

    val routes = listOf(
        Route("POST", "streamer/livestream/create") { c ->
            val s = Stream(c.state.newId(), c.user.id)
            c.live().streams += s
            ok(c.model(s))
        },
        Route("GET", "streamer/livestream/details") { c -> c.stream()?.let { ok(c.model(it)) } ?: error(404, "No livestream available") },
        Route("GET", "user/livestream/details") { c -> c.stream()?.let { ok(c.model(it)) } ?: error(404, "No livestream available") },
        Route("POST", "user/livestream/join") { c ->
            c.withLiveStream {
                if (c.user.id in it.banned) return@withLiveStream error(403, "You are banned from this livestream")
                if (it.participants.add(c.user.id)) it.messages += mutableMapOf("id" to it.messages.size + 1L,
                    "messageType" to "JOIN", "senderType" to "USER", "senderId" to c.user.id, "senderName" to c.user.name)
                ok(c.model(it))
            }
        },
        Route("POST", "streamer-user-game/create") { c ->
            // A game asked for in a call goes on to CallScreenRoutes, which shares this path.
            if (c.query("entityType") == "VIDEO_CALL") return@Route CallScreenRoutes.routes.first { it.path == "streamer-user-game/create" }.handle(c)
            c.live().streams.find { it.id == c.query("entityId")?.toLong() && it.status != "ENDED" }?.let { s ->
                val (id, userId) = c.live().ludoGames.getOrPut(s.id) { c.state.newId() to c.user.id }
                ok(mapOf("id" to id, "gameRoomId" to "ludo_$id", "status" to "REQUESTED", "streamerId" to s.streamerId, "userId" to userId))
            } ?: error(404, "No livestream available")
        },
        Route("POST", "streamer/livestream/pause") { c -> c.setStatus("PAUSED") },
        Route("POST", "streamer/livestream/unpause") { c -> c.setStatus("STARTED") },
        Route("POST", "streamer/livestream/kick-user") { c ->
            c.moderate { s, u -> s.participants -= u; c.live().push(u, "LIVESTREAM_KICK", mapOf("livestreamId" to s.id)) }
        },
        Route("POST", "streamer/livestream/ban-user") { c ->
            c.moderate { s, u -> s.participants -= u; s.banned += u; c.live().push(u, "LIVESTREAM_BAN", mapOf("livestreamId" to s.id)) }
        },
        Route("POST", "streamer/livestream/mute-user") { c ->
            c.moderate { s, u -> if (c.query("enabled") == "true") s.muted += u else s.muted -= u }
        },
        Route("POST", "streamer/livestream/hide-message") { c ->
            val id = c.query("messageId")!!.toLong()
            val s = c.live().streams.find { it.streamerId == c.user.id && it.messages.any { m -> m["id"] == id } }
            if (s == null) error(404, "No such message")
            else { s.messages.first { it["id"] == id }["deleted"] = true; done("Message hidden") }
        },
        Route("POST", "user/livestream/send-message") { c -> c.message() },
        Route("POST", "streamer/livestream/send-message") { c -> c.message() },
        Route("POST", "user/livestream/exit") { c -> c.withLiveStream { it.participants -= c.user.id; done("Left") } },
        Route("POST", "streamer/livestream/end") { c ->
            c.withLiveStream {
                if (it.streamerId != c.user.id) error(403, "Not your livestream")
                else { it.status = "ENDED"; it.cohost = null; done("Livestream ended") }
            }
        },
        Route("POST", "user/follow") { c -> c.follow(true) },
        Route("POST", "user/unfollow") { c -> c.follow(false) },
        Route("POST", "user/livestream/cohost-initiate") { c ->
            c.withLiveStream { s ->
                if (s.cohost != null) error(400, "Co-host slot is taken")
                else {
                    val co = Cohost(c.state.newId(), c.user.id, s)
                    c.live().cohosts += co
                    c.live().push(s.streamerId, "COHOST_JOIN_REQUEST", mapOf("cohostId" to co.id, "livestreamId" to s.id,
                        "userId" to c.user.id, "userName" to c.user.name, "userPic" to "https://img.taltavan.invalid/u/${c.user.id}.jpg"))
                    ok(mapOf("id" to co.id, "userId" to co.userId, "hostId" to s.streamerId, "livestreamId" to s.id, "status" to co.status))
                }
            }
        },
        Route("POST", "streamer/livestream/cohost-accept") { c -> c.setCohost("REQUESTED", "ACCEPTED") { c.cohostPush(it, it.userId, "COHOST_REQUEST_ACCEPT") } },
        Route("POST", "streamer/livestream/cohost-reject") { c -> c.setCohost("REQUESTED", "REJECTED") { c.cohostPush(it, it.userId, "COHOST_REQUEST_REJECT") } },
        Route("POST", "user/livestream/cohost-join") { c -> c.setCohost("ACCEPTED", "JOINED") { it.stream.cohost = it } },
        Route("POST", "user/livestream/cohost-end") { c -> c.setCohost("JOINED", "ENDED") { it.stream.cohost = null } },
        Route("POST", "streamer/livestream/cohost-end") { c ->
            c.setCohost("JOINED", "ENDED") { it.stream.cohost = null; c.cohostPush(it, it.userId, "COHOST_END") }
        },
    )
}
