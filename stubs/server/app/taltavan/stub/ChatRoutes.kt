package app.taltavan.stub

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.MockResponse

/**
 * Chats between a user and a streamer (the chats themselves, with their important mark, are
 * ProfileRoutes' [ProfileRoutes.Profiles.chats]): their messages, paged newest first; a message
 * sent (text, or a reply), a locked photo paid for ([Messages.unlockCost]), the chats list; each
 * user's support and important-notifications chats, and a support request (USER_ACTION: upload a
 * picture, age proof or audition video) marked done; the agents' and the streamers' broadcast
 * chats (read only); gifts sent and asked for in a chat.
 * The in-call chat shares two paths with these; requests of its form go on to CallRoutes.
 */
object ChatRoutes {
    class Message(val id: Long, val chatId: Long, val senderId: Long, var text: String, val type: String = "TEXT") {
        var uuid: String? = null
        var replyTo: Long? = null
        var unlocked = false
        var audioTime = 0L
        var videoCallStatus: String? = null
        val createdAt: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }

    class Messages {
        val all = mutableListOf<Message>()
        var unlockCost = 10.0
        /** (kind: "support" or "notification", user id) to the id of that user's system chat. */
        val systemChats = mutableMapOf<Pair<String, Long>, Long>()
        /** kind ("agent-broadcast" or "streamer-broadcast") to the id of that broadcast chat, one for all. */
        val broadcasts = mutableMapOf<String, Long>()
    }

    /** Adds a message [text] of [type] from [senderId] to chat [chatId]. */
    fun Backend.State.say(chatId: Long, senderId: Long, text: String, type: String = "TEXT") =
        Message(newId(), chatId, senderId, text, type).also { chat.all += it }

    /** The id of the broadcast chat of [kind] ("agent-broadcast" or "streamer-broadcast"), made on first asking. */
    fun Backend.State.broadcastChat(kind: String) = chat.broadcasts.getOrPut(kind) { newId() }

    private fun Call.isStreamer(id: Long) = id in state.profiles.streamers
    private fun Call.name(id: Long) = state.users[id]?.name ?: state.profiles.streamers[id]?.name
    private fun Call.myChat(id: Long?) = state.profiles.chats.find { it.id == id && user.id in setOf(it.userId, it.streamerId) }
    private fun Call.mine(id: Long?) = id != null && (myChat(id) != null || state.chat.systemChats[(kind(id) ?: "") to user.id] == id)
    private fun Call.kind(id: Long) = state.chat.systemChats.entries.find { it.value == id }?.key?.first
    private fun Call.systemChat(kind: String) = state.chat.systemChats.getOrPut(kind to user.id) { state.newId() }

    /** The caller's support chat (the metadata's supportChatId). */
    fun supportChatId(c: Call) = c.systemChat("support")

    /** The caller's support or notification chat (made on first asking) or chat [id], as the system chats list shows it. */
    private fun Call.details(kind: String, name: String, id: Long = systemChat(kind)): MockResponse {
        val last = state.chat.all.lastOrNull { it.chatId == id }
        return ok(mapOf("id" to id, "name" to name, "lastMessage" to last?.text, "lastMessageType" to last?.type,
            "updatedAt" to last?.createdAt, "important" to false))
    }

    private fun Call.model(m: Message): Map<String, Any?> {
        val quoted = state.chat.all.find { it.id == m.replyTo }
        return mapOf(
            "id" to m.id, "uuid" to m.uuid, "chatId" to m.chatId, "message" to m.text, "messageType" to m.type,
            "text" to m.text.takeIf { m.type.startsWith("GIFT") || m.type == "USER_ACTION" },
            "senderId" to m.senderId, "senderType" to if (isStreamer(m.senderId)) "STREAMER" else "USER",
            "senderName" to name(m.senderId), "createdAt" to m.createdAt, "readAll" to true, "audioTime" to m.audioTime,
            "width" to 260, "height" to 320, "unlocked" to m.unlocked, "deleted" to false, "videoCallStatus" to m.videoCallStatus,
            "replyMessageId" to m.replyTo, "replyMessage" to quoted?.text, "replyMessageSenderName" to quoted?.let { name(it.senderId) },
        )
    }

    /** The chat's [pageSize] messages before fromId (0: the newest), oldest first. */
    private fun Call.list(readable: (Long?) -> Boolean = { mine(it) }): MockResponse {
        val chatId = query("chatId")?.toLong()
        if (!readable(chatId)) return error(404, "No such chat")
        val from = query("fromId")?.toLong() ?: 0
        return ok(state.chat.all.filter { it.chatId == chatId && (from == 0L || it.id < from) }
            .takeLast(query("pageSize")?.toInt() ?: 20).map { model(it) })
    }

    /** The JSON "message" part of a multipart message. */
    private fun Call.sent(): Map<*, *> {
        val body = request.body.clone().readUtf8()
        return gson.fromJson(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1), Map::class.java)
    }

    private fun Call.create(sent: Map<*, *>): MockResponse {
        val chatId = (sent["chatId"] as? Double)?.toLong()
        if (!mine(chatId)) return error(404, "No such chat")
        val text = sent["message"] as? String
        if (text.isNullOrBlank()) return error(400, "Message is empty")
        val m = state.say(chatId!!, user.id, text, sent["messageType"] as? String ?: "TEXT")
        m.uuid = sent["uuid"] as? String
        m.replyTo = (sent["replyMessageId"] as? Double)?.toLong()
        return ok(model(m))
    }

    private fun giftModel(g: CallRoutes.Gift, count: Int) = mapOf("id" to g.id, "name" to g.name, "amount" to g.amount,
        "streamerAmount" to g.amount.toInt(), "url" to "https://img.taltavan.invalid/gift/${g.id}.png", "count" to count)

    /** The caller sends [count] of gift [giftId] in the chat: paid from the balance, shown as a GIFT_SENT message. */
    private fun Call.gift(chatId: Long?, giftId: Long?, count: Int): MockResponse {
        val chat = myChat(chatId) ?: return error(404, "No such chat")
        val gift = state.calls.gifts.find { it.id == giftId } ?: return error(404, "No such gift")
        val cost = gift.amount * count
        if (user.balance < cost) return error(400, "Insufficient balance")
        user.balance -= cost
        state.users[chat.streamerId]?.let { it.beans += cost.toInt() }
        state.say(chat.id, user.id, gson.toJson(giftModel(gift, count)), "GIFT_SENT")
        return ok(mapOf("message" to "Gift sent"))
    }

    /** The broadcast chat of [kind] and its messages, for the streamers and agents [readers] takes. */
    private fun broadcast(kind: String, name: String, readers: (StreamerRoutes.Profile) -> Boolean): Array<Route> {
        fun Call.reader() = state.streamers.profiles[user.id]?.let(readers) == true
        return arrayOf(
            Route("GET", "$kind/get") { c -> if (c.reader()) c.details(kind, name, c.state.broadcastChat(kind)) else error(403, "Not for you") },
            Route("GET", "$kind/message/list") { c -> c.list { c.reader() && it == c.state.chat.broadcasts[kind] } },
        )
    }

    private val callRoute = { method: String, path: String -> CallRoutes.routes.first { it.method == method && it.path == path } }

    val routes = listOf(
        Route("GET", "chat/user/message/list") { c ->
            if (c.query("chatId") == null) callRoute("GET", "chat/user/message/list").handle(c) else c.list()
        },
        Route("GET", "chat/streamer/message/list") { c -> c.list() },
        Route("POST", "chat/message/create") { c ->
            val sent = c.sent()
            if ("textMessage" in sent) callRoute("POST", "chat/message/create").handle(c) else c.create(sent)
        },
        Route("POST", "support-chat/message/create") { c -> c.create(c.sent()) },
        Route("GET", "support-chat/details") { c -> c.details("support", "Support") },
        Route("GET", "notification-chat/details") { c -> c.details("notification", "Important notifications") },
        Route("GET", "support-chat/message/list") { c -> c.list() },
        Route("POST", "support-chat/user-action-message-update") { c ->
            val m = c.state.chat.all.find { it.id == c.query("messageId")?.toLong() && it.type == "USER_ACTION" && c.mine(it.chatId) }
                ?: return@Route error(404, "No such request")
            m.text = gson.toJson(gson.fromJson(m.text, Map::class.java) + ("status" to "completed"))
            ok(mapOf("message" to "Request completed"))
        },
        Route("GET", "notification-chat/message/list") { c -> c.list() },
        *broadcast("agent-broadcast", "Agent broadcast") { it.userType == "AGENT" },
        *broadcast("streamer-broadcast", "Streamer broadcast") { true },
        Route("POST", "chat/unlock-message") { c ->
            val m = c.state.chat.all.find { it.id == c.query("messageId")?.toLong() && c.mine(it.chatId) }
                ?: return@Route error(404, "No such message")
            when {
                m.type != "LOCKED_IMAGE" || m.senderId == c.user.id -> error(400, "Nothing to unlock")
                m.unlocked -> error(400, "Already unlocked")
                c.user.balance < c.state.chat.unlockCost -> error(400, "Insufficient balance")
                else -> {
                    c.user.balance -= c.state.chat.unlockCost
                    m.unlocked = true
                    ok(mapOf("message" to "Photo unlocked"))
                }
            }
        },
        Route("POST", "chat/gift-send") { c ->
            c.gift(c.query("chatId")?.toLong(), c.query("giftId")?.toLong(), c.query("count")?.toInt() ?: 1)
        },
        Route("POST", "chat/gift-send-message") { c ->
            val asked = c.state.chat.all.find { it.id == c.query("messageId")?.toLong() && it.type == "GIFT_REQUEST" && c.mine(it.chatId) }
                ?: return@Route error(404, "No such gift request")
            c.gift(asked.chatId, (gson.fromJson(asked.text, Map::class.java)["id"] as Double).toLong(), 1)
        },
        Route("POST", "chat/gift-request") { c ->
            val chatId = c.query("chatId")?.toLong()
            val gift = c.state.calls.gifts.find { it.id == c.query("giftId")?.toLong() }
            if (!c.mine(chatId) || gift == null) return@Route error(404, "No such chat or gift")
            c.state.say(chatId!!, c.user.id, gson.toJson(giftModel(gift, 1)), "GIFT_REQUEST")
            ok(mapOf("message" to "Gift requested"))
        },
        Route("GET", "chat/user/list-v1") { c ->
            ok(mapOf("chats" to c.state.profiles.chats.filter { it.userId == c.user.id }.map { chat ->
                val last = c.state.chat.all.lastOrNull { it.chatId == chat.id }
                val streamer = c.state.profiles.streamers[chat.streamerId]
                mapOf("id" to chat.id, "participantId" to chat.streamerId, "name" to streamer?.name,
                    "profilePic" to streamer?.profilePic?.substringBefore(','), "lastMessage" to last?.text,
                    "lastMessageType" to last?.type, "updatedAt" to last?.createdAt, "important" to chat.important)
            }))
        },
    )
}
