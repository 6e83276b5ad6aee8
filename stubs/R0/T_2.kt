// Stand-in: Compose's Placeable.PlacementScope under its R8 name (f place, g placeRelative, c placeWithLayer at x, y; d/j place at a packed offset)
package R0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class T_2(val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun f(scope: T_2, placeable: U_2, x: Int, y: Int) = with(scope.scope) {
            placeable.placeable?.place(x, y) ?: placeable.placeAt(IntOffset(x, y).packed(), 0f, null)
        }

        @JvmStatic
        fun g(scope: T_2, placeable: U_2, x: Int, y: Int) = with(scope.scope) {
            // Without a real Placeable, the offset is stored as given, with none of
            // placeRelative's right-to-left mirroring.
            placeable.placeable?.placeRelative(x, y) ?: placeable.placeAt(IntOffset(x, y).packed(), 0f, null)
        }

        @JvmStatic
        fun c(scope: T_2, placeable: U_2, x: Int, y: Int) = with(scope.scope) {
            placeable.placeable?.placeWithLayer(x, y) ?: placeable.placeAt(IntOffset(x, y).packed(), 0f, {})
        }

        /** place(position, zIndex): needs no scope, it places the node at the offset. */
        @JvmStatic
        fun d(placeable: U_2, position: Long, zIndex: Float) = placeable.placeAt(position, zIndex, null)

        @JvmStatic
        fun j(placeable: U_2, position: Long, zIndex: Float, layerBlock: GraphicsLayerScope.() -> Unit) =
            placeable.placeAt(position, zIndex, layerBlock)

        private fun IntOffset.packed(): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
