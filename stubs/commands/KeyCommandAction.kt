// Stand-in: Compose foundation's key-command body (internal) under an invented name; lines are the text's paragraphs
package commands

import androidx.compose.ui.text.TextRange
import app.keyboard.EditCommand
import app.keyboard.KeyEventProcessor
import input.TextEditState
import java.text.BreakIterator
import kotlin.jvm.internal.Ref

class KeyCommandAction(
    val command: EditCommand,
    val processor: KeyEventProcessor,
    val consumed: Ref.BooleanRef,
) : (TextEditState) -> Unit {
    override fun invoke(state: TextEditState) {
        val text = state.text
        val start = state.selection.start
        val end = state.selection.end
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        val prevWord = if (end == 0) 0 else words.preceding(end).coerceAtLeast(0)
        val nextWord = if (end == text.length) end else words.following(end).coerceAtMost(text.length)
        val lineStart = text.lastIndexOf('\n', end - 1) + 1
        val lineEnd = text.indexOf('\n', end).let { if (it < 0) text.length else it }
        val prevParagraph = if (end == lineStart) text.lastIndexOf('\n', end - 2) + 1 else lineStart
        val nextParagraph = if (end == lineEnd && end < text.length) text.indexOf('\n', end + 1).let { if (it < 0) text.length else it } else lineEnd
        when (command) {
            EditCommand.LEFT_WORD -> state.selection = TextRange(prevWord)
            EditCommand.RIGHT_WORD -> state.selection = TextRange(nextWord)
            EditCommand.PREV_PARAGRAPH -> state.selection = TextRange(prevParagraph)
            EditCommand.NEXT_PARAGRAPH -> state.selection = TextRange(nextParagraph)
            EditCommand.SELECT_LEFT_WORD -> state.selection = TextRange(start, prevWord)
            EditCommand.SELECT_RIGHT_WORD -> state.selection = TextRange(start, nextWord)
            EditCommand.SELECT_PREV_PARAGRAPH -> state.selection = TextRange(start, prevParagraph)
            EditCommand.SELECT_NEXT_PARAGRAPH -> state.selection = TextRange(start, nextParagraph)
            EditCommand.SELECT_LINE_LEFT -> state.selection = TextRange(start, lineStart)
            EditCommand.SELECT_LINE_RIGHT -> state.selection = TextRange(start, lineEnd)
            EditCommand.DESELECT -> state.selection = TextRange(end)
            // Steps back one UTF-16 char, so a surrogate pair or a multi-char grapheme is split,
            // while Compose's own delete-previous-char removes one whole grapheme cluster.
            EditCommand.DELETE_PREV_CHAR -> delete(state, if (start != end) start else (end - 1).coerceAtLeast(0), end)
            EditCommand.DELETE_PREV_WORD -> delete(state, prevWord, end)
            EditCommand.DELETE_NEXT_WORD -> delete(state, end, nextWord)
            EditCommand.DELETE_FROM_LINE_START -> delete(state, lineStart, end)
            EditCommand.DELETE_TO_LINE_END -> delete(state, end, lineEnd)
        }
    }

    private fun delete(state: TextEditState, from: Int, to: Int) {
        val min = minOf(from, to)
        state.text = state.text.removeRange(min, maxOf(from, to))
        state.selection = TextRange(min)
    }
}
