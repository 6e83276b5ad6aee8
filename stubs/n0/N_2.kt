// Stand-in: the Recomposer's runner-job completion handler under its R8 name (kind 1: record the close cause, then ShutDown)
package n0

import androidx.compose.runtime.Recomposer

class N_2(val recomposer: r0_2, val kind: Int, val throwable: Throwable?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(recomposer.b) {
            val closeCause = throwable
            if (closeCause != null && cause != null && cause !is java.util.concurrent.CancellationException) {
                closeCause.addSuppressed(cause)
            }
            recomposer.d = closeCause
            recomposer.r.i(Recomposer.State.ShutDown)
        }
    }
}
