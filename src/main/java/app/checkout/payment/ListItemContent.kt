/*
 * Renders one order card per lazy-list row. It looks up the order by index and marks it selected
 * when its orderId is in routeSelection. The card's take and route-toggle actions are forwarded to
 * the shared callbacks.
 */
package app.checkout.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback
import app.order.ui.OrderCard

internal class ListItemContent(
    private val caseIndex: Int,
    private val items: List<CourierOrder>,
    private val strings: CourierStrings,
    private val now: Long,
    private val routeSelection: List<String>,
    private val onOpen: (CourierOrder) -> Unit,
    private val onTake: StateCallback,
    private val onToggleRoute: StateCallback,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every case number gives the same rendering, so the number has no effect on output.
        when (caseIndex) {
            0 -> renderItem(index)
            1 -> renderItem(index)
            else -> renderItem(index)
        }
    }

    @Composable
    private fun renderItem(index: Int) {
        val order = items[index]
        // A linear lookup by id. For example, with routeSelection ["A1"], order A1 is selected and
        // A2 is not.
        val selected = routeSelection.contains(order.orderId)
        OrderCard(
            strings,
            order,
            now,
            selected,
            onOpen,
            { onTake(it) },
            { onToggleRoute(it.orderId) },
        )
    }
}
