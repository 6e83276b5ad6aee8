// Stand-in: a material-icons-core Icons.Filled getter under its R8 name (which icon is not known: the leading icon, taken as Search)
package u6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object T2_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Search
}
