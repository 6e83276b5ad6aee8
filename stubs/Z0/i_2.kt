// Stand-in: Compose's SemanticsConfiguration under its R8 name (X = merges descendants, y = clears), wrapping a real one
package Z0

import androidx.compose.ui.semantics.SemanticsConfiguration

class i_2 {
    val config = SemanticsConfiguration()

    var X: Boolean
        get() = config.isMergingSemanticsOfDescendants
        set(value) {
            config.isMergingSemanticsOfDescendants = value
        }

    var y: Boolean
        get() = config.isClearingSemantics
        set(value) {
            config.isClearingSemantics = value
        }
}
