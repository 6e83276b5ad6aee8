/*
 * Wraps a case number, an owner and five captured values as a no-argument callback that dispatches
 * by case when invoked. In case 0, the current values of five MutableState holders go to the owner
 * as listener arguments. Any other case copies the captured values into the owner's fields, and it
 * releases and clears the owner's existing entry when the second or third value differs from what
 * the owner held.
 */
package app.checkout.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver

internal class DeferredAction(
    private val caseIndex: Int,
    private val owner: Any,
    private val state1: Any,
    private val state2: Any,
    private val state3: Any,
    private val state4: Any?,
    private val state5: Any,
    ) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val listener = owner as Action
                // The values are read when the callback runs, not when it is built, so the
                // listener gets the latest state; the photo and payment method may be null.
                val photo = (state1 as MutableState<*>).value as ByteArray?
                val recipient = (state2 as MutableState<*>).value as String
                val leftAtDoor = (state3 as MutableState<*>).value as Boolean
                val pin = (state4 as MutableState<*>).value as String
                val paymentMethod = (state5 as MutableState<*>).value as String?
                listener(photo, recipient, leftAtDoor, pin, paymentMethod)
            }

            else -> {
                val viewModel = owner as w0.a_2
                var changed = false
                val registry = state2 as w0.i_2
                // The comparison is by reference, so a different but equal object still counts as
                // a change.
                if (viewModel.y !== registry) {
                    viewModel.y = registry
                    changed = true
                }
                val key = state3 as String
                if (viewModel.X != key) {
                    viewModel.X = key
                    changed = true
                }
                viewModel.x = state1 as Saver<Any?, Any>
                viewModel.Y = state4
                viewModel.Z = state5 as Array<Any?>

                // Re-register the entry only when the registry or the key changed
                val entry = viewModel.d0
                if (entry != null && changed) {
                    (entry as g7.n_2).E()
                    viewModel.d0 = null
                    viewModel.a()
                }
            }
        }
    }
}
