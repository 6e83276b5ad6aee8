/*
 * Describes one employee as nullable strings, each decoding to null when absent.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeEntry(
    val sub: String? = null,
    val name: String? = null,
    val role: String? = null,
    val email: String? = null,
)
