// Stand-in: Compose's Spacer called with an explicit composer, under the name the order card uses
package widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import app.compose.content

object Spacers {
    fun spacer(composer: n0.p_2, modifier: Modifier) = composer.content { Spacer(modifier) }
}
