// Stand-in: Compose foundation-layout's OrientationIndependentConstraints (internal) under its R8-merged name (b = copy, c = toBoxConstraints)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speech.ui

import androidx.compose.ui.unit.Constraints
import app.layout.Orientation

object M6_2 {
    /** copy$default: bit 0 of [defaults] keeps the main-axis minimum, else it becomes [mainAxisMin]; the other bounds are kept. */
    @JvmStatic
    fun b(constraints: Long, mainAxisMin: Int, @Suppress("UNUSED_PARAMETER") unused: Int, defaults: Int): Long {
        val c = Constraints(constraints)
        val min = if (defaults and 1 != 0) c.minWidth else mainAxisMin
        return Constraints(min, c.maxWidth, c.minHeight, c.maxHeight).value
    }

    /** toBoxConstraints: main axis is width for Horizontal, height for Vertical. */
    @JvmStatic
    fun c(constraints: Long, orientation: Orientation): Long {
        val c = Constraints(constraints)
        return if (orientation == Orientation.Horizontal) constraints
        else Constraints(c.minHeight, c.maxHeight, c.minWidth, c.maxWidth).value
    }
}
