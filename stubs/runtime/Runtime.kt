// Stand-in: Compose runtime top-level functions (DisposableEffect, Updater.set, invalidApplier) under readable names
package runtime

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.compose.content

object Runtime {
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) = composer.content {
        DisposableEffect(key) { effect(this) as DisposableEffectResult }
    }

    fun invalidApplier(): Nothing = error("Invalid applier")

    fun set(value: Any?, composer: Composer, setter: Any) = n0.q_2.O(value, composer, setter)
}
