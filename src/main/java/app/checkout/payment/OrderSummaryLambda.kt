/*
 * Shows a delivery summary with item count, tips, distance and cash to settle, either bare or
 * inside a full-width card. Card mode builds a second instance with mode 0 for its content, so the
 * rows are defined in one place.
 */
package app.checkout.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.courier.i18n.CourierStrings
import app.courier2.Money
import app.ui.summary.SummaryRow

// mode 0 draws the summary rows, any other mode wraps them in a card.
class OrderSummaryLambda(
    private val strings: CourierStrings,
    private val items: List<Any?>,
    private val tips: Double,
    private val currency: String,
    private val distanceKm: Double,
    private val cashToSettle: Double,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        if (mode == 0) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    strings.summaryTitle,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The count is items.size, so null entries in the list are counted too.
                SummaryRow(strings.countLabel, items.size.toString())
                // tips is formatted as a price in currency; cashToSettle is formatted
                // the same way below.
                SummaryRow(strings.amountLabel, Money.formatPrice(currency, tips))
                // The distance is rounded to one decimal using the default locale, so 12.34 shows
                // as "12.3 km", and some locales use a decimal comma instead.
                SummaryRow(strings.distanceLabel, "%.1f km".format(distanceKm))
                SummaryRow(strings.extraAmountLabel, Money.formatPrice(currency, cashToSettle))
            }
        } else {
            ElevatedCard(Modifier.fillMaxWidth()) {
                // The nested instance uses mode 0, which never builds another instance, so the
                // nesting stops after one level.
                OrderSummaryLambda(strings, items, tips, currency, distanceKm, cashToSettle, 0)(this)
            }
        }
    }
}
