/*
 * Renders a courier order's card content in one of two layouts. One is a detail body with the
 * address, distance and notes; the other is a compact header with the order number, the address
 * and the formatted total. A missing address, distance or note is left out, while a missing order
 * number shows a placeholder.
 */
package app.checkout.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.courier.CourierOrder
import app.courier2.Money

// mode 0 draws the address/distance/notes card body, any other mode the order number and price row.
class OrderCardLambda(
    private val order: CourierOrder,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (mode == 0) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // With no address, no address row is drawn, so the body can start at the distance
                // row.
                order.address?.let { Text("\uD83D\uDCCD $it", style = MaterialTheme.typography.bodyLarge) }
                order.distanceKm?.let {
                    Text(
                        "%.1f".format(it.toDouble()) + " km",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Delivery notes come before order notes, and null or blank notes are dropped. For
                // example, deliveryNotes "  " with orderNotes "Ring twice" gives a single row.
                listOfNotNull(order.deliveryNotes, order.orderNotes).filter { it.isNotBlank() }
                    .forEach { Text("\uD83D\uDCAC $it", style = MaterialTheme.typography.bodyMedium) }
            }
        } else {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives this column all the width left after the price, which pushes the
                // price to the row's end.
                Column(Modifier.weight(1f)) {
                    // A null orderNumber shows a placeholder character after the "#" rather than
                    // leaving the header empty.
                    Text("#${order.orderNumber ?: "\u2014"}", fontWeight = FontWeight.SemiBold)
                    order.address?.let {
                        Text(
                            it,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Money.formatPrice combines the order's currency and total, the same formatter
                // the summary card uses.
                Text(Money.formatPrice(order.currency, order.total), fontWeight = FontWeight.Medium)
            }
        }
    }
}
