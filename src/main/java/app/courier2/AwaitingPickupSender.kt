/*
 * Posts an update that puts an order back to awaiting pickup, sends the courier's sub, name and
 * takenAt as empty strings, and returns whether the post succeeded.
 */
package app.courier2

import app.courier.CourierOrder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AwaitingPickupSender(
    private val viewModel: CourierViewModel,
    private val order: CourierOrder
) {
    suspend operator fun invoke(): Boolean {
        val result = viewModel.syncManager.postOrderUpdate(
            order.domain,
            order.orderId,
            buildJsonObject {
                put("status", "awaiting_pickup")
                put("courier", buildJsonObject {
                    put("sub", "")
                    put("name", "")
                    put("takenAt", "")
                })
            }
        )
        return result.success
    }
}
