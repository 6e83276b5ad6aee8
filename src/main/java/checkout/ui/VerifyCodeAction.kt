package checkout.ui

import androidx.compose.runtime.MutableState
import app.payment.CheckoutRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VerifyCodeAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Any?>,
    private val repository: CheckoutRepository,
    private val colors: ButtonColors,
    private val methodState: MutableState<Any?>,
    private val cardState: MutableState<Any?>,
    private val addressState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val amountState: MutableState<Any?>
) : (String) -> Unit {
    /**
     * loadingState must hold a Boolean, or the cast throws before anything is launched.
     */
    override fun invoke(code: String) {
        // A code is only submitted while loadingState is false
        if (loadingState.value as Boolean) return
        // Each accepted call launches its own coroutine, carrying the code string it was given.
        scope.launch(
            block = VerifyCodeCoroutine(
                repository, code, colors, loadingState, methodState, cardState,
                addressState, nameState, amountState
            )
        )
    }
}
