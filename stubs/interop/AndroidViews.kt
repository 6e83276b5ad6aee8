// Stand-in: Compose's AndroidView called with an explicit composer, under the readable name the camera screen uses
package interop

import android.content.Context
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.content

object AndroidViews {
    fun <T : View> show(factory: (Context) -> T, modifier: Modifier?, update: ((T) -> Unit)?, composer: n0.p_2, changed: Int, defaults: Int) =
        composer.content { AndroidView(factory, modifier ?: Modifier, update ?: {}) }
}
