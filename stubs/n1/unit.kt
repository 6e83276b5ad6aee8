// Stand-in: Compose unit types under their R8 names (i_2.b IntOffset.Zero, k IntSize as its packed value a)
package n1

import androidx.compose.ui.unit.IntOffset

object i_2 {
    val b: IntOffset = IntOffset.Zero
}

/** IntSize packed: width in the high 32 bits, height in the low 32. */
class k(@JvmField val a: Long)
