/*
 * Builds and posts the delivered-status update for one order and returns the sync manager's
 * success flag. A photo, when given, is uploaded first, and only the key it returns goes into the
 * proof object.
 */
package app.courier2

import app.courier.CourierOrder
import app.keyboard.KeyInputHandler
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class MarkDeliveredTask(private val photo: ByteArray?, private val viewModel: CourierViewModel, private val order: CourierOrder, private val recipient: String?, private val leftAtDoor: Boolean, private val pin: String?, private val paymentMethod: String?) {
    suspend fun run(): Boolean {
        val photoKey = photo?.let { viewModel.trackUploader.uploadPodPhoto(order.domain, order.orderId, it) }
        // A blank recipient or pin becomes null, so the proof leaves those keys out instead of
        // sending empty text.
        val recipientClean = recipient?.takeIf { it.isNotBlank() }
        val pinClean = pin?.takeIf { it.isNotBlank() }
        // Payment fields are added only when paymentMethod is non-null, and they mark the order
        // paid at the current time.
        val body = buildJsonObject { put("status", "delivered"); put("courier", buildJsonObject { put("deliveredAt", KeyInputHandler.nowUtcString()) }); put("proof", buildJsonObject { photoKey?.let { put("photoKey", it) }; recipientClean?.let { put("recipient", it) }; put("leftAtDoor", leftAtDoor); pinClean?.let { put("pin", it) }; put("at", KeyInputHandler.nowUtcString()) }); paymentMethod?.let { put("paymentStatus", "paid"); put("paymentMethod", it); put("paidAt", KeyInputHandler.nowUtcString()) } }
        return viewModel.syncManager.postOrderUpdate(order.domain, order.orderId, body).success
    }
}
