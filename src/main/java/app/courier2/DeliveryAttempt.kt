/*
 * Runs one delivery confirmation. It posts the proof update under a 30-second limit; on success it
 * drops the order from the route, uploads a delivered track point and refreshes orders. A rejected
 * post, timeout or other exception sets the UI error to "action", and the finished callback gets
 * the outcome either way.
 */
package app.courier2

import app.courier.CourierOrder
import com.lanmevia.courier.data.TrackPoint
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logging.Logs

internal class DeliveryAttempt(private val viewModel: CourierViewModel, private val order: CourierOrder, private val onFinished: (Boolean) -> Unit, private val photo: ByteArray?, private val recipient: String?, private val leftAtDoor: Boolean, private val pin: String?, private val paymentMethod: String?) {
    suspend fun run() {
        var delivered = false
        try {
            // The 30000 ms limit covers the photo upload and the status post together; running out
            // throws TimeoutCancellationException, which the first catch handles.
            delivered = withTimeout(30000L) { MarkDeliveredTask(photo, viewModel, order, recipient, leftAtDoor, pin, paymentMethod).run() }
            if (delivered) {
                viewModel.removeFromRoute(order.orderId)
                // The track point is best effort; a failed upload does not undo the delivery.
                runCatching {
                    viewModel.trackUploader.uploadPoint(order.domain, order.orderId, TrackPoint(viewModel.lastLocationFlow.value?.latitude ?: 0.0, viewModel.lastLocationFlow.value?.longitude ?: 0.0, OffsetDateTime.now(ZoneOffset.UTC).toString(), status = "delivered"))
                }
                viewModel.refreshOrders()
            } else {
                viewModel.uiState.value = viewModel.uiState.value.copy(error = "action")
            }
        } catch (e: TimeoutCancellationException) {
            Logs.logger.logWarning(*arrayOfNulls<Any>(0))
            viewModel.uiState.value = viewModel.uiState.value.copy(error = "action")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logs.logger.logError(*arrayOfNulls<Any>(0))
            viewModel.uiState.value = viewModel.uiState.value.copy(error = "action")
        } finally {
            // delivered is still false after any exception, so the callback gets false on timeout,
            // error or cancellation.
            onFinished(delivered)
        }
    }
}
