package app.courier

import app.core.JsonHolder

suspend fun MenuFetchCoroutine(
    service: JsonHolder,
    input: String): Any? {
    val cache = service.trackingCache as TrackingCache
    // Disk cache lookup only; a failed cast throws rather than returning null.
    return cache.diskCache.get(
        TrackingCache.buildKey("data.meni", input))
}
