// Stand-in: material3 Scaffold called with an explicit composer (top bar and content slots), under a readable name
package material

import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import app.compose.content

object Scaffolds {
    fun layout(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: Any?,
        content: Any, composer: n0.p_2, changed: Int, defaults: Int,
    ) = composer.content {
        // Only modifier, bars and content reach Scaffold; other arguments are dropped.
        Scaffold(
            modifier ?: Modifier,
            topBar = { topBar?.let { app.compose.content(it) } },
            bottomBar = { bottomBar?.let { app.compose.content(it) } },
        ) { padding -> app.compose.content(content, padding) }
    }
}
