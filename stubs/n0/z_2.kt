// Stand-in: the frame clock's Choreographer holder under its R8 name (y = the main thread's Choreographer)
package n0

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.util.concurrent.FutureTask

object z_2 {
    @JvmStatic
    val y: Choreographer by lazy {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Choreographer.getInstance()
        } else {
            val task = FutureTask { Choreographer.getInstance() }
            Handler(Looper.getMainLooper()).post(task)
            task.get()
        }
    }
}
