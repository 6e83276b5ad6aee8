// Stand-in: the composed-modifier factory of foundation's Modifier.selectable under its R8 name (real Compose calls it with its Composer)
package d0

import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class b_2(val selected: Boolean, val enabled: Boolean, val role: Role?, val onClick: () -> Unit) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        modifier.selectable(selected, enabled, role, onClick)
}
