// Stand-in: Compose foundation's SingleSelectionLayout: one text's layout and the raw handle offsets of a drag
package layout

import selection.Anchor
import selection.CrossStatus

class SingleSelectionLayout(
    val layoutResult: Any,
    val startOffset: Int,
    val endOffset: Int,
    val selectableId: Long = 1L,
) {
    fun anchorAt(offset: Int): Anchor = Anchor(offset, selectableId)

    fun crossStatus(): CrossStatus = when {
        startOffset < endOffset -> CrossStatus.NOT_CROSSED
        startOffset > endOffset -> CrossStatus.CROSSED
        else -> CrossStatus.COLLAPSED
    }
}
