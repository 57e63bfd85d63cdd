@file:OptIn(ExperimentalSerializationApi::class)

package backend

// Stand-in for the app's backend server (the HTTP API behind base/data/network, sdk/feature/*/data,
// feature/* and features/api): a small working server on 127.0.0.1 with in-memory state. Not part of
// the app. Start: `backend.BackendServer <port>` (see README), or BackendServer.start(0) in a test.

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.*

/** An error answer. Calls under /api/ get it as {ok:false, error{code:apiCode,...}}, the others as HTTP [status]. */
class ApiError(
    val status: Int,
    val code: String,
    message: String,
    val apiCode: Int = 2,
    val fields: Map<String, List<String>>? = null,
    val limits: Map<String, Any?>? = null,
) : RuntimeException(message)

fun fail(code: String, message: String, status: Int = 422, apiCode: Int = 4) = ApiError(status, code, message, apiCode)
fun invalid(field: String, message: String, limits: Map<String, Any?>? = null) =
    ApiError(400, "VALIDATION_ERROR", message, 2, mapOf(field to listOf(message)), limits)
fun notFound(what: String) = ApiError(404, "NOT_FOUND", "$what not found", 4)
fun unauthorized() = ApiError(401, "UNAUTHORIZED", "authorization error", 3)

/** A reply that is not JSON (the history CSV). */
class Raw(val contentType: String, val text: String)

/** One request: path parameters, query, headers and the JSON body (an empty object when none). */
class Call(
    val server: BackendServer,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Headers,
    val body: JsonObject,
) {
    val params = HashMap<String, String>()
    fun header(name: String): String? = headers.getFirst(name)?.takeIf { it.isNotBlank() }
    fun str(key: String): String? = (body[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw invalid(key, "$key is required")
    fun dec(key: String): BigDecimal? = str(key)?.toBigDecimalOrNull()
    fun int(key: String): Int? = str(key)?.toBigDecimalOrNull()?.toInt()
    fun bool(key: String): Boolean? = (body[key] as? JsonPrimitive)?.booleanOrNull
    fun list(key: String): List<String> = (body[key] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    /** The token the app sends as X-Access-Token (or, injected into bodies, as accessToken). */
    val token: String? get() = header("X-Access-Token") ?: str("accessToken")
    val device: String get() = header("X-Device-Id") ?: str("deviceId") ?: "-"

    /** The signed-in account (anonymous ones too); an unknown or missing token answers 401 / code 3. */
    fun user(): Account = server.auth.accountOf(token) ?: throw unauthorized()
    fun userOrNull(): Account? = server.auth.accountOf(token)
}

class BackendServer private constructor(port: Int) {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Any)

    private val routes = ArrayList<Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port"

    /** Added to the wall clock: a test moves time on (transaction statuses, pay windows, alerts) with [advance]. */
    @Volatile var clockOffsetMillis = 0L
    fun now(): Long = System.currentTimeMillis() + clockOffsetMillis
    fun advance(millis: Long) { clockOffsetMillis += millis }

    val market = Market(this)
    val auth = Auth(this)
    val exchange = Exchange(this)
    val buy = Buy(this)
    val account = AccountData(this)

    fun route(method: String, path: String, handler: (Call) -> Any) {
        routes += Route(method, path.split('/'), handler)
    }

    init {
        market.routes(); auth.routes(); exchange.routes(); buy.routes(); account.routes()
        http.createContext("/") { ex -> synchronized(this) { serve(ex) } }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val isOld = path.startsWith("/api/")
        try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject(emptyMap()) else
                runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrNull()
                    ?: throw ApiError(400, "VALIDATION_ERROR", "Invalid request body", 1)
            val call = Call(this, ex.requestMethod, path, query(ex.requestURI.rawQuery), ex.requestHeaders, body)
            val segments = path.split('/')
            val route = routes.firstOrNull { r ->
                r.method == ex.requestMethod && r.parts.size == segments.size &&
                    r.parts.indices.all { i -> r.parts[i].startsWith("{") || r.parts[i] == segments[i] }
            } ?: throw notFound("Route ${ex.requestMethod} $path")
            route.parts.forEachIndexed { i, p -> if (p.startsWith("{")) call.params[p.trim('{', '}')] = decode(segments[i]) }
            when (val result = route.handler(call)) {
                is Raw -> send(ex, 200, result.contentType, result.text)
                else -> send(ex, 200, JSON, (if (isOld) obj("ok" to true, "data" to result) else js(result)).toString())
            }
        } catch (e: ApiError) {
            if (isOld) {
                val extra = obj("message" to e.message, "limits" to e.limits)
                val error = obj("code" to e.apiCode, "description" to e.message, "extra" to extra)
                send(ex, 200, JSON, obj("ok" to false, "error" to error, "apiErrorMessage" to e.message).toString())
            } else {
                val reply = obj("message" to e.message, "status" to e.status, "code" to e.code, "fields" to e.fields, "limits" to e.limits)
                send(ex, e.status, JSON, reply.toString())
            }
        } catch (e: Exception) {
            send(ex, 500, JSON, obj("message" to e.toString(), "status" to 500, "code" to "INTERNAL_ERROR").toString())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').let(::decode) to decode(it.substringAfter('=', "")) }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        /** Starts a server on 127.0.0.1:[port] (0 = any free port); read [port] / [url], end with [stop]. */
        @JvmStatic
        fun start(port: Int = 0) = BackendServer(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in listening on ${server.url}")
        }
    }
}

// JSON and number helpers shared by the areas.

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(linkedMapOf(*pairs.map { it.first to js(it.second) }.toTypedArray()))

/** A copy of this object with [more] keys set. */
fun JsonObject.with(vararg more: Pair<String, Any?>): JsonObject = JsonObject(LinkedHashMap<String, JsonElement>(this).apply { putAll(obj(*more)) })

fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is BigDecimal -> JsonUnquotedLiteral(v.stripTrailingZeros().toPlainString())
    is Number -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map { js(it) })
    else -> JsonPrimitive(v.toString())
}

/** An amount as the API writes it: at most 8 decimals, no exponent. */
fun amount(x: BigDecimal): String = x.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString()

private val random = SecureRandom()
fun randomHex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
fun randomDigits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")
fun sha256(text: String): String = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

fun <T> List<T>.page(limit: Int?, offset: Int?): List<T> = drop(offset ?: 0).take(limit ?: size)
