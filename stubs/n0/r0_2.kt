// Stand-in: the Recomposer's shutdown bookkeeping under its R8 name (b state lock, c runner job, d close cause, o pending work, r state)
package n0

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow

class r0_2 {
    /** The state lock. */
    @JvmField
    val b = Any()

    /** The effect runner job; null once shut down. */
    @JvmField
    var c: C8.l0_2? = null

    /** Why the recomposer closed. */
    @JvmField
    var d: Throwable? = null

    /** The continuation waiting for work; dropped on shutdown. */
    @JvmField
    var o: Any? = null

    @JvmField
    val r = StateHolder(Recomposer.State.Inactive)

    /** The state flow with its R8 setter name (i = value =). */
    class StateHolder(initial: Recomposer.State) {
        val flow = MutableStateFlow(initial)

        fun i(value: Recomposer.State) {
            flow.value = value
        }
    }

    companion object {
        /** Hot-reload flag read on the shutdown path. */
        @JvmField
        var v = false
    }
}
