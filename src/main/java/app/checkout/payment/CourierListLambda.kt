/*
 * Forwards the captured strings, sections, time, items and callbacks to OrderScreens.OrderList
 * when invoked, passing changed or 1 through n0.q_2.P as the last argument.
 */
package app.checkout.payment

import app.courier.CourierOrder
import app.courier.CourierSections
import app.courier2.StateCallback
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import app.order.ui.OrderScreens

class CourierListLambda(
    val strings: CourierStrings,
    val couriers: CourierSections,
    val now: Long,
    val items: List<*>,
    val onClick: (CourierOrder) -> Unit,
    val header: StateCallback,
    val footer: StateCallback,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<n0.p_2, Int, Unit> {

    override fun invoke(
        composer: n0.p_2,
        intValue: Int
    ) {
        // Both branches are identical, so kind does not change the result; for example, kind 0 and
        // kind 3 both produce the same OrderList call.
        when (kind) {
            0 -> {
                val i = n0.q_2.P(changed or 1)
                val e0 = this.header
                val f0 = this.footer
                OrderScreens.OrderList(strings, couriers, now, items, onClick, e0, f0, composer, i)
            }

            else -> {
                val i = n0.q_2.P(changed or 1)
                val e0 = this.header
                val f0 = this.footer
                OrderScreens.OrderList(strings, couriers, now, items, onClick, e0, f0, composer, i)
            }
        }
    }
}
