/*
 * Holds what ContentPanel or ContentCard needs and calls one of them when invoked with a composer.
 * The two public constructors take the same types in a different order, and that order alone sets
 * kind to 1 or 0.
 */
package app.checkout.payment

import cards.ContentCard
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import panels.ContentPanel
import app.payment.CheckoutRepository

class PaymentLambdaDispatcher
private constructor(
    val kind: Int,
    val strings: CourierStrings,
    val content: Any,
    val onClick: () -> Unit,
    val changed: Int
) : Lambda<Unit>(2), Function2<n0.p_2, Int, Unit> {

    constructor(strings: CourierStrings, content: CheckoutRepository, onClick: () -> Unit, changed: Int) : this(
        1,
        strings,
        content,
        onClick,
        changed
    )

    constructor(strings: CourierStrings, onClick: () -> Unit, content: CheckoutRepository, changed: Int) : this(
        0,
        strings,
        content,
        onClick,
        changed
    )

    override fun invoke(composer: n0.p_2, changed: Int) {
        val updatedChanged = n0.q_2.P(this.changed or 1)
        // kind 0 calls ContentPanel and any other value calls ContentCard. Both get the stored
        // changed value with its lowest bit set, after it passes through n0.q_2.P.
        when (kind) {
            0 -> ContentPanel(updatedChanged, content as CheckoutRepository, composer, strings, onClick)

            else -> ContentCard(updatedChanged, content as CheckoutRepository, composer, strings, onClick)
        }
    }
}
