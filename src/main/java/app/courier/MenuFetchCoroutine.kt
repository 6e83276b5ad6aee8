package app.courier

import services.ServiceContainer

suspend fun MenuFetchCoroutine(
    service: ServiceContainer,
    input: String): Any? {
    val cache = service.trackingCache as TrackingCache
    // Disk cache lookup only; a failed cast throws rather than returning null.
    return cache.diskCache.get(
        TrackingCache.buildKey("data.meni", input))
}
