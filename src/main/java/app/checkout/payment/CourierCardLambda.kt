/*
 * Holds the arguments for one order card and, when invoked, forwards them to
 * OrderScreens.OrderCard in the same order, with changed or 1 passed through n0.q_2.P as the final
 * argument.
 */
package app.checkout.payment

import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import app.order.ui.OrderScreens

class CourierCardLambda(
    val strings: CourierStrings,
    val order: CourierOrder,
    val now: Long,
    val compact: Boolean,
    val onTake: (CourierOrder) -> Unit,
    val onOpen: (CourierOrder) -> Unit,
    val onCancel: (CourierOrder) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), Function2<n0.p_2, Int, Unit> {

    override fun invoke(
        composer: n0.p_2,
        intValue: Int
    ) {
        val i = n0.q_2.P(changed or 1)
        val d0 = this.onOpen
        val e0 = this.onCancel
        OrderScreens.OrderCard(strings, order, now, compact, onTake, d0, e0, composer, i)
    }
}
