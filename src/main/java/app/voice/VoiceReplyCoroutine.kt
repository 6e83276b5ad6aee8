/*
 * Wraps one voice request as a suspend function of a coroutine scope: invoking it builds a
 * VoiceRequest from the stored audio and MIME type and returns what the controller's ask gives.
 */
package app.voice

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends recorded audio ([base64] of [mimeType]) to the backend and carries out the reply. */
class VoiceReplyCoroutine(
    private val controller: VoiceController,
    private val base64: String,
    private val mimeType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.ask(VoiceRequest(audio = base64, mimeType = mimeType))
}
