package app.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// --- Wire models ------------------------------------------------------------

@Serializable
@SerialName("com.lanmevia.voice.VoiceRequest")
data class VoiceRequest(
    val transcript: String? = null,
    val audio: String? = null,
    val mimeType: String? = null,
    val menuData: List<CategoryCompact> = emptyList(),
    val locations: List<LocationCompact> = emptyList(),
    val locale: String = "en",
    val currentPage: String? = null,
    val conversationHistory: List<ConversationTurn> = emptyList(),
    /** Optional free-text context sent along with the request. */
    val appContext: String? = null,
)
