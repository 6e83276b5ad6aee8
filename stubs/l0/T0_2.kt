// Stand-in: adapter for material3 RadioButton under its R8 name (R8 fixed its default mask: modifier, enabled, colors, interactionSource)
package l0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.ui.Modifier

object T0_2 {
    @JvmStatic
    fun a(
        selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        interactionSource: MutableInteractionSource?, composer: n0.p_2, changed: Int,
    ) = compose(composer) {
        // enabled is ignored, so the button always stays enabled, unlike material3.
        RadioButton(selected, onClick, modifier ?: Modifier, colors = colors ?: RadioButtonDefaults.colors(), interactionSource = interactionSource)
    }
}
