// Stand-in: Compose's ImeAction (boxed) under its R8 name; b is its toString for a raw value
package h1

import androidx.compose.ui.text.input.ImeAction

class l_2(@JvmField val a: Int) {
    override fun equals(other: Any?): Boolean = other is l_2 && other.a == a

    override fun hashCode(): Int = a

    override fun toString(): String = b(a)

    companion object {
        private val all = ImeAction.run { listOf(Unspecified, None, Default, Go, Search, Send, Previous, Next, Done) }

        @JvmStatic
        fun b(value: Int): String = all.firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid"
    }
}
