/*
 * Builds a CourierOrder from a cached order reference plus its fetched detail, then sorts orders
 * into the courier's screen sections. Detail fields take priority over the cached reference, which
 * only fills gaps such as the order number, status and timestamps. Timestamps stay ISO-8601
 * strings and are parsed to epoch millis only when grouping compares them.
 */
package app.courier

import com.lanmevia.courier.data.OrderFile
import java.time.Instant
import java.time.ZoneId

/**
 * Build a flat [CourierOrder] from a per-order API response.
 * Active items are kept (we count + preview them); cancelled/rejected skipped.
 */
object CourierOrderMapper {
    fun toCourierOrder(ref: CachedOrderRef, file: OrderFile, location: LocationInfo?, domain: String): CourierOrder {
        val items = file.items
        // Cancelled and rejected items are dropped here, so they affect neither the subtotal, the
        // item count nor the preview.
        val activeItems = items.filter { it.workflowStatus != "cancelled" && it.workflowStatus != "rejected" }
        val subtotal = activeItems.sumOf { it.totalPrice }
        val fee = file.delivery?.fee ?: 0.0
        val preview = buildList {
            for (it in activeItems) {
                val name = it.itemName
                // Items without a name are left out of the preview but still counted in
                // itemsCount; quantity 2 and name Soup give "2× Soup".
                if (!name.isNullOrBlank()) add("${it.quantity}× $name")
            }
        }
        // The total is the active-item subtotal plus the delivery fee, without the tip: items of
        // 12.5 and 7.5 with a fee of 3.0 give 23.0. A cached order number of zero or less becomes
        // null, and blank courier or schedule strings become null.
        return CourierOrder(
            orderId = ref.orderId,
            locationId = ref.locationId,
            domain = domain,
            orderNumber = file.orderNumber ?: ref.orderNumber.takeIf { it > 0 },
            status = file.status ?: ref.status,
            createdAt = file.createdAt ?: file.placedAt ?: ref.updatedAt,
            updatedAt = file.updatedAt ?: ref.updatedAt,
            address = file.delivery?.address,
            lat = file.delivery?.lat, lng = file.delivery?.lng,
            deliveryNotes = file.delivery?.notes,
            orderNotes = file.notes,
            fee = fee,
            distanceKm = file.delivery?.distanceKm,
            customerName = file.customer?.name,
            phone = file.customer?.phone,
            paymentMethod = file.paymentMethod,
            paymentStatus = file.paymentStatus,
            total = subtotal + fee,
            tip = file.tipAmount,
            currency = location?.currency ?: file.currency ?: "GEL",
            itemsCount = activeItems.size,
            itemsPreview = preview.take(6),
            courierSub = file.courier?.sub?.takeIf { it.isNotBlank() },
            courierName = file.courier?.name?.takeIf { it.isNotBlank() },
            takenAt = file.courier?.takenAt?.takeIf { it.isNotBlank() },
            pickedUpAt = file.courier?.pickedUpAt?.takeIf { it.isNotBlank() },
            deliveredAt = file.courier?.deliveredAt?.takeIf { it.isNotBlank() },
            scheduledFor = file.delivery?.scheduledFor?.takeIf { it.isNotBlank() },
        )
    }

    /** ISO-8601 → epoch millis. Returns null if unparseable. */
    fun parseEpochMillis(s: String?): Long? =
        if (s == null) null else runCatching { Instant.parse(s).toEpochMilli() }.getOrNull()

    /**
     * Bucket [all] by the courier-relevant status, then sort each bucket. [myActive] is
     * newest-claimed first (by `taken_at`), [ready] is oldest-first, [preparing]
     * most-recently-active first, and [deliveredToday] is `sub`-scoped to the signed-in
     * courier and bounded to this calendar day (most-recently-delivered first).
     */
    fun groupByStatus(all: List<CourierOrder>, mySub: String?): CourierSections {
        // Read once, so every order is compared against the same moment.
        val nowMs = System.currentTimeMillis()

        // A null courierSub never matches, so a null mySub yields an empty list; orders without
        // takenAt sort last.
        val myActive = all.filter { it.status == "delivering" && it.courierSub != null && it.courierSub == mySub }
            .sortedByDescending { parseEpochMillis(it.takenAt) ?: 0L }

        // An unparseable updatedAt maps to Long.MAX_VALUE, which puts those orders at the end of
        // this oldest-first list.
        val ready = all.filter { it.status == "awaiting_pickup" }
            .sortedBy { parseEpochMillis(it.updatedAt) ?: Long.MAX_VALUE }

        val preparing = all.filter { OrderRepository.ACTIVE_STATUSES.contains(it.status) }
            .sortedByDescending { parseEpochMillis(it.updatedAt) ?: 0L }

        val deliveredToday = all.filter { order ->
            // As in myActive, an order with no courier is nobody's, even while mySub is null.
            if (order.status != "delivered" || order.courierSub == null || order.courierSub != mySub) return@filter false
            // Uses updatedAt when deliveredAt is absent; if neither parses, the order is excluded.
            val deliveredMs = parseEpochMillis(order.deliveredAt ?: order.updatedAt) ?: return@filter false
            val zone = ZoneId.systemDefault()
            // Both instants use the device's default zone, so "today" means the local calendar
            // day, not the UTC day.
            val deliveredDate = Instant.ofEpochMilli(deliveredMs).atZone(zone).toLocalDate()
            val today = Instant.ofEpochMilli(nowMs).atZone(zone).toLocalDate()
            deliveredDate == today
        }.sortedByDescending { parseEpochMillis(it.deliveredAt ?: it.updatedAt) ?: 0L }

        return CourierSections(myActive, ready, preparing, deliveredToday)
    }
}
