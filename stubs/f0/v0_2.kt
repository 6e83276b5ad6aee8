// Stand-in: Compose foundation's TextFieldScrollerPosition under its R8 name (a = offset, b = maximum; d reads, e writes)
package f0

import androidx.compose.runtime.mutableFloatStateOf

class v0_2(initialOffset: Float = 0f, maximum: Float = 0f) {
    @JvmField val a = FloatCell(initialOffset)
    @JvmField val b = FloatCell(maximum)

    class FloatCell(initial: Float) {
        private val state = mutableFloatStateOf(initial)

        fun d(): Float = state.floatValue

        fun e(value: Float) {
            state.floatValue = value
        }
    }
}
