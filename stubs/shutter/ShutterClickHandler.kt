// Stand-in: the camera shutter's click: takes a picture with the ImageCapture use case and hands on its JPEG bytes
package shutter

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

class ShutterClickHandler(
    private val imageCapture: ImageCapture,
    private val executor: Executor,
    private val context: Context,
    private val onCapture: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The capture format is JPEG, so the first plane holds the whole file.
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                image.close()
                ContextCompat.getMainExecutor(context).execute { onCapture(bytes) }
            }

            override fun onError(exception: ImageCaptureException) {}
        })
    }
}
