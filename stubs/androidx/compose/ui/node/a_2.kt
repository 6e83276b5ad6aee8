// Stand-in: Compose's LayoutNode under its R8 name (w0 the node chain: e head, f tail; T set the density; owner once attached)
package androidx.compose.ui.node

import androidx.compose.ui.unit.Density

class a_2 {
    @JvmField
    val w0 = Nodes()

    /** The view that hosts the node; null until attached. */
    @JvmField
    var owner: Any? = null

    var density: Density? = null

    /**
     * Only stores the density, and no remeasure or redraw is asked for.
     */
    fun T(value: Density) {
        density = value
    }

    class Nodes {
        /** The head of the chain. */
        @JvmField
        var e: z0.k? = T0.s0_2()

        /** The tail, whose aggregate kind set covers the whole chain. */
        @JvmField
        var f: z0.k = e!!
    }
}
