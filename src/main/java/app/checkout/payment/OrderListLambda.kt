/*
 * Lays out the order details screen as one vertically scrolling column. It shows an optional map
 * of orders, the order card, an optional contact card and a details card, followed by the buttons
 * for the current step. isTaken and isPickedUp choose which step's buttons appear. Each action
 * button passes order and its callback to OrderActionLambda with its own mode, and each label
 * comes from LabelContentLambda with its own mode.
 */
package app.checkout.payment

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback
import app.map.MapMarkerAction
import app.map.OrderMap
import androidx.compose.foundation.layout.Spacer

class OrderListLambda(
    private val items: List<CourierOrder>,
    private val order: CourierOrder,
    private val isTaken: Boolean,
    private val isPickedUp: Boolean,
    private val context: Context,
    private val strings: CourierStrings,
    private val onTake: StateCallback,
    private val onPickUp: StateCallback,
    private val onComplete: (CourierOrder) -> Unit,
    private val onReturn: (CourierOrder) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The caller's padding is applied outside the scroll area, so the scrolling region stays
        // within it. The 12 dp padding is applied after verticalScroll, so it scrolls with the
        // content.
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The map is drawn only when there are orders to place on it; with an empty list the
            // column starts at the order card.
            if (items.isNotEmpty()) {
                OrderMap(items, null, MapMarkerAction, Modifier.fillMaxWidth().height(200.dp))
            }
            // Mode 0 gives the address, distance and notes body, not the number-and-price header.
            ElevatedCard(Modifier.fillMaxWidth()) { OrderCardLambda(order, 0)(this) }
            // The contact card appears only when the order has a phone.
            order.phone?.let { note ->
                ElevatedCard(Modifier.fillMaxWidth()) { NoteCardLambda(note, order, context, strings, 2)(this) }
            }
            // This details card shows for every order, whatever its progress.
            ElevatedCard(Modifier.fillMaxWidth()) { OrderDetailsLambda(order, 6, strings)(this) }
            // The extra 4 dp adds to the column's 10 dp spacing to set the buttons apart from the
            // cards.
            Spacer(Modifier.height(4.dp))
            // The action buttons follow the order's progress: take, then pick up, then complete.
            if (!isTaken) {
                // Until taken only the take button shows, whatever isPickedUp says.
                Button(
                    OrderActionLambda(onTake, order, 2),
                    Modifier.fillMaxWidth().height(52.dp).testTag("flow-take"),
                ) { LabelContentLambda(strings, 4)(this) }
            } else if (!isPickedUp) {
                // Once the order is taken but not yet picked up, the contact button uses
                // ContactActionLambda mode 1 with label 5.
                OutlinedButton(ContactActionLambda(context, order, 1), Modifier.fillMaxWidth().height(48.dp)) {
                    LabelContentLambda(strings, 5)(this)
                }
                // The flow-picked-up test tag lets UI tests find this button, just as flow-take
                // and flow-complete mark the other step buttons.
                Button(
                    OrderActionLambda(onPickUp, order, 3),
                    Modifier.fillMaxWidth().height(52.dp).testTag("flow-picked-up"),
                ) { LabelContentLambda(strings, 0)(this) }
            } else {
                // After pickup, the contact button switches to ContactActionLambda mode 0 with
                // label 1.
                OutlinedButton(ContactActionLambda(context, order, 0), Modifier.fillMaxWidth().height(48.dp)) {
                    LabelContentLambda(strings, 1)(this)
                }
                Button(
                    OrderActionLambda(onComplete, order, 0),
                    Modifier.fillMaxWidth().height(52.dp).testTag("flow-complete"),
                ) { LabelContentLambda(strings, 2)(this) }
            }
            // The return button shows in both taken branches, under the main button.
            if (isTaken) {
                // Alignment is set per child here, so only this text button is centred, while the
                // other buttons fill the width.
                TextButton(OrderActionLambda(onReturn, order, 1), Modifier.align(Alignment.CenterHorizontally)) {
                    LabelContentLambda(strings, 3)(this)
                }
            }
            // The trailing 24 dp gives the last button room above the bottom edge when scrolled to
            // the end.
            Spacer(Modifier.height(24.dp))
        }
    }
}
