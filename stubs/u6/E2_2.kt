// Stand-in: Compose KeyboardType.toString under its R8 name (value given as its Int)
package u6

import androidx.compose.ui.text.input.KeyboardType

object E2_2 {
    private val all = KeyboardType.run {
        listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal)
    }

    @JvmStatic
    fun b(value: Int): String = all.firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid"
}
