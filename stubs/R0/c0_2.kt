// Stand-in: Compose ui.layout top-level helpers under their R8 name (i = materializerOf, g = findRootCoordinates)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package R0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.Modifier

object c0_2 {
    /** The materializer a Layout runs on its new node: it sets the node's modifier. */
    @JvmStatic
    fun i(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda

    @JvmStatic
    fun g(coordinates: r_2): r_2 = r_2(coordinates.coordinates.findRootCoordinates())
}
