package app.taltavan.stub

import app.taltavan.data.model.ReportBody
import okhttp3.mockwebserver.MockResponse

/**
 * Streamer profiles as a user sees them: details, hi (opens a chat), blocks and unblock requests,
 * hiding, reports, WhatsApp notices, chats (mark, delete), a streamer following a user, search.
 * Follows are LiveStreamRoutes' ([LiveStreamRoutes.Live.follows]).
 */
object ProfileRoutes {
    class Streamer(val id: Long, val name: String, var aboutMe: String, val rate: Double) {
        var profilePic = "https://img.taltavan.invalid/$id/a.jpg,https://img.taltavan.invalid/$id/b.jpg"
        var online = true
        var busy = false
        var onlyPremiumUsers = false
        var languages = listOf("Hindi", "English")
        var whatsappNotifyCost = 20.0
    }

    class Chat(val id: Long, val userId: Long, val streamerId: Long) {
        val messages = mutableListOf<String>()
        var important = false
    }

    class Profiles {
        val streamers = linkedMapOf(2L to Streamer(2, "Meera", "Singer, loves old films", 30.0))
        /** blocker id to blocked id */
        val blocks = mutableSetOf<Pair<Long, Long>>()
        val hidden = mutableSetOf<Pair<Long, Long>>()
        /** (user, streamer) to the request's status: PENDING or REJECTED */
        val unblockRequests = mutableMapOf<Pair<Long, Long>, String>()
        val chats = mutableListOf<Chat>()
        val reports = mutableListOf<ReportBody>()
        val notified = mutableListOf<Pair<Long, Long>>()
        val unblockCharge = 10.0
    }

    private fun Call.p() = state.profiles
    private fun Call.id(name: String) = query(name)!!.toLong()
    private fun done(message: String) = ok(mapOf("message" to message))

    /** 0 none, 1 the user blocked the streamer, 2 the streamer blocked the user, 3 unblock asked, 4 refused. */
    private fun Call.forbiddenCase(s: Long) = when {
        (user.id to s) in p().blocks -> 1
        (s to user.id) in p().blocks -> when (p().unblockRequests[user.id to s]) { "PENDING" -> 3; "REJECTED" -> 4; else -> 2 }
        else -> 0
    }

    private fun Call.chat(userId: Long, streamerId: Long) = p().chats.find { it.userId == userId && it.streamerId == streamerId }

    private fun Call.streamer(s: Streamer) = mapOf(
        "id" to s.id, "name" to s.name, "aboutMe" to s.aboutMe, "gender" to "FEMALE", "displayRate" to s.rate,
        "audioUserRate" to s.rate / 2, "profilePic" to s.profilePic, "facePic" to s.profilePic.substringBefore(','),
        "online" to s.online, "busy" to s.busy, "languages" to s.languages, "onlyPremiumUsers" to s.onlyPremiumUsers,
        "followerCount" to state.live.follows.count { it.second == s.id },
        "currentUserFollowingThisUser" to ((user.id to s.id) in state.live.follows),
        "chatId" to chat(user.id, s.id)?.id, "forbiddenCase" to forbiddenCase(s.id),
        "whatsappNotifyCost" to s.whatsappNotifyCost, "mediaList" to emptyList<Any>(),
    )

    private fun Call.userMap(u: Backend.User) = mapOf(
        "id" to u.id, "name" to u.name, "streamer" to (u.id in p().streamers), "gender" to "MALE",
        "currentUserFollowingThisUser" to ((user.id to u.id) in state.live.follows), "chatId" to chat(u.id, user.id)?.id,
        "avatar" to (state.accounts.of(u.id).fields["avatar"] ?: "https://img.taltavan.invalid/u/${u.id}.jpg"),
        "profilePic" to p().streamers[u.id]?.profilePic,
        // A user's level rises with each recharge; the caller's earning from them is what the top fans list says.
        "levelName" to state.walletLog.count { it.userId == u.id && it.entryType == "DEPOSIT" }.toString(),
        "streamerEarningFromThisUser" to state.streamers.fans[user.id].orEmpty().filter { it.first == u.id }.sumOf { it.second },
    )

    /** Says hi from [from] in the chat of [userId] and [streamerId], making the chat if new. */
    private fun Call.hi(userId: Long, streamerId: Long, from: Long): MockResponse {
        if ((userId to streamerId) in p().blocks || (streamerId to userId) in p().blocks) return error(400, "You can not message this user")
        val chat = chat(userId, streamerId) ?: Chat(state.newId(), userId, streamerId).also { p().chats += it }
        chat.messages += "Hi"
        with(ChatRoutes) { state.say(chat.id, from, "Hi") }
        // The answer always carries the same fixed createdAt value, not the time the hi was sent,
        // and its id is a fresh number unrelated to the stored message.
        return ok(mapOf("id" to state.newId(), "chatId" to chat.id, "message" to "Hi", "messageType" to "TEXT",
            "senderId" to from, "createdAt" to "2026-01-01T10:00:00"))
    }

    /** Takes [cost] from the caller's balance, or answers why not. */
    private fun Call.charge(cost: Double, then: () -> MockResponse) =
        if (user.balance < cost) error(400, "Insufficient balance") else { user.balance -= cost; then() }

    private fun Call.myChat(then: (Chat) -> MockResponse) =
        p().chats.find { it.id == id("chatId") && (it.userId == user.id || it.streamerId == user.id) }?.let(then)
            ?: error(404, "Chat not found")

    val routes = listOf(
        Route("GET", "user/streamer/details") { c ->
            c.p().streamers[c.id("streamerId")]?.let { ok(c.streamer(it)) } ?: error(404, "Streamer not found")
        },
        Route("POST", "chat/hi-button") { c -> c.hi(c.user.id, c.id("streamerId"), c.user.id) },
        Route("POST", "chat/hi-button-streamer") { c -> c.hi(c.id("userId"), c.user.id, c.user.id) },
        Route("POST", "user/block") { c -> c.p().blocks += c.user.id to c.id("blockedUserId"); done("Blocked") },
        Route("POST", "user/unblock") { c ->
            if (c.p().blocks.remove(c.user.id to c.id("blockedUserId"))) done("Unblocked") else error(400, "Not blocked")
        },
        Route("POST", "user/hide") { c -> c.p().hidden += c.user.id to c.id("hiddenUserId"); done("Hidden") },
        Route("POST", "user/unhide") { c -> c.p().hidden -= c.user.id to c.id("hiddenUserId"); done("Unhidden") },
        Route("POST", "user/create-unblock-request") { c ->
            val key = c.user.id to c.id("streamerId")
            if (c.forbiddenCase(key.second) != 2) error(400, "No unblock request can be sent")
            else c.charge(c.p().unblockCharge) { c.p().unblockRequests[key] = "PENDING"; done("Request sent") }
        },
        Route("POST", "wallet/whatsapp-notify-purchase") { c ->
            val s = c.p().streamers[c.id("streamerId")] ?: return@Route error(404, "Streamer not found")
            c.charge(s.whatsappNotifyCost) { c.p().notified += c.user.id to s.id; done("Streamer notified") }
        },
        Route("POST", "user/report") { c ->
            val r = c.body(ReportBody::class.java)
            if (r.issue.isBlank()) error(400, "Tell us the issue") else { c.p().reports += r; done("Reported") }
        },
        Route("POST", "chat/mark-important") { c -> c.myChat { it.important = true; done("Marked") } },
        Route("POST", "chat/mark-unimportant") { c -> c.myChat { it.important = false; done("Unmarked") } },
        Route("POST", "chat/delete") { c -> c.myChat { c.p().chats -= it; done("Deleted") } },
        Route("POST", "streamer/follow") { c -> c.state.live.follows += c.user.id to c.id("followedUserId"); done("Followed") },
        Route("POST", "streamer/unfollow") { c -> c.state.live.follows -= c.user.id to c.id("followedUserId"); done("Unfollowed") },
        Route("GET", "user/search") { c ->
            val id = c.id("searchId")
            c.state.users[id]?.let { ok(c.userMap(it)) }
                ?: c.p().streamers[id]?.let { ok(mapOf("id" to id, "name" to it.name, "streamer" to true, "profilePic" to it.profilePic)) }
                ?: error(404, "User not found")
        },
        Route("GET", "streamer/user/details") { c -> c.state.users[c.id("userId")]?.let { ok(c.userMap(it)) } ?: error(404, "User not found") },
    )
}
