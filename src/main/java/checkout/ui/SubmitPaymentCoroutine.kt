/*
 * Runs as the coroutine body launched by SubmitPaymentAction. It hands the current text of
 * codeState, trimmed, to CheckoutService.submitCode together with the repository, strings and the
 * states it was built with.
 */
package checkout.ui

import androidx.compose.runtime.MutableState
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository
import app.service.CheckoutService
import kotlinx.coroutines.CoroutineScope

internal class SubmitPaymentCoroutine(
    private val codeState: MutableState<Any?>,
    private val signIn: CheckoutRepository,
    private val strings: CourierStrings,
    private val loadingState: MutableState<Any?>,
    private val pinState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val pinRequiredState: MutableState<Any?>,
    private val manualState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Trimming drops surrounding whitespace, so "  1234 " is submitted as "1234"; codeState
        // itself is passed on as well.
        CheckoutService.submitCode(
            signIn, (codeState.value as String).trim(),
            strings, loadingState, pinState, errorState, pinRequiredState, codeState, manualState
        )
    }
}
