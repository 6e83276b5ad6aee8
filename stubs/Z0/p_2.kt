// Stand-in: Compose's SemanticsProperties under its R8 name (A = the ToggleableState key; a sets it on a configuration)
package Z0

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.state.ToggleableState

object p_2 {
    @JvmField val A: Key<ToggleableState> = Key(SemanticsProperties.ToggleableState)

    class Key<T>(val key: SemanticsPropertyKey<T>) {
        fun a(config: i_2, value: T) = config.config.set(key, value)
    }
}
