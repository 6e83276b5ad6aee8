package com.lanmevia.courier.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The common shape of a WebSocket envelope: `type` identifies the event, and [data] holds its
 * payload as raw JSON, or `null` when the frame carries none.
 */
@Serializable
internal data class WsEnvelope(
    val type: String? = null,
    val data: JsonElement? = null,
)
