package app.ui.render

import R0.T_2
import R0.U_2
import kotlin.jvm.internal.Lambda

/**
 * Places [placement] at the origin of the given placement scope; [opcode] selects which placement
 * call is used.
 */
class PlacementCallback(
    val placement: U_2,
    val opcode: Int,
) : Lambda<Unit>(1), (T_2) -> Unit {
    /**
     * Every branch places at (0, 0); the opcode only picks f, g or c, and unknown values use f.
     */
    override fun invoke(value: T_2) {
        when (opcode) {
            0 -> T_2.f(value, placement, 0, 0)
            1 -> T_2.g(value, placement, 0, 0)
            2, 3 -> T_2.c(value, placement, 0, 0)
            4, 5, 6, 7 -> T_2.f(value, placement, 0, 0)
            8, 9 -> T_2.c(value, placement, 0, 0)
            else -> T_2.f(value, placement, 0, 0)
        }
    }
}
