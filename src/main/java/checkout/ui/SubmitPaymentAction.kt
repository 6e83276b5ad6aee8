package checkout.ui

import androidx.compose.runtime.MutableState
import app.payment.CheckoutRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitPaymentAction(
    private val scope: CoroutineScope,
    private val codeState: MutableState<Any?>,
    private val repository: CheckoutRepository,
    private val colors: ButtonColors,
    private val methodState: MutableState<Any?>,
    private val cardState: MutableState<Any?>,
    private val addressState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val amountState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine in scope. codeState is read when that coroutine runs,
        // not when the action is invoked.
        scope.launch(
            block = SubmitPaymentCoroutine(
                codeState, repository, colors, methodState, cardState, addressState, nameState, amountState
            )
        )
    }
}
