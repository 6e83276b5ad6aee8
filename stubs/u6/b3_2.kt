// Stand-in: a material-icons-core Icons.Filled getter under its R8 name (which icon is not known: the status icon, taken as Info)
package u6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object b3_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Info
}
