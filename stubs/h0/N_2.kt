// Stand-in: Compose foundation's TextFieldSelectionManager under its R8 name (b = offset mapping, d = field state, o = dragging handle, i = drag position, k = value)
package h0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.keyboard.G_2

class N_2(
    mapping: OffsetMapping,
    @JvmField val d: f0.x0_2?,
    value: TextFieldValue,
    private val dragPosition: E0.c_2? = null,
) {
    @JvmField val b = Mapping(mapping)
    @JvmField val o: MutableState<G_2?> = mutableStateOf(null)
    private val current = Value(value)

    /**
     * The position is fixed at construction here, while the real manager's drag position is state
     * that moves as a handle is dragged.
     */
    fun i(): E0.c_2? = dragPosition

    fun k(): Value = current

    class Mapping(val mapping: OffsetMapping) {
        fun d(offset: Int): Int = mapping.originalToTransformed(offset)
    }

    /** b = the selection packed as start (high 32 bits) and end (low 32 bits). */
    class Value(val value: TextFieldValue) {
        @JvmField val b: Long = (value.selection.start.toLong() shl 32) or (value.selection.end.toLong() and 0xffffffffL)
    }
}
