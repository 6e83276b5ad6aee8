// The app's own logic: R8-merged state setter under its R8 name ((Any?) -> Unit: state.value = it)
package U0

import androidx.compose.runtime.MutableState

class V_2(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
