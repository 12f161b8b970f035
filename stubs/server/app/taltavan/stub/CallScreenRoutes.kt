package app.taltavan.stub

/**
 * What happens on the in-call screen and after it: a Ludo game is offered in the call, and the
 * user reviews the streamer (a rating and tags) once the call is over.
 */
object CallScreenRoutes {
    class Review(val userId: Long, val videoId: Long, val streamerId: Long, val rating: Int, val tags: List<Int>)

    class Screen {
        val reviewTags = listOf(1 to "Friendly", 2 to "Good listener", 3 to "Funny", 4 to "Rude")
        val reviews = mutableListOf<Review>()
        /** Games offered in calls: call id -> game status. */
        val games = mutableMapOf<Long, String>()
    }

    private fun done(message: String) = ok(mapOf("message" to message, "published" to false))

    val routes = listOf(
        Route("GET", "user/review-tag/list") { c -> ok(c.state.callScreen.reviewTags.map { mapOf("id" to it.first, "name" to it.second) }) },
        Route("POST", "user/give/review") { c ->
            val body = c.body(Map::class.java)
            val videoId = (body["videoId"] as Double).toLong()
            val v = c.state.calls.calls.find { it.id == videoId && it.userId == c.user.id }
                ?: return@Route error(404, "No such call")
            if (v.status != "COMPLETED") return@Route error(400, "Call is not over")
            val rating = (body["rating"] as Double).toInt()
            if (rating !in 1..5) return@Route error(400, "Rating must be 1 to 5")
            c.state.callScreen.reviews += Review(c.user.id, videoId, v.streamerId, rating, (body["reviewTags"] as List<*>).map { (it as Double).toInt() })
            done("Thanks for your review")
        },
        Route("POST", "streamer-user-game/create") { c ->
            val videoId = c.query("entityId")!!.toLong()
            val v = c.state.calls.calls.find { it.id == videoId && c.user.id in setOf(it.userId, it.streamerId) && it.status == "ONGOING" }
                ?: return@Route error(400, "No call to play in")
            c.state.callScreen.games[videoId] = "REQUESTED"
            ok(mapOf("id" to c.state.newId(), "gameRoomId" to "ludo_$videoId", "status" to "REQUESTED", "streamerId" to v.streamerId, "userId" to v.userId))
        },
    )
}
