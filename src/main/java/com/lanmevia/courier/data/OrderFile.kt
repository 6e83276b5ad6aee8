/*
 * Holds one order with its nested items, customer, delivery and courier records as a single value
 * that kotlinx.serialization can encode and decode.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any absent key; a missing total or tip
 * becomes 0.0, which cannot be told apart from a real zero.
 */
@Serializable
data class OrderFile(
    val orderId: String? = null,
    val orderNumber: Int? = null,
    val locationId: String? = null,
    val status: String? = null,
    val source: String? = null,
    val orderType: String? = null,
    val items: List<OrderItem> = emptyList(),
    val createdAt: String? = null,
    val placedAt: String? = null,
    val updatedAt: String? = null,
    val totalAmount: Double = 0.0,
    val tipAmount: Double = 0.0,
    val currency: String? = null,
    val customer: OrderCustomer? = null,
    val delivery: OrderDelivery? = null,
    val courier: CourierAssignment? = null,
    val paymentMethod: String? = null,
    val paymentStatus: String? = null,
    val notes: String? = null,
)
