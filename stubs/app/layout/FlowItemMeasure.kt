// Stand-in: Compose foundation-layout's intrinsic measure blocks (internal) under an invented name: per block, the main and the cross intrinsic query
package app.layout

object FlowItemMeasure {
    // Horizontal layout: min height, min width, max height, max width.
    val columnEndMain = PlacementFunction.itemCenter
    val columnEndCross = PlacementFunction.itemStart
    val columnCenterMain = PlacementFunction.itemSpaced
    val columnCenterCross = PlacementFunction.itemEnd
    val columnSpacedMain = PlacementFunction.itemEnd
    val columnSpacedCross = PlacementFunction.itemStart
    val rowStartMain = PlacementFunction.itemStart
    val rowStartCross = PlacementFunction.itemEnd

    // Vertical layout: min height, min width, max height, max width.
    val rowEndMain = PlacementFunction.columnStart
    val rowEndCross = PlacementFunction.itemStart
    val rowCenterMain = PlacementFunction.itemSpacedEnd
    val rowCenterCross = PlacementFunction.itemEnd
    val rowSpacedMain = PlacementFunction.itemEnd
    val rowSpacedCross = PlacementFunction.itemStart
    val gridStartMain = PlacementFunction.itemStart
    val gridStartCross = PlacementFunction.itemEnd
}
