// Stand-in: CameraX's "surface closed" runnable: tells the session's error listener that its surface needs a reset
package app.camera

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.h0_2

class SurfaceClosedNotifier(val listener: SessionConfig.ErrorListener, val sessionConfig: h0_2) : Runnable {
    override fun run() {
        listener.onError(sessionConfig.config, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
    }
}
