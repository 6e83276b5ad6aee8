package app.voice

import android.content.Context
import android.os.Vibrator

/** The feedback haptics, with the tones played beside them. */
class VibratorHelper(context: Context, private val tones: TonePlayer) {
    val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    fun playTone(toneType: Int, durationMs: Int) = tones.play(toneType, durationMs)

    fun stop() {
        vibrator?.cancel()
    }
}
