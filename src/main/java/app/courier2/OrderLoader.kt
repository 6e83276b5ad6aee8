package app.courier2

import app.courier.ActiveOrdersLoader
import app.courier.OrderFeed
import kotlinx.coroutines.coroutineScope
import logging.Logs

class OrderLoader(private val viewModel: CourierViewModel) {

    /**
     * Sets loading and clears any old error before loading. The disk-cache pass loads first, then
     * the download.
     */
    suspend operator fun invoke() {
        val latest = viewModel.uiState.value
        viewModel.uiState.value = latest.copy(loading = true, error = null)

        try {
            // Failures of the first load are ignored; the second load still runs.
            runCatching {
                // Locations already held in state are reused. The repository is queried only when
                // that list is empty.
                val cachedLocations =
                    viewModel.uiState.value.locations.ifEmpty { viewModel.orderRepository.loadLocationsById(true) }

                val cachedFeed = coroutineScope { ActiveOrdersLoader(true, viewModel.orderRepository, cachedLocations).load(this) }

                // Selection changes only when the loader returns orders.
                if (cachedFeed !=null) {
                    viewModel.showFeed(cachedFeed, true)
                }
            }

            val locations =
                viewModel.uiState.value.locations.ifEmpty { viewModel.orderRepository.loadLocationsById(false) }

            val feed = coroutineScope { ActiveOrdersLoader(
                false, viewModel.orderRepository, locations
            ).load(this) }

            // The download pass always applies its feed. A null result falls back to no orders plus
            // the by-id list.
            viewModel.showFeed(feed ?: OrderFeed(emptyList(), locations), false)
        } catch (err: Exception) {
            Logs.logger.log()
            viewModel.uiState.value =
                viewModel.uiState.value.copy(loading = false, error = "load")
        }
    }
}
