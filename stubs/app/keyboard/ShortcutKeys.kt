// Stand-in: Compose foundation's MappedKeys (internal) under an invented name, built on Compose's public Key values
package app.keyboard

import androidx.compose.ui.input.key.Key

object ShortcutKeys {
    val arrowLeft = Key.DirectionLeft
    val arrowRight = Key.DirectionRight
    val arrowUp = Key.DirectionUp
    val arrowDown = Key.DirectionDown
    val deletePrevCharKey = Key.H
    val backspace = Key.Backspace
    val forwardDelete = Key.Delete
    val deselectKey = Key.Backslash
    val lineStart = Key.MoveHome
    val lineEnd = Key.MoveEnd
}
