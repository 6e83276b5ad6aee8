/*
 * Forwards the captured strings, sections and radius to ShiftScreen when invoked, passing changed
 * or 1 through n0.q_2.P as the final argument.
 */
package app.checkout.payment

import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import app.courier.shift.ShiftScreen

class CourierScreenLambda(
    val strings: CourierStrings,
    val couriers: CourierSections,
    val radius: Double,
    val changed: Int,
) : Lambda<Unit>(2), Function2<n0.p_2, Int, Unit> {

    override fun invoke(
        composer: n0.p_2,
        intValue: Int
    ) {
        val i = n0.q_2.P(changed or 1)
        ShiftScreen(strings, couriers, radius, composer, i)
    }
}
