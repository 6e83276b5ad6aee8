// Stand-in: Compose foundation's selection value types (Selection, its anchors, cross status, snapping boundary)
package selection

/**
 * This anchor holds no text direction, unlike Compose's Selection.AnchorInfo, which carries a
 * direction beside its offset and selectable id.
 */
data class Anchor(val offset: Int, val selectableId: Long)

data class Selection(val start: Anchor, val end: Anchor, val handlesCrossed: Boolean = false)

enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

enum class SelectionBoundary { WORD, PARAGRAPH }
