/*
 * Turns a list and a selector into the index-based key and content-type lambdas that LazyColumn
 * expects. Each lambda captures the list, so an index past its end throws. The header's count is
 * the size of deliveredToday.
 */
package app.checkout.payment

import androidx.compose.runtime.Composable
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.order.ui.CountLabel

/** LazyColumn item key of the order at an index. */
fun <T> listKey(list: List<T>, select: (T) -> Any): (Int) -> Any = { select(list[it]) }

/** LazyColumn content type of the order at an index. */
fun <T> listContentType(list: List<T>, select: (T) -> Any?): (Int) -> Any? = { select(list[it]) }

/** Header of the orders delivered today. */
@Composable
internal fun CourierItemsHeader(s: CourierStrings, sections: CourierSections) {
    CountLabel(s.deliveredTodayTitle, sections.deliveredToday.size)
}
