// Stand-in: Compose's Rect(offset, size) under its R8-merged name (offset given packed)
package t6

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

object n0_2 {
    @JvmStatic
    fun a(offset: Long, size: Size): Rect =
        Rect(Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())), size)
}
