// Stand-in: Compose's ComposeUiNode.Companion under its R8 name (b Constructor, e SetMeasurePolicy, d SetResolvedCompositionLocals, f SetCompositeKeyHash)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package T0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField
    val b: () -> Any = ComposeUiNode.Constructor

    @JvmField
    val e: (Any, Any?) -> Unit = ComposeUiNode.SetMeasurePolicy as (Any, Any?) -> Unit

    @JvmField
    val d: (Any, Any?) -> Unit = ComposeUiNode.SetResolvedCompositionLocals as (Any, Any?) -> Unit

    @OptIn(ExperimentalComposeUiApi::class)
    @JvmField
    val f: (Any, Any?) -> Unit = ComposeUiNode.SetCompositeKeyHash as (Any, Any?) -> Unit
}
