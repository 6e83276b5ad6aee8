/*
 * Runs as the coroutine body launched by VerifyCodeAction. It forwards the code captured at
 * launch, unchanged, to CheckoutService.submitCode with the repository, strings and every state it
 * was built with.
 */
package checkout.ui

import androidx.compose.runtime.MutableState
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository
import app.service.CheckoutService
import kotlinx.coroutines.CoroutineScope

internal class VerifyCodeCoroutine(
    private val signIn: CheckoutRepository,
    private val code: String,
    private val strings: CourierStrings,
    private val loadingState: MutableState<Any?>,
    private val pinState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val pinRequiredState: MutableState<Any?>,
    private val codeState: MutableState<Any?>,
    private val manualState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No trimming happens here, unlike SubmitPaymentCoroutine, so whitespace around the code
        // reaches submitCode as given.
        CheckoutService.submitCode(
            signIn, code, strings, loadingState, pinState, errorState, pinRequiredState,
            codeState, manualState
        )
    }
}
