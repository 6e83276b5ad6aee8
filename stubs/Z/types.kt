// Stand-in: foundation-layout's Arrangement.spacedBy under its R8 name
package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy([space] dp), for rows and columns alike. */
fun f_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
