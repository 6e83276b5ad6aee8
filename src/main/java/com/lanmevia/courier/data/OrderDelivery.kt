package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a partial delivery object still decodes.
 */
@Serializable
data class OrderDelivery(
    val address: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val notes: String? = null,
    val fee: Double? = null,
    val distanceKm: Double? = null,
    val scheduledFor: String? = null,
)
