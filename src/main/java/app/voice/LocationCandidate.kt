package app.voice

import kotlinx.serialization.Serializable

/**
 * A candidate location, identified by id and name.
 */
@Serializable
data class LocationCandidate(
    val locationId: String,
    val locationName: String,
)
