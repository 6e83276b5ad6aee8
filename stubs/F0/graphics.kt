// Stand-in: Compose graphics helpers under their R8 names (Color(Long), Color.copy, asImageBitmap, Matrix values)
package F0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Color(argb), as its packed value. */
object B_2 {
    @JvmStatic
    fun b(argb: Long): Long = Color(argb).value.toLong()
}

object r_2 {
    /** Color.copy(alpha = [alpha]) of a packed color, packed. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** asImageBitmap */
fun e_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** A 4x4 transform matrix: a = its 16 values. */
class x_2(@JvmField val a: FloatArray = FloatArray(16))
