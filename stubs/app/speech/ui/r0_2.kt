// Stand-in: Compose's Modifier.composed(factory) under its R8-merged name (a modifier given instead of a factory is chained as it is)
package app.speech.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object r0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, factory: Any): Modifier =
        if (factory is Modifier) modifier.then(factory)
        else modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}
