// Stand-in: Compose foundation's bring-into-view node under its R8 name (C0 = its layout coordinates, M = their size)
package c0

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class g_2(private val layoutCoordinates: LayoutCoordinates?) {
    fun C0(): Coordinates? = layoutCoordinates?.let { Coordinates(it) }

    class Coordinates(val layout: LayoutCoordinates) {
        fun M(): IntSize = layout.size
    }
}
