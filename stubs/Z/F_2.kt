// Stand-in: foundation-layout's FlowRow/FlowColumn measure policy under its R8 name, with its orientation (M_2) and size mode (b0_2)
package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

enum class M_2 { Horizontal, Vertical }

enum class b0_2 { Wrap, Expand }

/**
 * Lays the children out in lines along the main axis, starting a new line when the next child does not fit; lines are
 * arranged with the arrangements and [mainAxisSpacing] / [crossAxisSpacing] dp between children and lines.
 */
class F_2(
    val orientation: M_2,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    val mainAxisSpacing: Float,
    val sizeMode: b0_2,
    val crossAxisAlignment: Alignment.Vertical,
    val crossAxisSpacing: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val horizontal = orientation == M_2.Horizontal
        val maxMain = if (horizontal) constraints.maxWidth else constraints.maxHeight
        val spacing = mainAxisSpacing.dp.roundToPx()
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val lines = ArrayList<ArrayList<Placeable>>()
        var lineMain = 0
        for (measurable in measurables) {
            val placeable = measurable.measure(loose)
            val size = if (horizontal) placeable.width else placeable.height
            // Lines break only when a child would overflow the main axis: there is no cap on items
            // per line, and child weights are never read, unlike FlowRow and FlowColumn.
            if (lines.isEmpty() || (lines.last().isNotEmpty() && lineMain + spacing + size > maxMain)) {
                lines.add(ArrayList())
                lineMain = 0
            } else if (lines.last().isNotEmpty()) {
                lineMain += spacing
            }
            lines.last().add(placeable)
            lineMain += size
        }
        val mainSizes = lines.map { line -> line.sumOf { if (horizontal) it.width else it.height } + spacing * (line.size - 1).coerceAtLeast(0) }
        val crossSizes = lines.map { line -> line.maxOf { if (horizontal) it.height else it.width } }
        val crossSpacing = crossAxisSpacing.dp.roundToPx()
        val mainTotal = if (sizeMode == b0_2.Expand && maxMain != Constraints.Infinity) maxMain else mainSizes.maxOrNull() ?: 0
        val crossTotal = crossSizes.sum() + crossSpacing * (lines.size - 1).coerceAtLeast(0)
        val width = (if (horizontal) mainTotal else crossTotal).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (if (horizontal) crossTotal else mainTotal).coerceIn(constraints.minHeight, constraints.maxHeight)
        val crossPositions = IntArray(lines.size)
        if (horizontal) {
            with(verticalArrangement) { arrange(height, crossSizes.toIntArray(), crossPositions) }
        } else {
            with(horizontalArrangement) { arrange(width, crossSizes.toIntArray(), layoutDirection, crossPositions) }
        }
        return layout(width, height) {
            lines.forEachIndexed { index, line ->
                val sizes = line.map { if (horizontal) it.width else it.height }.toIntArray()
                val positions = IntArray(line.size)
                if (horizontal) {
                    with(horizontalArrangement) { arrange(width, sizes, layoutDirection, positions) }
                } else {
                    with(verticalArrangement) { arrange(height, sizes, positions) }
                }
                line.forEachIndexed { i, placeable ->
                    if (horizontal) {
                        val y = crossAxisAlignment.align(placeable.height, crossSizes[index])
                        placeable.place(positions[i], crossPositions[index] + y)
                    } else {
                        // In column mode crossAxisAlignment is not used: each child sits at its
                        // line's start edge for the layout direction, where FlowColumn aligns it
                        // horizontally.
                        val x = if (layoutDirection == LayoutDirection.Ltr) 0 else crossSizes[index] - placeable.width
                        placeable.place(crossPositions[index] + x, positions[i])
                    }
                }
            }
        }
    }
}
