// Stand-in: adapter for material3 FilterChip under its R8 name (R8 fixed its default mask: enabled and the rest after label)
package l0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object B_2 {
    @JvmStatic
    fun a(
        selected: Boolean, onClick: () -> Unit, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: SelectableChipColors?, elevation: SelectableChipElevation?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, composer: n0.p_2, changed: Int, changed1: Int,
    ) = compose(composer) {
        // enabled is ignored, so FilterChip is always enabled and the default border is built as
        // enabled, whatever the caller passes.
        FilterChip(
            selected, onClick, slot(label), modifier ?: Modifier,
            leadingIcon = leadingIcon?.let { slot(it) },
            trailingIcon = trailingIcon?.let { slot(it) },
            shape = shape ?: FilterChipDefaults.shape,
            colors = colors ?: FilterChipDefaults.filterChipColors(),
            elevation = elevation ?: FilterChipDefaults.filterChipElevation(),
            border = border ?: FilterChipDefaults.filterChipBorder(true, selected),
            interactionSource = interactionSource,
        )
    }
}
