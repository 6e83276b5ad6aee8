// Stand-in: Compose's FontWeight.Companion under its R8 name (Y = Medium, Z = SemiBold, d0 = Bold)
package g1

import androidx.compose.ui.text.font.FontWeight

object k {
    @JvmField val Y: FontWeight = FontWeight.Medium

    @JvmField val Z: FontWeight = FontWeight.SemiBold

    @JvmField val d0: FontWeight = FontWeight.Bold
}
