package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A language to switch on or off. */
@Serializable
@SerialName("com.lanmevia.voice.LanguageUpdate")
data class LanguageUpdate(
    val code: String? = null,
    val enabled: Boolean? = null,
)
