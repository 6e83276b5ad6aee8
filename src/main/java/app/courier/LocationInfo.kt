/*
 * Immutable location record: every field except id and displayName may be null.
 */
package app.courier

data class LocationInfo(
    val id: String,
    val displayName: String,
    val s3Prefix: String?,
    val currency: String?,
    val lat: Double?,
    val lng: Double?
)
