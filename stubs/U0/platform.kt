// Stand-in: Compose's AndroidComposeView accessibility and view-interop bookkeeping under R8 names (x_2 owner, M_2 accessibility delegate, P0_2 scroll observation, Q0_2 node with bounds)
package U0

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** The view that owns the layout nodes. */
class x_2(@JvmField val placementScope: R0.T_2?) {
    @JvmField
    val androidViewsHandler = ViewsHandler()

    /** The interop views it hosts, both ways between holder and layout node. */
    class ViewsHandler {
        val views = ArrayList<View>()
        val layoutNodeToHolder = HashMap<Any?, Any?>()
        val holderToLayoutNode = HashMap<Any?, Any?>()

        fun removeViewInLayout(view: View) {
            views.remove(view)
        }
    }
}

/** A scrolled node: x its id, Z/d0 its horizontal and vertical ranges, X/Y the last values seen. */
class P0_2(@JvmField val x: Int, @JvmField val Z: Range?, @JvmField val d0: Range?) {
    @JvmField
    var X: Float? = null

    @JvmField
    var Y: Float? = null

    /** A scroll axis range: a = its current value. */
    class Range(@JvmField val a: () -> Float)
}

/** A semantics node with its bounds: a.c = its layout node. */
class Q0_2(@JvmField val a: Node?, @JvmField val bounds: Rect) {
    class Node(@JvmField val c: androidx.compose.ui.node.a_2?)
}

/** The accessibility delegate of the owner view [Y]. */
class M_2(@JvmField val Y: View) {
    /** The nodes by id. */
    val nodes = HashMap<Int, Q0_2>()

    /** The accessibility-focused node id. */
    @JvmField
    var l0: Int = Int.MIN_VALUE

    /** The node info of the focused node. */
    @JvmField
    var m0: AccessibilityNodeInfo? = null

    @JvmField
    val o0 = HashMap<Int, P0_2.Range>()

    @JvmField
    val p0 = HashMap<Int, P0_2.Range>()

    /** Nodes whose subtree changed and must be reported. */
    val changed = ArrayList<androidx.compose.ui.node.a_2>()

    /** The virtual view id of a semantics node: the root is the host view itself. */
    fun G(id: Int): Int = if (id == 1) View.NO_ID else id

    fun t(): Map<Int, Q0_2> = nodes

    fun k(node: Q0_2): Rect = Rect(node.bounds)

    fun C(layoutNode: androidx.compose.ui.node.a_2) {
        changed.add(layoutNode)
    }
}
