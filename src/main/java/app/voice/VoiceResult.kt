package app.voice

/** What carrying out a voice command gave; HandleVoiceResult turns it into tone, haptic and speech. */
sealed interface VoiceResult

/** Carried out; its message is spoken, a blank one falls back to the listening line. */
data class Done(val message: String = "") : VoiceResult

/** Not a command this screen handles. */
object Ignored : VoiceResult
