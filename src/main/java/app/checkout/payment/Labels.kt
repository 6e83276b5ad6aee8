/*
 * Supplies the small Compose pieces of the order screens: text lookups by index on CourierStrings,
 * and classes that capture strings, an index and sometimes an order or state, then draw a label,
 * button body or card when invoked. The index schemes belong to each class and are not shared: 8
 * is Navigate in cardLabel but Take order in ButtonLabelLambda, and 12 is PIN in FieldLabel but
 * Optimize order in ButtonLabel. Classes that take a Composer draw through composer.content; the
 * rest use @Composable invoke operators.
 */
package app.checkout.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.content
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import app.courier2.Money
import app.order.ui.PaymentStatusLine
import app.order.ui.openWhatsApp
import app.order.ui.dialPhone
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import android.Manifest
import androidx.compose.material3.OutlinedButton

/** The order-flow texts by index (button labels and list titles). */
internal fun CourierStrings.flowLabel(index: Int): String = when (index) {
    // Indexes 0 to 6 are the named texts; 7 and every other value, negatives included, give
    // noDeliveries.
    0 -> pickedUp
    1 -> navigateToCustomer
    2 -> completeDelivery
    3 -> returnOrder
    4 -> takeOrder
    5 -> navigateToRestaurant
    6 -> historyTitle
    else -> noDeliveries
}

/** The order-card and proof-form texts by index. */
internal fun CourierStrings.cardLabel(index: Int): String = when (index) {
    // Only 7 to 10 are named here; any other index, 0 to 6 included, gives open.
    7 -> addToRoute
    8 -> navigate
    9 -> call
    10 -> whatsApp
    else -> open
}

/** A label of the order flow in any scope (button row, list item). */
class LabelContentLambda(private val strings: CourierStrings, private val index: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        // Indexes 6 and up are list titles: 6 is the semi-bold history heading, while 7 and above
        // show noDeliveries in the same titleMedium style with the default weight.
        if (index >= 6) {
            Text(
                strings.flowLabel(index),
                Modifier.padding(top = 8.dp, bottom = 2.dp),
                fontWeight = if (index == 6) FontWeight.SemiBold else null,
                style = MaterialTheme.typography.titleMedium,
            )
        } else {
            // Indexes below 6 are plain button texts in the surrounding text style.
            Text(strings.flowLabel(index))
        }
    }
}

/** Take order (8) or Open (any other) on the card's main button. */
class ButtonLabelLambda(private val strings: CourierStrings, private val index: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composer.content { Text(if (index == 8) strings.takeOrder else strings.open) }
}

/** Add to route (7), Navigate (8), Call (9), WhatsApp (10). */
class ActionLabelLambda(private val strings: CourierStrings, private val index: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.content { Text(strings.cardLabel(index)) }
}

/** Retake on the proof photo. */
class ButtonLabelContent(private val strings: CourierStrings, private val index: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.content { Text(strings.retake) }
}

/** Recipient (11) or PIN (12) field label on the proof form. */
class FieldLabel(private val strings: CourierStrings, private val index: Int) : (Composer, Int) -> Unit {
    /**
     * Any index other than 11, not just 12, shows the PIN label.
     */
    override fun invoke(composer: Composer, changed: Int) =
        composer.content { Text(if (index == 11) strings.recipientLabel else strings.pinLabel) }
}

/** Optimize order (12) or Clear (13) on the route card. */
class ButtonLabel(private val strings: CourierStrings, private val index: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * Any index other than 12 shows clearRoute.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composer.content { Text(if (index == 12) strings.optimizeRoute else strings.clearRoute) }
}

/** Confirm button of the proof form: a spinner and "Uploading…" while submitting. */
class SubmitButtonContent(private val submitting: Boolean, private val strings: CourierStrings) : (RowScope, Composer, Int) -> Unit {
    /**
     * submitting is fixed at construction, so switching between the two bodies needs a new
     * instance built with the new value.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.content {
        if (submitting) {
            // The 18 dp indicator with its 2 dp stroke and the 8 dp gap come before the uploading
            // text in the button row.
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
            Text(strings.uploading)
        } else {
            Text(strings.confirmDelivery)
        }
    }
}

/** Card shown without camera permission: asks for it to take the proof photo. */
class CapturePromptContent(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val index: Int,
    private val strings: CourierStrings,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.content {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(strings.proofTitle, fontWeight = FontWeight.SemiBold)
            @Suppress("UNCHECKED_CAST")
            Button({ (launcher as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.CAMERA) }) {
                Text(strings.takePhoto)
            }
        }
    }
}

/** Key (4) or content type (any other) of a history row. */
class OrderIndexLambda(private val items: List<Any?>, private val index: Int) : (Int) -> Any {
    /**
     * With index 4 each row is keyed by its orderId, or by its position when the item is not a
     * CourierOrder; for example, a non-order at position 3 gets key 3. Any other index gives every
     * row the same content type, "history".
     */
    override fun invoke(i: Int): Any =
        if (index == 4) (items[i] as? CourierOrder)?.orderId ?: i else "history"
}

/** One history row of the shift tab. */
class OrderItemLambda(private val index: Int, private val items: List<Any?>) {
    @Composable
    operator fun invoke(scope: Any, i: Int) {
        // items[i] is cast without a check, so every row drawn here must hold a CourierOrder; the
        // card body comes from OrderCardLambda with 1.
        ElevatedCard(Modifier.fillMaxWidth()) { OrderCardLambda(items[i] as CourierOrder, 1)(this) }
    }
}

/** Contact card of the order screen: customer name, phone, Call and WhatsApp. */
class NoteCardLambda(
    private val phone: String,
    private val order: CourierOrder,
    private val context: Context,
    private val strings: CourierStrings,
    private val index: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A null customerName drops the name line; the phone line always shows.
            order.customerName?.let { Text(it, fontWeight = FontWeight.SemiBold) }
            Text(phone)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons pass the same phone text, unchanged, to the dialer and WhatsApp
                // helpers.
                OutlinedButton({ context.dialPhone(phone) }) { Text(strings.call) }
                OutlinedButton({ context.openWhatsApp(phone) }) { Text(strings.whatsApp) }
            }
        }
    }
}

/** Details card of the order screen: payment line, items and the courier fee. */
class OrderDetailsLambda(private val order: CourierOrder, private val index: Int, private val strings: CourierStrings) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            PaymentStatusLine(strings, order)
            // Item previews are joined with a spaced middle dot, so ["Soup", "Bread"] shows Soup ·
            // Bread; an empty list shows no line.
            if (order.itemsPreview.isNotEmpty()) Text(order.itemsPreview.joinToString(" \u00b7 "))
            // The fee row appears only for a fee above 0.0, so a zero or negative fee hides it;
            // the amount is formatted in the order's currency.
            if (order.fee > 0.0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.delivery, Modifier.weight(1f))
                    Text(Money.formatPrice(order.currency, order.fee), fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
