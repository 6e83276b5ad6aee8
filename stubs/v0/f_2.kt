// Stand-in: Compose's composableLambda(composer, key, tracked, block) under its R8 name, taking decompiled content lambdas
package v0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.FunctionBase

object f_2 {
    /**
     * The remembered ComposableLambda for [block]. Real Compose invokes it with its own Composer, so a decompiled block,
     * which takes `n0.p_2`, is first wrapped (see [wrap]).
     */
    @JvmStatic
    fun b(composer: n0.p_2, key: Int, block: Any): ComposableLambda = composableLambda(composer.composer, key, true, wrap(block))

    /** [block] as a function that takes the real Composer: a decompiled block gets it as `n0.p_2`, a RowScope as `Z.a0_2`. */
    @JvmStatic
    fun wrap(block: Any): Any = if (block is ComposableLambda || block is Decompiled) block else Decompiled(block)

    private fun arg(value: Any?): Any? = if (value is RowScope && value !is Z.a0_2) Z.a0_2 else value

    /**
     * A function-type cast checks the arity a FunctionBase reports (else the first FunctionN implemented), so this
     * reports the block's own arity.
     */
    @Suppress("UNCHECKED_CAST")
    class Decompiled(val block: Any) :
        (Composer, Int) -> Any?,
        (Any?, Composer, Int) -> Any?,
        (Any?, Any?, Composer, Int) -> Any?,
        FunctionBase<Any?> {
        override val arity: Int = (block as? FunctionBase<*>)?.arity
            ?: (2..4).first { Class.forName("kotlin.jvm.functions.Function$it").isInstance(block) }

        override fun invoke(composer: Composer, changed: Int): Any? =
            (block as (Any?, Int) -> Any?)(n0.p_2.of(composer), changed)

        override fun invoke(p1: Any?, composer: Composer, changed: Int): Any? =
            (block as (Any?, Any?, Int) -> Any?)(arg(p1), n0.p_2.of(composer), changed)

        override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
            (block as (Any?, Any?, Any?, Int) -> Any?)(arg(p1), p2, n0.p_2.of(composer), changed)

        override fun equals(other: Any?): Boolean = other is Decompiled && other.block == block

        override fun hashCode(): Int = block.hashCode()
    }
}
