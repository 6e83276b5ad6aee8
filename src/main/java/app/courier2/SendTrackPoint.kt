/*
 * Uploads one track point at the given location, marked offline with zero active orders; any
 * upload failure is discarded.
 */
package app.courier2

import app.courier.LatLng
import com.lanmevia.courier.data.TrackPoint

internal class SendTrackPoint(private val viewModel: CourierViewModel, private val tenantId: String, private val courierId: String, private val location: LatLng) {
    suspend fun run() {
        runCatching {
            viewModel.trackUploader.uploadTrack(tenantId, courierId, TrackPoint(location.latitude, location.longitude, viewModel.currentTimestamp(), online = false, activeOrders = 0))
        }
    }
}
