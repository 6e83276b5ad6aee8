// Stand-in: material3 Typography under its R8 name, read through l0.T1_2.a (fields in declaration order: h titleMedium, k bodyMedium, l bodySmall, n labelMedium)
package l0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Unlike material3 Typography, only four styles are kept.
 */
class R1_2(typography: Typography) {
    @JvmField val h: TextStyle = typography.titleMedium
    @JvmField val k: TextStyle = typography.bodyMedium
    @JvmField val l: TextStyle = typography.bodySmall
    @JvmField val n: TextStyle = typography.labelMedium
}
