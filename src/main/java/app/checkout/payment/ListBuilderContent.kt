/*
 * Adds up to four sections of courier orders to a lazy list, each with a sticky header and keyed
 * rows. The first three sections go through pairIfNotEmpty and share ListItemContent, picked by
 * case number. The delivered-today section has its own header and row renderer. It also gets an
 * extra header for the cash total.
 */
package app.checkout.payment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.courier.CourierOrder
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback
import app.courier2.Money
import app.compose.composer
import app.order.ui.pairIfNotEmpty

internal class ListBuilderContent(
    private val strings: CourierStrings,
    private val sections: CourierSections,
    private val now: Long,
    private val routeSelection: List<String>,
    private val onSelect: (CourierOrder) -> Unit,
    private val onTake: StateCallback,
    private val onToggleRoute: StateCallback,
    ) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyScope: LazyListScope) {
        val s = strings.myActiveTitle

        // The section is skipped when pairIfNotEmpty returns null; otherwise the pair supplies the
        // header text and the list of orders shown in it.
        pairIfNotEmpty(s, "🛵", sections.myActive)?.let { (x1, y1) ->
            lazyScope.stickyHeader {
                CourierListItemLambda(x1, y1, 0)(this, composer(), 0)
            }
            // Row keys come from orderId, and Compose needs keys unique across the whole lazy
            // list, so one order in two sections would throw. The distinct content type letters
            // keep Compose from reusing rows across sections.
            lazyScope.items(
                count = y1.size,
                key = listKey(y1) { it.orderId },
                contentType = listContentType(y1) { "A" },
            ) { idx ->
                ListItemContent(
                    0, y1, strings, now, routeSelection, onSelect, onTake, onToggleRoute
                )(this, idx)
            }
        }

        pairIfNotEmpty(strings.readyTitle, "✅", sections.ready)?.let { (x1, y1) ->
            lazyScope.stickyHeader {
                CourierListItemLambda(x1, y1, 1)(this, composer(), 0)
            }
            lazyScope.items(
                count = y1.size,
                key = listKey(y1) { it.orderId },
                contentType = listContentType(y1) { "B" },
            ) { idx ->
                ListItemContent(
                    1, y1, strings, now, routeSelection, onSelect, onTake, onToggleRoute
                )(this, idx)
            }
        }

        pairIfNotEmpty(strings.preparingTitle, "⏳", sections.preparing)?.let { (x1, y1) ->
            lazyScope.stickyHeader {
                CourierListItemLambda(x1, y1, 2)(this, composer(), 0)
            }
            lazyScope.items(
                count = y1.size,
                key = listKey(y1) { it.orderId },
                contentType = listContentType(y1) { "C" },
            ) { idx ->
                ListItemContent(
                    2, y1, strings, now, routeSelection, onSelect, onTake, onToggleRoute
                )(this, idx)
            }
        }

        // Section d uses its own header and row renderer and is not given routeSelection.
        val y2 = sections.deliveredToday
        // With no orders delivered today, this section adds neither headers nor rows.
        if (y2.isNotEmpty()) {
            lazyScope.stickyHeader { CourierItemsHeader(strings, sections) }
            val cashTotal: Double = Money.cashOnDeliveryTotal(y2)
            // The cash header appears only for a positive total. For example, a total of 0.0 adds
            // just the section header, while 12.5 adds both headers.
            if (cashTotal > 0.0) {
                lazyScope.stickyHeader { CourierRadiusItemLambda(strings, cashTotal, sections)(this, composer(), 0) }
            }
            // These rows are built without routeSelection, so delivered orders have no selection
            // state.
            lazyScope.items(
                count = y2.size,
                key = listKey(y2) { it.orderId },
                contentType = listContentType(y2) { "D" },
            ) { i ->
                CourierItemsLambda(
                    y2, strings, now, onSelect, onTake, onToggleRoute
                ).a(this, i, composer(), 0)
            }
        }
    }
}
