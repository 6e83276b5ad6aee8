// Stand-in: Compose foundation's rememberScrollState (a) and Modifier.verticalScroll (b) under their R8-merged name
package app.speech.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.value

object u6_2 {
    @JvmStatic
    fun a(composer: Composer): ScrollState = composer.value { rememberScrollState() }

    @JvmStatic
    fun b(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
