/*
 * Turns each location fix into shared state and a track upload. Location.distanceBetween measures
 * from the previous fix stored in CourierData to the new one, and the result is added in
 * kilometres. The fix then replaces the last location and fix time. A TrackPoint built from it is
 * uploaded in the service's lifecycle scope.
 */
package app.service

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.courier.CourierData
import app.courier.LatLng
import app.keyboard.KeyInputHandler
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.lanmevia.courier.data.TrackPoint
import com.lanmevia.courier.service.CourierLocationService
import kotlinx.coroutines.launch

/**
 * Location fixes of the shift service: each one becomes the shared last location, adds the distance
 * from the previous fix to the shift's kilometres, and is uploaded as the courier's track point.
 */
class CourierLocationCallback(private val service: CourierLocationService) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Only the latest fix of a batch is used. A result without one changes nothing.
        val fix = result.lastLocation ?: return
        val previous = CourierData.lastLocation.value
        // The first fix has no previous point and adds no distance. Later, two fixes 1500 m apart
        // add 1.5 km.
        if (previous != null) {
            val metres = FloatArray(1)
            Location.distanceBetween(previous.latitude, previous.longitude, fix.latitude, fix.longitude, metres)
            // The distance must be computed before the line below overwrites lastLocation with
            // this fix.
            CourierData.shiftDistanceKm.value += metres[0] / 1000.0
        }
        CourierData.lastLocation.value = LatLng(fix.latitude, fix.longitude)
        // One timestamp is stored both on the service and in the shared state.
        service.lastFixMillis = System.currentTimeMillis()
        CourierData.lastFixMillis.value = service.lastFixMillis
        // Heading and speed are null when the fix lacks them, and a blank employee name is sent as
        // null.
        val point = TrackPoint(
            lat = fix.latitude,
            lng = fix.longitude,
            at = KeyInputHandler.nowUtcString(),
            heading = if (fix.hasBearing()) fix.bearing else null,
            speed = if (fix.hasSpeed()) fix.speed else null,
            courierName = CourierData.employeeName.ifBlank { null },
            online = true,
            activeOrders = CourierData.activeStops.size,
        )
        // The upload runs asynchronously and is cancelled when the service's lifecycle ends.
        service.lifecycleScope.launch {
            service.trackUploader.uploadTrack(CourierData.ownerId, CourierData.courierSub, point)
        }
    }
}
