// Stand-in: the camera preview's restart lambda (kind 1): composes proofCamera again with the same arguments
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.camera.CameraScreens

class RecomposeLambda(
    private val modifier: Modifier, private val onCapture: (Any?) -> Unit, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        CameraScreens.proofCamera(modifier, onCapture, runtime.Composer.of(composer), changed or 1)
}
