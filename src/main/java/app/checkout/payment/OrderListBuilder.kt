/*
 * Fills a lazy list with a summary card, a heading label, and then either an empty-state label or
 * one row per item.
 */
package app.checkout.payment

import androidx.compose.foundation.lazy.LazyListScope
import app.courier.i18n.CourierStrings

class OrderListBuilder(
    private val items: List<Any?>,
    private val strings: CourierStrings,
    private val tips: Double,
    private val currency: String,
    private val distanceKm: Double,
    private val cashToSettle: Double,
) {
    operator fun invoke(scope: LazyListScope) {
        scope.apply {
            // Mode 1 makes OrderSummaryLambda wrap its rows in a full-width ElevatedCard.
            item { OrderSummaryLambda(strings, items, tips, currency, distanceKm, cashToSettle, 1)(this) }
            item { LabelContentLambda(strings, 6)(this) }
            if (items.isEmpty()) {
                item { LabelContentLambda(strings, 7)(this) }
            } else {
                // The second and third arguments are the key and content-type lambdas, both built
                // from items with modes 4 and 5. OrderItemLambda mode 2 draws each row at its
                // index.
                items(items.size, OrderIndexLambda(items, 4), OrderIndexLambda(items, 5)) { index ->
                    OrderItemLambda(2, items)(this, index)
                }
            }
        }
    }
}
