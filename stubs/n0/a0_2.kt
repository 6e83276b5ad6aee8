// Stand-in: Compose's MutableIntState under its R8 name (e = set the int value), wrapping a real one
package n0

import androidx.compose.runtime.MutableIntState

class a0_2(val state: MutableIntState) : MutableIntState by state {
    fun e(value: Int) {
        state.intValue = value
    }
}
