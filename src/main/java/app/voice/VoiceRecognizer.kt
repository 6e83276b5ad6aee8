package app.voice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.update

/** The microphone side: the platform recognizer, driven on the main thread, reporting to [controller]. */
class VoiceRecognizer(private val context: Context, private val controller: VoiceController) : RecognitionListener {
    val handler = Handler(Looper.getMainLooper())
    var speechRecognizer: SpeechRecognizer? = null

    fun start(language: String) {
        handler.post {
            val recognizer = speechRecognizer
                ?: SpeechRecognizer.createSpeechRecognizer(context).also { it.setRecognitionListener(this); speechRecognizer = it }
            recognizer.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language),
            )
        }
    }

    /** Ends the recording; what was heard so far still arrives in [onResults]. */
    fun stopListening() {
        speechRecognizer?.stopListening()
    }

    /** Drops the recording without a result. */
    fun cancel() {
        speechRecognizer?.cancel()
    }

    fun release() {
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    override fun onRmsChanged(rmsdB: Float) = controller.uiState.update { it.copy(rms = rmsdB) }

    override fun onPartialResults(partialResults: Bundle?) {
        val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
        controller.uiState.update { it.copy(partial = text) }
    }

    override fun onResults(results: Bundle?) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (text.isNullOrBlank()) controller.setIdleMessage(null, fromError = false) else controller.submitText(text)
    }

    /** An error ends only the Listening phase; a reply under way stays. */
    override fun onError(error: Int) {
        if (controller.stateFlow.value.phase == RecognitionStatus.Listening) {
            controller.setIdleMessage(controller.currentStrings().errorMessage, fromError = true)
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
