// Stand-in: adapter for material3 TopAppBar under its R8 name (R8 dropped its always-null scrollBehavior; colors: TopAppBarColors)
package l0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier

object g_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun b(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: WindowInsets?, colors: Any?,
        composer: n0.p_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        TopAppBar(
            title = slot(title),
            modifier = modifier ?: Modifier,
            navigationIcon = navigationIcon?.let { slot(it) } ?: {},
            actions = actions?.let { rowSlot(it) } ?: {},
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            colors = colors as TopAppBarColors? ?: TopAppBarDefaults.topAppBarColors(),
        )
    }
}
