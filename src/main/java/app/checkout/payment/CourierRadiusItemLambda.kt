/*
 * Renders a single lazy list item showing a total, using the currency of the first delivered-today
 * order to format cashTotal.
 */
package app.checkout.payment

import androidx.compose.foundation.lazy.LazyItemScope
import app.courier.CourierSections
import app.courier2.Money
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import l0.P1_2
import l0.R1_2
import l0.T1_2
import outlines.ComposeOutlines

/**
 * Draws a "label: amount" line where the amount is cashTotal, formatted as money.
 */
class CourierRadiusItemLambda(
    val strings: CourierStrings,
    val cashTotal: Double,
    val sections: CourierSections
) : Lambda<Unit>(3), Function3<LazyItemScope, n0.p_2, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: n0.p_2, intValue: Int) {
        if ((intValue and 0x51) == 16 && composer.B()) composer.P()
        else {
            // With no orders in deliveredToday, first is null and a null currency goes to
            // Money.formatPrice; sections is read only here, so its other contents don't affect
            // the line.
            val first = sections.deliveredToday.firstOrNull()
            val text = ComposeOutlines.concatLabel(strings.totalLabel, ": ", Money.formatPrice(first?.currency, cashTotal))
            val style = (composer.m(T1_2.a) as R1_2).l
            P1_2.b(
                text, null, (composer.m(l0.F_2.a) as l0.C_2).a, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, style, composer, 0, 0, 65530
            )
        }
    }
}
