// Stand-in: foundation-layout's RowScopeInstance under its R8 name (a = the instance; a(m, fill) = m.weight(1f, fill))
// Readable code hands it to a decompiled (a0_2, n0.p_2, Int) lambda in place of the RowScope it was given (RowScopeInstance is the only RowScope).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object a0_2 : RowScope by RowScopeInstance {
    @JvmStatic
    val a: a0_2 get() = this

    /**
     * The weight is fixed at 1f, where RowScope.weight takes it as an argument.
     */
    fun a(modifier: Modifier, fill: Boolean): Modifier = modifier.weight(1f, fill)
}
