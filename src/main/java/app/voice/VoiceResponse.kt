package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The voice backend's answer: the command to carry out, a line to say, and its raw result text for the log. */
@Serializable
@SerialName("com.lanmevia.voice.VoiceResponse")
data class VoiceResponse(
    val command: VoiceCommand? = null,
    val message: String? = null,
    val rawResult: String? = null,
)
