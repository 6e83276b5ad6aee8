/*
 * Starts the code submission in the given coroutine scope when called, passing its states,
 * repository and strings on to SubmitPaymentCoroutine. That coroutine reads the code from
 * codeState when it runs, not when this action is invoked.
 */
package checkout.ui

import androidx.compose.runtime.MutableState
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitPaymentAction(
    private val scope: CoroutineScope,
    private val codeState: MutableState<Any?>,
    private val signIn: CheckoutRepository,
    private val strings: CourierStrings,
    private val loadingState: MutableState<Any?>,
    private val pinState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val pinRequiredState: MutableState<Any?>,
    private val manualState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and each call launches its own coroutine.
        scope.launch(
            block = SubmitPaymentCoroutine(
                codeState, signIn, strings, loadingState, pinState, errorState, pinRequiredState, manualState
            )
        )
    }
}
