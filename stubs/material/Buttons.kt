// Stand-in: material3 FilledIconButton called with an explicit composer (the camera shutter), under a readable name
package material

import androidx.compose.material3.FilledIconButton
import androidx.compose.ui.Modifier
import app.compose.content

object Buttons {
    @Suppress("UNCHECKED_CAST")
    fun button(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, interactionSource: Any?,
        content: Any, composer: n0.p_2, changed: Int,
    ) = composer.content {
        // Ignores enabled, shape, colors, interactionSource; material3's FilledIconButton applies
        // them.
        FilledIconButton(onClick, modifier) { app.compose.content(content) }
    }
}
