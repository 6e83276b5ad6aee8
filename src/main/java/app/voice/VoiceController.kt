package app.voice

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.session.MediaSession
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.auth.QrSessionRepository
import app.core.MultiHolder
import app.keyboard.KeyInputHandler
import app.speech.strings.Strings
import app.speech.strings.resolve
import app.ui.render.ActionLambda
import app.util.ValueHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.Logs as AppLogger
import okhttp3.OkHttpClient

/**
 * The voice assistant: microphone, backend requests, the commands they carry out through
 * [stateHost], and the spoken, toned and vibrated feedback. [history] keeps the last turns sent
 * along with each request.
 */
class VoiceController(
    private val app: Application,
    private val scope: CoroutineScope,
    auth: QrSessionRepository,
    private val history: ValueHelper<ConversationTurn>,
    val stateHost: KeyInputHandler,
) : MediaActions {
    val uiState = MutableStateFlow(VoiceUiState())
    val stateFlow: StateFlow<VoiceUiState> = uiState.asStateFlow()

    val tonePlayer = TonePlayer()
    val vibratorHelper = VibratorHelper(app, tonePlayer)
    val speaker = RecognizerSession()
    val recognizer = VoiceRecognizer(app, this)

    private val services = MultiHolder(auth, Json(builderAction = JsonSettings), OkHttpClient())
    private val holder = SpeechViewModelHolder(VoiceAssistant(this))
    private var mediaSession: MediaSession? = null

    fun currentStrings(): Strings = resolve(Locale.getDefault().language)

    /** Listens when the microphone may be used; otherwise asks the screen to request it. */
    fun startListening() {
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            uiState.update { it.copy(needMicPermission = true) }
            return
        }
        speaker.stop()
        uiState.update {
            it.copy(phase = RecognitionStatus.Listening, partial = "", command = null, message = null, isError = false, rms = 0f, needMicPermission = false)
        }
        recognizer.start(Locale.getDefault().toLanguageTag())
    }

    /** Ends listening (what was heard is still sent) and drops the choices on offer. */
    fun stopListening() {
        recognizer.stopListening()
        uiState.update { it.copy(phase = if (it.phase == RecognitionStatus.Listening) RecognitionStatus.Idle else it.phase, rms = 0f, command = null) }
    }

    /** Back to the idle assistant, keeping the speaker setting. */
    fun reset() {
        recognizer.cancel()
        speaker.stop()
        uiState.value = VoiceUiState(speakerEnabled = uiState.value.speakerEnabled)
    }

    /** Sends [text]; a recording still running is dropped, so its end can't replace the reply. */
    fun submitText(text: String) {
        recognizer.cancel()
        ActionLambda(receiver = holder, opcode = 25, argument = text).invoke()
    }

    /** The typed input's send: a non-blank draft goes out, then the field clears and closes. */
    fun sendDraft(draft: MutableState<String>, expanded: MutableState<Boolean>) {
        val text = draft.value.trim()
        if (text.isEmpty()) return
        submitText(text)
        draft.value = ""
        expanded.value = false
    }

    fun updateCommand(command: VoiceCommand) = uiState.update { it.copy(command = command) }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** The panel's mic button: stops while listening, else listens. */
    @Suppress("UNUSED_PARAMETER")
    fun launch(status: RecognitionStatus, state: VoiceUiState) {
        if (state.phase == RecognitionStatus.Listening) stopListening() else startListening()
    }

    /** The headset button: the same listen toggle as ActionLambda 28. */
    override fun action() {
        ActionLambda(receiver = this, opcode = 28, argument = app).invoke()
    }

    /** Shows [text] and speaks it unless muted; the phase is Speaking until the line ends. */
    fun speak(text: String, fromError: Boolean) {
        uiState.update { it.copy(phase = RecognitionStatus.Speaking, message = text, isError = fromError) }
        speaker.speak(text) {
            uiState.update { if (it.phase == RecognitionStatus.Speaking) it.copy(phase = RecognitionStatus.Idle) else it }
        }
    }

    fun setIdleMessage(message: String?, fromError: Boolean) =
        uiState.update { it.copy(phase = RecognitionStatus.Idle, message = message, isError = fromError) }

    /** Sends [request] with the locale and recent turns, then carries out the reply; a failed call counts as a reply without a command. */
    internal suspend fun ask(request: VoiceRequest) {
        val full = request.copy(locale = Locale.getDefault().language, conversationHistory = history.toList())
        val response = try {
            withContext(Dispatchers.IO) { VoiceRequestSender(services, full).send() }
        } catch (e: Exception) {
            AppLogger.warn("Voice", "request failed", e.message)
            VoiceResponse()
        }
        request.transcript?.let { history.add(ConversationTurn("user", it)) }
        response.message?.let { history.add(ConversationTurn("assistant", it)) }
        uiState.update { it.copy(command = response.command) }
        HandleVoiceResult(this, response).handle()
    }

    /** Registers the headset button while the assistant is on screen. */
    fun attach(context: Context) {
        mediaSession = MediaSession(context, "voice").apply {
            setCallback(MediaButtonCallback(this@VoiceController))
            isActive = true
        }
    }

    fun detach() {
        mediaSession?.release()
        mediaSession = null
    }

    /** Starts the speech engine. */
    fun prepare(context: Context) = speaker.open(context)
}
