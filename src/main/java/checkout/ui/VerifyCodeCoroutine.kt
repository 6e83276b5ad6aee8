package checkout.ui

import androidx.compose.runtime.MutableState
import app.payment.CheckoutRepository
import app.service.CheckoutService
import kotlinx.coroutines.CoroutineScope

internal class VerifyCodeCoroutine(
    private val repository: CheckoutRepository,
    private val code: String,
    private val colors: ButtonColors,
    private val loadingState: MutableState<Any?>,
    private val methodState: MutableState<Any?>,
    private val cardState: MutableState<Any?>,
    private val addressState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val amountState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The code was fixed when the action was invoked, so later edits to the input do not
        // change what is submitted here.
        CheckoutService.submitCode(
            repository, code, colors, loadingState, methodState, cardState, addressState,
            nameState, amountState
        )
    }
}
