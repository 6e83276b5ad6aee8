// Stand-in: Compose's modifierMaterializerOf under the readable name the camera screen uses
package measure

import androidx.compose.ui.Modifier

object LayoutSupport {
    fun materializer(modifier: Modifier) = R0.c0_2.i(modifier)
}
