// Stand-in: CameraX's CameraState.StateError.create under an invented name
package app.camera.state

import androidx.camera.core.CameraState

fun StateError(code: Int, cause: Throwable?): CameraState.StateError = CameraState.StateError.create(code, cause)
