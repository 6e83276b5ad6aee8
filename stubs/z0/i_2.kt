// Stand-in: Compose's Modifier under its R8 name (e = then), wrapping a real modifier chain
package z0

import androidx.compose.ui.Modifier

class i_2(val modifier: Modifier) : Modifier by modifier {
    fun e(other: Modifier): Modifier = modifier.then(other)

    override fun equals(other: Any?): Boolean = other is i_2 && other.modifier == modifier

    override fun hashCode(): Int = modifier.hashCode()

    override fun toString(): String = modifier.toString()
}
