package app.voice

import kotlinx.serialization.Serializable

/**
 * A single turn of the conversation: who spoke and what was said.
 */
@Serializable
data class ConversationTurn(
    val role: String,
    val content: String,
)
