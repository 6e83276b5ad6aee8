/*
 * Holds one reported position with optional extra fields, for kotlinx serialization.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/**
 * Decoding requires lat, lng and at; every other property falls back to null when its key is
 * absent.
 */
@Serializable
data class TrackPoint(
    val lat: Double,
    val lng: Double,
    val at: String,
    val heading: Float? = null,
    val speed: Float? = null,
    val etaMin: Int? = null,
    val status: String? = null,
    val courierName: String? = null,
    val online: Boolean? = null,
    val activeOrders: Int? = null,
)
