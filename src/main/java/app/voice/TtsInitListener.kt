package app.voice

import android.speech.tts.TextToSpeech
import logging.Logs

/**
 * TTS engine init callback. Marks the speaker ready on success and runs its
 * pending ready callback once; on failure the status is logged.
 */
class TtsInitListener(
    val speaker: RecognizerSession,
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        speaker.ready = status == TextToSpeech.SUCCESS
        if (speaker.ready) {
            // The progress listener is attached only after a successful init.
            speaker.textToSpeech?.setOnUtteranceProgressListener(TtsProgressListener(speaker))
            speaker.onReady?.invoke()
        } else {
            Logs.logger.log(status)
        }
        // Cleared on both outcomes, so a failed init never runs the pending callback.
        speaker.onReady = null
    }
}
