// Stand-in: CameraX's CameraXExecutors.mainThreadExecutor under an invented name
package app.util

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object MainExecutors {
    @JvmStatic
    fun mainThread(): Executor = CameraXExecutors.mainThreadExecutor()
}
