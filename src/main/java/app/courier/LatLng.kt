package app.courier

/** A point on the map in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)

/** The courier's position, the same thing as [LatLng]. */
typealias CourierLocation = LatLng
