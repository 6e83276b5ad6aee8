// Stand-in: Compose foundation's selection-adjustment helpers: snap to word/paragraph bounds (java.text.BreakIterator), move an anchor
package support

import adjustment.SelectionInput
import layout.SingleSelectionLayout
import java.text.BreakIterator
import selection.Anchor
import selection.CrossStatus
import selection.Selection
import selection.SelectionBoundary
import text.TextLayout

object SelectionAdjustments {

    /** Widens the raw handle offsets to the bounds of the word or paragraph each lies in. */
    @JvmStatic
    fun adjustToBoundaries(input: SelectionInput, boundary: SelectionBoundary): Selection {
        val layout = input.layout as SingleSelectionLayout
        val text = (layout.layoutResult as TextLayout).input.text.value
        val crossed = layout.crossStatus() == CrossStatus.CROSSED
        val start = bounds(text, layout.startOffset, boundary)
        val end = bounds(text, layout.endOffset, boundary)
        return Selection(
            layout.anchorAt(if (crossed) start.last else start.first),
            layout.anchorAt(if (crossed) end.first else end.last),
            crossed,
        )
    }

    /** The dragged handle's anchor moved to where the layout now puts that handle. */
    @JvmStatic
    fun updateAnchor(input: SelectionInput, layout: SingleSelectionLayout, anchor: Anchor): Anchor =
        anchor.copy(offset = if (input.isStartHandle) layout.startOffset else layout.endOffset)

    /**
     * The layout argument is ignored and only the offset is replaced in a copy of the anchor,
     * whereas Compose's own anchor-for-offset helper reads the text direction at the new offset
     * from the text layout.
     */
    @JvmStatic
    fun anchorAtOffset(anchor: Anchor, layout: SingleSelectionLayout, offset: Int): Anchor = anchor.copy(offset = offset)

    // first..last are the start and end offsets of the word or paragraph around offset
    private fun bounds(text: String, offset: Int, boundary: SelectionBoundary): IntRange {
        if (boundary == SelectionBoundary.PARAGRAPH) {
            val from = text.lastIndexOf('\n', offset - 1) + 1
            val to = text.indexOf('\n', offset).let { if (it < 0) text.length else it }
            return from..to
        }
        val words = BreakIterator.getWordInstance()
        words.setText(text)
        val at = offset.coerceIn(0, text.length)
        val from = if (at < text.length && words.isBoundary(at)) at else words.preceding(at).coerceAtLeast(0)
        val to = if (at == text.length) at else words.following(at)
        return from..to
    }
}
