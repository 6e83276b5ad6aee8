/*
 * Responses with extra fields or loosely quoted values still decode with json instead of throwing.
 */
package app.core

import app.courier.TrackingCache
import kotlinx.serialization.json.Json

/** The storage client and the lenient JSON used to read what it returns. */
class JsonHolder(val trackingCache: TrackingCache) {
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
}
