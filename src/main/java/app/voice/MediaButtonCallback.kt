package app.voice

import android.content.Intent
import android.media.session.MediaSession
import android.view.KeyEvent

/**
 * Media session callback. The headset hook, play and play/pause keys, as well
 * as onPlay / onPause, all run the same action.
 */
class MediaButtonCallback(private val handler: MediaActions) : MediaSession.Callback() {

    override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
        val ev = mediaButtonIntent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        // Only key-down events act, so a single press (down plus up) runs the action once.
        if (ev != null && ev.action == KeyEvent.ACTION_DOWN) {
            when (ev.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_HEADSETHOOK,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                -> {
                    handler.action()
                    return true
                }
            }
        }
        // Key-up events and other keys fall through to the default handling.
        return super.onMediaButtonEvent(mediaButtonIntent)
    }

    override fun onPlay() {
        handler.action()
    }

    override fun onPause() {
        handler.action()
    }
}
