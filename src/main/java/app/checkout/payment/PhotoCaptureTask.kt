/*
 * Binds a back-camera preview and an image-capture use case to a lifecycle once the camera
 * provider is available, drawing the preview on the given view.
 */
package app.checkout.payment

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Future

class PhotoCaptureTask(
    private val providerFuture: Future<ProcessCameraProvider>,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val imageCapture: ImageCapture,
) :
    Runnable {

    override fun run() {
        // get() blocks the calling thread until the future completes, and its exceptions are
        // raised outside the try below.
        val cameraProvider = providerFuture.get()

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        try {
            // All earlier bindings are removed first, leaving only this preview and capture use
            // case bound.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture
            )

        } catch (error: Throwable) {
            Result.failure<Unit>(error)
        }
    }
}
