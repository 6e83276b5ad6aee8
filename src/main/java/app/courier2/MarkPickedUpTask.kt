/*
 * Posts only the courier's pickedUpAt timestamp for one order, with no status field, and returns
 * whether the sync manager reports success.
 */
package app.courier2

import app.courier.CourierOrder
import app.keyboard.KeyInputHandler
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class MarkPickedUpTask(private val viewModel: CourierViewModel, private val delivery: CourierOrder) {
    suspend fun run(): Boolean {
        return viewModel.syncManager.postOrderUpdate(delivery.domain, delivery.orderId, buildJsonObject { put("courier", buildJsonObject { put("pickedUpAt", KeyInputHandler.nowUtcString()) }) }).success
    }
}
