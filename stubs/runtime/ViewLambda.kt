// Stand-in: the camera preview's AndroidView factory (kind 10): a PreviewView bound with the capture use case by PhotoCaptureTask
package runtime

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.checkout.payment.PhotoCaptureTask

class ViewLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val kind: Int,
    private val imageCapture: ImageCapture,
) : (Context) -> PreviewView {
    override fun invoke(context: Context): PreviewView {
        val view = PreviewView(context)
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener(PhotoCaptureTask(future, view, lifecycleOwner, imageCapture), ContextCompat.getMainExecutor(context))
        return view
    }
}
