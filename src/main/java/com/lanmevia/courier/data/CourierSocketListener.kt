package com.lanmevia.courier.data

import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logs
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.courier.ConnectionState
import app.courier.RealtimeConnection
import app.courier.SocketPingLoop

/** OkHttp callback for the live socket; feeds [client]'s connection state and reconnect logic. */
internal class CourierSocketListener(private val client: RealtimeConnection) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logs.logger.info()
        // Reset on success, so a later drop counts retries from zero.
        client.retryCount = 0
        client.connectionState.value = ConnectionState.Connected
        // Cancel any earlier job first, so only one ping loop runs per open socket.
        client.connectJob?.cancel()
        client.connectJob = client.scope.launch { SocketPingLoop(client).run(this) }
    }
    /** Each frame but a pong goes to [RealtimeConnection.updates]; frames that are not JSON objects are dropped. */
    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = runCatching { Json.parseToJsonElement(text) as? JsonObject }.getOrNull() ?: return
        if ((message["type"] as? JsonPrimitive)?.content == "pong") return
        client.messageChannel.tryEmit(message)
    }
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logs.logger.error()
        // A socket that is no longer the current one leaves the current one alone.
        if (client.webSocket != null && client.webSocket !== webSocket) return
        // The ping loop stops along with the socket it was pinging; the socket is cleared before a
        // reconnect is scheduled.
        client.connectJob?.cancel()
        client.connectJob = null
        client.webSocket = null
        client.connectionState.value = ConnectionState.Disconnected
        client.scheduleReconnect()
    }
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logs.logger.warn()
        // Answers the server's close, so this socket ends instead of staying half closed.
        webSocket.close(code, null)
        client.connectJob?.cancel()
        client.connectJob = null
        client.webSocket = null
        // 1008 is the standard WebSocket policy-violation close code; 4003 lies in the
        // application-defined 4000–4999 range.
        if (code == 1008 || code == 4003) {
            // Authentication was refused: report it and stop reconnecting.
            client.connectionState.value = ConnectionState.AuthFailed
            client.shouldReconnect = false
        } else {
            client.connectionState.value = ConnectionState.Disconnected
            client.scheduleReconnect()
        }
    }
}
