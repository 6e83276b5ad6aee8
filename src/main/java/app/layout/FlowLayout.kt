/*
 * Works out flow layout sizes. wrapLayoutSize packs items into lines, asking its two callbacks for
 * each item's sizes one item ahead, and sums the lines' cross sizes with spacing. mainAxisSize
 * sizes one item along a given orientation.
 */
package app.layout

import androidx.compose.ui.Alignment

object FlowLayout {
    val defaultSpec: FlowSpec = FlowSpec(Alignment.Top)

    /**
     * Returns the total cross size of all lines, or 0 for an empty list. Example: three items with
     * main size 40 and cross size 10, maxWidth 100, mainSpacing 10 and crossSpacing 5. The first
     * two items share a line (60 then 10 left, and the next item needs 50), the third item starts
     * a second line, and the result is 10+5+10+5-5 = 25.
     */
    fun wrapLayoutSize(
        list: List<R0.I_2>,
        mainSizeFor: (R0.I_2, Int, Int) -> Any?,
        crossSizeFor: (R0.I_2, Int, Int) -> Any?,
        maxWidth: Int,
        mainSpacing: Int,
        crossSpacing: Int,
        maxItemsPerLine: Int
    ): Int {
        if (list.isEmpty()) return 0

        var first = list.getOrNull(0)
        var firstCrossSize = if (first != null) (crossSizeFor(first, 0, maxWidth) as Number).toInt() else 0
        var firstMainSize = if (first != null) (mainSizeFor(first, 0, firstCrossSize) as Number).toInt() else 0

        val size = list.size
        var runningTotalCrossSize = 0
        var remainingWidth = maxWidth
        var lineCrossSize = 0
        var lastLineStart = 0
        var index = 0

        while (index < size) {
            @Suppress("UNUSED_VARIABLE")
            val item = list[index]
            first!!
            remainingWidth -= firstMainSize
            lineCrossSize = maxOf(lineCrossSize, firstCrossSize)
            index++

            first = list.getOrNull(index)
            firstCrossSize = if (first != null) (crossSizeFor(first, index, maxWidth) as Number).toInt() else 0
            firstMainSize = if (first != null) (mainSizeFor(first, index, firstCrossSize) as Number).toInt() + mainSpacing else 0

            // Close the current line when it overflows, ends the list or reaches the item limit.
            if (remainingWidth < 0 || index == list.size || index - lastLineStart == maxItemsPerLine || remainingWidth - firstMainSize < 0) {
                runningTotalCrossSize += lineCrossSize + crossSpacing
                // The lookahead item opens the new line, so the spacing added to its size above is
                // taken back.
                firstMainSize -= mainSpacing
                remainingWidth = maxWidth
                lineCrossSize = 0
                lastLineStart = index
            }
        }

        // Each closed line added a trailing crossSpacing, so the last one is removed here.
        return runningTotalCrossSize - crossSpacing
    }

    fun mainAxisSize(
        item: R0.I_2,
        crossAxisSize: Long,
        orientation: Orientation,
        placeBlock: (R0.U_2) -> Any?
    ): Int {
        val weight = app.speech.ui.N6_2.c(app.speech.ui.N6_2.b(item))
        // When weight is zero, the item is measured with constraints built from crossAxisSize, the
        // result is handed to placeBlock, and its x or y is returned. Otherwise Q or W is queried
        // with Integer.MAX_VALUE, depending on orientation.
        return if (weight == 0.0f) {
            val measure = item.a(app.speech.ui.M6_2.c(app.speech.ui.M6_2.b(crossAxisSize, 0, 0, 14), orientation))
            placeBlock(measure)
            if (orientation == Orientation.Horizontal) measure.x else measure.y
        } else {
            if (orientation == Orientation.Horizontal) {
                item.Q(Integer.MAX_VALUE)
            } else {
                item.W(Integer.MAX_VALUE)
            }
        }
    }
}
