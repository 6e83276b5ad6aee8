package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/** One of the current user's locations, nested under [UserProfile]. */
@Serializable
data class UserProfileLocation(
    val active: Boolean? = null,
    val domainName: String? = null,
    val name: String? = null,
    val status: String? = null,
)
