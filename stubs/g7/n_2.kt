// Stand-in: Compose SaveableStateRegistry.Entry under its R8 name (E = unregister), wrapping a real entry
package g7

import androidx.compose.runtime.saveable.SaveableStateRegistry

class n_2(val entry: SaveableStateRegistry.Entry) : SaveableStateRegistry.Entry by entry {
    fun E() = unregister()
}
