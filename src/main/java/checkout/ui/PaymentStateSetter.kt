/*
 * Writes one fixed value into a shared state when called, chosen by the index given at
 * construction. Indices 0 to 2 go through CheckoutService.setFlag, and the rest assign state.value
 * directly. Any index above 13 stores true.
 */
package checkout.ui

import androidx.compose.runtime.MutableState
import app.service.CheckoutService

internal class PaymentStateSetter(
    private val state: MutableState<Any?>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> CheckoutService.setFlag(state, true)
            1 -> CheckoutService.setFlag(state, false)
            2 -> CheckoutService.setFlag(state, true)
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = 0
            6 -> state.value = 1
            7 -> state.value = 2
            8 -> state.value = 3
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = "cash"
            12 -> state.value = "card-on-delivery"
            // Flips the current Boolean, so two calls leave the state where it started.
            13 -> state.value = !(state.value as Boolean)
            else -> state.value = true
        }
    }
}
