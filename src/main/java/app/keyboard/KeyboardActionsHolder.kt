/*
 * Holds a software keyboard controller, plus actions and an optional focus manager that are
 * assigned after construction.
 */
package app.keyboard

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardActionsHolder(@JvmField val st: SoftwareKeyboardController) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions

    @JvmField
    var focusManager: FocusManager? = null
}
