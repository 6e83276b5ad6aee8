// Stand-in: foundation's lazy list pieces under their R8 names (y_2 LazyListState's scroll bookkeeping; q_2 its measure result)
package a0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A measured list: [offset] of the first visible item, scrollable by at most [minDelta]..[maxDelta] without a new measure. */
class q_2(var offset: Int, val minDelta: Int, val maxDelta: Int) {
    /** The scroll this result consumed. */
    var consumedScroll = 0f

    /** tryToApplyScrollWithoutRemeasure */
    fun c(delta: Int, updateAnimations: Boolean): Boolean {
        // Checks only the delta range, and updateAnimations is ignored.
        if (delta < minDelta || delta > maxDelta) return false
        offset -= delta
        consumedScroll = delta.toFloat()
        return true
    }
}

/** The list state's scroll bookkeeping (f pending scroll, d layout info, b lookahead info, a lookahead seen, v placement invalidator, m remeasure). */
class y_2(initial: q_2) {
    @JvmField
    var f: Float = 0f

    @JvmField
    val d: MutableState<q_2> = mutableStateOf(initial)

    @JvmField
    var b: q_2? = null

    @JvmField
    var a: Boolean = false

    @JvmField
    val v: MutableState<Unit> = mutableStateOf(Unit, androidx.compose.runtime.neverEqualPolicy())

    @JvmField
    var m: Remeasure? = null

    var canScrollForward = true
    var canScrollBackward = true

    /** Deltas handed to prefetch. */
    val prefetched = ArrayList<Float>()

    fun c(): Boolean = canScrollForward

    fun a(): Boolean = canScrollBackward

    /** applyMeasureResult */
    fun f(result: q_2, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
        // Returns at once for lookahead, and visibleItemsStayedTheSame is never read.
        if (isLookingAhead) return
        f -= result.consumedScroll
        d.value = result
    }

    /** notifyPrefetchOnScroll */
    fun g(delta: Float, result: q_2) {
        // Only records the delta, and no item is prefetched.
        prefetched.add(delta)
    }

    /** Forces a new measure pass (j). */
    class Remeasure(val block: () -> Unit) {
        fun j() = block()
    }
}
