/*
 * Posts an update that marks an order as delivering and assigns it to the given courier. It uses
 * the name in the current UI state and a timestamp from KeyInputHandler.nowUtcString() as takenAt,
 * and returns whether the post succeeded.
 */
package app.courier2

import app.courier.CourierOrder
import app.keyboard.KeyInputHandler
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DeliveringSender (
    private val viewModel: CourierViewModel,
    private val order: CourierOrder,
    private val courierSub: String
) {
    suspend operator fun invoke(): Boolean {
        // The name is read once, each time the sender runs.
        val courierName = viewModel.uiState.value.myName
        val result = viewModel.syncManager.postOrderUpdate(
            order.domain,
            order.orderId,
            buildJsonObject {
                put("status", "delivering")
                put("courier", buildJsonObject {
                    put("sub", courierSub)
                    put("name", courierName)
                    put("takenAt", KeyInputHandler.nowUtcString())
                })
            }
        )
        return result.success
    }
}
