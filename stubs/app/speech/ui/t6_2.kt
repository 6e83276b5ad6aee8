// Stand-in: Compose foundation's Image(painter, …) (no content description) under its R8-merged name, called with the caller's composer
package app.speech.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.compose.content

/**
 * Ignores the changed bits, which compiled Compose Image uses to skip recomposition.
 */
object t6_2 {
    @JvmStatic
    fun a(
        painter: Painter,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composer.content { Image(painter, null, modifier, alignment, contentScale, alpha, colorFilter) }
}
