/*
 * Carries an order status plus one item's index and status, each defaulting to null.
 */
package app.voice

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusUpdate(
    val orderStatus: String? = null,
    val itemIndex: Int? = null,
    val itemStatus: String? = null
)
