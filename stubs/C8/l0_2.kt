// Stand-in: kotlinx.coroutines Job under its R8 name (P = invokeOnCompletion, l = cancel), wrapping a real Job
package C8

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

class l0_2(val job: Job) {
    fun P(handler: (Throwable?) -> Unit): DisposableHandle = job.invokeOnCompletion(handler)

    fun l(cause: java.util.concurrent.CancellationException?) = job.cancel(cause)
}
