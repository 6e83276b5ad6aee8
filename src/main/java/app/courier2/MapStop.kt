/*
 * Holds one map stop's position, kind, optional label, status, and selection.
 */
package app.courier2

data class MapStop(
    val id: String,
    val lat: Double,
    val lng: Double,
    val label: String? = null,
    val kind: StopKind,
    val status: String? = null,
    val selected: Boolean = false,
)
