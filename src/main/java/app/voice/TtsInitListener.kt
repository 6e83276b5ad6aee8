package app.voice

import android.speech.tts.TextToSpeech
import logging.Logs

/**
 * TTS engine init callback. Marks the controller ready on success and runs its
 * pending ready callback once; on failure the status is logged.
 */
class TtsInitListener(
    val controller: RecognizerSession,
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        controller.ready = status == TextToSpeech.SUCCESS
        if (controller.ready) {
            // The progress listener is attached only after a successful init.
            controller.textToSpeech?.setOnUtteranceProgressListener(TtsProgressListener(controller))
            controller.onReady?.invoke()
        } else {
            Logs.logger.log(status)
        }
        // Cleared on both outcomes, so a failed init never runs the pending callback.
        controller.onReady = null
    }
}
