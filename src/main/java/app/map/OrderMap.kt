/*
 * Shows orders on an osmdroid MapView embedded through AndroidView. The view is created once and
 * kept across recompositions. Orders become drop-off stops, and on each update MapRouteUpdate
 * applies the route and the stops, with onMarker handling taps.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import app.courier.CourierOrder
import app.courier.LatLng
import app.courier2.MapRouteUpdate
import app.courier2.MapStop
import app.courier2.StopKind
import app.layout.MultiLambda
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView

/** osmdroid map of the orders that have coordinates, with the route line when one is given. */
@Composable
fun OrderMap(orders: List<CourierOrder>, route: List<LatLng>?, onMarker: (String) -> Boolean, modifier: Modifier) {
    val context = LocalContext.current
    val mapView = remember {
        // osmdroid identifies its tile requests by this user agent. The package name is set before
        // the first MapView is built.
        Configuration.getInstance().userAgentValue = context.packageName
        MapView(context).apply { setMultiTouchControls(true) }
    }
    // Only orders with coordinates become stops, so the non-null assertions hold. An order number
    // 42 gets the title #42; an order without a number gets a null title.
    val stops = orders.filter { it.hasCoordinates }.map {
        MapStop(it.orderId, it.lat!!, it.lng!!, it.orderNumber?.let { n -> "#$n" }, StopKind.DROPOFF, it.status)
    }
    // The cast turns the MultiLambda into the view factory that AndroidView expects. The factory
    // is given the remembered map view.
    @Suppress("UNCHECKED_CAST")
    AndroidView(
        factory = MultiLambda(20, mapView) as (Context) -> MapView,
        modifier = modifier.testTag("order-map"),
        update = MapRouteUpdate(route, stops, onMarker),
    )
}

/** Marker taps on the order screen's map only show the marker's title. */
object MapMarkerAction : (String) -> Boolean {
    override fun invoke(id: String): Boolean = false
}
