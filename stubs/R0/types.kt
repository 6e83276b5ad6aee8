// Stand-in: Compose ui.layout types under their R8 names (MeasurePolicy, ContentScale, ContentScale.Crop, LocalPinnableContainer)
package R0

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.MeasurePolicy

typealias J_2 = MeasurePolicy

typealias O_2 = ContentScale

object i_2 {
    @JvmField
    val a: ContentScale = ContentScale.Crop
}

object S_2 {
    @JvmField
    val a = LocalPinnableContainer
}
