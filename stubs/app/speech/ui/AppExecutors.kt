// Stand-in: CameraX's direct executor (CameraXExecutors.directExecutor) under its R8-merged name
package app.speech.ui

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object AppExecutors {
    @JvmStatic
    fun executor(): Executor = CameraXExecutors.directExecutor()
}
