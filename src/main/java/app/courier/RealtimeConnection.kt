/*
 * Keeps one WebSocket to the realtime endpoint, authenticated by an id token in the query string.
 * Its connection state is exposed as a StateFlow and incoming JSON objects as a SharedFlow.
 * CourierSocketListener and DelayedSectionsRefresh both receive this instance, which is why the
 * fields they may need are internal rather than private. scheduleReconnect runs
 * DelayedSectionsRefresh on the IO scope after a growing delay. disconnect clears shouldReconnect,
 * which stops scheduled and token-retry reconnects.
 */
package app.courier

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import logging.Logs
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import app.auth.QrSessionRepository

class RealtimeConnection(private val tokenProvider: QrSessionRepository) {
    private val url = "wss://ws.realtime.example"
    internal var webSocket: WebSocket? = null
    internal val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal var connectJob: Job? = null

    private val json = Json { ignoreUnknownKeys = true }
    internal var retryCount = 0

    /**
     * A read timeout of 0 disables OkHttp's read timeout, so a quiet socket is not dropped; pings
     * every 20 seconds keep it alive.
     */
    private val client = OkHttpClient.Builder()
        .pingInterval(20, TimeUnit.SECONDS)
        .readTimeout(0L, TimeUnit.MILLISECONDS)
        .build()

    internal var shouldReconnect = true

    internal val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val stateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()

    /**
     * No replay, so collectors see only later messages; up to 64 can queue for slow collectors
     * before emitting suspends.
     */
    internal val messageChannel = MutableSharedFlow<JsonObject>(extraBufferCapacity = 64)
    val updates = messageChannel.asSharedFlow()

    private val socketListener = com.lanmevia.courier.data.CourierSocketListener(this)

    // Exponential backoff: 5s, 10s, 20s, 40s, then capped at 60s
    fun scheduleReconnect() {
        if (!shouldReconnect) return

        // With retryCount 1 to 4 the delay is 5, 10, 20 or 40 s; at 5 or 6 exp stays 4, giving 80
        // 000 ms, which is cut to 60 000.
        retryCount = (retryCount + 1).coerceAtMost(6)

        val exp = (retryCount - 1).coerceAtMost(4)
        var delayMs = 5_000L * (1L shl exp)

        delayMs = delayMs.coerceAtMost(60_000L)

        scope.launch { DelayedSectionsRefresh(delayMs, this@RealtimeConnection).run() }
    }

    fun disconnect() {
        shouldReconnect = false
        connectJob?.cancel()
        connectJob = null
        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, "client closing")
        webSocket = null
        connectionState.value = ConnectionState.Disconnected
    }

    suspend fun connect() {
        // This guard stops repeated calls from opening a second socket while one is pending or
        // open.
        if (connectionState.value == ConnectionState.Connecting ||
            connectionState.value == ConnectionState.Connected
        ) {
            return
        }

        connectionState.value = ConnectionState.Connecting

        val token = try {
            tokenProvider.getIdToken()
        } catch (_: Exception) {
            null
        }

        // A missing or blank token, including one whose fetch threw, waits 2 s and retries by
        // calling connect again, unless disconnect has run.
        if (token.isNullOrBlank()) {
            Logs.warn()
            connectionState.value = ConnectionState.Disconnected
            delay(2000)
            if (shouldReconnect) connect()
            return
        }
        val endpoint = "$url?token=$token"

        val request = Request.Builder()
            .url(endpoint)
            .build()

        // This method never sets Connected; the state stays Connecting after the socket is
        // requested.
        webSocket = client.newWebSocket(request, socketListener)
    }

}
