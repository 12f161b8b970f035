/*
 * Serves the home screens from in-memory state instead of stored accounts. Streamers are made up
 * from a fixed name list, with every attribute derived from the id, so the same ids give the same
 * lists on every run. The IP lookup answers the one location held in Home.ip whatever address
 * asks, unless a test changes it. Logging out drops only the session, and deleting an account only
 * marks its id and ends its sessions.
 */
package app.taltavan.stub

import java.time.Instant
import okhttp3.mockwebserver.MockResponse

/**
 * The home screens: the streamer lists (filters by language, gender and country; sorts; pages),
 * live streams, online status, banners, activity logs, missed and recent calls, the streamer's call
 * switches, gift requests, bonus and cards, referrer and ad ids, location (and the IP lookup the app
 * is pointed at), log out and account deletion. Streamers are ProfileRoutes' ([ProfileRoutes.Profiles]):
 * the first list request adds [Home.catalogSize] of them, each also callable (CallRoutes') and with
 * its [Listing]. Follows are LiveStreamRoutes'.
 */
object HomeRoutes {
    /** What the lists know of a streamer beyond its profile. */
    class Listing(val id: Long, var age: Int, var gender: String, var countryCode: String, var city: String, var premium: Boolean, var rating: Double) {
        var lat = 28.6 + id / 10.0
        var lon = 77.2 + id / 10.0
    }

    class Card(val id: Long, val userId: Long, val cardType: String, val amount: Int) {
        var used = false
    }

    class Home {
        var catalogSize = 30
        val listings = linkedMapOf<Long, Listing>()
        val banners = mutableListOf("https://img.taltavan.invalid/banner/1.jpg", "https://img.taltavan.invalid/banner/2.jpg")
        /** Activity log lines: id, user id, text. */
        val logs = mutableListOf<Triple<Long, Long, String>>()
        /** Sign-up bonus still to show, by user id. */
        val signupBonus = mutableMapOf(1L to 50)
        val cards = mutableListOf<Card>()
        /** Per user: the switches, under the names the user details send them (randomCalls, audioCalls, noCallsDuringLivestream, onlyPremiumUsers, online). */
        val switches = mutableMapOf<Long, MutableMap<String, Boolean>>()
        /** user id to referrer, and to (gpsAdid, adId) */
        val referrers = mutableMapOf<Long, String>()
        val adIds = mutableMapOf<Long, Pair<String?, String?>>()
        /** (from, to, livestream id) of each gift request, and the gift asked for */
        val giftRequests = mutableListOf<Pair<Triple<Long, Long, Long?>, Long>>()
        /** Saved locations: user id to (city, lat, lon, region, countryCode). */
        val locations = mutableMapOf<Long, List<Any?>>()
        /** What the IP lookup answers. */
        var ip = mapOf("city" to "Pune", "region" to "MH", "regionName" to "Maharashtra", "countryCode" to "IN", "zip" to "411001", "lat" to 18.52, "lon" to 73.85)
        val deleted = mutableSetOf<Long>()
        var beautyToken = "beauty_token"
    }

    private val names = listOf("Tara", "Riya", "Kavya", "Isha", "Nisha", "Pooja", "Anaya", "Diya", "Sana", "Zoya", "Aarav",
        "Neha", "Priya", "Simran", "Tanvi", "Meher", "Ira", "Avni", "Kiara", "Myra", "Rhea", "Saanvi", "Vanya", "Aisha", "Leela",
        "Naina", "Ojas", "Pari", "Ruhi")

    private fun Call.h() = state.home
    private fun Call.int(name: String) = query(name)!!.toInt()
    private fun Call.long(name: String) = query(name)!!.toLong()
    private fun done(message: String) = ok(mapOf("message" to message))

    /** The listed streamers, made up to [Home.catalogSize] on the first call; blocked and hidden ones left out. */
    private fun Call.streamers(): List<ProfileRoutes.Streamer> {
        val p = state.profiles
        var id = 3L
        // Made-up streamers fill ids upward from 3, skipping ids already present, until
        // catalogSize exist; e.g. id 4 gets names[1] "Riya", rate 20 + (28 % 40) = 48.0, offline
        // because 4 % 4 == 0, and English because 4 % 3 == 1.
        while (p.streamers.size < h().catalogSize) {
            if (id !in p.streamers) {
                val s = ProfileRoutes.Streamer(id, names[((id - 3) % names.size).toInt()], "Hi, I am here to talk", 20.0 + (id * 7) % 40)
                s.online = id % 4 != 0L
                s.languages = listOf(listOf("Hindi", "English", "Tamil")[(id % 3).toInt()])
                p.streamers[id] = s
                state.calls.streamers.getOrPut(id) { CallRoutes.Streamer(id, s.name, s.rate, s.rate / 2) }
            }
            id++
        }
        p.streamers.keys.forEach { k ->
            h().listings.getOrPut(k) {
                // Listings are derived from the id too; e.g. id 9 is age 29, MALE because 9 % 10
                // == 9, Indian, Delhi because 9 % 3 == 0, not premium, and rated 3.5 + 9 / 10.0 =
                // 4.4.
                Listing(k, 20 + (k % 12).toInt(), if (k % 10 == 9L) "MALE" else "FEMALE", if (k % 5 == 4L) "NP" else "IN",
                    listOf("Delhi", "Mumbai", "Pune")[(k % 3).toInt()], k % 6 == 0L, 3.5 + (k % 15) / 10.0)
            }
        }
        return p.streamers.values.filter { s ->
            (user.id to s.id) !in p.blocks && (s.id to user.id) !in p.blocks && (user.id to s.id) !in p.hidden
        }
    }

    private fun Call.listing(s: ProfileRoutes.Streamer) = h().listings.getValue(s.id)
    private fun Call.liveOf(id: Long) = state.live.streams.find { it.streamerId == id && it.status != "ENDED" }

    /** The streamers matching the request's languageId, gender and countryCode (each when given). */
    private fun Call.filtered(): List<ProfileRoutes.Streamer> {
        val language = query("languageId")?.toIntOrNull()?.let { state.accounts.languages.getOrNull(it - 1) }
        val gender = query("gender").orEmpty()
        val country = query("countryCode").orEmpty()
        return streamers().filter { s ->
            (language == null || language in s.languages) && (gender.isEmpty() || listing(s).gender == gender) &&
                (country.isEmpty() || listing(s).countryCode == country)
        }
    }

    /** Online first (the default LAST_ACTIVE), or by rate or rating as the request's sortBy asks. */
    private fun Call.sorted(list: List<ProfileRoutes.Streamer>) = when (query("sortBy")) {
        "RATE_LOW_TO_HIGH" -> list.sortedBy { it.rate }
        "RATE_HIGH_TO_LOW" -> list.sortedByDescending { it.rate }
        "TOP_RATED" -> list.sortedByDescending { listing(it).rating }
        else -> list.sortedByDescending { it.online }
    }

    private fun Call.paged(list: List<ProfileRoutes.Streamer>) =
        ok(list.drop(int("page") * int("pageSize")).take(int("pageSize")).map { model(it) })

    private fun Call.model(s: ProfileRoutes.Streamer): Map<String, Any?> {
        val l = listing(s)
        val live = liveOf(s.id)
        return mapOf(
            "id" to s.id, "name" to s.name, "aboutMe" to s.aboutMe, "age" to l.age, "gender" to l.gender,
            "profilePic" to s.profilePic, "facePic" to s.profilePic.substringBefore(','), "displayRate" to s.rate,
            "vipCallRate" to s.rate * 0.8, "audioUserRate" to s.rate / 2, "audioVipRate" to s.rate * 0.4, "audioCalls" to true,
            "online" to s.online, "busy" to (s.busy || state.calls.busy(s.id)), "live" to (live != null), "livestreamId" to live?.id,
            "city" to l.city,
            "country" to mapOf("code2Digit" to l.countryCode, "name" to if (l.countryCode == "IN") "India" else "Nepal", "flagUrl" to ""), "languages" to s.languages, "interests" to listOf("Music"),
            "callCount" to state.calls.calls.count { it.streamerId == s.id }, "followerCount" to state.live.follows.count { it.second == s.id },
            "currentUserFollowingThisUser" to ((user.id to s.id) in state.live.follows), "onlyPremiumUsers" to s.onlyPremiumUsers,
            "newUser" to (s.id > h().catalogSize - 5), "recommended" to l.premium, "freeTrial" to false, "fake" to false,
            "onlineTime" to Instant.ofEpochSecond(1_767_000_000L - s.id * 60).toString().removeSuffix("Z"),
            "reviewDetails" to mapOf("rating" to l.rating), "whatsappNotifyCost" to s.whatsappNotifyCost,
        )
    }

    private fun Call.userModel(u: Backend.User) = mapOf("id" to u.id, "name" to u.name, "profilePic" to "https://img.taltavan.invalid/u/${u.id}.jpg")

    private fun online(on: Boolean) = Route("POST", if (on) "user/go-online" else "user/go-offline") { c ->
        c.state.profiles.streamers[c.user.id]?.online = on
        c.h().switches.getOrPut(c.user.id) { mutableMapOf() }["online"] = on
        c.state.stats.online(c.user.id, on)
        done(if (on) "You are online" else "You are offline")
    }

    /** The calls the caller missed as a streamer (failed before anyone joined). */
    private fun Call.missed() = state.calls.calls.filter { it.streamerId == user.id && it.status == "FAILED" && !it.streamerJoined }

    private fun Call.location(withCountry: Boolean) = run {
        h().locations[user.id] = listOf(query("city"), query("lat")?.toDouble(), query("lon")?.toDouble(), query("region"),
            if (withCountry) query("countryCode") else null)
        done("Location saved")
    }

    val routes = listOf(
        Route("GET", "user/fetch/streamers-v2") { c -> c.paged(c.sorted(c.filtered())) },
        Route("GET", "user/top-rated-streamers") { c -> c.paged(c.filtered().sortedByDescending { c.listing(it).rating }) },
        Route("GET", "user/fetch-new-streamers") { c -> c.paged(c.filtered().sortedByDescending { it.id }) },
        Route("GET", "user/fetch-nearby-streamers") { c ->
            val lat = c.query("lat")!!.toDouble()
            val lon = c.query("lon")!!.toDouble()
            c.paged(c.filtered().sortedBy { Math.hypot(c.listing(it).lat - lat, c.listing(it).lon - lon) })
        },
        Route("GET", "user/fetch/online/streamers") { c ->
            val ages = c.int("fromAge")..c.int("toAge")
            val gender = c.query("gender").orEmpty()
            ok(c.streamers().filter { it.online && c.listing(it).age in ages && (gender.isEmpty() || c.listing(it).gender == gender) }
                .take(c.int("pageSize")).map { c.model(it) })
        },
        Route("GET", "user/fetch/premium-streamers") { c -> c.paged(c.streamers().filter { c.listing(it).premium }) },
        Route("GET", "user/streamers-low-rate") { c -> c.paged(c.streamers().filter { it.rate <= 30 }.sortedBy { it.rate }) },
        Route("GET", "user/streamers-my-languages") { c ->
            val mine = c.state.accounts.of(c.user.id).languages.map { c.state.accounts.languages[it - 1] }.ifEmpty { listOf("Hindi") }
            c.paged(c.streamers().filter { s -> s.languages.any { it in mine } })
        },
        Route("GET", "user/followed-list-v1") { c -> c.paged(c.streamers().filter { (c.user.id to it.id) in c.state.live.follows }) },
        Route("GET", "user/followed-list-v2") { c -> c.paged(c.streamers().filter { (c.user.id to it.id) in c.state.live.follows }) },
        Route("GET", "user/search-streamer") { c ->
            val text = c.query("str").orEmpty()
            ok(c.streamers().filter { text.isNotBlank() && it.name.contains(text, ignoreCase = true) }.map { c.model(it) })
        },
        Route("GET", "user/fetch/new/streamers") { c ->
            ok(c.streamers().sortedBy { it.id }.filter { it.id > c.long("fromId") }.take(c.int("pageSize")).map { c.model(it) })
        },
        Route("GET", "streamer/fetch/new-recharge-users") { c ->
            ok(c.state.users.values.filter { it.id != c.user.id && it.id > c.long("fromId") }.take(c.int("pageSize")).map { c.userModel(it) })
        },
        Route("GET", "user/popular-streamers") { c -> c.paged(c.streamers().sortedByDescending { s -> c.state.live.follows.count { it.second == s.id } }) },
        Route("GET", "user/popular-streamers-last-week") { c -> c.paged(c.streamers().sortedByDescending { c.listing(it).rating }) },
        Route("GET", "user/online-streamer-status-map") { c ->
            ok(c.streamers().filter { it.online }.map { s ->
                val live = c.liveOf(s.id)
                mapOf("streamerId" to s.id, "busy" to (s.busy || c.state.calls.busy(s.id)), "live" to (live != null), "livestreamId" to live?.id)
            })
        },
        Route("GET", "user/livestream/active-list") { c ->
            val language = c.query("languageId")?.toIntOrNull()?.let { c.state.accounts.languages.getOrNull(it - 1) }
            ok(c.state.live.streams.filter { it.status != "ENDED" && it.id > c.long("fromId") }.mapNotNull { st ->
                val s = c.streamers().find { it.id == st.streamerId }
                if (language != null && s != null && language !in s.languages) null
                else mapOf("id" to st.id, "roomId" to "room_${st.id}", "status" to st.status, "streamerId" to st.streamerId,
                    "participants" to st.participants.map { mapOf("id" to it) }, "messages" to emptyList<Any>(),
                    "streamer" to (s?.let { c.model(it) } ?: mapOf("id" to st.streamerId, "name" to c.state.users[st.streamerId]?.name)),
                    "currentUserFollowingThisUser" to ((c.user.id to st.streamerId) in c.state.live.follows))
            }.take(c.int("pageSize")))
        },
        Route("GET", "banner-image/list") { c ->
            ok(c.h().banners.mapIndexed { i, url -> mapOf("id" to i + 1, "image" to url, "url" to null, "shownTo" to "USER") })
        },
        Route("GET", "app-activity/log") { c ->
            val from = c.long("fromId")
            ok(c.h().logs.filter { it.second == c.user.id && (from <= 0 || it.first < from) }.sortedByDescending { it.first }
                .take(c.int("pageSize")).map { mapOf("id" to it.first, "text" to it.third) })
        },
        Route("GET", "app-activity/after-id") { c ->
            ok(c.h().logs.filter { it.second == c.user.id && it.first > c.long("fromId") }.sortedBy { it.first }
                .take(c.int("pageSize")).map { mapOf("id" to it.first, "text" to it.third) })
        },
        Route("GET", "video/call/missed-users") { c ->
            ok(c.missed().mapNotNull { c.state.users[it.userId] }.distinctBy { it.id }.map { c.userModel(it) })
        },
        Route("GET", "video/call/missed-count") { c -> ok(mapOf("value" to c.missed().size)) },
        Route("GET", "video/call/streamer/list") { c ->
            val from = c.long("fromId")
            ok(c.state.calls.calls.filter { it.streamerId == c.user.id && (from <= 0 || it.id < from) }.sortedByDescending { it.id }
                .take(c.int("pageSize")).map { v ->
                    mapOf("id" to v.id, "status" to v.status, "callType" to v.callType, "userId" to v.userId, "streamerId" to v.streamerId,
                        "duration" to v.duration, "rate" to v.rate, "createdAt" to v.createdAt.toString().take(19), "failureReason" to v.failureReason,
                        "userDetails" to c.state.users[v.userId]?.let { c.userModel(it) })
                })
        },
        online(true), online(false),
        Route("POST", "streamer/update/random-call") { c -> c.setSwitch("randomCalls") },
        Route("POST", "streamer/audio-calls") { c -> c.setSwitch("audioCalls") },
        Route("POST", "streamer/no-calls-during-livestream") { c -> c.setSwitch("noCallsDuringLivestream") },
        Route("POST", "streamer/premium-user-only") { c ->
            c.state.profiles.streamers[c.user.id]?.onlyPremiumUsers = c.query("enabled") == "true"
            c.setSwitch("onlyPremiumUsers")
        },
        Route("GET", "wallet/signup-bonus") { c ->
            val bonus = c.h().signupBonus.remove(c.user.id)
            if (bonus != null) c.user.balance += bonus
            MockResponse().setBody((bonus ?: -1).toString())
        },
        Route("GET", "user/review-tag/list") { ok(listOf("Friendly", "Good listener", "Funny").mapIndexed { i, t -> mapOf("id" to i + 1, "tag" to t) }) },
        Route("GET", "user/unused-cards") { c ->
            val free = c.state.calls.freeCards.filterValues { it == c.user.id }.keys.map { mapOf("id" to it, "cardType" to "FREE_CALL", "freeCallDuration" to 60, "used" to false, "userId" to c.user.id) }
            ok(free + c.h().cards.filter { it.userId == c.user.id && !it.used }
                .map { mapOf("id" to it.id, "cardType" to it.cardType, "amount" to it.amount, "used" to false, "userId" to it.userId) })
        },
        Route("POST", "user/scratch-card") { c ->
            val card = c.h().cards.find { it.id == c.long("cardId") && it.userId == c.user.id } ?: return@Route error(404, "No such card")
            if (card.used) return@Route error(400, "Card already scratched")
            card.used = true
            c.user.balance += card.amount
            done("You won ${card.amount}")
        },
        Route("POST", "user/marketing-referrer") { c -> c.h().referrers[c.user.id] = c.query("referrer").orEmpty(); done("Saved") },
        Route("POST", "user/marketing-referrer-v1") { c ->
            c.h().referrers[c.user.id] = (c.body(Map::class.java)["referrer"] as? String).orEmpty(); done("Saved")
        },
        Route("POST", "user/update-marketing-adjust-id") { c -> c.h().adIds[c.user.id] = c.query("gpsAdid") to c.query("adId"); ok(emptyMap<String, Any>()) },
        Route("POST", "user/update-location") { c -> c.location(false) },
        Route("POST", "user/update-location-v2") { c -> c.location(true) },
        Route("GET", "ip-lookup") { c -> ok(c.h().ip) },
        Route("POST", "gift/request") { c ->
            c.h().giftRequests += Triple(c.user.id, c.long("userId"), c.query("livestreamId")?.toLong()) to c.long("giftId"); done("Gift requested")
        },
        Route("POST", "gift/request-livestream") { c ->
            val stream = c.state.live.streams.find { it.id == c.long("livestreamId") && it.status != "ENDED" } ?: return@Route error(404, "No livestream available")
            c.h().giftRequests += Triple(c.user.id, stream.streamerId, stream.id) to c.long("giftId"); done("Gift requested")
        },
        Route("GET", "video/call/beauty-filter/token") { c -> ok(mapOf("token" to c.h().beautyToken, "roomId" to "beauty_${c.user.id}", "videoCallProvider" to "ZEGO")) },
        Route("POST", "user/logout") { c ->
            c.request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { c.state.sessions.remove(it) }
            done("Logged out")
        },
        Route("POST", "user/delete-account") { c ->
            c.h().deleted += c.user.id
            c.state.sessions.values.removeAll { it == c.user.id }
            done("Account deleted")
        },
    )

    private fun Call.setSwitch(name: String): MockResponse {
        h().switches.getOrPut(user.id) { mutableMapOf() }[name] = query("enabled") == "true"
        return done("Saved")
    }
}
