package app.checkout.payment

import androidx.compose.runtime.Composable
import app.courier.CourierOrder
import app.courier.LatLng
import app.courier.LocationInfo
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback
import app.order.details.OrderDetailsScreen

class OrderContentWrapper(
    private val strings: CourierStrings,
    private val order: CourierOrder,
    private val restaurant: LocationInfo,
    private val destination: LatLng,
    private val onBack: () -> Unit,
    private val onTake: StateCallback,
    private val onPickUp: StateCallback,
    private val onComplete: (CourierOrder) -> Unit,
    private val onReturn: (CourierOrder) -> Unit,
    private val flags: Int,
) {
    /**
     * Arguments are positional and in declaration order. onTake and onPickUp share a type, as do
     * onComplete and onReturn, so swapping either pair still compiles but wires the wrong action.
     */
    @Composable
    operator fun invoke() = OrderDetailsScreen(
        strings,
        order,
        restaurant,
        destination,
        onBack,
        onTake,
        onPickUp,
        onComplete,
        onReturn,
    )
}
