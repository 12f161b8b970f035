package app.taltavan.stub

/** Live streams: start, watch, chat, follow, co-host and end, all held in [Live]. */
object LiveStreamRoutes {
    class Stream(val id: Long, val streamerId: Long) {
        var status = "STARTED"
        val participants = linkedSetOf<Long>()
        val messages = mutableListOf<Map<String, Any>>()
        var cohost: Cohost? = null
    }

    class Cohost(val id: Long, val userId: Long, val stream: Stream) {
        var status = "REQUESTED"
    }

    class Live {
        val streams = mutableListOf<Stream>()
        val cohosts = mutableListOf<Cohost>()
        /** follower id to followed id */
        val follows = mutableSetOf<Pair<Long, Long>>()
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

    private fun Call.model(s: Stream) = mapOf(
        "id" to s.id, "roomId" to "room_${s.id}", "status" to s.status, "streamerId" to s.streamerId,
        "zegoToken" to "token_${s.id}_${user.id}",
        "streamer" to mapOf("id" to s.streamerId, "name" to state.users[s.streamerId]?.name),
        "participants" to s.participants.map { mapOf("id" to it, "name" to state.users[it]?.name) },
        "messages" to s.messages,
        "cohost" to s.cohost?.let { mapOf("id" to it.id, "userId" to it.userId, "status" to it.status) },
        "currentUserFollowingThisUser" to ((user.id to s.streamerId) in live().follows),
    )

    private fun Call.setCohost(from: String, to: String, then: (Cohost) -> Unit = {}) = cohost().let {
        if (it == null || it.status != from) error(400, "No such co-host request")
        else { it.status = to; then(it); done("Co-host $to") }
    }

    private fun Call.follow(on: Boolean): okhttp3.mockwebserver.MockResponse {
        val pair = user.id to query("followedUserId")!!.toLong()
        if (on) live().follows += pair else live().follows -= pair
        return done(if (on) "Followed" else "Unfollowed")
    }

    private fun Call.message() = withLiveStream { s ->
        s.messages += mapOf("senderId" to user.id, "senderName" to user.name, "text" to query("text")!!)
        done("Message sent")
    }

    val routes = listOf(
        Route("POST", "streamer/livestream/create") { c ->
            val s = Stream(c.state.newId(), c.user.id)
            c.live().streams += s
            ok(c.model(s))
        },
        Route("GET", "streamer/livestream/details") { c -> c.withLiveStream { ok(c.model(it)) } },
        Route("GET", "user/livestream/details") { c -> c.withLiveStream { ok(c.model(it)) } },
        Route("POST", "user/livestream/join") { c ->
            c.withLiveStream { it.participants += c.user.id; ok(c.model(it)) }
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
                    ok(mapOf("id" to co.id, "userId" to co.userId, "hostId" to s.streamerId, "livestreamId" to s.id, "status" to co.status))
                }
            }
        },
        Route("POST", "streamer/livestream/cohost-accept") { c -> c.setCohost("REQUESTED", "ACCEPTED") },
        Route("POST", "streamer/livestream/cohost-reject") { c -> c.setCohost("REQUESTED", "REJECTED") },
        Route("POST", "user/livestream/cohost-join") { c -> c.setCohost("ACCEPTED", "JOINED") { it.stream.cohost = it } },
        Route("POST", "user/livestream/cohost-end") { c -> c.setCohost("JOINED", "ENDED") { it.stream.cohost = null } },
        Route("POST", "streamer/livestream/cohost-end") { c -> c.setCohost("JOINED", "ENDED") { it.stream.cohost = null } },
    )
}
