/*
 * Stands in for the app's backend, which cannot be had: a local HTTP server (okhttp's
 * MockWebServer) that answers the ApiService endpoints the jobs call, from in-memory state that
 * the requests change. Each area's endpoints live in their own file (GameRoutes.kt, ...) and are
 * listed in [Backend.routes]. Error answers carry {"reason": ...} as the real server's do.
 */
package app.taltavan.stub

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object Backend {
    class User(val id: Long, var name: String, var balance: Double) {
        var beans = 0
        /** The game wallet: its balance, and the part of it won in games. */
        var gameBalance = 0.0
        var netWinning = 0.0
    }

    /** Everything the backend holds; a new one on each [start]. */
    class State {
        var nextId = 100L
        val users = linkedMapOf(1L to User(1, "Asha", 500.0))
        /** auth token -> user id; requests without a known token act as user 1. */
        val sessions = mutableMapOf<String, Long>()
        /** While true every request gets a bare 503, as when the server is down. */
        var down = false
        val tickets = mutableListOf<TicketRoutes.Ticket>()
        val ticketTopics = mutableListOf("Payment", "Video call", "Account", "Other")
        var carRace: GameRoutes.CarRace? = GameRoutes.CarRace(1, listOf("Red", "Blue", "Green"), listOf(180, 250, 320))
        var teenPatti: GameRoutes.TeenPatti? = GameRoutes.TeenPatti(1, listOf(195, 290, 290))
        val topUpPlans = mutableListOf(WalletRoutes.Plan(1, 49.0, 49), WalletRoutes.Plan(2, 99.0, 110), WalletRoutes.Plan(3, 199.0, 240))
        val gameTopUpPlans = mutableListOf(WalletRoutes.Plan(11, 50.0, 50), WalletRoutes.Plan(12, 100.0, 105))
        val live = LiveStreamRoutes.Live()
        val login = LoginRoutes.Login()
        val push = PushRoutes.Push()
        val payments = PaymentRoutes.Payments()
        val profiles = ProfileRoutes.Profiles()
        val accounts = UserRoutes.Accounts()
        val calls = CallRoutes.Calls()
        val walletLog = mutableListOf<WalletRoutes.Entry>()
        val callScreen = CallScreenRoutes.Screen()
        val streamers = StreamerRoutes.Streamers()
        val games = GameRoutes.Games()
        val chat = ChatRoutes.Messages()
        val verified = ListRoutes.Verified()
        val home = HomeRoutes.Home()
        val stats = StatsRoutes.Stats()

        fun newId() = nextId++
    }

    @Volatile
    var state = State()
        private set
    private var server: MockWebServer? = null
    private val routes: List<Route> = listOf(
        ChatRoutes.routes,
        TicketRoutes.routes,
        GameRoutes.routes,
        WalletRoutes.routes,
        LiveStreamRoutes.routes,
        LoginRoutes.routes,
        PushRoutes.routes,
        PaymentRoutes.routes,
        ProfileRoutes.routes,
        UserRoutes.routes,
        CallRoutes.routes,
        CallScreenRoutes.routes,
        StreamerRoutes.routes,
        StatsRoutes.routes,
        ListRoutes.routes,
        HomeRoutes.routes,
    ).flatten()

    /** Starts with fresh state and returns the base url to give ApiConfig.baseUrl. */
    fun start(): String {
        stop()
        state = State()
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@Backend) { answer(request) }
        }
        s.start()
        server = s
        return s.url("/").toString()
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Requests served since [start]. */
    val requestCount get() = server?.requestCount ?: 0

    private fun answer(request: RecordedRequest): MockResponse {
        if (state.down) return MockResponse().setResponseCode(503)
        val path = request.requestUrl?.encodedPath?.trimStart('/') ?: ""
        val route = routes.find { it.method == request.method && it.path == path }
            ?: return error(404, "No such endpoint: ${request.method} $path")
        return route.handle(Call(request, state))
    }
}

class Route(val method: String, val path: String, val handle: (Call) -> MockResponse)

/** One request, with the calling user and its parameters. */
class Call(val request: RecordedRequest, val state: Backend.State) {
    val user: Backend.User
        get() = request.getHeader("Authorization")?.removePrefix("Bearer ")
            ?.let { state.sessions[it] }?.let { state.users[it] } ?: state.users.getValue(1)

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    fun <T> body(type: Class<T>): T = gson.fromJson(request.body.readUtf8(), type)
}

val gson = Gson()

fun ok(body: Any?): MockResponse =
    if (body == null) MockResponse().setResponseCode(204)
    else MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

fun error(code: Int, reason: String): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(mapOf("reason" to reason)))
