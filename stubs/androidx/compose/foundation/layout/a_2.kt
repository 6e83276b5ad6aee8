// Stand-in: foundation-layout's BoxScopeInstance under its R8 name (a = the instance; a(alignment) = Modifier.align(alignment))
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object a_2 : BoxScope by BoxScopeInstance {
    @JvmStatic
    val a: a_2 get() = this

    /**
     * Starts from an empty Modifier instead of chaining onto one.
     */
    fun a(alignment: Alignment): Modifier = Modifier.align(alignment)
}
