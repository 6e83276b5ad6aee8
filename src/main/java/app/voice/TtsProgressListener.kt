package app.voice

import android.speech.tts.UtteranceProgressListener

/** Ends a spoken line in its [session] when the engine finishes or fails it. */
class TtsProgressListener(private val session: RecognizerSession) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) = session.finish(utteranceId)

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = session.finish(utteranceId)
}
