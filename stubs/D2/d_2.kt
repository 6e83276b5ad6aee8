// Stand-in: R8-outlined steps of Compose's Layout expansion under an R8 name
package D2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object d_2 {
    /** Stores the compound key hash and hands it to the node's SetCompositeKeyHash setter. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun r(keyHash: Int, composer: n0.p_2, value: Int, setter: Any) {
        composer.g0(keyHash)
        composer.composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    /** Runs the modifier materializer on the new node, then starts the content group [key]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun s(changed: Int, materializer: Any, updater: Any?, composer: n0.p_2, key: Int) {
        if (materializer is ComposableLambda) materializer.invoke(updater, composer.composer, changed)
        else (materializer as (Any?, Composer, Int) -> Unit)(updater, composer.composer, changed)
        composer.U(key)
    }

    /** Ends four groups in a row; true ends a node. */
    @JvmStatic
    fun A(composer: n0.p_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.t(first)
        composer.t(second)
        composer.t(third)
        composer.t(fourth)
    }
}
