/*
 * Defers a PaymentSection call until it is invoked with a composer, passing the stored strings,
 * order, isSubmitting flag and both callbacks. The stored changed value gets its lowest bit set
 * and goes through n0.q_2.P.
 */
package app.checkout.payment

import app.courier.CourierOrder
import app.courier.i18n.CourierStrings
import kotlin.jvm.internal.Lambda
import screens.PaymentSection

class PaymentSectionWrapper(
    val strings: CourierStrings,
    val order: CourierOrder,
    val isSubmitting: Boolean,
    val onBack: () -> Unit,
    val onConfirm: Action,
    val changed: Int
) : Lambda<Unit>(2), Function2<n0.p_2, Int, Unit> {

    override fun invoke(composer: n0.p_2, changed: Int) {
        val updatedChanged = n0.q_2.P(this.changed or 1)
        PaymentSection(strings, order, isSubmitting, onBack, onConfirm, composer, updatedChanged)
    }
}
