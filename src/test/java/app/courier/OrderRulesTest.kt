/*
 * Pins the pure order rules with hand-built data. It covers the mapper that turns a cached
 * reference and an order file into a CourierOrder, grouping into sections with their sort orders,
 * and money text with the cash-to-settle sum. The order helper fills every CourierOrder field with
 * a neutral default, so each case sets only the fields its rule reads.
 */
package app.courier

import app.courier2.Money
import com.lanmevia.courier.data.CourierAssignment
import com.lanmevia.courier.data.OrderDelivery
import com.lanmevia.courier.data.OrderFile
import com.lanmevia.courier.data.OrderItem
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the order list rests on: mapping, sections and their order, money text. */
class OrderRulesTest {
    /**
     * Builds ISO instants relative to now, so the section order depends only on the minute
     * offsets.
     */
    private fun iso(minutesAgo: Long) = Instant.now().minusSeconds(minutesAgo * 60).toString()

    private fun order(id: String, status: String, updated: String? = null, sub: String? = null, taken: String? = null,
                      delivered: String? = null, payment: String? = null, total: Double = 0.0) = CourierOrder(
        orderId = id, locationId = "loc", domain = "SHOP", orderNumber = 1, status = status, createdAt = null,
        updatedAt = updated, address = null, lat = null, lng = null, deliveryNotes = null, orderNotes = null, fee = 0.0,
        distanceKm = null, customerName = null, phone = null, paymentMethod = payment, paymentStatus = null,
        total = total, tip = 0.0, currency = "GEL", itemsCount = 0, itemsPreview = emptyList(), courierSub = sub,
        courierName = null, takenAt = taken, pickedUpAt = null, deliveredAt = delivered, scheduledFor = null,
    )

    @Test
    fun mapperTotalsActiveItemsPlusFeeAndPreviewsThem() {
        val file = OrderFile(
            orderNumber = 12, status = "awaiting_pickup", orderType = "delivery", tipAmount = 2.0,
            items = listOf(
                OrderItem(itemName = "Soup", quantity = 2, totalPrice = 12.5),
                OrderItem(itemName = "Tea", totalPrice = 7.5),
                OrderItem(itemName = "Cake", totalPrice = 9.0, workflowStatus = "cancelled"),
            ),
            delivery = OrderDelivery(address = "Main st 1", fee = 3.0),
            courier = CourierAssignment(sub = "", name = ""),
        )
        val ref = CachedOrderRef("o1", "loc", 12, "new", null, 0.0, null)
        val o = CourierOrderMapper.toCourierOrder(ref, file, null, "SHOP")
        // The total sums the items that are not cancelled plus the delivery fee: 12.5 + 7.5 + 3.0
        // = 23.0, with Cake's 9.0 left out.
        assertEquals(23.0, o.total, 0.0)
        // The tip comes from tipAmount and is kept apart from the total.
        assertEquals(2.0, o.tip, 0.0)
        // The preview lists active items only, as "quantity× name", and a missing quantity shows
        // as 1.
        assertEquals(listOf("2× Soup", "1× Tea"), o.itemsPreview)
        // A blank courier sub maps to null, so an unassigned order does not count as owned by
        // anyone.
        assertEquals(null, o.courierSub)
        // The currency comes out as GEL even though no location info is passed.
        assertEquals("GEL", o.currency)
    }

    @Test
    fun sectionsGroupBySubAndStatusInTheirOrder() {
        val all = listOf(
            order("mine-old", "delivering", sub = "me", taken = iso(30)),
            order("mine-new", "delivering", sub = "me", taken = iso(5)),
            order("theirs", "delivering", sub = "other", taken = iso(1)),
            order("ready-new", "awaiting_pickup", updated = iso(2)),
            order("ready-old", "awaiting_pickup", updated = iso(20)),
            order("cooking", "in_progress", updated = iso(3)),
            order("done-today", "delivered", sub = "me", delivered = iso(0)),
            order("done-other", "delivered", sub = "other", delivered = iso(0)),
            order("done-long-ago", "delivered", sub = "me", delivered = iso(3 * 24 * 60)),
        )
        // Groups the same list from the point of view of the courier "me".
        val s = CourierOrderMapper.groupByStatus(all, "me")
        // My active orders are those with my sub, the most recently taken first: 5 minutes before
        // 30. "theirs" is left out.
        assertEquals(listOf("mine-new", "mine-old"), s.myActive.map { it.orderId })
        // Ready orders run oldest update first, the opposite direction: 20 minutes before 2.
        assertEquals(listOf("ready-old", "ready-new"), s.ready.map { it.orderId })
        assertEquals(listOf("cooking"), s.preparing.map { it.orderId })
        // done-other has another sub and done-long-ago is three days old, so only done-today
        // remains.
        assertEquals(listOf("done-today"), s.deliveredToday.map { it.orderId })
        // Signed out (no sub): nothing counts as mine, even orders without a courier.
        assertEquals(emptyList<String>(), CourierOrderMapper.groupByStatus(listOf(order("x", "delivering")), null).myActive)
    }

    @Test
    fun moneyTextAndCashToSettle() {
        // The currency code sets the suffix: GEL shows the lari sign and other codes show the code
        // itself. A null currency gives the bare number. All three use two decimals with no
        // grouping separator, as in 1234.00.
        assertEquals("3.50 ₾", Money.formatPrice("GEL", 3.5))
        assertEquals("1234.00 CHF", Money.formatPrice("CHF", 1234.0))
        assertEquals("7.25", Money.formatPrice(null, 7.25))
        val delivered = listOf(
            order("a", "delivered", payment = "cash", total = 10.0),
            order("b", "delivered", payment = "card-on-delivery", total = 5.5),
            order("c", "delivered", payment = "online", total = 100.0),
        )
        // Cash and card-on-delivery count toward the cash to settle, and online does not: 10.0 +
        // 5.5 = 15.5.
        assertEquals(15.5, Money.cashOnDeliveryTotal(delivered), 0.0)
    }
}
