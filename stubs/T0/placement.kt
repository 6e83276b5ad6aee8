// Stand-in: Compose's layout-delegate placement pieces under their R8 names (P_2 place block, N_2 measure pass, e0_2 NodeCoordinator)
package T0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The outer coordinator of a layout node: a placeable node that draws through [drawBlock]. */
open class e0_2 : R0.U_2(null) {
    /** The coordinator this one is wrapped by. */
    @JvmField
    var i0: e0_2? = null

    /** Its placement scope. */
    @JvmField
    var f0: R0.T_2? = null

    var drawBlock: ((Canvas) -> Unit)? = null

    /** Draws the node on [canvas]. */
    fun A0(canvas: Canvas) {
        // With no drawBlock nothing is drawn; Compose's NodeCoordinator draws its node's content.
        drawBlock?.invoke(canvas)
    }
}

/** A measure pass: where its node goes (z0 packed offset, A0 zIndex) and its layer block (y0). */
class N_2(
    @JvmField var z0: Long,
    @JvmField var A0: Float,
    @JvmField var y0: (GraphicsLayerScope.() -> Unit)?,
)

/** The placement block of a layout node: a = the node, a() = its outer coordinator. */
class P_2(@JvmField val a: androidx.compose.ui.node.a_2, private val outer: e0_2) {
    fun a(): e0_2 = outer
}
