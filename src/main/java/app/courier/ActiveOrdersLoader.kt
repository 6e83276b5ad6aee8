/*
 * Builds an order feed by loading order references from the cache or the network, keeping
 * unassigned delivery orders updated in the last 48 hours, and converting up to 80 of them
 * concurrently with SyncOrderFileJob.
 */
package app.courier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException

internal class ActiveOrdersLoader(
    private val fromCache: Boolean,
    private val repository: OrderRepository,
    private val locationsById: Map<String, LocationInfo>,
) {
    suspend fun load(scope: CoroutineScope): OrderFeed? {
        val orders: List<CachedOrderRef> = if (fromCache) {
            // A cache miss returns null for the whole feed rather than an empty feed.
            repository.dataSource.loadCachedOrders() ?: return null
        } else {
            try {
                repository.dataSource.loadOrders()
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // A network failure becomes an empty list, so a feed is still built, just with no
                // orders.
                emptyList()
            }
        }
        // Orders older than 48 hours are skipped
        val cutoff = System.currentTimeMillis() - 172800000L
        // 172800000 ms is 48 hours, and an updatedAt that fails to parse keeps the order; take(80)
        // runs after filtering, so only eligible orders count toward the cap.
        val jobs = orders
            .filter { order ->
                val courierId = order.courierId
                (courierId == null || courierId.isBlank()) &&
                    (order.status in OrderRepository.DELIVERY_STATUSES || order.status == "delivered") &&
                    (CourierOrderMapper.parseEpochMillis(order.updatedAt)?.let { it >= cutoff } ?: true)
            }
            .take(80)
            .map { order ->
                scope.async {
                    SyncOrderFileJob(locationsById, order, fromCache, repository).run()
                }
            }
        // Orders whose job returned null are dropped, and awaiting in list order keeps the
        // filtered order.
        val results = jobs.mapNotNull { it.await() }
        return OrderFeed(results, locationsById)
    }
}
