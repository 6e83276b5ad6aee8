/*
 * Immutable voice UI state; defaults give an idle start with empty partial text, no error, speaker
 * enabled.
 */
package app.voice

data class VoiceUiState(
    val phase: RecognitionStatus = RecognitionStatus.Idle,
    val partial: String = "",
    val command: VoiceCommand? = null,
    val message: String? = null,
    val isError: Boolean = false,
    val rms: Float = 0f,
    val speakerEnabled: Boolean = true,
    val needMicPermission: Boolean = false,
)
