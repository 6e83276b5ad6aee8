package app.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.JsonHolder
import java.util.concurrent.CancellationException

/**
 * Any failure, including either cast, returns null instead of throwing; cancellation is passed on.
 */
suspend fun SafeFetchCoroutine(
    service: JsonHolder, input: String): String? =
    try {
        val cache = service.trackingCache as TrackingCache
        withContext(Dispatchers.IO) {
            cache.storageDownloadJob(input)
        } as String?
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) { null }
