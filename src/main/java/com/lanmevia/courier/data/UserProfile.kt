package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/**
 * A user's profile and the locations they're associated with.
 */
@Serializable
data class UserProfile(
    val locations: Map<String, UserProfileLocation>? = null,
    val email: String? = null,
    val name: String? = null,
)
