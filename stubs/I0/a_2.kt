// Stand-in: Compose's BitmapPainter under its R8 name (h = filterQuality as an Int: 0 None, 1 Low, 2 Medium, 3 High)
package I0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class a_2(val image: ImageBitmap, val srcOffset: IntOffset, val srcSize: IntSize) : Painter() {
    private var painter = BitmapPainter(image, srcOffset, srcSize)

    var h: Int = 1
        set(value) {
            field = value
            val quality = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)[value]
            painter = BitmapPainter(image, srcOffset, srcSize, quality)
        }

    override val intrinsicSize: Size get() = painter.intrinsicSize

    /**
     * Alpha and color filters go through Painter's offscreen layer here; BitmapPainter applies
     * them itself.
     */
    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }
}
