// Stand-in: Compose's ComposeUiNode.Companion under its R8 name (b Constructor, e SetMeasurePolicy, d SetResolvedCompositionLocals, f SetCompositeKeyHash)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package T0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField
    val b: n_2 = ComposeUiNode.Constructor

    @JvmField
    val e: h_2 = ComposeUiNode.SetMeasurePolicy as h_2

    @JvmField
    val d: h_2 = ComposeUiNode.SetResolvedCompositionLocals as h_2

    @OptIn(ExperimentalComposeUiApi::class)
    @JvmField
    val f: h_2 = ComposeUiNode.SetCompositeKeyHash as h_2
}

/** A node factory. */
typealias n_2 = () -> Any

/** A node property setter `(node, value) -> Unit`. */
typealias h_2 = (Any, Any?) -> Unit
