/*
 * Holds a courier assignment as nullable strings, and any field missing from serialized input
 * decodes to null.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class CourierAssignment(
    val sub: String? = null,
    val name: String? = null,
    val takenAt: String? = null,
    val pickedUpAt: String? = null,
    val deliveredAt: String? = null,
)
