package app.courier

/**
 * distanceKm and durationMin are converted from OSRM metres and seconds.
 */
data class RouteResult(
    val coordinates: List<LatLng>, // route polyline
    val distanceKm: Double,
    val durationMin: Int,
    val stops: Int,
    /** Stop indexes [0..n-2] in the order optimized by the OSRM /trip response, or null */
    val optimizedStopOrder: List<Int>?
)
