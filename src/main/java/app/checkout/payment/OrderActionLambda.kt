package app.checkout.payment

import app.courier.CourierOrder

/** Click on an order action. Index 7 (the route chip) hands on the order id, every other the order. */
class OrderActionLambda(
    private val callback: Function1<*, *>,
    private val order: CourierOrder,
    private val index: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(if (index == 7) order.orderId else order)
    }
}
