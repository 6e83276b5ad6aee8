/*
 * Renders the mic button's icon from the voice UI phase. It shows the clear icon only in the
 * Listening phase and the play icon in every other phase.
 */
package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.speech.strings.Strings
import app.voice.RecognitionStatus
import app.voice.VoiceUiState

/** The mic button's icon: stop while listening, start otherwise. */
@Composable
fun MicIcon(state: VoiceUiState, strings: Strings) {
    val icon = if (state.phase == RecognitionStatus.Listening) Icons.Filled.Clear else Icons.Filled.PlayArrow
    // The content description comes from the strings object, so the same mic label is announced
    // whichever icon shows.
    Icon(imageVector = icon, contentDescription = strings.micLabel)
}
