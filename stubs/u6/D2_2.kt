// Stand-in: Compose KeyboardCapitalization.toString under its R8 name (value given as its Int)
package u6

import androidx.compose.ui.text.input.KeyboardCapitalization

object D2_2 {
    private val all = KeyboardCapitalization.run { listOf(Unspecified, None, Characters, Words, Sentences) }

    @JvmStatic
    fun b(value: Int): String = all.firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid"
}
