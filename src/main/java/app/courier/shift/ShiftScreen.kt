/*
 * Builds the shift tab, which ShiftScreen runs inside the composer it is given. ShiftSummary
 * totals today's delivered orders and passes the list and totals to OrderListBuilder. The
 * builder's invoke then fills the lazy column.
 */
package app.courier.shift

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.checkout.payment.OrderListBuilder
import app.compose.content
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.courier2.Money

/** Shift tab, called with an explicit composer: [distanceKm] is the distance driven this shift. */
fun ShiftScreen(s: CourierStrings, sections: CourierSections, distanceKm: Double, composer: Composer, changed: Int) =
    composer.content { ShiftSummary(s, sections, distanceKm) }

/** Today's deliveries, tips, distance and cash to settle, then the delivered orders. */
@Composable
fun ShiftSummary(s: CourierStrings, sections: CourierSections, distanceKm: Double) {
    val delivered = sections.deliveredToday
    // Tips are summed over all delivered orders and shown in the first order's currency. For
    // example, tips of 2 and 3 give 5. With no deliveries, the total is zero and the currency is
    // an empty string.
    val builder = OrderListBuilder(
        delivered, s, delivered.sumOf { it.tip }, delivered.firstOrNull()?.currency.orEmpty(), distanceKm,
        Money.cashOnDeliveryTotal(delivered),
    )
    // The builder's invoke is passed as the LazyListScope content, so it adds the rows.
    LazyColumn(
        Modifier.fillMaxSize().testTag("shift-list"),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = builder::invoke,
    )
}
