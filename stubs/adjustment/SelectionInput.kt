// Stand-in: the arguments of Compose foundation's SelectionAdjustment.adjust (layout, previous selection, dragged handle)
package adjustment

class SelectionInput(
    val layout: Any,
    val previousSelection: Any?,
    val isStartHandle: Boolean,
)
