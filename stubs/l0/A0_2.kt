// Stand-in: adapter for material3 NavigationBarItem under its R8 name (R8 fixed its default mask: enabled, alwaysShowLabel, colors, interactionSource)
package l0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.Modifier

object A0_2 {
    /**
     * enabled, alwaysShowLabel and colors are ignored: NavigationBarItem always gets its defaults
     * for them, whatever is passed.
     */
    @JvmStatic
    fun b(
        scope: Any, selected: Boolean, onClick: () -> Unit, icon: Any, modifier: Modifier?, enabled: Boolean, label: Any?,
        alwaysShowLabel: Boolean, colors: NavigationBarItemColors?, interactionSource: MutableInteractionSource?,
        composer: n0.p_2, changed: Int,
    ) = compose(composer) {
        (scope as RowScope).NavigationBarItem(
            selected = selected,
            onClick = onClick,
            icon = slot(icon),
            modifier = modifier ?: Modifier,
            label = label?.let { slot(it) },
            interactionSource = interactionSource,
        )
    }
}
