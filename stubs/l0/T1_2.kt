// Stand-in: material3 LocalTypography under its R8 name; its value is the current typography as an l0.R1_2
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l0

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object T1_2 {
    @JvmField
    val a: CompositionLocal<R1_2> = compositionLocalWithComputedDefaultOf { R1_2(LocalTypography.currentValue) }
}
