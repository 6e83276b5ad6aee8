/*
 * Uses the same bucket/key form that downloadUserFile writes, so it returns the last downloaded
 * text, or null.
 */
package app.courier

import app.core.JsonHolder

suspend fun readCachedUserFile(
    service: JsonHolder,
    input: String): String? {
    val cache = service.trackingCache
    // Disk cache lookup only.
    return cache.diskCache.get(
        TrackingCache.buildKey("data.meni", input))
}
