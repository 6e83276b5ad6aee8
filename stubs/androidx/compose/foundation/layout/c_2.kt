// Stand-in: foundation-layout's size modifiers under their R8 name (c height, i width, g size)
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun i(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
