// Stand-in: rememberSaveable's holder under its R8 name (x saver, y registry, X key, Y value, Z inputs, d0 entry, a() register)
package w0

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class a_2(
    @JvmField var x: Saver<Any?, Any>,
    @JvmField var y: i_2?,
    @JvmField var X: String,
    @JvmField var Y: Any?,
    @JvmField var Z: Array<Any?>,
) {
    /** The registry entry that saves [Y]; null while not registered. */
    @JvmField
    var d0: Any? = null

    /** Registers the value provider under [X], so the registry saves the current value through the saver. */
    fun a() {
        val registry = y ?: return
        val saverScope = SaverScope { registry.canBeSaved(it) }
        // Unlike Compose, there is no error when an entry is already registered or when the value
        // can't be saved.
        d0 = g7.n_2(registry.registerProvider(X) { with(x) { saverScope.save(Y) } })
    }
}
