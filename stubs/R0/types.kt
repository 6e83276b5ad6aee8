// Stand-in: Compose ui.layout types under their R8 names (ContentScale.Crop, LocalPinnableContainer)
package R0

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LocalPinnableContainer

object i_2 {
    @JvmField
    val a: ContentScale = ContentScale.Crop
}

object S_2 {
    @JvmField
    val a = LocalPinnableContainer
}
