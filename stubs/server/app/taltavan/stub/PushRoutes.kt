/*
 * Handlers record phone rings and payment-success reports in the shared push state, and serve the
 * stored bot video or answer 404 when none is set.
 */
package app.taltavan.stub

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * What the push service asks of the server: a phone rings for a call; an order's payment success
 * is reported once; a bot call's video is fetched.
 */
object PushRoutes {
    class Push {
        /** Calls whose callee's phone has said that it rings. */
        val ringing = mutableSetOf<Long>()
        /** Orders whose payment-success event was reported, with how many reports came. */
        val published = mutableMapOf<Long, Int>()
        /** The bot call video the server hosts at [BOT_VIDEO], if any. */
        var botVideo: ByteArray? = null
    }

    const val BOT_VIDEO = "media/bot-call.mp4"

    private fun Call.orderId() = query("orderId")!!.toLong()

    val routes = listOf(
        Route("POST", "video/call/start-ring") { c ->
            c.state.push.ringing += c.query("videoId")!!.toLong()
            ok(mapOf("message" to "Ringing", "published" to false))
        },
        Route("GET", "user/pg/payment-success-event-details") { c ->
            ok(mapOf("published" to (c.orderId() in c.state.push.published)))
        },
        Route("POST", "user/pg/payment-event-published") { c ->
            c.state.push.published.merge(c.orderId(), 1, Int::plus)
            ok(mapOf("published" to true))
        },
        Route("GET", BOT_VIDEO) { c ->
            c.state.push.botVideo?.let { MockResponse().setBody(Buffer().write(it)) } ?: error(404, "No such file")
        },
    )
}
