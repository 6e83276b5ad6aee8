/*
 * Failure result of a voice command, carrying the line to speak.
 */
package app.voice

data class Failed(val message: String) : VoiceResult
