/*
 * Takes a code string and launches VerifyCodeCoroutine in the given scope to submit that exact
 * string, unless loadingState is true.
 */
package checkout.ui

import androidx.compose.runtime.MutableState
import app.courier.i18n.CourierStrings
import app.payment.CheckoutRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VerifyCodeAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Any?>,
    private val signIn: CheckoutRepository,
    private val strings: CourierStrings,
    private val pinState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val pinRequiredState: MutableState<Any?>,
    private val codeState: MutableState<Any?>,
    private val manualState: MutableState<Any?>
) : (String) -> Unit {
    override fun invoke(code: String) {
        // A code is only submitted while loadingState is false
        if (loadingState.value as Boolean) return
        // The argument is captured here, untrimmed, rather than read later from codeState; the
        // guard above only reads loadingState and does not set it.
        scope.launch(
            block = VerifyCodeCoroutine(
                signIn, code, strings, loadingState, pinState, errorState,
                pinRequiredState, codeState, manualState
            )
        )
    }
}
