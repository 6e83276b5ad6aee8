// Stand-in: Compose's Alignment.Companion under its R8 name (x TopStart, X Center, e0 Top, f0 CenterVertically, g0 Start)
package z0

import androidx.compose.ui.Alignment

object a_2 {
    @JvmField
    val x: Alignment = Alignment.TopStart

    @JvmField
    val X: Alignment = Alignment.Center

    @JvmField
    val e0: Alignment.Vertical = Alignment.Top

    @JvmField
    val f0: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val g0: Alignment.Horizontal = Alignment.Start
}
