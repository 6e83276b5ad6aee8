package voice.ui

import androidx.compose.runtime.Composable
import app.speech.ui.showWaveform as LevelIndicator

/** Draws the microphone level indicator for the given level. */
@Composable
internal fun SizedIndicator(rms: Float) {
    // The level is passed through unchanged, with no scaling or clamping.
    LevelIndicator(rms)
}
