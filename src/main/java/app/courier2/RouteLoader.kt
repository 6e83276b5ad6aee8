/*
 * Turns the courier's selected orders into route points, requests a route off the main thread, and
 * writes progress, the result or an error key back into the view model's uiState.
 */
package app.courier2

import app.courier.LatLng
import app.courier.fetchRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Пересчитывает маршрут по выбранным заказам: стартовая точка — текущая позиция, иначе
 * локация первого стопа, плюс все выбранные стопы с координатами.
 * Если в ответе есть порядок стопов, выбор переупорядочивается по нему, иначе остаётся прежним.
 */
class RouteLoader(
    private val viewModel: CourierViewModel,
    private val useLocation: Boolean,
) {
    suspend fun load() {
        val ui = viewModel.uiState.value
        // Ids are matched against the loaded orders in selection order, and unknown ids and orders
        // without coordinates are dropped.
        val selected = ui.routeSelection.mapNotNull { orderId ->
            ui.orders.firstOrNull { it.orderId == orderId }
        }.filter { it.hasCoordinates }

        if (selected.isEmpty()) {
            viewModel.uiState.value = ui.copy(routeError = "needStops")
            return
        }
        val origin: LatLng? = viewModel.lastLocationFlow.value
            ?: selected.first().locationId?.let { id ->
                ui.locations[id]?.let { info ->
                    val lat = info.lat
                    val lng = info.lng
                    if (lat != null && lng != null) LatLng(lat, lng) else null
                }
            }
        val points = buildList {
            origin?.let(::add)
            selected.forEach { add(LatLng(it.lat!!, it.lng!!)) }
        }
        // With no origin, one selected stop gives a single point, which is too few for a route,
        // while one stop plus an origin gives two.
        if (points.size < 2) {
            viewModel.uiState.value = ui.copy(routeError = "needStops")
            return
        }
        viewModel.uiState.value = ui.copy(routeLoading = true, routeError = null)
        // Any exception from the request becomes null, so a failure only sets the "route" error
        // key.
        val result = runCatching {
            // запрос маршрута
            withContext(Dispatchers.IO) {
                fetchRoute(viewModel.routeClient, points, useLocation && origin != null)
            }
        }.getOrNull()
        if (result == null) {
            // The state is read again here instead of using ui, because it may have changed while
            // the request was suspended.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                routeLoading = false, routeError = "route",
            )
            return
        }
        // The indexes point into selected. For example, if selected is [A,B,C] and the order is
        // [2,0,1], the result is [C,A,B]. Indexes out of range are dropped, and if the count then
        // differs, the current selection is kept.
        val optimized = result.optimizedStopOrder?.mapNotNull { index ->
            selected.getOrNull(index)?.orderId
        }?.takeIf { it.size == selected.size } ?: viewModel.uiState.value.routeSelection
        viewModel.uiState.value = viewModel.uiState.value.copy(
            routeSelection = optimized, route = result, routeLoading = false,
        )
    }
}
