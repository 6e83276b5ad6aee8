/*
 * Provides fixed three-argument sizing callbacks selected by kind. Kinds 0 to 5 query one
 * measurable through a single-letter method, passing the third argument as an Int. Kinds 6 to 13
 * pass a list and two Ints to N6_2.a, together with a pair of FlowItemMeasure functions and two
 * orientations. The companion holds one shared instance for each kind.
 */
package app.layout

class PlacementFunction(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // The second argument is cast and converted but otherwise unused, so it must still be
            // a Number or the call throws ClassCastException.
            0 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.V((p3 as Number).toInt())
            }
            1 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.b((p3 as Number).toInt())
            }
            2 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.W((p3 as Number).toInt())
            }
            // Kinds 3 and 4 both call Q, and kinds 2 and 5 both call W, so each of these pairs
            // behaves the same.
            3 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.Q((p3 as Number).toInt())
            }
            4 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.Q((p3 as Number).toInt())
            }
            5 -> {
                val measurable = p1 as R0.I_2
                (p2 as Number).toInt()
                measurable.W((p3 as Number).toInt())
            }
            // Kinds 6 to 9 pass Horizontal as the first orientation, and kinds 10 to 13 pass
            // Vertical. The second orientation differs between kinds; for example, it is Vertical
            // for kind 6 and Horizontal for kind 7.
            6 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.columnEndMain, FlowItemMeasure.columnEndCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Horizontal, Orientation.Vertical)
            7 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.columnCenterMain, FlowItemMeasure.columnCenterCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Horizontal, Orientation.Horizontal)
            8 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.columnSpacedMain, FlowItemMeasure.columnSpacedCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Horizontal, Orientation.Vertical)
            9 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.rowStartMain, FlowItemMeasure.rowStartCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Horizontal, Orientation.Horizontal)
            10 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.rowEndMain, FlowItemMeasure.rowEndCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Vertical, Orientation.Vertical)
            11 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.rowCenterMain, FlowItemMeasure.rowCenterCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Vertical, Orientation.Horizontal)
            12 -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.rowSpacedMain, FlowItemMeasure.rowSpacedCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Vertical, Orientation.Vertical)
            else -> app.speech.ui.N6_2.a(p1 as List<*>, FlowItemMeasure.gridStartMain, FlowItemMeasure.gridStartCross, (p2 as Number).toInt(), (p3 as Number).toInt(), Orientation.Vertical, Orientation.Horizontal)
        }
    }

    /**
     * Each instance's behaviour follows only its kind number, so a field acts as the branch for
     * that number, whatever its name suggests.
     */
    companion object {
        val itemStart = PlacementFunction(0)
        val itemEnd = PlacementFunction(1)
        val itemCenter = PlacementFunction(2)
        val itemSpaced = PlacementFunction(3)
        val itemSpacedEnd = PlacementFunction(4)
        val columnStart = PlacementFunction(5)
        val columnEnd = PlacementFunction(6)
        val columnCenter = PlacementFunction(7)
        val columnSpaced = PlacementFunction(8)
        val rowStart = PlacementFunction(9)
        val rowEnd = PlacementFunction(10)
        val rowCenter = PlacementFunction(11)
        val rowSpaced = PlacementFunction(12)
        val gridStart = PlacementFunction(13)
    }
}
