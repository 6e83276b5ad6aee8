// Stand-in: material3 LocalColorScheme under its R8 name; its value is the current color scheme as an l0.C_2
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l0

import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object F_2 {
    @JvmField
    val a: CompositionLocal<C_2> = compositionLocalWithComputedDefaultOf { C_2(LocalColorScheme.currentValue) }
}
