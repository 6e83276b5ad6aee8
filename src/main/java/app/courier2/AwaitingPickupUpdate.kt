/*
 * Returns a copy of an order reset to awaiting pickup, with its courier fields and delivery time
 * set to null.
 */
package app.courier2

import app.courier.CourierOrder

object AwaitingPickupUpdate : (CourierOrder) -> CourierOrder {
    override fun invoke(order: CourierOrder): CourierOrder {
        return order.copy(
            status = "awaiting_pickup",
            courierSub = null,
            courierName = null,
            takenAt = null,
            deliveredAt = null
        )
    }
}
