package app.voice

import android.media.AudioManager
import android.media.ToneGenerator

/** Plays the short feedback tones; the generator is made on first use. */
class TonePlayer {
    var toneGenerator: ToneGenerator? = null

    fun play(toneType: Int, durationMs: Int) {
        val generator = toneGenerator
            ?: runCatching { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }.getOrNull()?.also { toneGenerator = it }
        generator?.startTone(toneType, durationMs)
    }
}
