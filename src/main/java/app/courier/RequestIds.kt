/*
 * json writes properties even when they equal their defaults, so every request carries all of its
 * fields.
 */
package app.courier

import java.util.UUID
import kotlinx.serialization.json.Json

/** Ids and JSON for order-update requests. */
object RequestIds {
    /** A new id on every read. */
    val messageId: String get() = UUID.randomUUID().toString()
    val json = Json { encodeDefaults = true }
}
