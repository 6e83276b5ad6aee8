package app.courier2

import app.courier.ActiveOrdersLoader
import app.courier.OrderFeed
import kotlinx.coroutines.coroutineScope
import logging.Logs

class OrderLoader(private val viewModel: CourierViewModel) {

    /**
     * Sets loading and clears any old error before loading. Active orders load first, then offline
     * ones.
     */
    suspend operator fun invoke() {
        val latest = viewModel.uiState.value
        viewModel.uiState.value = latest.copy(loading = true, error = null)

        try {
            // Failures of the first load are ignored; the second load still runs.
            runCatching {
                // Locations already held in state are reused. The repository is queried only when
                // that list is empty.
                val activeByIdOrders =
                    viewModel.uiState.value.locations.ifEmpty { viewModel.orderRepository.loadOrdersById(true) }

                val activeOrders = coroutineScope { ActiveOrdersLoader(true, viewModel.orderRepository, activeByIdOrders).load(this) }

                // Selection changes only when the loader returns orders.
                if (activeOrders !=null) {
                    viewModel.selectOrder(activeOrders, true)
                }
            }

            val offlineByIdOrders =
                viewModel.uiState.value.locations.ifEmpty { viewModel.orderRepository.loadOrdersById(false) }

            val offlineOrders = coroutineScope { ActiveOrdersLoader(
                false, viewModel.orderRepository, offlineByIdOrders
            ).load(this) }

            // Offline selection always happens. A null result falls back to no orders plus the
            // by-id list.
            viewModel.selectOrder(offlineOrders ?: OrderFeed(emptyList(), offlineByIdOrders), false)
        } catch (err: Exception) {
            Logs.logger.log()
            viewModel.uiState.value =
                viewModel.uiState.value.copy(loading = false, error = "load")
        }
    }
}
