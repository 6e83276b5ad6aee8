package app.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.JsonHolder

/**
 * Any failure, including either cast, returns null instead of throwing.
 */
suspend fun SafeFetchCoroutine(
    service: JsonHolder, input: String): String? =
    try {
        val cache = service.trackingCache as TrackingCache
        withContext(Dispatchers.IO) {
            cache.storageDownloadJob(input)
        } as String?
    } catch (_: Throwable) { null }
