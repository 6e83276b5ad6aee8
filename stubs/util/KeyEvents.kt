// Stand-in: Compose's KeyEvent.type (KeyEventType Unknown 0, KeyUp 1, KeyDown 2) under an invented name
package util

import android.view.KeyEvent

fun keyEventType(event: KeyEvent): Int = when (event.action) {
    KeyEvent.ACTION_DOWN -> 2
    KeyEvent.ACTION_UP -> 1
    else -> 0
}
