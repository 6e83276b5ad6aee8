package checkout.ui

import androidx.compose.runtime.MutableState
import app.payment.CheckoutRepository
import app.service.CheckoutService
import kotlinx.coroutines.CoroutineScope

internal class SubmitPaymentCoroutine(
    private val codeState: MutableState<Any?>,
    private val repository: CheckoutRepository,
    private val colors: ButtonColors,
    private val methodState: MutableState<Any?>,
    private val cardState: MutableState<Any?>,
    private val addressState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val amountState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // codeState must hold a String, or the cast throws. Surrounding whitespace is trimmed off
        // the submitted code, while codeState itself is passed along unchanged.
        CheckoutService.submitCode(
            repository, (codeState.value as String).trim(),
            colors, methodState, cardState, addressState, nameState, codeState, amountState
        )
    }
}
