// Stand-in: Compose's material-icon ImageVector.Builder under its R8 name (a = add a filled path, b = build)
package J0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** materialIcon(name, autoMirror): a 24 x 24 dp builder. */
class d_2(name: String, autoMirror: Boolean) {
    val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        /** materialPath: adds [pathData] filled with [fill]. */
        @JvmStatic
        fun a(builder: d_2, pathData: List<PathNode>, fill: Brush) {
            builder.builder.addPath(pathData, PathFillType.NonZero, "", fill, 1f)
        }
    }
}
