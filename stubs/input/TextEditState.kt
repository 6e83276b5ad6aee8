// Stand-in: Compose foundation's TextFieldPreparedSelection (internal) under an invented name: the text and selection a key command edits
package input

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class TextEditState(
    current: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutResult: Any?,
    val session: Any?,
) {
    var text: String = current.text
    var selection: TextRange = current.selection
}
