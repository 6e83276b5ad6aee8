package app.voice

import android.media.ToneGenerator
import android.os.VibrationEffect
import logging.Logs as AppLogger

/**
 * Maps a [VoiceResponse] onto the post-RPC presentation: feedback tone,
 * haptic, and TTS line.
 */
class HandleVoiceResult(
    private val controller: VoiceController,
    private val request: VoiceResponse,
) {
    suspend fun handle() {
        // Any exception here still ends as a spoken failure, so the user always gets feedback.
        val result = try {
            controller.stateHost.handleVoiceCommand(request.command!!)
        } catch (e: Exception) {
            AppLogger.error("Voice", e.message ?: "handleOrderAction failed", request.rawResult)
            Failed(controller.currentStrings().errorMessage)
        }
        when (result) {
            is Failed -> {
                // Error tone plus a short haptic for failure
                controller.vibratorHelper.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                @Suppress("DEPRECATION")
                run {
                    val vibrator = controller.vibratorHelper.vibrator
                    if (vibrator != null) {
                        // Vibration errors are swallowed so the spoken line still follows.
                        runCatching {
                            // 40 ms one-shot at the device's default strength.
                            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
                        }
                    }
                }
                val speak = result.message.ifBlank { controller.currentStrings().errorMessage }
                controller.speak(speak, fromError = true)
            }
            is Navigated -> {
                // Acknowledge tone, then speak the result's line (or the
                // response's message) if there is one.
                controller.vibratorHelper.playTone(ToneGenerator.TONE_PROP_ACK, 120)
                // The result's own line wins over the response message; if both are null or blank,
                // nothing is spoken and the idle message is set to null.
                val spoken = result.message ?: request.message
                if (!spoken.isNullOrBlank()) {
                    controller.speak(spoken, fromError = false)
                } else {
                    controller.setIdleMessage(null, fromError = false)
                }
            }
            is Done -> {
                // Acknowledge tone, then the done message.
                controller.vibratorHelper.playTone(ToneGenerator.TONE_PROP_ACK, 120)
                controller.speak(result.message.ifBlank { controller.currentStrings().doneMessage }, fromError = false)
            }
            Ignored -> {
                // Error tone and haptic, then the unsupported line.
                controller.vibratorHelper.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                @Suppress("DEPRECATION")
                run {
                    val vibrator = controller.vibratorHelper.vibrator
                    if (vibrator != null) {
                        runCatching {
                            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
                        }
                    }
                }
                // Always speaks the fixed unsupported line, flagged as an error.
                controller.speak(controller.currentStrings().unsupportedMessage, fromError = true)
            }
        }
    }
}
