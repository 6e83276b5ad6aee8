/*
 * Runs the QR code sign-in. submitCode calls the sign-in function with the code and the trimmed
 * PIN. It then maps the LoginResult onto the screen's error text. For a PIN request, it also sets
 * the states that switch the form to manual entry with the PIN field.
 */
package app.service

import androidx.compose.runtime.MutableState
import app.auth.ErrorResult
import app.auth.LoginOutcome
import app.auth.NotConnectedResult
import app.auth.SuccessResult
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository

/** Submits a login code for the QR sign-in screen and shows its result there. */
object CheckoutService {
    fun setFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    /**
     * While the call runs [busy] is true. A code that needs a PIN is kept in [codeState] and the
     * typed form opens with the PIN field; every other result but success sets [error].
     */
    suspend fun submitCode(
        signIn: CheckoutRepository,
        code: String,
        strings: CourierStrings,
        busy: MutableState<Any?>,
        pin: MutableState<Any?>,
        error: MutableState<Any?>,
        pinRequired: MutableState<Any?>,
        codeState: MutableState<Any?>,
        manual: MutableState<Any?>,
    ) {
        setFlag(busy, true)
        error.value = null
        val result = try {
            // A blank or whitespace-only PIN is sent as null. The cast requires pin to hold a
            // String.
            signIn(code, (pin.value as String).trim().ifBlank { null })
        } finally {
            setFlag(busy, false)
        }
        error.value = when (result) {
            is SuccessResult -> null
            // The code is kept so the manual form that opens here has it. The PIN-required text is
            // also shown as the error.
            LoginOutcome.PinRequired -> {
                codeState.value = code
                setFlag(pinRequired, true)
                setFlag(manual, true)
                strings.pinRequired
            }
            LoginOutcome.PinRejected -> strings.pinRejected
            LoginOutcome.Forbidden -> strings.codeExpired
            // Each rejection outcome maps to its own string. Connection failures format their code
            // into a template, and other errors show the result's message as is.
            LoginOutcome.NotFound -> strings.codeInvalid
            is NotConnectedResult -> strings.notConnectedTemplate.format(result.code)
            is ErrorResult -> result.message
        }
    }
}
