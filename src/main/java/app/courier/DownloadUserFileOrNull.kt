/*
 * Wraps TrackingCache.downloadUserFile, which also writes the disk cache on success, so a later
 * readCachedUserFile with the same input returns the text; a failure leaves that cache as it was.
 */
package app.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.JsonHolder
import java.util.concurrent.CancellationException

/**
 * Any failure returns null instead of throwing; cancellation is passed on.
 */
suspend fun downloadUserFileOrNull(
    service: JsonHolder, input: String): String? =
    try {
        val cache = service.trackingCache
        withContext(Dispatchers.IO) {
            cache.downloadUserFile(input)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) { null }
