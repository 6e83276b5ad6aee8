/*
 * Wraps an order data source and a location store, exposing the source for order loading and
 * turning locations into an id lookup map; the companion holds status sets used to filter orders.
 */
package app.courier

import com.lanmevia.courier.data.OrderRepository as OrderDataSource
import storage.LocationStore
import java.util.concurrent.CancellationException

internal class OrderRepository(
    val dataSource: OrderDataSource,
    private val cache: LocationStore,
) {
    suspend fun loadLocationsById(fromCache: Boolean): Map<String, LocationInfo> {
        val locations = if (fromCache) {
            cache.loadCachedLocations()
        } else {
            try {
                cache.downloadLocations()
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // A download failure is handled like a missing cache, both ending as an empty map.
                null
            }
        }
        return locations?.associateBy { it.id } ?: emptyMap()
    }

    companion object {
        val ACTIVE_STATUSES = setOf("new", "pending", "in_progress")
        /**
         * Extends ACTIVE_STATUSES with awaiting_pickup and delivering; ActiveOrdersLoader also
         * accepts "delivered" on top of this set.
         */
        val DELIVERY_STATUSES = setOf("new", "pending", "in_progress", "awaiting_pickup", "delivering")
    }
}
