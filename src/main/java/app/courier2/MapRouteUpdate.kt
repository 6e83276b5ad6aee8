/*
 * Redraws an osmdroid map for a route: each call clears all overlays, adds a polyline and one
 * text-icon marker per stop, then fits the view to every point. The class is a function of
 * MapView, so the caller holds an instance and applies it to the map.
 */
package app.courier2

import app.courier.LatLng
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * Рисует стопы как маркеры и (если в маршруте не меньше двух точек) маршрут одной
 * полилинией, затем подгоняет карту под все точки.
 */
class MapRouteUpdate(
    private val route: List<LatLng>?,
    private val stops: List<MapStop>,
    /** Вызывается с id маркера при тапе по нему. */
    private val onMarkerClick: (String) -> Boolean,
) : ((MapView) -> Unit) {

    override fun invoke(map: MapView) {
        // Clearing first means markers and lines from an earlier call do not pile up.
        map.overlays.clear()
        val route = route ?: emptyList()
        // A null or one-point route draws markers only.
        if (route.size >= 2) {
            val line = Polyline(map)
            line.setPoints(route.map { GeoPoint(it.latitude, it.longitude) })
            line.outlinePaint.color = 0xCC4F46E5.toInt() // ~80% непрозрачный
            line.outlinePaint.strokeWidth = 10f
            map.overlays.add(line)
        }
        stops.forEach { stop ->
            map.overlays.add(
                Marker(map).apply {
                    id = stop.id
                    position = GeoPoint(stop.lat, stop.lng)
                    // The marker is centred horizontally, and its bottom edge sits on the stop
                    // position.
                    setAnchor(0.5f, 1.0f)
                    val n = stop.label
                    val glyph = when (stop.kind) {
                        StopKind.PICKUP -> "🍴"
                        StopKind.DROPOFF -> "🛵"
                        // Для остальных стопов — их подпись, иначе точка
                        StopKind.STOP -> n ?: "•"
                    }
                    title = glyph
                    setTextIcon(glyph)
                    // The tap reports the marker id, which is stop.id, and returns the callback's
                    // Boolean to osmdroid as whether the tap was handled.
                    setOnMarkerClickListener(Marker.OnMarkerClickListener { _, _ ->
                        onMarkerClick(id)
                    })
                }
            )
        }
        // The fitted box covers both stops and route points, so a route running outside the stops
        // stays in view.
        val pts = stops.map { GeoPoint(it.lat, it.lng) } +
            route.map { GeoPoint(it.latitude, it.longitude) }
        if (pts.isNotEmpty()) {
            // The zoom is posted to the view's message queue rather than run inline, and 64 is the
            // border padding in pixels.
            map.post { map.zoomToBoundingBox(BoundingBox.fromGeoPoints(pts), true, 64) }
        }
        // A redraw is requested so the new overlays show.
        map.invalidate()
    }
}
