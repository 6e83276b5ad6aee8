// Stand-in: a material-icons-core Icons.Filled getter under its R8 name (which icon is not known: the trailing icon, taken as Clear)
package u6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.vector.ImageVector

object U2_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Clear
}
