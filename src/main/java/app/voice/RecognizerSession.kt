package app.voice

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.UUID

/**
 * The assistant's speech output: the TTS engine, whether it is ready, the line waiting for it to be,
 * and the callbacks of the lines still being spoken, by utterance id.
 */
class RecognizerSession {
    var textToSpeech: TextToSpeech? = null
    var ready = false
    var onReady: (() -> Unit)? = null
    var enabled = true
    val pendingUtterances = mutableMapOf<String, () -> Unit>()

    /** Starts the engine once; [TtsInitListener] marks it ready. */
    fun open(context: Context) {
        if (textToSpeech == null) textToSpeech = TextToSpeech(context, TtsInitListener(this))
    }

    /** Speaks [text], or right away calls [onDone] when muted or without an engine. */
    fun speak(text: String, onDone: () -> Unit) {
        val tts = textToSpeech
        if (!enabled || tts == null) return onDone()
        val id = UUID.randomUUID().toString()
        synchronized(pendingUtterances) { pendingUtterances[id] = onDone }
        val say = { tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id); Unit }
        if (ready) say() else onReady = say
    }

    /** Called by [TtsProgressListener] when a line ends or fails. */
    fun finish(utteranceId: String?) {
        synchronized(pendingUtterances) { pendingUtterances.remove(utteranceId) }?.invoke()
    }

    /** Stops the current line; every waiting callback runs. */
    fun stop() {
        textToSpeech?.stop()
        val done = synchronized(pendingUtterances) { pendingUtterances.values.toList().also { pendingUtterances.clear() } }
        done.forEach { it() }
    }
}
