// Replacement server (stand-in for the app's backend), written from the app's API calls: the
// Retrofit interfaces UnauthorizedApi and AuthorizedApi with their Moshi entities, the error body
// ApiErrorNM, the X-Access-JWT header and AppAuthenticator's refresh. This file holds the HTTP
// plumbing: routing, request reading, JSON answers, errors and the token check.
package ru.ralvodex.mozen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/** An error answered with the app's error body: {"code","title","message"}. */
class ApiError(val status: Int, val code: String, override val message: String, val payload: JSONObject? = null) : Exception(message)

fun badRequest(message: String) = ApiError(400, "BadRequest", message)
fun notFound(message: String) = ApiError(404, "NotFound", message)

/** A page or redirect answered instead of JSON (the payment and binding pages the app opens). */
class Html(val text: String)
class Redirect(val url: String)
class Bytes(val contentType: String, val data: ByteArray)

class StubServer(val accessTtl: Duration = Duration.ofMinutes(15)) {
    val state = State()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null
    private val routes = mutableListOf<Route>()

    val port: Int get() = http!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        authRoutes()
        balanceRoutes()
        moneyRoutes()
        requisiteRoutes()
        fuelRoutes()
        contentRoutes()
    }

    /** The last OTP code sent to [phone] (any format the login accepts), or null. */
    fun otp(phone: String): String? = synchronized(state) { state.attempts.values.lastOrNull { it.phone == normalizePhone(phone) }?.code }

    /** The card payment [paymentId] is paid at the bank: the money is credited and its page goes on to returnUrl. */
    fun markPaid(paymentId: String): Unit = synchronized(state) {
        val payment = state.payments[paymentId] ?: throw notFound("No payment $paymentId")
        if (!payment.paid) {
            payment.paid = true
            payment.bonus = payment.onPaid()
        }
    }

    fun start(port: Int = 0): StubServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        executor = Executors.newFixedThreadPool(4).also { server.executor = it }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    class Route(val method: String, val segments: List<String>, val auth: Boolean, val handler: Call.() -> Any?)

    /** Registers "METHOD /path/{param}"; [auth] routes need a valid X-Access-JWT. */
    fun route(spec: String, auth: Boolean = true, handler: Call.() -> Any?) {
        val (method, path) = spec.split(" ")
        routes += Route(method, path.trim('/').split("/"), auth, handler)
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        var status = 200
        try {
            val segments = path.trim('/').split("/").map { URLDecoder.decode(it, "UTF-8") }
            var params: Map<String, String>? = null
            val route = routes.firstOrNull { r ->
                r.method == method && match(r.segments, segments)?.also { params = it } != null
            } ?: throw notFound("No route $method $path")
            if (path.startsWith("/api/")) checkServing(exchange)
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JSONObject() else JSONObject(text)
            val call = Call(this, exchange, params!!, parseQuery(exchange.requestURI.rawQuery), body)
            val result = synchronized(state) {
                if (route.auth) call.authorize()
                route.handler(call)
            }
            when (result) {
                is Html -> send(exchange, 200, "text/html; charset=utf-8", result.text.toByteArray())
                is Redirect -> {
                    status = 302
                    exchange.responseHeaders.add("Location", result.url)
                    send(exchange, 302, "text/plain", ByteArray(0))
                }
                is Bytes -> send(exchange, 200, result.contentType, result.data)
                else -> send(exchange, 200, "application/json; charset=utf-8", ((result as? JSONObject) ?: JSONObject()).toString().toByteArray())
            }
        } catch (e: Exception) {
            val error = when (e) {
                is ApiError -> e
                is org.json.JSONException -> badRequest("Malformed JSON: ${e.message}")
                else -> ApiError(500, "InternalError", e.toString())
            }
            status = error.status
            val body = json("code" to error.code, "title" to error.code, "message" to error.message, "payload" to error.payload)
            send(exchange, error.status, "application/json; charset=utf-8", body.toString().toByteArray())
        }
        println("stub-server: $method $path -> $status")
    }

    /** Answers every API call with an error during technical work, or when the app is older than the lowest version served. */
    private fun checkServing(exchange: HttpExchange) = synchronized(state) {
        state.technicalWork?.let { showSupport ->
            throw ApiError(503, "TechnicalError", "Technical work in progress", json("showSupportButton" to showSupport))
        }
        val version = exchange.requestHeaders.getFirst("X-App-Version").orEmpty().split(".").map { it.toIntOrNull() ?: 0 }
        val min = state.minAppVersion ?: return@synchronized
        val oldest = min.split(".").map { it.toIntOrNull() ?: 0 }
        val older = version.zip(oldest).firstOrNull { (v, o) -> v != o }?.let { (v, o) -> v < o } ?: (version.size < oldest.size)
        if (older) throw ApiError(426, "AppVersionOutdated", "Version is no longer supported, update to $min")
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, data: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (data.isEmpty()) -1 else data.size.toLong())
        exchange.responseBody.use { it.write(data) }
    }
}

/** One request: path and query parameters, the JSON body, and the signed-in user once authorized. */
class Call(
    val server: StubServer,
    val exchange: HttpExchange,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: JSONObject,
) {
    val state get() = server.state
    lateinit var session: Session
    val user: User get() = session.user

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun authorize() {
        val token = header("X-Access-JWT") ?: throw ApiError(401, "Unauthorized", "No access token")
        val access = state.accessTokens[token] ?: throw ApiError(401, "Unauthorized", "Unknown access token")
        if (!access.expiresAt.isAfter(state.now())) throw ApiError(401, "AuthTokenExpired", "Access token expired")
        session = access.session
    }

    private fun value(name: String): Any? = body.opt(name).takeIf { it != null && it != JSONObject.NULL }

    fun optStr(name: String): String? = (value(name) as? String)?.takeIf { it.isNotBlank() }
    fun str(name: String): String = optStr(name) ?: throw badRequest("Missing field: $name")
    fun bool(name: String): Boolean = value(name) as? Boolean ?: throw badRequest("Missing field: $name")
    fun long(name: String): Long = (value(name) as? Number)?.toLong() ?: throw badRequest("Missing field: $name")
    fun strings(name: String): List<String> =
        (value(name) as? JSONArray)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: throw badRequest("Missing field: $name")

    /** A Money field as the app writes it: {"currency":"RUR","amount":minor units}; only roubles arrive. */
    fun rub(name: String): Long {
        val money = value(name) as? JSONObject ?: throw badRequest("Missing field: $name")
        if (money.optString("currency") != "RUR") throw badRequest("$name: only RUR is accepted")
        val amount = (money.opt("amount") as? Number)?.toLong() ?: throw badRequest("$name: missing amount")
        if (amount <= 0) throw badRequest("$name: amount must be positive")
        return amount
    }

    fun param(name: String): String = params.getValue(name)
    fun queryStr(name: String): String = query[name]?.takeIf { it.isNotBlank() } ?: throw badRequest("Missing query parameter: $name")
}

/** A JSON object from pairs; null values are left out, lists and maps are converted. */
fun json(vararg pairs: Pair<String, Any?>): JSONObject {
    val o = JSONObject()
    for ((k, v) in pairs) if (v != null) o.put(k, wrap(v))
    return o
}

private fun wrap(v: Any?): Any? = when (v) {
    is List<*> -> JSONArray().also { a -> v.forEach { a.put(wrap(it)) } }
    is Map<*, *> -> JSONObject().also { o -> v.forEach { (k, x) -> if (x != null) o.put(k.toString(), wrap(x)) } }
    else -> v
}

fun money(amount: Long, currency: String = "RUR") = json("amount" to amount, "currency" to currency)
