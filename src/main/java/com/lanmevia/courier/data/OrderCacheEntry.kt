/*
 * Serializable snapshot of one cached order; every property has a default, so decoding accepts
 * input that omits any key, and a missing totalPrice becomes 0.0.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderCacheEntry(
    val locationId: String? = null,
    val orderNumber: String? = null,
    val status: String? = null,
    val source: String? = null,
    val totalPrice: Double = 0.0,
    val updatedAt: String? = null,
    val sessionStart: String? = null,
    val itemsCount: Int? = null,
)
