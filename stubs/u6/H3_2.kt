// Stand-in: Compose IntSize(width, height) and IntSize.toSize under their R8 name
package u6

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

object H3_2 {
    @JvmStatic
    fun a(width: Int, height: Int): IntSize = IntSize(width, height)

    @JvmStatic
    fun b(size: IntSize): Size = size.toSize()
}
