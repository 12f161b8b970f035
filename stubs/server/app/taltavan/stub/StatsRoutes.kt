/*
 * Builds the streamer stats and popular-streamer responses from the shared state of the other
 * route objects. Today's beans are summed again on every request from completed calls, GIFT_SENT
 * chat messages and GIFT_RECEIVE_LIVESTREAM pushes, whose JSON text is parsed for amount times
 * count. Earlier days of this week, and all of last week, come only from dated earnings between
 * Monday and today. The bonus is the largest of the reached rules: with the default daily rules,
 * 250 beans today gives 20. Online time adds the stored seconds to any open session. Popular lists
 * drop zero earners, sort by beans descending and skip page times pageSize entries.
 */
package app.taltavan.stub

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import okhttp3.mockwebserver.MockResponse

/**
 * The streamer's stats tab: the beans a streamer earned (calls ended, gifts in their chats, gifts in
 * their live streams; all the server holds of these is of today), the bonus of the earning rules
 * reached, calls, time online, missed calls and next week's level; and the popular streamers as a
 * streamer sees them, by beans earned this week, or for last week by the dated [UserRoutes.Earning]s.
 * Earlier days of this week count from those too.
 */
object StatsRoutes {
    class Level(val id: Long, val name: String, val weeklyEarning: Int, val rate: Double)

    class Stats {
        /** The earning rules, (earning, bonus) each: reach the earning and the bonus is added. */
        val dailyRules = mutableListOf(200 to 20, 500 to 60)
        val weeklyRules = mutableListOf(1000 to 100, 3000 to 400)
        val dailyLivestreamRules = mutableListOf(100 to 10, 300 to 40)
        val weeklyLivestreamRules = mutableListOf(800 to 80, 2000 to 250)
        /** A streamer's level next week is the highest whose weekly earning they reached this week. */
        val levels = mutableListOf(Level(1, "Level 1", 0, 3.0), Level(2, "Level 2", 500, 4.0), Level(3, "Level 3", 2000, 5.0))
        /** Streamer id to the seconds they were online before, and to when they last went online. */
        val onlineSeconds = mutableMapOf<Long, Long>()
        val onlineSince = mutableMapOf<Long, Instant>()

        /** [id] went online or offline (HomeRoutes' go-online / go-offline). */
        fun online(id: Long, on: Boolean) {
            onlineSince.remove(id)?.let { onlineSeconds[id] = (onlineSeconds[id] ?: 0) + Instant.now().epochSecond - it.epochSecond }
            if (on) onlineSince[id] = Instant.now()
        }
    }

    /** Beans earned today from gifts in chats, gifts in live streams and calls. */
    private class Earned(val gifts: Int, val liveGifts: Int, val calls: Int)

    private fun Call.earned(id: Long): Earned {
        val calls = state.calls.calls.filter { it.streamerId == id && it.status == "COMPLETED" }
            .sumOf { it.charge }
        val chats = state.profiles.chats.filter { it.streamerId == id }.map { it.id }
        val gifts = state.chat.all.filter { it.type == "GIFT_SENT" && it.chatId in chats }
            .sumOf { gson.fromJson(it.text, Map::class.java).let { g -> g["amount"] as Double * g["count"] as Double } }
        val liveGifts = state.live.pushes.filter { it.first == id && it.second == "GIFT_RECEIVE_LIVESTREAM" }
            .sumOf { gson.fromJson(it.third, Map::class.java).let { p -> (p["gift"] as Map<*, *>)["streamerAmount"] as Double * p["count"] as Double } }
        return Earned(gifts.toInt(), liveGifts.toInt(), calls.toInt())
    }

    private val monday get() = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    /** Beans of [id] on the dated earnings from [from] to the day before [until]. */
    private fun Call.dated(id: Long, from: LocalDate, until: LocalDate) =
        state.accounts.earnings.filter { it.streamerId == id && LocalDate.parse(it.date).let { d -> d >= from && d < until } }.sumOf { it.beans }

    private fun rules(list: List<Pair<Int, Int>>) = list.map { mapOf("earning" to it.first, "bonus" to it.second) }

    private fun Call.stats(live: Boolean): MockResponse {
        val s = state.stats
        val id = user.id
        val e = earned(id)
        val earlier = dated(id, monday, LocalDate.now())
        val today = if (live) e.liveGifts else e.gifts + e.calls
        val bonus = (if (live) s.dailyLivestreamRules else s.dailyRules).filter { today >= it.first }.maxOfOrNull { it.second } ?: 0
        val level = s.levels.filter { e.gifts + e.calls + earlier >= it.weeklyEarning }.maxByOrNull { it.weeklyEarning }
        val online = (s.onlineSeconds[id] ?: 0) + (s.onlineSince[id]?.let { Instant.now().epochSecond - it.epochSecond } ?: 0)
        return ok(mapOf(
            "todayEarning" to today + bonus, "todayGiftEarning" to e.gifts, "todayLivestreamGiftEarning" to e.liveGifts,
            "todayVideoEarning" to e.calls, "todayOtherEarning" to bonus,
            "weeklyGiftEarning" to e.gifts, "weeklyLivestreamGiftEarning" to e.liveGifts, "weeklyVideoEarning" to e.calls + earlier,
            "totalCalls" to state.calls.calls.count { it.streamerId == id },
            "dailyRules" to rules(s.dailyRules), "weeklyRules" to rules(s.weeklyRules),
            "dailyLivestreamRules" to rules(s.dailyLivestreamRules), "weeklyLivestreamRules" to rules(s.weeklyLivestreamRules),
            "nextWeekLevel" to level?.let { mapOf("id" to it.id, "name" to it.name, "weeklyEarning" to it.weeklyEarning,
                "streamerRate" to it.rate, "displayRate" to it.rate, "userType" to "STREAMER") },
            "todayOnlineTime" to online / 60,
            "missCalls" to state.calls.calls.count { it.streamerId == id && it.status == "FAILED" && !it.streamerJoined },
        ))
    }

    /** The streamers by beans earned in the week asked for (live stream gifts, or calls and chat gifts), most first. */
    private fun Call.popular(live: Boolean, lastWeek: Boolean): MockResponse {
        val ids = state.streamers.profiles.filterValues { it.userType == "STREAMER" }.keys + state.profiles.streamers.keys + state.calls.streamers.keys
        val beans = ids.associateWith { id ->
            when {
                lastWeek -> if (live) 0 else dated(id, monday.minusWeeks(1), monday)
                live -> earned(id).liveGifts
                else -> earned(id).let { it.gifts + it.calls } + dated(id, monday, LocalDate.now())
            }
        }.filterValues { it > 0 }.entries.sortedByDescending { it.value }
        val page = query("page")!!.toInt()
        val size = query("pageSize")!!.toInt()
        return ok(beans.drop(page * size).take(size).map { (id, earned) ->
            val listed = state.profiles.streamers[id]
            mapOf("id" to id, "name" to (state.users[id]?.name ?: listed?.name ?: state.calls.streamers[id]?.name),
                "profilePic" to (listed?.profilePic ?: "https://img.taltavan.invalid/u/$id.jpg"), "weeklyBeansEarning" to earned,
                "score" to state.streamers.profiles[id]?.score, "online" to (listed?.online == true || state.home.switches[id]?.get("online") == true),
                "busy" to state.calls.busy(id), "live" to state.live.streams.any { it.streamerId == id && it.status != "ENDED" })
        })
    }

    val routes = listOf(
        Route("GET", "wallet/streamer-homescreen") { c -> c.stats(false) },
        Route("GET", "wallet/streamer-homescreen-livestream") { c -> c.stats(true) },
        Route("GET", "streamer/popular-streamers") { c -> c.popular(live = false, lastWeek = false) },
        Route("GET", "streamer/popular-streamers-last-week") { c -> c.popular(live = false, lastWeek = true) },
        Route("GET", "streamer/popular-live-streamers-today") { c -> c.popular(live = true, lastWeek = false) },
        Route("GET", "streamer/popular-live-streamers-week") { c -> c.popular(live = true, lastWeek = true) },
    )
}
