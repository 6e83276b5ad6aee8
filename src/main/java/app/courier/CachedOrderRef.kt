package app.courier

/**
 * One entry of `orders.user.json`, [orderId] being its key there. The index has no courier field,
 * so [courierId] stays null unless a caller knows it.
 */
data class CachedOrderRef(
    val orderId: String,
    val locationId: String,
    val orderNumber: Int,
    val status: String,
    val source: String?,
    val totalPrice: Double,
    val updatedAt: String?,
    val courierId: String? = null,
)
