// Stand-in: hand-off from decompiled explicit-composer code to real composables (the cast Compose's own runtime uses)
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import n0.p_2

/** Runs [block] with this composer, as Compose itself calls a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun Composer.content(block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(this, 0)

/** Same for a composable that returns a value. */
@Suppress("UNCHECKED_CAST")
fun <R> Composer.value(block: @Composable () -> R): R = (block as (Composer, Int) -> R)(this, 0)

/** The current composer in the form the decompiled classes take. */
@Composable
fun composer(): p_2 = p_2.of(currentComposer)

/** Runs a slot given as a composable lambda object, `(Composer, Int)` or with one scope argument first. */
@Composable
@Suppress("UNCHECKED_CAST")
fun content(slot: Any, scope: Any? = null) {
    // A ComposableLambda implements every FunctionN, so a function-type cast would take it as arity 2: call it directly.
    if (slot is ComposableLambda) {
        if (scope == null) slot.invoke(currentComposer, 0) else slot.invoke(scope, currentComposer, 0)
    } else if (scope == null && slot is Function2<*, *, *>) (slot as (Composer, Int) -> Any?)(currentComposer, 0)
    else (slot as (Any?, Composer, Int) -> Any?)(scope, currentComposer, 0)
}
