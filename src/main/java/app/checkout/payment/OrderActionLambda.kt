/*
 * Passes the captured order to the callback through an unchecked cast, so the callback must accept
 * a CourierOrder; its return value is dropped.
 */
package app.checkout.payment

import app.courier.CourierOrder

/** Click on an order action: the callback gets the order. */
class OrderActionLambda(
    private val callback: Function1<*, *>,
    private val order: CourierOrder,
    private val index: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(order)
    }
}
