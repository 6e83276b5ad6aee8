package app.courier

import kotlinx.serialization.json.JsonObject

/** Websocket message envelope: a message type plus an optional JSON payload. */
internal data class WsMessage(val type: String, val data: JsonObject?)
