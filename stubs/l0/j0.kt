// Stand-in: adapter for material3 Icon(ImageVector, ...) under its R8 name
package l0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object j0 {
    @JvmStatic
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: n0.p_2, changed: Int, defaults: Int) =
        compose(composer) {
            Icon(
                imageVector,
                contentDescription,
                if (defaults.isDefault(2)) Modifier else modifier!!,
                if (defaults.isDefault(3)) LocalContentColor.current else color(tint),
            )
        }
}
