package app.voice

import kotlinx.serialization.Serializable

/**
 * Compact view of a location.
 */
@Serializable
data class LocationCompact(
    val id: String,
    val name: String,
    val currency: String? = null,
    val serviceChargeEnabled: Boolean = false,
    val serviceCharge: Double = 0.0,
    val serviceChargeType: String? = null,
)
