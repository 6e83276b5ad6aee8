/*
 * Renders the map tab. MapScreen runs OrdersMap inside the composer it is given. OrdersMap gathers
 * the courier's active, ready and preparing orders, passes them and a route to OrderMap, and puts
 * the route card below the map. A marker tap is matched back to an order by id before onOpen gets
 * it.
 */
package app.courier.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.payment.RouteCardContent
import app.compose.composer
import app.compose.content
import app.courier.LatLng
import app.courier.i18n.CourierStrings
import app.courier2.CourierLambdas
import app.courier2.CourierUiState
import app.courier2.StateCallback
import app.map.OrderMap

/** Map tab, called with an explicit composer. */
fun MapScreen(
    s: CourierStrings,
    state: CourierUiState,
    myLocation: LatLng?,
    onRouteAction: StateCallback,
    onClearRoute: CourierLambdas,
    onOpen: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = composer.content { OrdersMap(s, state, myLocation, onRouteAction, onClearRoute, onOpen) }

/**
 * The orders and the planned route on the map (the courier's position as the route's first point
 * when known), and the route card under it. A marker tap opens its order.
 */
@Composable
fun OrdersMap(
    s: CourierStrings,
    state: CourierUiState,
    myLocation: LatLng?,
    onRouteAction: StateCallback,
    onClearRoute: CourierLambdas,
    onOpen: (Any?) -> Unit,
) {
    // This is plain list concatenation, so duplicates are kept. The tap lookup below takes the
    // first order whose orderId matches.
    val orders = state.sections.myActive + state.sections.ready + state.sections.preparing
    // Without a planned route, the line falls back to a single point at the courier's location. It
    // is null when that location is unknown too.
    val route = state.route?.coordinates ?: myLocation?.let { listOf(it) }
    Column(Modifier.fillMaxSize()) {
        // The marker callback returns true only when the id matches a listed order. In that case
        // let(onOpen) yields Unit; firstOrNull finding nothing yields null, which returns false.
        OrderMap(
            orders,
            route,
            { id -> orders.firstOrNull { it.orderId == id }?.let(onOpen) != null },
            Modifier.fillMaxWidth().weight(1f),
        )
        ElevatedCard(Modifier.fillMaxWidth().padding(8.dp)) {
            // The card content is a lambda invoked by hand with the current composer. The route
            // card gets the number of selected stops as its count.
            RouteCardContent(state, s, state.routeSelection.size, onRouteAction, onClearRoute)(this, composer(), 0)
        }
    }
}
