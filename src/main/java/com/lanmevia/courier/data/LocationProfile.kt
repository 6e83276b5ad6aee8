/*
 * Declares the serializable shape of a location profile and its nested settings. Every default is
 * null, so absent keys decode as null.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/**
 * `profile.location.json` of one location; every field may be missing.
 */
@Serializable
data class LocationProfile(
    val name: String? = null,
    val domainName: String? = null,
    val settings: LocationSettings? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

@Serializable
data class LocationSettings(
    val currency: String? = null,
)
