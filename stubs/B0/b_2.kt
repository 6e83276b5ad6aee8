// Stand-in: Compose's vector PathBuilder under its R8 name (X moveTo, L curveTo, M curveToRelative, d0 reflectiveCurveToRelative, R horizontalLineToRelative, V lineTo, f0 verticalLineTo, W lineToRelative, J close, y nodes)
package B0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class b_2(@Suppress("UNUSED_PARAMETER") flags: Int = 0) {
    private val path = PathBuilder()

    val y: List<PathNode> get() = path.nodes

    fun X(x: Float, y: Float) = apply { path.moveTo(x, y) }

    fun L(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { path.curveTo(x1, y1, x2, y2, x3, y3) }

    fun M(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    fun d0(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = apply { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }

    fun R(dx: Float) = apply { path.horizontalLineToRelative(dx) }

    fun V(x: Float, y: Float) = apply { path.lineTo(x, y) }

    fun f0(y: Float) = apply { path.verticalLineTo(y) }

    fun W(dx: Float, dy: Float) = apply { path.lineToRelative(dx, dy) }

    fun J() = apply { path.close() }
}
