// Stand-in: Compose's focus target node under its R8 name (C0 = its focus state)
package D0

import androidx.compose.ui.focus.FocusState

/**
 * C0 returns the state fixed at construction; Compose's focus target updates its state as focus
 * moves.
 */
class w_2(private val focusState: FocusState) {
    fun C0(): FocusState = focusState
}
