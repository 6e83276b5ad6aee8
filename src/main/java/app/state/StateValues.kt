/*
 * Reads a state's value as an Int. A non-Number value throws ClassCastException.
 */
package app.state

import androidx.compose.runtime.State

object StateValues {
    /** The state's value as an Int (the selected tab). */
    fun intValue(state: State<*>): Int = (state.value as Number).toInt()
}
