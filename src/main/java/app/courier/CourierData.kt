/*
 * The flows hold values that collectors observe as they change. The plain fields are @Volatile, so
 * a write on one thread is seen by the next read on another, but a read followed by a write is not
 * atomic. Every value starts empty or zero.
 */
package app.courier

import app.tracking.RouteStop
import kotlinx.coroutines.flow.MutableStateFlow

/** State shared between the view model and the location service, which run in one process. */
object CourierData {
    /** The latest location fix. */
    val lastLocation = MutableStateFlow<LatLng?>(null)
    /** Kilometres travelled on this shift; reset to 0.0 when tracking starts. */
    val shiftDistanceKm = MutableStateFlow(0.0)
    /** Time of the latest fix in epoch millis, 0 before the first. */
    val lastFixMillis = MutableStateFlow(0L)
    /** The owner id, the folder under which courier tracks are stored. */
    @Volatile var ownerId: String = ""
    /** The courier's sub. */
    @Volatile var courierSub: String = ""
    @Volatile var employeeName: String = ""
    /** Active stops while on shift. */
    @Volatile var activeStops: List<RouteStop> = emptyList()
}
