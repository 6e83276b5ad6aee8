// Stand-in: Compose foundation's TextFieldKeyInput (internal) under an invented name; edits go through Compose's EditProcessor
package app.keyboard

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class KeyEventProcessor(
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
    val keyMapping: KeyCommandMapper,
    val editable: Boolean = true,
    val offsetMapping: OffsetMapping = OffsetMapping.Identity,
) {
    val deadKeys = DeadKeys()
    val session = Session()
    val state = FieldState()
    var composingHandle: ComposingHandle? = null

    fun applyCommands(commands: List<androidx.compose.ui.text.input.EditCommand>) {
        // A fresh EditProcessor is reset to value on each call, where TextFieldKeyInput reuses the
        // field's own processor.
        val processor = EditProcessor()
        processor.reset(value, null)
        onValueChange(processor.apply(listOf(FinishComposingTextCommand()) + commands))
    }

    class DeadKeys {
        var pendingAccent: Int? = null
    }

    class Session {
        var cachedState: Any? = null
    }

    class FieldState {
        var layoutResult: TextLayoutResult? = null

        fun inputConnectionFactory(): TextLayoutResult? = layoutResult
    }

    class ComposingHandle {
        var invalidated: Boolean = false
    }
}
