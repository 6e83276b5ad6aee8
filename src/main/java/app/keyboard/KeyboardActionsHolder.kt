package app.keyboard

import app.focus.FocusController
import app.ui.KeyboardController

class KeyboardActionsHolder(@JvmField val st: KeyboardController) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions

    @JvmField
    var focusManager: FocusController? = null
}
