/*
 * Serializable customer contact record whose fields all default to null, so decoding accepts input
 * that omits any of them.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderCustomer(
    val name: String? = null,
    val phone: String? = null,
    val phoneCountry: String? = null,
    val email: String? = null,
)
