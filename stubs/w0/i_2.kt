// Stand-in: Compose's SaveableStateRegistry under its R8 name (b = canBeSaved), wrapping a real registry
package w0

import androidx.compose.runtime.saveable.SaveableStateRegistry

class i_2(val registry: SaveableStateRegistry) : SaveableStateRegistry by registry {
    fun b(value: Any?): Boolean = value == null || registry.canBeSaved(value)
}
