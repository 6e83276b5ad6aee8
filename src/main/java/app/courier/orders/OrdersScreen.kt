package app.courier.orders

import androidx.compose.runtime.Composer
import app.compose.content
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.courier2.StateCallback
import app.order.ui.renderSections

/** Orders tab: the sections of [renderSections]; a card click hands the order to [onOpen]. */
fun OrdersScreen(
    s: CourierStrings,
    sections: CourierSections,
    now: Long,
    routeSelection: List<String>,
    onOpen: (Any?) -> Unit,
    onTake: StateCallback,
    onToggleRoute: StateCallback,
    composer: Composer,
    changed: Int,
) = composer.content { renderSections(s, sections, now, routeSelection, { onOpen(it) }, onTake, onToggleRoute) }
