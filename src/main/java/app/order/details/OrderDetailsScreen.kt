/*
 * Lays out one order's screen. The top bar shows the order number, the restaurant name and a back
 * button. The body is built by OrderListLambda from the order, its taken and picked-up flags, and
 * the step callbacks, then invoked with the scaffold's padding.
 */
package app.order.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.checkout.payment.OrderListLambda
import app.courier.CourierOrder
import app.courier.LatLng
import app.courier.LocationInfo
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback

/**
 * One order: map, cards and the step buttons (take, picked up, complete, return). The order counts
 * as taken once it has a take time or is out for delivery.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsScreen(
    strings: CourierStrings,
    order: CourierOrder,
    restaurant: LocationInfo,
    destination: LatLng,
    onBack: () -> Unit,
    onTake: StateCallback,
    onPickUp: StateCallback,
    onComplete: (CourierOrder) -> Unit,
    onReturn: (CourierOrder) -> Unit,
) {
    val context = LocalContext.current
    // Either condition is enough, so an order in status delivering counts as taken even without
    // takenAt.
    val taken = order.takenAt != null || order.status == "delivering"
    // The title reads like "#42 · name", with an em dash when the order has no number. The body's
    // map list holds the order only when it has coordinates, and picked up means pickedUpAt is
    // set.
    Scaffold(
        Modifier.testTag("order-details"),
        topBar = {
            TopAppBar(
                title = { Text("#${order.orderNumber ?: "\u2014"} \u00b7 ${restaurant.displayName}") },
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, strings.close) }
                },
            )
        },
    ) { padding ->
        OrderListLambda(
            if (order.hasCoordinates) listOf(order) else emptyList(), order, taken, order.pickedUpAt != null,
            context, strings, onTake, onPickUp, onComplete, onReturn,
        )(padding)
    }
}
