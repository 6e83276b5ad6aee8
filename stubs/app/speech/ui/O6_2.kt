// Stand-in: Compose foundation-layout's Spacer under its R8-merged name, called with the caller's composer
package app.speech.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.content

object O6_2 {
    @JvmStatic
    fun a(composer: Composer, modifier: Modifier) = composer.content { Spacer(modifier) }
}
