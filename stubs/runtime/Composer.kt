// Stand-in: Compose's Composer under the readable name the camera screens use (the few members not named as in Compose)
package runtime

import androidx.compose.runtime.CompositionLocalMap

class Composer(composer: androidx.compose.runtime.Composer) : n0.p_2(composer) {
    fun changedFlag(value: Boolean): Boolean = changed(value)

    fun skipping(): Boolean = skipping

    fun endReplaceGroup(isNode: Boolean) = endReplaceGroup()

    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

    companion object {
        fun of(composer: androidx.compose.runtime.Composer): Composer =
            composer as? Composer ?: Composer((composer as? n0.p_2)?.composer ?: composer)
    }
}
