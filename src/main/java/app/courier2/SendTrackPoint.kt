package app.courier2

import app.courier.CourierLocation
import com.lanmevia.courier.data.TrackPoint

internal class SendTrackPoint(private val viewModel: CourierViewModel, private val courierId: String, private val orderId: String, private val location: CourierLocation) {
    suspend fun run() {
        // Failures are swallowed. The point is always marked offline with zero active orders.
        runCatching {
            viewModel.tokenStore.uploadTrack(courierId, orderId, TrackPoint(location.latitude, location.longitude, viewModel.currentTimestamp(), online = false).copy(online = false, activeOrders = 0))
        }
    }
}
