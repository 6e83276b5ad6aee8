// Stand-in: CameraX camera2's ZoomControl.ZoomImpl (package-private) under an invented name
package app.camera

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.impl.Camera2ImplConfig

interface ZoomStrategy {
    fun onCaptureResult(result: TotalCaptureResult)

    fun maxZoom(): Float

    fun minZoom(): Float

    fun addRequestOptions(builder: Camera2ImplConfig.Builder)

    fun resetZoom()
}
