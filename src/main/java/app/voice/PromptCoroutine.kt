package app.voice

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends a typed or heard [text] to the backend and carries out the reply. */
class PromptCoroutine(
    private val controller: VoiceController,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.ask(VoiceRequest(transcript = text))
}
