package app.voice

/**
 * Navigation result. Carries an optional line to speak.
 */
data class Navigated(val message: String? = null) : VoiceResult
