// Stand-in: Compose's Measurable/IntrinsicMeasurable under its R8 name (a measure; Q/W min intrinsic width/height; V/b max), wrapping a real one
package R0

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class I_2(val measurable: Measurable) {
    /** measure, with the constraints in their packed form */
    fun a(constraints: Long): U_2 = U_2(measurable.measure(Constraints(constraints)))

    fun Q(height: Int): Int = measurable.minIntrinsicWidth(height)

    fun W(width: Int): Int = measurable.minIntrinsicHeight(width)

    fun V(height: Int): Int = measurable.maxIntrinsicWidth(height)

    fun b(width: Int): Int = measurable.maxIntrinsicHeight(width)
}
