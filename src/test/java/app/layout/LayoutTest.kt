/*
 * Exercises FlowLayout sizing, the intrinsic-size queries of PlacementFunction, and the slot
 * fillers and array lookups used while measuring, all with a fake Measurable of fixed size. The
 * file-level suppression lets the test set Placeable's `measuredSize` and use other members Kotlin
 * would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class LayoutTest {
    /**
     * Fake Measurable: it measures to a fixed w×h, records the last constraints it got, and
     * reports min intrinsics as half of w or h.
     */
    private class Item(val w: Int, val h: Int) : Measurable {
        var measuredWith: Constraints? = null
        override val parentData: Any? = null

        override fun measure(constraints: Constraints): Placeable {
            measuredWith = constraints
            return object : Placeable() {
                init {
                    // The size every measurement reports.
                    measuredSize = IntSize(w, h)
                }

                override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified

                override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?) {}
            }
        }

        override fun minIntrinsicWidth(height: Int) = w / 2
        override fun maxIntrinsicWidth(height: Int) = w
        override fun minIntrinsicHeight(width: Int) = h / 2
        override fun maxIntrinsicHeight(width: Int) = h
    }

    @Test
    fun wrappedLinesSumTheirTallestItemsWithSpacingBetween() {
        // Three items, each 40 long on the main axis and 20, 30, 10 across it; the main axis max
        // is 100, main spacing 10, cross spacing 4.
        val items = List(3) { R0.I_2(Item(0, 0)) }
        val main = intArrayOf(40, 40, 40)
        val cross = intArrayOf(20, 30, 10)
        fun size(perLine: Int, list: List<R0.I_2> = items) = FlowLayout.wrapLayoutSize(
            list, { _, i, _ -> main[i] }, { _, i, _ -> cross[i] }, 100, 10, 4, perLine,
        )
        // 40 + 10 + 40 = 90 fits in 100, but adding the third makes 140, so lines are [0,1] and
        // [2]: 30 + 4 + 10.
        assertEquals(30 + 4 + 10, size(Int.MAX_VALUE))
        // One item per line gives three lines: 20 + 4 + 30 + 4 + 10.
        assertEquals(20 + 4 + 30 + 4 + 10, size(1))
        // No items give height 0, with no spacing.
        assertEquals(0, size(1, emptyList()))
    }

    @Test
    fun intrinsicBlocksAskTheirQueryAndSumOrMaxAlongTheAxis() {
        // Min intrinsics are half the size: wide is 50 by 20 at minimum, small is 30 by 15.
        val wide = R0.I_2(Item(100, 40))
        val small = R0.I_2(Item(60, 30))
        // Kinds 0 to 5 ask different intrinsic queries of the same item: max width, max height,
        // min height, min width, min width, min height.
        assertEquals(listOf(100, 40, 20, 50, 50, 20), (0..5).map { PlacementFunction(it).invoke(wide, 0, 0) })
        val both = listOf(wide, small)
        // Along the layout's own axis: summed with spacing; across it: the largest.
        assertEquals(100 + 60 + 8, PlacementFunction.rowStart.invoke(both, 500, 8))
        assertEquals(50 + 30 + 8, PlacementFunction.columnCenter.invoke(both, 500, 8))
        assertEquals(20 + 15 + 8, PlacementFunction.rowEnd.invoke(both, 500, 8))
        // Across the axis the result is the larger of 20 and 15, with no spacing added.
        assertEquals(20, PlacementFunction.columnEnd.invoke(both, Constraints.Infinity, 8))
        // An empty list gives 0.
        assertEquals(0, PlacementFunction.gridStart.invoke(emptyList<R0.I_2>(), 500, 8))
    }

    @Test
    fun mainAxisSizeMeasuresWithoutTheMainMinimum() {
        val item = Item(70, 35)
        // `.value` is the packed form of the constraints that mainAxisSize takes.
        val constraints = Constraints(minWidth = 10, maxWidth = 200, minHeight = 5, maxHeight = 300).value
        var placed: R0.U_2? = null
        // Horizontal: the main minimum 10 drops to 0, the result is the width 70, and the
        // placeable is handed to the callback.
        assertEquals(70, FlowLayout.mainAxisSize(R0.I_2(item), constraints, Orientation.Horizontal) { placed = it })
        assertEquals(Constraints(0, 200, 5, 300), item.measuredWith)
        assertEquals(70, placed!!.x)
        assertEquals(35, FlowLayout.mainAxisSize(R0.I_2(item), constraints, Orientation.Vertical) {})
        // Vertical reads the main range 10..200 as height with its minimum dropped, giving height
        // 0..200 and width 5..300.
        assertEquals(Constraints(5, 300, 0, 200), item.measuredWith)
    }

    @Test
    fun fillersAndLookupsWriteAndReadTheirSlots() {
        val blocks = arrayOfNulls<R0.U_2>(3)
        val placeable = R0.U_2(null)
        // Index 1 stores the placeable in slot 2.
        CollectionFiller(blocks, 1).invoke(placeable)
        assertArrayEquals(arrayOf(null, null, placeable), blocks)
        val list = mutableListOf<Any?>("a", "d")
        // Inserts "b", "c" at index 1 and returns true.
        assertEquals(true, CollectionFiller(1, listOf("b", "c")).invoke(list))
        assertEquals(listOf("a", "b", "c", "d"), list)

        val measurable = R0.I_2(Item(1, 1))
        // Returns the array entry at the index given as the second argument; the third argument
        // makes no difference here.
        assertEquals(5, IntArrayLookup(intArrayOf(3, 5), 0).invoke(measurable, 1, 99))
        assertEquals(3, IntArrayLookup(intArrayOf(3, 5), 1).invoke(measurable, 0, 99))
        try {
            // Index 2 is past the end of a two-entry array and throws.
            IntArrayLookup(intArrayOf(3, 5), 0).invoke(measurable, 2, 0)
            fail()
        } catch (expected: ArrayIndexOutOfBoundsException) {
        }
    }
}
