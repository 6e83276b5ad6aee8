// Stand-in: Compose's Key(nativeKeyCode) under an invented name
package app.util

import androidx.compose.ui.input.key.Key

object KeyCodes {
    @JvmStatic
    fun toKey(keyCode: Int): Key = Key(keyCode)
}
