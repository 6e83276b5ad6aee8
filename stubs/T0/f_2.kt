// Stand-in: Compose's node helpers under their R8 name (f pop a node stack, A requireOwner, p currentValueOf)
package T0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

object f_2 {
    /** The last node pushed on [stack], removed; null when there is none. */
    @JvmStatic
    fun f(stack: p0.f_2<z0.k>?): z0.k? = if (stack == null || stack.isEmpty()) null else stack.removeLast()

    @JvmStatic
    fun A(node: androidx.compose.ui.node.a_2): Any =
        node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")

    @JvmStatic
    fun <T> p(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
