// Stand-in: CameraX's R8-merged release callback: once the camera is done with a provided surface, it releases the surface and its texture
package surface

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

class SurfaceReleaseAction(val surface: Surface, val kind: Int, val texture: SurfaceTexture) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}
