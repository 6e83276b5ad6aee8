/*
 * Holds one delivery order as a flat, immutable value that screens can read directly. Optional
 * data that is absent stays null, while money fields, currency and counts are always set.
 */
package app.courier

/** Flat, render-ready order, mapped once from the API response ([OrderFile]). */
data class CourierOrder(
    val orderId: String, val locationId: String, val domain: String,
    val orderNumber: Int?, val status: String, val createdAt: String?, val updatedAt: String?,
    val address: String?, val lat: Double?, val lng: Double?, val deliveryNotes: String?,
    val orderNotes: String?, val fee: Double, val distanceKm: Double?,
    val customerName: String?, val phone: String?,
    val paymentMethod: String?, val paymentStatus: String?,
    val total: Double, val tip: Double, val currency: String,
    val itemsCount: Int, val itemsPreview: List<String>,
    val courierSub: String?, val courierName: String?,
    val takenAt: String?, val pickedUpAt: String?, val deliveredAt: String?,
    val scheduledFor: String?,
) {
    /**
     * False if either coordinate is missing, so a half-filled location never counts as present.
     */
    val hasCoordinates: Boolean get() = lat != null && lng != null
}
