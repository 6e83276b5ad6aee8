// Stand-in: the app's outside servers (login API, object storage and order files, OSRM, voice backend, realtime socket, Cognito user pool) on this machine
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A courier or owner account the login API and the Cognito stand-in accept. */
class Account(val email: String, val password: String, val sub: String, val ownerId: String, val name: String)

/** A login code (typed or scanned); [email] null means the code is not connected to an account yet. */
class LoginCode(
    val email: String?,
    val pin: String? = null,
    val expiresAt: Long,
    val targetPage: String? = null,
    val orderStatusFilter: List<String>? = null,
)

/**
 * One HTTPS server on 127.0.0.1:[port] that answers every host in the hosts file by its Host header.
 * State lives in memory: [objects] (bucket/key → bytes), [accounts], [loginCodes]; [Seed.fill] puts the demo data in.
 */
class StandInServer(val port: Int = 443) : Closeable {
    val objects = ConcurrentHashMap<String, ByteArray>()
    val accounts = CopyOnWriteArrayList<Account>()
    val loginCodes = ConcurrentHashMap<String, LoginCode>()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val peers = CopyOnWriteArrayList<Peer>()
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "standin").apply { isDaemon = true } }
    private lateinit var serverSocket: SSLServerSocket

    fun start(): StandInServer {
        val ctx = SSLContext.getInstance("TLS")
        ctx.init(Tls.keyManagers(), null, null)
        serverSocket = ctx.serverSocketFactory.createServerSocket() as SSLServerSocket
        serverSocket.reuseAddress = true
        serverSocket.bind(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port))
        pool.execute {
            while (!serverSocket.isClosed) {
                val socket = runCatching { serverSocket.accept() }.getOrNull() ?: break
                pool.execute { serve(socket) }
            }
        }
        return this
    }

    override fun close() {
        synchronized(Companion) { if (running === this) running = null }
        runCatching { serverSocket.close() }
        peers.forEach { runCatching { it.socket.close() } }
        pool.shutdownNow()
    }

    /** Back to the seed data alone (what earlier tests wrote is dropped). */
    @Synchronized
    fun reseed() {
        objects.clear()
        accounts.clear()
        loginCodes.clear()
        Seed.fill(this)
    }

    // ---- store ----

    fun get(bucket: String, key: String): String? = objects["$bucket/$key"]?.toString(Charsets.UTF_8)

    /** Stores an object; an order file or an order update changes the order and tells the realtime sockets. */
    @Synchronized
    fun put(bucket: String, key: String, bytes: ByteArray) {
        objects["$bucket/$key"] = bytes
        val update = UPDATE_KEY.matchEntire(key)
        if (bucket == UPDATES_BUCKET && update != null) {
            val (loc, orderKey) = update.destructured
            val fileKey = "$loc/$orderKey.order.json"
            val current = get(ORDERS_BUCKET, fileKey)?.let { json.parseToJsonElement(it).jsonObject } ?: return
            val patch = json.parseToJsonElement(bytes.toString(Charsets.UTF_8)).jsonObject - "chainId" +
                ("updatedAt" to JsonPrimitive(Seed.iso(System.currentTimeMillis())))
            val merged = merge(current, JsonObject(patch))
            put(ORDERS_BUCKET, fileKey, merged.toString().toByteArray())
        } else if (bucket == ORDERS_BUCKET && key.endsWith(".order.json")) {
            orderChanged(key.substringBefore('/'), json.parseToJsonElement(bytes.toString(Charsets.UTF_8)).jsonObject)
        }
    }

    fun put(bucket: String, key: String, text: String) = put(bucket, key, text.toByteArray())

    private fun merge(base: JsonObject, patch: JsonObject): JsonObject = JsonObject(base + patch.mapValues { (k, v) ->
        val old = base[k]
        if (v is JsonObject && old is JsonObject) merge(old, v) else v
    })

    /** Keeps each owner's orders.user.json entry in step with the order file, then sends the change to that owner's sockets. */
    private fun orderChanged(loc: String, order: JsonObject) {
        val orderId = order["orderId"]?.jsonPrimitive?.content ?: return
        val owners = objects.keys.mapNotNull { OWNER_PROFILE.matchEntire(it)?.groupValues?.get(1) }.filter { owner ->
            val locations = get(DATA_BUCKET, "users/$owner/userprofile.json")
                ?.let { json.parseToJsonElement(it).jsonObject["locations"] as? JsonObject }.orEmpty()
            locations.any { (id, l) -> id == order["locationId"]?.jsonPrimitive?.content ||
                (l as? JsonObject)?.get("domainName")?.jsonPrimitive?.content?.uppercase() == loc }
        }
        for (owner in owners) {
            val indexKey = "users/$owner/orders.user.json"
            val index = get(DATA_BUCKET, indexKey)?.let { json.parseToJsonElement(it).jsonObject } ?: continue
            val entryKey = index.keys.firstOrNull { it.equals(orderId, ignoreCase = true) } ?: continue
            val entry = index.getValue(entryKey).jsonObject
            val updated = JsonObject(entry + listOf("status", "updatedAt").mapNotNull { f -> order[f]?.let { f to it } })
            objects["$DATA_BUCKET/$indexKey"] = JsonObject(index + (entryKey to updated)).toString().toByteArray()
        }
        val message = buildJsonObject {
            put("type", "order:update")
            putJsonObject("data") {
                put("orderId", orderId)
                order["status"]?.let { put("status", it) }
                order["locationId"]?.let { put("locationId", it) }
            }
        }.toString()
        peers.filter { it.ownerId in owners }.forEach { runCatching { it.send(1, message.toByteArray()) } }
    }

    // ---- tokens ----

    /** A signed JWT (HS256) with the claims the app reads: sub, aud, iss, custom:ownerId. */
    fun issueToken(account: Account, use: String = "id"): String {
        val now = System.currentTimeMillis() / 1000
        val claims = buildJsonObject {
            put("sub", account.sub)
            put("aud", CLIENT_ID)
            put("iss", "https://cognito-idp.us-east-1.amazonaws.com/$USER_POOL_ID")
            put("custom:ownerId", account.ownerId)
            put("email", account.email)
            put("name", account.name)
            put("token_use", use)
            put("iat", now)
            put("exp", now + TOKEN_SECONDS)
        }
        // Tokens are signed with HS256 under a secret drawn at random for each server instance, so
        // only this instance can check them and none outlives a restart, whereas Cognito signs
        // with RS256 keys published as a JWKS. The access token here also carries the same claims
        // as the ID token, aud included, while a Cognito access token has client_id in place of
        // aud.
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64(claims.toString().toByteArray())
        return "$head.$body.${b64(hmac("$head.$body"))}"
    }

    /** The claims of a token this server signed and that has not expired, else null. */
    fun verify(token: String?): JsonObject? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        if (!MessageDigest.isEqual(b64(hmac("${parts[0]}.${parts[1]}")).toByteArray(), parts[2].toByteArray())) return null
        val claims = runCatching { json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject }.getOrNull()
        val exp = claims?.get("exp")?.jsonPrimitive?.content?.toLongOrNull() ?: return null
        return claims.takeIf { exp > System.currentTimeMillis() / 1000 }
    }

    private fun hmac(text: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())
    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    // ---- HTTP ----

    class Request(val method: String, val host: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
        fun json(): JsonObject = runCatching { Json.parseToJsonElement(body.toString(Charsets.UTF_8)).jsonObject }.getOrElse { JsonObject(emptyMap()) }
    }

    class Response(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json")

    private fun serve(socket: Socket) = runCatching {
        socket.use {
            socket.soTimeout = 30_000
            val input = BufferedInputStream(socket.getInputStream())
            val out = socket.getOutputStream()
            val req = readRequest(input) ?: return@use
            if (req.headers["upgrade"].equals("websocket", ignoreCase = true)) return@use realtime(socket, req, input, out)
            val res = runCatching { route(req) }.getOrElse { error(500, it.toString()) }
            // Every answer closes its connection, so each connection carries one request instead
            // of HTTP/1.1's default keep-alive. The reason phrase is only OK or Error, never the
            // standard phrase for the code.
            val head = "HTTP/1.1 ${res.code} ${if (res.code < 400) "OK" else "Error"}\r\nContent-Type: ${res.type}\r\n" +
                "Content-Length: ${res.body.size}\r\nConnection: close\r\n\r\n"
            out.write(head.toByteArray())
            out.write(res.body)
            out.flush()
        }
    }

    private fun readRequest(input: InputStream): Request? {
        val line = readLine(input)?.split(' ') ?: return null
        val headers = HashMap<String, String>()
        while (true) {
            val h = readLine(input) ?: return null
            if (h.isEmpty()) break
            headers[h.substringBefore(':').trim().lowercase()] = h.substringAfter(':').trim()
        }
        val body = when {
            headers["transfer-encoding"].equals("chunked", ignoreCase = true) -> ByteArrayOutputStream().also { buf ->
                while (true) {
                    val size = readLine(input)!!.substringBefore(';').trim().toInt(16)
                    if (size == 0) { readLine(input); break }
                    buf.write(input.readNBytes(size)); readLine(input)
                }
            }.toByteArray()
            else -> input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        }
        val target = URI(line[1])
        val query = target.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        return Request(line[0], headers["host"].orEmpty().substringBefore(':').lowercase(), target.path, query, headers, body)
    }

    private fun readLine(input: InputStream): String? {
        val buf = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (buf.size() == 0) null else buf.toString(Charsets.UTF_8)
            if (b == '\n'.code) return buf.toString(Charsets.UTF_8).trimEnd('\r')
            buf.write(b)
        }
    }

    private fun route(req: Request): Response = when {
        req.host == "api.ordering.example" && req.method == "POST" && req.path == "/auth/login-code" -> loginCode(req)
        req.host == "gateway.ordering.example" && req.method == "POST" && req.path == "/production/auth/login-code" -> loginCode(req)
        req.host == "cognito-idp.us-east-1.amazonaws.com" && req.method == "POST" -> cognito(req)
        req.host == "router.project-osrm.org" -> osrm(req)
        req.host == "api.voice-backend.example" && req.method == "POST" && req.path == "/voice-assistant" -> voice(req)
        // Only path-style addresses reach the object store: the bucket is the first path segment
        // on s3.amazonaws.com. A virtual-hosted name such as bucket.s3.amazonaws.com matches no
        // route and gets 404, whereas S3 serves both forms.
        req.host == "s3.amazonaws.com" -> storage(req, req.path.removePrefix("/").substringBefore('/'), req.path.removePrefix("/").substringAfter('/', ""))
        else -> error(404, "No route for ${req.method} ${req.host}${req.path}")
    }

    private fun ok(body: JsonElement, type: String = "application/json") = Response(200, body.toString().toByteArray(), type)
    private fun error(code: Int, message: String) = Response(code, buildJsonObject { put("error", message) }.toString().toByteArray())

    // ---- object storage (GET / PUT by bucket and key) ----

    private fun storage(req: Request, bucket: String, key: String): Response {
        // An empty key is refused with 400 here, while S3 answers a GET on the bucket alone with a
        // listing of its objects.
        if (bucket.isEmpty() || key.isEmpty()) return error(400, "Bucket and key required")
        // No signature or credentials are checked, unlike S3, which refuses unsigned requests to a
        // private bucket with 403. Errors come back as JSON {"error": ...} instead of S3's XML
        // error document, and a PUT answers without the ETag header that S3 returns.
        return when (req.method) {
            "GET" -> objects["$bucket/$key"]?.let { Response(200, it, if (key.endsWith(".json")) "application/json" else "application/octet-stream") }
                ?: error(404, "NoSuchKey: $bucket/$key")
            "PUT" -> { put(bucket, key, req.body); Response(200) }
            "DELETE" -> { objects.remove("$bucket/$key"); Response(204) }
            else -> error(405, "Method not allowed")
        }
    }

    // ---- login codes ----

    private fun loginCode(req: Request): Response {
        val body = req.json()
        val code = body["code"]?.jsonPrimitive?.content?.uppercase().orEmpty()
        val pin = body["pin"]?.jsonPrimitive?.content
        val entry = loginCodes[code] ?: return error(404, "Login code not found")
        if (entry.expiresAt < System.currentTimeMillis()) return error(403, "Login code expired")
        val account = accounts.firstOrNull { it.email == entry.email } ?: return error(409, "Login code is not connected to an account")
        if (entry.pin != null && pin == null) return error(401, "PIN required")
        if (entry.pin != null && pin != entry.pin) return error(401, "Invalid PIN")
        return ok(buildJsonObject {
            putJsonObject("authResult") { putJsonObject("tokens") { putTokens(account) } }
            putJsonObject("user") { put("email", account.email) }
            entry.targetPage?.let { put("targetPage", it) }
            entry.orderStatusFilter?.let { f -> putJsonArray("orderStatusFilter") { f.forEach { add(JsonPrimitive(it)) } } }
        })
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.putTokens(account: Account) {
        put("IdToken", issueToken(account, "id"))
        put("AccessToken", issueToken(account, "access"))
        // A random UUID takes the refresh token's place and is never stored, so nothing here can
        // exchange it, unlike Cognito, whose REFRESH_TOKEN_AUTH flow trades it for new tokens.
        put("RefreshToken", UUID.randomUUID().toString())
    }

    // ---- Cognito user pool (InitiateAuth USER_PASSWORD_AUTH, GetUser), for the sign-in stand-in ----

    private fun cognito(req: Request): Response {
        val body = req.json()
        fun fault(type: String, message: String) =
            Response(400, buildJsonObject { put("__type", type); put("message", message) }.toString().toByteArray(), AMZ_JSON)
        // Only the X-Amz-Target header picks the operation, and ClientId and AuthFlow in the body
        // are never read, whereas Cognito requires both for InitiateAuth and rejects an unknown
        // client.
        return when (req.headers["x-amz-target"]?.substringAfter('.')) {
            "InitiateAuth" -> {
                val params = body["AuthParameters"] as? JsonObject
                val user = params?.get("USERNAME")?.jsonPrimitive?.content?.trim()
                val account = accounts.firstOrNull { it.email.equals(user, ignoreCase = true) }
                    ?: return fault("UserNotFoundException", "User does not exist.")
                if (account.password != params?.get("PASSWORD")?.jsonPrimitive?.content) return fault("NotAuthorizedException", "Incorrect username or password.")
                ok(buildJsonObject {
                    putJsonObject("AuthenticationResult") { putTokens(account); put("ExpiresIn", TOKEN_SECONDS); put("TokenType", "Bearer") }
                    putJsonObject("ChallengeParameters") {}
                }, AMZ_JSON)
            }
            "GetUser" -> {
                // Any unexpired token this server signed is taken here, an ID token as well as an
                // access token, whereas Cognito's GetUser accepts only an access token.
                val claims = verify(body["AccessToken"]?.jsonPrimitive?.content) ?: return fault("NotAuthorizedException", "Invalid Access Token")
                val account = accounts.firstOrNull { it.sub == claims["sub"]?.jsonPrimitive?.content } ?: return fault("UserNotFoundException", "User does not exist.")
                ok(buildJsonObject {
                    put("Username", account.sub)
                    putJsonArray("UserAttributes") {
                        listOf("sub" to account.sub, "email" to account.email, "name" to account.name, "custom:ownerId" to account.ownerId)
                            .forEach { (n, v) -> add(buildJsonObject { put("Name", n); put("Value", v) }) }
                    }
                }, AMZ_JSON)
            }
            else -> fault("InvalidAction", "Unsupported target ${req.headers["x-amz-target"]}")
        }
    }

    // ---- OSRM /route and /trip: straight lines between the points, haversine distances ----

    private fun osrm(req: Request): Response {
        val parts = req.path.split('/')   // "", service, "v1", profile, coordinates
        val service = parts.getOrNull(1)
        val points = parts.getOrNull(4)?.split(';')?.mapNotNull { p ->
            p.split(',').takeIf { it.size == 2 }?.let { (lng, lat) -> lng.toDoubleOrNull()?.let { x -> lat.toDoubleOrNull()?.let { y -> x to y } } }
        }.orEmpty()
        if (points.size < 2 || points.size != parts[4].split(';').size) return Response(400, """{"code":"InvalidQuery","message":"Query string malformed"}""".toByteArray())
        // Legs are great-circle (haversine) lengths of straight segments, and durations assume a
        // fixed 25 km/h, unlike OSRM, which follows the road network of its profile. The profile
        // path segment is never read.
        fun leg(a: Int, b: Int) = haversine(points[a], points[b])
        val order: List<Int> = when (service) {
            "route" -> points.indices.toList()
            "trip" -> bestTrip(points.size, req.query["source"] == "first", req.query["roundtrip"] != "false", ::leg)
            else -> return Response(400, """{"code":"InvalidService","message":"Service $service not found"}""".toByteArray())
        }
        val path = if (service == "trip" && req.query["roundtrip"] != "false") order + order.first() else order
        val distance = path.zipWithNext { a, b -> leg(a, b) }.sum()
        val route = buildJsonObject {
            // The geometry is always a GeoJSON LineString, whatever the geometries parameter asks
            // for, whereas OSRM returns an encoded polyline unless geojson is requested. The route
            // also carries no legs array, which OSRM always includes.
            putJsonObject("geometry") {
                put("type", "LineString")
                putJsonArray("coordinates") { path.forEach { i -> add(buildJsonArray { add(JsonPrimitive(points[i].first)); add(JsonPrimitive(points[i].second)) }) } }
            }
            put("distance", distance)
            put("duration", distance / SPEED_M_PER_S)
            put("weight", distance / SPEED_M_PER_S)
            put("weight_name", "duration")
        }
        return ok(buildJsonObject {
            put("code", "Ok")
            put(if (service == "trip") "trips" else "routes", JsonArray(listOf(route)))
            putJsonArray("waypoints") {
                // Waypoints carry only name and location (plus the trip indices), without OSRM's
                // hint and snapping distance. Their locations are the input points as given, not
                // snapped to a road.
                points.forEachIndexed { i, p ->
                    add(buildJsonObject {
                        put("name", "")
                        putJsonArray("location") { add(JsonPrimitive(p.first)); add(JsonPrimitive(p.second)) }
                        if (service == "trip") { put("waypoint_index", order.indexOf(i)); put("trips_index", 0) }
                    })
                }
            }
        })
    }

    /** Shortest visiting order (Held-Karp; nearest neighbour above 12 points). */
    private fun bestTrip(n: Int, fixFirst: Boolean, roundTrip: Boolean, d: (Int, Int) -> Double): List<Int> {
        val starts = if (fixFirst || roundTrip) listOf(0) else (0 until n).toList()
        if (n > 12) {
            val left = (0 until n).toMutableList().apply { remove(0) }
            val tour = mutableListOf(0)
            while (left.isNotEmpty()) left.minBy { d(tour.last(), it) }.also { tour += it; left -= it }
            return tour
        }
        val full = (1 shl n) - 1
        val cost = Array(1 shl n) { DoubleArray(n) { Double.MAX_VALUE } }
        val prev = Array(1 shl n) { IntArray(n) { -1 } }
        starts.forEach { cost[1 shl it][it] = 0.0 }
        for (mask in 1..full) for (last in 0 until n) {
            val c = cost[mask][last]
            if (c == Double.MAX_VALUE) continue
            for (next in 0 until n) if (mask and (1 shl next) == 0) {
                val m = mask or (1 shl next)
                if (c + d(last, next) < cost[m][next]) { cost[m][next] = c + d(last, next); prev[m][next] = last }
            }
        }
        var last = (0 until n).minBy { cost[full][it] + if (roundTrip) d(it, 0) else 0.0 }
        var mask = full
        val tour = ArrayList<Int>()
        while (last >= 0) { tour += last; val p = prev[mask][last]; mask = mask xor (1 shl last); last = p }
        return tour.reversed()
    }

    private fun haversine(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val (lng1, lat1) = Math.toRadians(a.first) to Math.toRadians(a.second)
        val (lng2, lat2) = Math.toRadians(b.first) to Math.toRadians(b.second)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h))
    }

    // ---- voice assistant: the transcript becomes an app_intent command ----

    private fun voice(req: Request): Response {
        verify(req.headers["authorization"]?.removePrefix("Bearer ")) ?: return error(401, "Unauthorized")
        val body = req.json()
        val transcript = body["transcript"]?.jsonPrimitive?.content?.trim()
            ?: return error(422, "Only typed or transcribed requests are understood here (no speech recognition)")
        val ru = body["locale"]?.jsonPrimitive?.content?.startsWith("ru") == true
        val text = transcript.lowercase()
        val intent = INTENT_WORDS.entries.firstOrNull { (_, words) -> words.any { it in text } }?.key
        val number = Regex("""(?:#|№|order|заказ\w*|number|номер)\s*#?\s*(\d+)""").find(text)?.groupValues?.get(1)
        val target = when {
            number != null -> "order:#$number"
            intent != "next" && ("next" in text || "следующ" in text) -> "next"
            else -> null
        }
        val what = if (ru) "заказ${number?.let { " #$it" }.orEmpty()}" else number?.let { "order #$it" } ?: "the order"
        val message = when (intent) {
            "accept" -> if (ru) "Принимаю $what" else "Accepting $what"
            "start_route" -> if (ru) "Забрал $what, в путь" else "Picked up $what, starting the route"
            "delivered" -> if (ru) "Отмечаю $what доставленным" else "Marking $what as delivered"
            "next" -> if (ru) "Следующий заказ" else "Next order"
            else -> if (ru) "Не понял: «$transcript»" else "Sorry, I did not understand \"$transcript\""
        }
        return ok(buildJsonObject {
            put("message", message)
            put("rawResult", transcript)
            putJsonObject("command") {
                if (intent != null) {
                    put("action", "app_intent")
                    put("intent", intent)
                    target?.let { put("target", it) }
                    put("confirmation", message)
                } else {
                    put("action", "unknown")
                    put("error", "not_understood")
                    put("answer", message)
                }
            }
        })
    }

    // ---- realtime WebSocket (wss://ws.realtime.example?token=...) ----

    inner class Peer(val socket: Socket, private val out: OutputStream, val ownerId: String?) {
        @Volatile var closing = false

        fun send(opcode: Int, payload: ByteArray) = synchronized(out) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }

        fun close(code: Int, reason: String) {
            closing = true
            send(8, byteArrayOf((code shr 8).toByte(), code.toByte()) + reason.toByteArray())
        }
    }

    /** The realtime sockets of [ownerId] open now. */
    fun openSockets(ownerId: String) = peers.count { it.ownerId == ownerId }

    /** Closes [ownerId]'s realtime sockets from the server's side with [code]; each ends when its client answers. */
    fun closeSockets(ownerId: String, code: Int) = peers.filter { it.ownerId == ownerId }.forEach { runCatching { it.close(code, "going away") } }

    private fun realtime(socket: Socket, req: Request, input: InputStream, out: OutputStream) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((req.headers["sec-websocket-key"] + WS_GUID).toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        val claims = verify(req.query["token"])
        val peer = Peer(socket, out, claims?.get("custom:ownerId")?.jsonPrimitive?.content ?: claims?.get("sub")?.jsonPrimitive?.content)
        if (claims == null) {
            peer.close(4003, "invalid token")
            runCatching { readFrame(input) }   // the client's closing reply
            return
        }
        socket.soTimeout = 0
        peers += peer
        try {
            while (true) {
                val (opcode, payload) = readFrame(input) ?: break
                // Each frame is handled on its own: the FIN bit is never read and a continuation
                // frame (opcode 0) matches no case, so a fragmented message is never put back
                // together as RFC 6455 requires.
                when (opcode) {
                    1 -> {
                        val msg = runCatching { json.parseToJsonElement(payload.toString(Charsets.UTF_8)).jsonObject }.getOrNull()
                        if (msg?.get("type")?.jsonPrimitive?.content == "ping") peer.send(1, """{"type":"pong"}""".toByteArray())
                    }
                    8 -> { if (!peer.closing) peer.send(8, payload.copyOf(minOf(payload.size, 2))); break }
                    9 -> peer.send(10, payload)
                }
            }
        } finally {
            peers -= peer
        }
    }

    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        val b0 = input.read()
        if (b0 < 0) return null
        val b1 = input.read()
        val len = when (val l = b1 and 0x7f) {
            126 -> (input.read() shl 8) or input.read()
            127 -> DataInputStream(input).readLong().toInt()
            else -> l
        }
        // Unmasked client frames are accepted as they come, whereas RFC 6455 requires the server
        // to close the connection on receiving one.
        val mask = if (b1 and 0x80 != 0) input.readNBytes(4) else null
        val payload = input.readNBytes(len)
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (b0 and 0x0f) to payload
    }

    companion object {
        const val DATA_BUCKET = "data.meni"
        const val ORDERS_BUCKET = "orders.example"
        const val UPDATES_BUCKET = "o.orders.example"
        const val TRACKS_BUCKET = "o.storage.example"
        const val CLIENT_ID = "standin-app-client"
        const val USER_POOL_ID = "us-east-1_StandIn"
        const val TOKEN_SECONDS = 24 * 3600L
        private const val AMZ_JSON = "application/x-amz-json-1.1"
        private const val SPEED_M_PER_S = 25 / 3.6
        private const val EARTH_RADIUS_M = 6_371_000.0
        private const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private val UPDATE_KEY = Regex("""([^/]+)/[^/.]+\.(.+)\.order\.update\.json""")
        private val OWNER_PROFILE = Regex("""$DATA_BUCKET/users/([^/]+)/userprofile\.json""")
        private val json = Json { ignoreUnknownKeys = true }
        private val INTENT_WORDS = linkedMapOf(
            "delivered" to listOf("deliver", "handed", "доставил", "доставлен", "вручил"),
            "start_route" to listOf("start", "picked", "pick up", "on my way", "забрал", "поехали", "в путь", "маршрут"),
            "accept" to listOf("accept", "take", "прин", "возьм", "взять", "беру"),
            "next" to listOf("next", "следующ"),
        )

        @Volatile private var running: StandInServer? = null

        /**
         * The seeded server of this JVM (one port 443, so one server: the first call starts it), with this JVM's TLS
         * trust pointed at its certificate.
         */
        @Synchronized
        fun startSeeded(port: Int = 443): StandInServer = running ?: run {
            Tls.trustInThisJvm()
            StandInServer(port).also { Seed.fill(it) }.start().also { running = it }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = startSeeded(args.firstOrNull()?.toInt() ?: 443)
            println("Stand-in listening on 127.0.0.1:${server.port}; trust store ${Tls.trustStore.path} (password ${Tls.PASSWORD})")
            Seed.describe(server).forEach(::println)
            Thread.currentThread().join()
        }
    }
}

/** The server's self-signed certificate for every host in the hosts file (made once with keytool) and a trust store holding it. */
object Tls {
    const val PASSWORD = "standin"
    private val dir = File(System.getProperty("standin.dir") ?: "target/standin")
    private val keyStore = File(dir, "standin.p12")
    val trustStore = File(dir, "truststore.p12")
    private val hostsFile = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/hosts")

    /** Host names from the hosts file (the one setting that points them at this machine). */
    fun hosts(): List<String> = hostsFile.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
        .flatMap { it.split(Regex("\\s+")).drop(1) }.filter { it != "localhost" }

    @Synchronized
    private fun ensure() {
        if (keyStore.exists() && trustStore.exists() && trustStore.lastModified() >= hostsFile.lastModified()) return
        dir.mkdirs()
        keyStore.delete()
        val san = (hosts().map { "dns:$it" } + "ip:127.0.0.1").joinToString(",")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=standin", "-ext", "SAN=$san", "-keystore", keyStore.path, "-storetype", "PKCS12",
            "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start()
        val log = p.inputStream.readBytes().toString(Charsets.UTF_8)
        check(p.waitFor() == 0) { "keytool failed: $log" }
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        trust.setCertificateEntry("standin", load().getCertificate("standin"))
        val tmp = File(dir, "truststore.tmp")
        tmp.outputStream().use { trust.store(it, PASSWORD.toCharArray()) }
        tmp.renameTo(trustStore)
    }

    private fun load() = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }

    fun keyManagers(): Array<javax.net.ssl.KeyManager> {
        ensure()
        return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(load(), PASSWORD.toCharArray()) }.keyManagers
    }

    /** Clients made after this call (OkHttp reads the default trust store per client) trust the stand-in. */
    fun trustInThisJvm() {
        ensure()
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
}
