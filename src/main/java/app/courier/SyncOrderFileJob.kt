/*
 * Turns one order reference into a CourierOrder by loading its order file from the cache or via S3
 * under a location code, keeping only delivery-type files. Any error other than cancellation gives
 * null, so ActiveOrdersLoader drops that order.
 */
package app.courier

import logging.Logs
import java.util.Locale
import java.util.concurrent.CancellationException

internal class SyncOrderFileJob(
    private val locationsById: Map<String, LocationInfo>,
    private val order: CachedOrderRef,
    private val fromCache: Boolean,
    private val repository: OrderRepository,
) {
    suspend fun run(): CourierOrder? {
        val location = locationsById[order.locationId]
        // The code is the location's s3Prefix, or the upper-cased locationId when the location is
        // unknown or has no prefix, so "wh1" becomes "WH1".
        val code = location?.s3Prefix ?: order.locationId.uppercase(Locale.ROOT)
        val orderId = order.orderId
        return try {
            val file = if (fromCache) {
                // The cache pass yields no order when the file is not cached.
                repository.dataSource.loadCachedOrderFile(code, orderId) ?: return null
            } else {
                repository.dataSource.fetchOrderFileViaS3(code, orderId)
            }
            if (file.orderType == "delivery") {
                CourierOrderMapper.toCourierOrder(order, file, location, code)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            // Failures during the cache pass are dropped silently.
            if (!fromCache) {
                Logs.logger.log()
            }
            null
        }
    }
}
