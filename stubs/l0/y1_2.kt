// Stand-in: adapter for material3 Switch under its R8 name
package l0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.Modifier

object y1_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
        colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: n0.p_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        Switch(
            checked,
            onCheckedChange as ((Boolean) -> Unit)?,
            if (defaults.isDefault(2)) Modifier else modifier!!,
            thumbContent?.let { slot(it) },
            defaults.isDefault(4) || enabled,
            colors ?: SwitchDefaults.colors(),
            interactionSource,
        )
    }
}
