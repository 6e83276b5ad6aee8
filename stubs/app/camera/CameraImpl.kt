// Stand-in: CameraX's Camera2CameraImpl (its R8-renamed members) as the session-configure callback reads and sets it
package app.camera

import android.util.Log
import androidx.camera.core.impl.h0_2

open class CameraImpl(
    val cameraInfo: CameraInfo,
    val cameraCoordinator: CameraCoordinator = CameraCoordinator(),
) {
    val useCaseAttachState = UseCaseAttachState()

    var state: CameraState = CameraState.INITIALIZED
        private set

    var stateError: androidx.camera.core.CameraState.StateError? = null
        private set

    /**
     * notifyImmediately is ignored and no observer is told, so only the two fields change.
     */
    fun setState(state: CameraState, error: androidx.camera.core.CameraState.StateError? = null, notifyImmediately: Boolean = true) {
        this.state = state
        stateError = error
    }

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@${cameraInfo.cameraId}} $message", error)
    }

    class CameraInfo(val cameraId: String)

    class CameraCoordinator(var operatingMode: Int = 0)

    class UseCaseAttachState {
        val sessionConfigs = ArrayList<h0_2>()

        fun attachedSessionConfigs(): Collection<h0_2> = sessionConfigs
    }
}
