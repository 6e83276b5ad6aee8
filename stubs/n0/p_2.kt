// Stand-in: adapter for Compose's Composer under its R8 name (ComposerImpl's renamed members hand on to the real Composer)
//
// Design (for every adapter that takes or makes an `n0.p_2`):
// - `n0.p_2` IS an androidx.compose.runtime.Composer: it wraps the real current composer (`composer.composer`) and
//   delegates every Composer member to it, so a p_2 can be passed wherever a Composer is wanted, e.g. to call a real
//   composable through the cast `(content as (Composer, Int) -> Unit)(composer, 0)`. (Composer is a sealed interface in
//   Compose 1.7; the suppression below lets this one adapter implement it, the runtime itself never checks.)
// - Get one with `n0.p_2.of(composer)` (returns it unchanged when it already is a p_2). In a readable @Composable body:
//   `SomeDecompiledLambda(...).invoke(n0.p_2.of(currentComposer), 0)`.
// - Real Compose always calls composable lambdas with its own Composer, never a p_2. So a decompiled `(…, n0.p_2, Int) -> Unit`
//   object must not be handed to real Compose as it is: `v0.f_2.b(composer, key, block)` wraps it into a real ComposableLambda
//   that re-wraps the composer (p_2.of) before calling the block; adapters taking such a block as content do the same
//   (see v0.f_2.wrap).
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package n0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

@OptIn(InternalComposeApi::class)
open class p_2(val composer: Composer) : Composer by composer {

    /** applier */
    val a: Applier<*> get() = composer.applier

    /** inserting */
    val O: Boolean get() = composer.inserting

    /** compoundKeyHash */
    val P: Int get() = composer.compoundKeyHash

    /** skipping */
    fun B(): Boolean = composer.skipping

    /** skipToGroupEnd */
    fun P() = composer.skipToGroupEnd()

    /** startReplaceableGroup */
    @Suppress("DEPRECATION")
    fun U(key: Int) = composer.startReplaceableGroup(key)

    /** end(isNode): endNode for a node group, else endReplaceableGroup */
    @Suppress("DEPRECATION")
    fun t(isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()

    /** startReusableNode */
    fun X() = composer.startReusableNode()

    /** createNode */
    fun <T> o(factory: () -> T) = composer.createNode(factory)

    /** useNode */
    fun j0() = composer.useNode()

    /** currentCompositionLocalMap */
    fun p(): CompositionLocalMap = composer.currentCompositionLocalMap

    /** rememberedValue */
    fun K(): Any? = composer.rememberedValue()

    /** updateRememberedValue */
    fun g0(value: Any?) = composer.updateRememberedValue(value)

    /** changed(Any?) */
    fun g(value: Any?): Boolean = composer.changed(value)

    /** changed(Int) */
    fun e(value: Int): Boolean = composer.changed(value)

    /** consume(CompositionLocal) */
    fun <T> m(local: CompositionLocal<T>): T = composer.consume(local)

    companion object {
        @JvmStatic
        fun of(composer: Composer): p_2 = composer as? p_2 ?: p_2(composer)
    }
}
