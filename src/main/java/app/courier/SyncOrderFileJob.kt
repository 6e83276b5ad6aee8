package app.courier

import logging.Logs
import java.util.Locale
import java.util.concurrent.CancellationException

internal class SyncOrderFileJob(
    private val courierCodes: Map<String, LocationInfo>,
    private val order: CachedOrderRef,
    private val forceRefresh: Boolean,
    private val repository: OrderRepository,
) {
    suspend fun run(): CourierOrder? {
        val location = courierCodes[order.locationId]
        // Unknown locations fall back to the upper-cased id; Locale.ROOT keeps the casing the same
        // on every device locale.
        val code = location?.s3Prefix ?: order.locationId.uppercase(Locale.ROOT)
        val orderId = order.orderId
        return try {
            val file = if (forceRefresh) {
                // A forced refresh with no user file yields no order at all.
                repository.dataSource.fetchOrderFileDirect(code, orderId) ?: return null
            } else {
                repository.dataSource.fetchOrderFileViaS3(code, orderId)
            }
            // Only "delivery" files become orders.
            if (file.orderType == "delivery") {
                CourierOrderMapper.toCourierOrder(order, file, location, code)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            // Failures during a forced refresh are dropped silently.
            if (!forceRefresh) {
                Logs.logger.log()
            }
            null
        }
    }
}
