package app.courier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException

internal class ActiveOrdersLoader(
    private val includeDelivered: Boolean,
    private val repository: OrderRepository,
    private val couriersById: Map<String, LocationInfo>,
) {
    suspend fun load(scope: CoroutineScope): OrderFeed? {
        val orders: List<CachedOrderRef> = if (includeDelivered) {
            // A null user order list aborts the whole load.
            repository.dataSource.loadUserOrders() ?: return null
        } else {
            // A failed fetch counts as no orders, so the load still succeeds.
            try {
                repository.dataSource.loadOrders()
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                emptyList()
            }
        }
        // Orders older than 48 hours are skipped
        val cutoff = System.currentTimeMillis() - 172800000L
        // Keeps unassigned orders (null or blank courier) in a delivery status or "delivered". An
        // order whose timestamp won't parse is kept. At most 80 survivors are synced in parallel.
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
                    SyncOrderFileJob(couriersById, order, includeDelivered, repository).run()
                }
            }
        // Results keep input order; failed or non-delivery orders are dropped.
        val results = jobs.mapNotNull { it.await() }
        return OrderFeed(results, couriersById)
    }
}
