/*
 * Draws one lazy list row per index. The index picks an order from orders, and the captured
 * strings, now and callbacks go to OrderScreens.OrderCard with a fixed flag value of 3136.
 */
package app.checkout.payment

import androidx.compose.foundation.lazy.LazyItemScope
import app.courier.CourierOrder
import app.courier2.StateCallback
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import app.order.ui.OrderScreens

class CourierItemsLambda(
    val orders: List<CourierOrder>,
    val strings: CourierStrings,
    val now: Long,
    val onClick: (CourierOrder) -> Unit,
    val onTake: StateCallback,
    val onToggleRoute: StateCallback,
) : Lambda<Any?>(4), s8.g_2 {

    override fun a(scope: Any?, index: Comparable<*>?, composer: Any?, intValue1: Any?): Any? {
        scope as LazyItemScope
        val intValue = (index as Number).toInt()
        composer as n0.p_2
        val changed = (intValue1 as Number).toInt()
        var i: Int
        // When changed has no bits under mask 0xe, 4 or 2 is or-ed in, depending on
        // composer.g(scope); the next check does the same for the 0x70 bits, adding 32 or 16 from
        // composer.e(index).
        if ((changed and 0xe) == 0) {
            i = (if (composer.g(scope)) 4 else 2) or changed
        } else {
            i = changed
        }
        if ((((if ((changed and 0x70) == 0) i or (if (composer.e(intValue)) 32 else 16) else i)) and 0x2db) == 146 && composer.B()) {
            composer.P()
        } else {
            // An index outside orders throws IndexOutOfBoundsException.
            val order = orders[intValue]
            composer.U(7221144)
            // compact is always false here. onTake and onToggleRoute fill the positions CourierCardLambda
            // gives to onOpen and onCancel.
            OrderScreens.OrderCard(strings, order, now, false, onClick, onTake, onToggleRoute, composer, 3136)
            composer.t(false)
        }
        return Unit
    }
}
