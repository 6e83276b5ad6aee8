// Stand-in: foundation-layout types under their R8 names (i_2 Arrangement, f_2 spacedBy)
package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement: a = Start, c = Top. */
object i_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top
}

/** Arrangement.spacedBy([space] dp), for rows and columns alike. */
fun f_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
