// Stand-in: Compose ui.platform's testTag under its R8 name (w = Modifier.testTag)
package U0

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object N_2 {
    @JvmStatic
    fun w(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
