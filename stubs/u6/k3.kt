// Stand-in: the cache field of material-icons-core's Icons.Filled.Refresh under its R8 name (a = the built icon)
package u6

import androidx.compose.ui.graphics.vector.ImageVector

object k3 {
    @JvmField var a: ImageVector? = null
}
