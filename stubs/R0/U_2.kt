// Stand-in: Compose's Placeable under its R8 name (x width, y height), wrapping a real one or standing for a node's own
package R0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable

open class U_2(val placeable: Placeable?) {
    open val x: Int get() = placeable?.width ?: 0

    open val y: Int get() = placeable?.height ?: 0

    /** Where the placement put it: packed IntOffset, zIndex and layer block (for a stand-in without a real Placeable). */
    var position = 0L
    var zIndex = 0f
    var layerBlock: (GraphicsLayerScope.() -> Unit)? = null

    open fun placeAt(position: Long, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }
}
