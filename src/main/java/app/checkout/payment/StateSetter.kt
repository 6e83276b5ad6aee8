/*
 * Writes any value into the captured state through an unchecked cast, so a value of the wrong type
 * fails only where the state is read.
 */
package app.checkout.payment

import androidx.compose.runtime.MutableState

/** Change handler of the proof form: stores the new value in its state (the index names the field). */
class StateSetter(private val state: MutableState<*>, private val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
