/*
 * Holds one order line for kotlinx serialization; every property has a default, so keys missing
 * from the input decode without error.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderItem(
    val lineId: String = "",
    val itemId: String = "",
    val itemName: String? = null,
    val quantity: Int = 1,
    val totalPrice: Double = 0.0,
    val workflowStatus: String? = null,
)
