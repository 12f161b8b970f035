/*
 * Serves the caller's account from per-user Account records, which are created empty on first use,
 * plus shared lists of files, media, referrals, earnings, withdrawals and transfers. Profile edits
 * store only the fields that are not null, keyed by name, and a name or nickname also renames the
 * user. Metadata reads these fields back together with the StreamerRoutes fields. Uploads take the
 * first multipart part and store its bytes under a URL built from the request's host, a new id and
 * the part's filename. List ids are 1-based positions, so pick accepts 1 to size and lookups index
 * at id minus 1. The language test passes only when both answers match the option at the same
 * position. Withdrawals and transfers need at least minWithdraw beans and no more than the caller
 * holds. Earnings are chosen by comparing their date strings with the fromDate..toDate range.
 */
package app.taltavan.stub

import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.KycApplyBody
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.data.model.MediaFileBody
import app.taltavan.data.model.StreamerProfileBody
import app.taltavan.data.model.UserDetailBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse

/**
 * The caller's own account: metadata, profile and streamer-profile edits, file uploads (kept in
 * [Accounts.files] under the url they are given), the streamer application and KYC, gallery media,
 * languages, interests and tags, privacy switches, the lists the profile screens load (languages,
 * interests, countries, levels, referrals, earnings, avatars, explainer videos), contract, payout
 * source, withdrawals and transfers of beans.
 */
object UserRoutes {
    class Account {
        /** What the profile screens saved, by the field's name (name, avatar, aboutMe, images, idProof, ...). */
        val fields = mutableMapOf<String, Any?>()
        val languages = sortedSetOf<Int>()
        val interests = sortedSetOf<Int>()
        val tags = sortedSetOf<Int>()
        var streamerStatus: String? = null
        var application: ApplyStreamerBody? = null
        var kyc: KycApplyBody? = null
    }

    class Media(val id: Long, val ownerId: Long, val url: String, val type: String?)
    /** A user [referrerId] referred, and the beans the referrer has earned from them. */
    class Referral(val referrerId: Long, val userId: Long, val role: String, val status: String = "APPROVED", val earning: Int = 0)
    class Earning(val date: String, val streamerId: Long, val beans: Int)

    class Accounts {
        private val accounts = mutableMapOf<Long, Account>()
        fun of(userId: Long) = accounts.getOrPut(userId) { Account() }
        val files = linkedMapOf<String, ByteArray>()
        val media = mutableListOf<Media>()
        val languages = listOf("Hindi", "English", "Tamil")
        val interests = listOf("Music", "Travel", "Cooking")
        /** The options of each language test question; question n's right answer is option n. */
        val testOptions = listOf("Option 1", "Option 2", "Option 3")
        val referrals = mutableListOf<Referral>()
        val earnings = mutableListOf<Earning>()
        /** user id and beans, each withdrawal / transfer to the agency */
        val withdrawals = mutableListOf<Pair<Long, Int>>()
        val transfers = mutableListOf<Pair<Long, Int>>()
        var contractUrl: String? = "https://docs.taltavan.invalid/contract/1.pdf"
        val minWithdraw = 100
        /** The sign the app prints before talktime amounts (the game rules). */
        var talktimeCurrencySign = "₹"
    }

    private fun Call.a() = state.accounts
    private fun Call.me() = state.accounts.of(user.id)
    private fun done(message: String) = ok(mapOf("message" to message))

    /** Stores the query parameter [param] into the caller's field [field]. */
    private fun save(path: String, param: String, field: String = param) =
        Route("POST", path) { c -> c.me().fields[field] = c.query(param); done("Saved") }

    private fun set(path: String, field: String, value: Any) = Route("POST", path) { c -> c.me().fields[field] = value; done("Saved") }

    /** Adds ([add]) or removes the id in [param] from the caller's [set] of a list [size] long. */
    private fun pick(path: String, param: String, size: Int, add: Boolean, set: (Account) -> MutableSet<Int>) = Route("POST", path) { c ->
        val id = c.query(param)!!.toInt()
        if (id !in 1..size) return@Route error(400, "No such item")
        if (add) set(c.me()) += id else set(c.me()) -= id
        done("Saved")
    }

    private fun Call.page(owner: Long) = a().media.filter { it.ownerId == owner && it.id > query("fromId")!!.toLong() }
        .take(query("pageSize")!!.toInt()).map { mapOf("id" to it.id, "url" to it.url, "mediaType" to it.type) }

    /** The metadata user's profile: what the profile screens saved, the privacy switches and the tags. */
    private fun Call.profile() = me().fields.let { f ->
        mapOf("aboutMe" to f["aboutMe"], "profilePic" to (f["images"] ?: f["profilePic"]), "introVideo" to f["videos"],
            "dob" to f["dob"], "gender" to f["gender"], "hideAge" to (f["hideAge"] == "true"), "displayCity" to (f["displayCity"] == true),
            "profileInterests" to listOf(mapOf("categoryName" to "Hobbies", "tags" to me().tags.map { mapOf("id" to it, "name" to a().interests[it - 1]) })))
    }

    private fun Call.referred(vararg roles: String) = ok(a().referrals.filter { it.referrerId == user.id && it.role in roles }
        .filter { query("filter").isNullOrEmpty() || it.status == query("filter") }
        .map { mapOf("id" to it.userId, "name" to (state.users[it.userId]?.name ?: "User ${it.userId}"), "userType" to it.role,
            "streamerStatus" to it.status, "streamerEarningFromThisUser" to it.earning) })

    /** Takes [beans] from the caller's beans, within the limits, then [then]. */
    private fun Call.beans(then: (Int) -> Unit): MockResponse {
        val beans = query("beans")!!.toInt()
        return when {
            beans < a().minWithdraw -> error(400, "The minimum is ${a().minWithdraw} beans")
            beans > user.beans -> error(400, "Not enough beans")
            else -> { user.beans -= beans; then(beans); done("Done") }
        }
    }

    private fun videos(role: String) = Route("GET", if (role == "USER") "explainer-video/list" else "explainer-video/${role.lowercase()}-list") {
        ok(listOf(mapOf("id" to 1, "title" to "Getting started", "role" to role)))
    }

    val routes = listOf(
        Route("GET", "user/metadata") { c ->
            val u = c.user
            ok(mapOf(
                "balance" to mapOf("balance" to u.balance, "beans" to u.beans, "blocked" to 0.0),
                "gameBalance" to mapOf("balance" to u.gameBalance, "netWinning" to u.netWinning),
                "user" to mapOf("id" to u.id, "name" to u.name, "userType" to "USER", "streamerStatus" to c.me().streamerStatus,
                    "firstRechargeDone" to (c.me().fields["firstRechargeDone"] == true),
                    "supportChatId" to ChatRoutes.supportChatId(c),
                    "mobile" to c.state.verified.mobiles[u.id], "profilePic" to c.me().fields["images"],
                    "languages" to c.me().languages.map { mapOf("id" to it, "language" to c.a().languages[it - 1]) },
                    "interests" to c.me().interests.map { mapOf("id" to it, "interest" to c.a().interests[it - 1]) }) + c.profile() + StreamerRoutes.user(c),
                "minWithdrawLimit" to c.a().minWithdraw, "giftCounts" to listOf(1, 5, 10), "livestreaming" to c.state.live.enabled,
                "talktimeCurrencySign" to c.a().talktimeCurrencySign,
                "livestreamLocked" to (c.state.live.lockUnpaid && c.me().fields["firstRechargeDone"] != true),
                "livestreamConfig" to mapOf("livestreamLocked" to c.state.live.lockUnpaid, "livestreamLockingStrategy" to "UNPAID_USERS"),
                "giftBrackets" to listOf(mapOf("id" to 1, "name" to "All", "lowerAmount" to 0, "upperAmount" to 100000)),
            ) + StreamerRoutes.meta(c))
        },
        Route("POST", "user/save/details") { c ->
            val b = c.body(UserDetailBody::class.java)
            if (b.userId != c.user.id) return@Route error(403, "Not your account")
            mapOf("avatar" to b.avatar, "name" to b.name, "dob" to b.dob, "gender" to b.gender, "gcmId" to b.gcmId,
                "aboutMe" to b.aboutMe, "images" to b.images).forEach { (k, v) -> if (v != null) c.me().fields[k] = v }
            b.name?.let { c.user.name = it }
            done("Profile saved")
        },
        Route("POST", "streamer/update/profile") { c ->
            val b = c.body(StreamerProfileBody::class.java)
            mapOf("aboutMe" to b.aboutMe, "videos" to b.videos, "images" to b.images, "nickName" to b.nickName)
                .forEach { (k, v) -> if (v != null) c.me().fields[k] = v }
            b.nickName?.let { c.user.name = it }
            done("Profile updated")
        },
        Route("POST", "file/upload/image") { c ->
            val boundary = c.request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
            MultipartReader(c.request.body, boundary).use { reader ->
                val part = reader.nextPart() ?: return@Route error(400, "No file")
                val name = part.headers["Content-Disposition"]!!.substringAfter("filename=\"").substringBefore('"')
                val bytes = part.body.readByteArray()
                if (bytes.isEmpty()) return@Route error(400, "The file is empty")
                val url = c.request.requestUrl!!.newBuilder().encodedPath("/files/${c.state.newId()}/$name").build().toString()
                c.a().files[url] = bytes
                ok(mapOf("progress" to 100.0, "url" to url))
            }
        },
        Route("POST", "streamer/apply") { c ->
            if (c.me().streamerStatus == "APPLIED") return@Route error(400, "Application already submitted")
            c.me().application = c.body(ApplyStreamerBody::class.java)
            c.me().streamerStatus = "APPLIED"
            done("Application submitted")
        },
        Route("POST", "user/streamer-status-null") { c -> c.me().streamerStatus = null; done("Status reset") },
        Route("POST", "streamer/submit/kyc") { c ->
            val b = c.body(KycApplyBody::class.java)
            if (b.bankAccountNo.isBlank()) return@Route error(400, "Enter your bank account number")
            c.me().kyc = b
            done("KYC submitted")
        },
        Route("POST", "streamer/update-bank-details") { c ->
            c.me().fields["bankAccount"] = c.query("account"); c.me().fields["ifsc"] = c.query("ifsc"); done("Bank details saved")
        },
        save("user/submit-playstore-review", "url", "reviewScreenshot"),
        save("streamer/update/audition-video", "auditionVideo"),
        save("streamer/update/profile-pic", "profilePic"),
        save("streamer/update/id-proof", "idProof"),
        set("streamer/disable-city", "displayCity", false),
        set("streamer/enable-city", "displayCity", true),
        save("streamer/hide-age", "enabled", "hideAge"),
        Route("POST", "streamer/create-media") { c ->
            val b = c.body(MediaFileBody::class.java)
            if (b.url.isNullOrEmpty()) return@Route error(400, "No file")
            val m = Media(c.state.newId(), c.user.id, b.url!!, b.mediaType).also { c.a().media += it }
            ok(mapOf("id" to m.id, "url" to m.url, "mediaType" to m.type))
        },
        Route("GET", "streamer/media-list") { c -> ok(c.page(c.user.id)) },
        Route("GET", "user/streamer-media") { c -> ok(c.page(c.query("streamerId")!!.toLong())) },
        Route("POST", "streamer/delete-media") { c ->
            val id = c.query("id")!!.toLong()
            if (c.a().media.removeIf { it.id == id && it.ownerId == c.user.id }) done("Deleted") else error(404, "Media not found")
        },
        Route("GET", "user/avatar/list") { ok((1..3).map { mapOf("url" to "https://img.taltavan.invalid/avatar/$it.png") }) },
        Route("GET", "agent/streamer-earning-v1") { c ->
            val range = c.query("fromDate")!!..c.query("toDate")!!
            ok(c.a().earnings.filter { it.date in range }.map { mapOf("streamerId" to it.streamerId, "userType" to "STREAMER", "beans" to it.beans,
                "name" to (c.state.users[it.streamerId]?.name ?: "Streamer ${it.streamerId}")) })
        },
        Route("GET", "user/interest/list") { c -> ok(c.a().interests.mapIndexed { i, it -> mapOf("id" to i + 1, "interest" to it) }) },
        Route("GET", "user/language/list") { c ->
            ok(c.a().languages.mapIndexed { i, l -> mapOf("id" to i + 1, "language" to l, "isVideoAllowed" to true) })
        },
        Route("GET", "user/countries/list") { c -> ok(c.state.login.app["countries"]) },
        Route("GET", "streamer/language-questions") { c ->
            val id = c.query("languageId")!!.toInt()
            if (id !in c.a().languages.indices.map { it + 1 }) error(404, "Language not found")
            else ok((1..2).map { mapOf("id" to it, "question" to "Question $it in ${c.a().languages[id - 1]}", "options" to c.a().testOptions) })
        },
        pick("streamer/add/interest", "interestId", 3, true) { it.interests },
        pick("streamer/remove/interest", "interestId", 3, false) { it.interests },
        pick("user/add/language", "languageId", 3, true) { it.languages },
        pick("streamer/remove/language", "languageId", 3, false) { it.languages },
        pick("streamer/add-profile-interest", "tagId", 3, true) { it.tags },
        pick("streamer/remove-profile-interest", "tagId", 3, false) { it.tags },
        Route("POST", "streamer/add/language-v2") { c ->
            val b = c.body(LanguageUpdateModel::class.java)
            if (b.languageId !in 1..c.a().languages.size) return@Route error(404, "Language not found")
            val right = (1..2).count { b.answers[it.toLong()] == c.a().testOptions[it - 1] }
            if (right < 2) return@Route error(400, "Test not passed: $right of 2 answers right")
            c.me().languages += b.languageId
            c.me().fields["languageTest"] = "PASSED"; done("Language added")
        },
        Route("GET", "user/profile-interest/list") { c ->
            ok(listOf(mapOf("categoryName" to "Hobbies", "tags" to c.a().interests.mapIndexed { i, it -> mapOf("id" to i + 1, "name" to it) })))
        },
        Route("GET", "user/level/list") { c ->
            val type = c.query("userType")!!
            val rates = c.state.streamers.levelRates
            ok((1..3).map { mapOf("id" to it, "name" to "Level $it", "userType" to type, "commission" to 5.0 * it, "weeklyEarning" to 1000 * it,
                "streamerRate" to rates[it - 1], "displayRate" to rates[it - 1] * c.state.streamers.rupeeToBean) })
        },
        Route("GET", "agent/referral-users") { c -> c.referred("USER") },
        Route("GET", "streamer/referral-users") { c -> c.referred("USER") },
        Route("GET", "agent/referral-streamers") { c -> c.referred("STREAMER") },
        Route("GET", "agent/referral-agents") { c -> c.referred("AGENT") },
        Route("GET", "streamer/pending-contract") { c ->
            c.a().contractUrl?.let { ok(mapOf("id" to 1, "message" to it)) } ?: error(404, "No pending contract")
        },
        Route("GET", "streamer/kyc/active-payout-source") { c ->
            c.me().kyc?.let { ok(mapOf("bankAccountNo" to it.bankAccountNo, "ifsc" to it.ifsc)) } ?: error(404, "No payout source yet")
        },
        Route("POST", "wallet/withdraw") { c -> c.beans { c.a().withdrawals += c.user.id to it } },
        Route("POST", "wallet/transfer-to-agency") { c -> c.beans { c.a().transfers += c.user.id to it } },
        videos("USER"), videos("AGENT"), videos("STREAMER"),
    )
}
