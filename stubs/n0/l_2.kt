// Stand-in: Compose's Composer.Companion under its R8 name (a = Composer.Empty)
package n0

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
