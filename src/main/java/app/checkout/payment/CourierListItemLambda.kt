/*
 * Draws a section header in a lazy list from a title and the number of entries in items; only the
 * size of items is read, never its elements.
 */
package app.checkout.payment

import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.jvm.internal.Lambda
import app.order.ui.OrderScreens

class CourierListItemLambda(
    val title: String,
    val items: List<*>,
    val kind: Int,
) : Lambda<Unit>(3), Function3<LazyItemScope, n0.p_2, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: n0.p_2,
        intValue: Int
    ) {
        // Every kind value, 0, 1 or any other, runs the same steps: call composer.P() when the
        // 0x51 bits equal 16 and composer.B() is true, otherwise draw the header.
        when (kind) {
            0 -> {
                if ((intValue and 0x51) == 16 && composer.B()) composer.P()
                else {
                    val size = items.size
                    OrderScreens.SectionHeader(title, size, composer, 0)
                }
            }
            1 -> {
                if ((intValue and 0x51) == 16 && composer.B()) composer.P()
                else {
                    val size = items.size
                    OrderScreens.SectionHeader(title, size, composer, 0)
                }
            }
            else -> {
                if ((intValue and 0x51) == 16 && composer.B()) composer.P()
                else {
                    val size = items.size
                    OrderScreens.SectionHeader(title, size, composer, 0)
                }
            }
        }
    }
}
