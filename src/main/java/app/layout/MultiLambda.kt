/*
 * Bundles many unrelated single-argument callbacks into one class. The kind picks a branch in
 * invoke, and receiver holds the object that branch works on, cast to the type that branch
 * expects. Each branch also casts its argument, so a kind paired with the wrong receiver or
 * argument type fails with ClassCastException. Any kind outside 0 to 24 falls to the final voice
 * branch.
 */
package app.layout

import android.content.Context
import android.view.Choreographer
import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Density
import androidx.datastore.core.StorageConnection
import androidx.navigation.NavBackStackEntry
import app.voice.VoiceController
import kotlinx.coroutines.CancellableContinuation
import org.osmdroid.views.MapView
import java.util.concurrent.ExecutorService
import kotlin.math.roundToInt

class MultiLambda(
    val kind: Int,
    val receiver: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Writes the placeable into slot 0 of the receiver array, which must have at least one
            // element.
            0 -> {
                val placeable = p1 as R0.U_2
                @Suppress("UNCHECKED_CAST")
                (receiver as Array<R0.U_2?>)[0] = placeable
                return Unit
            }
            1 -> {
                Z0.r_2.d(p1 as Z0.i_2, (receiver as Z0.f_2).a)
                return Unit
            }
            // Apart from the cast, the numeric argument is ignored, and the same receiver is
            // returned on every call.
            2 -> {
                p1 as Number
                return receiver
            }
            // Negates the incoming delta, adds it to state.f as pending movement, and returns the
            // negated amount counted as consumed. If the direction check fails, nothing is
            // consumed and negated zero is returned.
            3 -> {
                var delta = -(p1 as Number).toFloat()
                var consumed = 0.0f
                val state = receiver as a0.y_2
                if ((!(delta < 0.0f) || state.c()) && (!(delta > 0.0f) || state.a())) {
                    // Pending movement must be within 0.5 before new delta is added; anything
                    // larger throws IllegalStateException.
                    if (!(kotlin.math.abs(state.f) <= 0.5f)) {
                        throw IllegalStateException("entered drag with non-zero pending scroll: ${state.f}")
                    }
                    state.f += delta
                    // Only pending movement beyond 0.5 is acted on, rounded to an integer offset;
                    // for example, 3.2 becomes 3.
                    if (kotlin.math.abs(state.f) > 0.5f) {
                        val anchorsState = state.d
                        val anchors = anchorsState.value as a0.q_2
                        val pending = state.f
                        val offset = pending.roundToInt()
                        val previousAnchors = state.b
                        // Moving requires anchors.c(offset, !state.a) to be true and, when b is
                        // non-null, b.c(offset, true) as well. In both outcomes, g receives what
                        // remains of pending.
                        val canMove = anchors.c(offset, !state.a)
                        val canApply = if (canMove && previousAnchors != null) previousAnchors.c(offset, true) else canMove
                        if (canApply) {
                            state.f(anchors, state.a, true)
                            state.v.value = Unit
                            state.g(pending - state.f, anchors)
                        } else {
                            val node = state.m
                            node?.j()
                            state.g(pending - state.f, anchorsState.value as a0.q_2)
                        }
                    }
                    // Whatever is still pending past the threshold is handed back unconsumed.
                    if (!(kotlin.math.abs(state.f) <= 0.5f)) {
                        // For example, with a delta of 3 and 1.2 still pending, the delta is
                        // reduced to 1.8 and pending is reset to 0, so -1.8 is returned.
                        delta -= state.f
                        state.f = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            // This branch and the other DisposableEffectScope branches ignore the scope and return
            // a new U0.W_2 built from a kind code and the receiver.
            4 -> {
                p1 as DisposableEffectScope
                return U0.W_2(2, receiver as b0.n_2)
            }
            5 -> {
                p1 as DisposableEffectScope
                return U0.W_2(3, receiver as b0.v_2)
            }
            6 -> {
                val throwable = p1 as Throwable?
                val sessionHost = receiver as b2.P_2
                // A non-null failure is first wrapped in b2.Q_2 and passed to e0.S. The storage
                // connection is closed only when g0.a() is true.
                if (throwable != null) sessionHost.e0.S(b2.Q_2(throwable))
                if (sessionHost.g0.a()) (sessionHost.g0.value as StorageConnection<*>).close()
                return Unit
            }
            7 -> {
                val config = p1 as Z0.i_2
                val setter = Z0.p_2.A
                Z0.r_2.a[20]
                setter.a(config, receiver as ToggleableState)
                return Unit
            }
            8 -> {
                val vectorValues = (p1 as F0.x_2).a
                val source = receiver as R0.r_2
                R0.c0_2.g(source).S(source, vectorValues)
                return Unit
            }
            // Clamps a.d() plus delta into the range 0..b.d(), passes the result to a.e, and
            // returns the clamped delta. For example, at 80 with limit 100, a delta of 30 becomes
            // 20 and 100 is passed. At 30, a delta of -50 becomes -30 and 0 is passed.
            9 -> {
                var delta = (p1 as Number).toFloat()
                val controller = receiver as f0.v0_2
                val newVal = controller.a.d() + delta
                val limit = controller.b.d()
                val state = controller.a
                if (newVal > limit) delta = controller.b.d() - state.d()
                else if (newVal < 0.0f) delta = -state.d()
                state.e(state.d() + delta)
                return delta
            }
            10 -> {
                val requestValue = p1 as g1.r_2
                // The copy keeps fields b to e of the request but sets the first field to null
                // before the request reaches receiver.a.
                val copyRequest = g1.r_2(null, requestValue.b, requestValue.c, requestValue.d, requestValue.e)
                return (receiver as g1.e_2).a(copyRequest).x
            }
            11 -> {
                // A collection that contains itself is printed as a marker instead of calling its
                // toString, which would recurse without end.
                return if (p1 === receiver as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }
            12 -> {
                val entry = p1 as Map.Entry<*, *>
                val mapSelf = receiver as AbstractMap<*, *>
                return buildString {
                    val key = entry.key
                    append(if (key === mapSelf) "(this Map)" else key.toString())
                    append('=')
                    val value = entry.value
                    append(if (value !== mapSelf) value.toString() else "(this Map)")
                }
            }
            13 -> {
                // Shifts a right by 32 and keeps the low 32 bits of the result. For a Long such as
                // (10L shl 32) or 20L, the value passed to e is 10.
                val left = ((p1 as n1.k).a shr 32).toInt()
                (receiver as n0.a0_2).e(left)
                return Unit
            }
            14 -> {
                p1 as Throwable?
                n0.z_2.y.removeFrameCallback(receiver as Choreographer.FrameCallback)
                return Unit
            }
            15 -> {
                // Runs under the lock on recomposer.b, so checking c and changing state happen as
                // one step. When a job is present, state becomes ShuttingDown and the job gets the
                // cancellation. Otherwise the cancellation is stored in d and state becomes
                // ShutDown.
                val throwable = p1 as Throwable?
                val cancellation = C8.D_2.a("Recomposer effect job completed", throwable)
                val recomposer = receiver as n0.r0_2
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        recomposer.r.i(Recomposer.State.ShuttingDown)
                        n0.r0_2.v
                        job.l(cancellation)
                        recomposer.o = null
                        (job as C8.l0_2).P(n0.N_2(recomposer, 1, throwable))
                    } else {
                        recomposer.d = cancellation
                        recomposer.r.i(Recomposer.State.ShutDown)
                    }
                }
                return Unit
            }
            16 -> {
                (receiver as n0.u_2).y(p1)
                return Unit
            }
            17 -> {
                val text = p1 as String
                @Suppress("UNCHECKED_CAST")
                (receiver as CancellableContinuation<String>).resumeWith(Result.success(text))
                return Unit
            }
            18 -> {
                val value = p1 as Density
                (receiver as androidx.compose.ui.node.a_2).T(value)
                return Unit
            }
            19 -> {
                val key = p1 as String
                val backStack = receiver as s2.r_2
                val backStackValue = backStack.d
                val states = (backStack.h.value as Map<*, *>).values
                val entries = ArrayList<Any?>()
                for (state in states) {
                    entries.addAll((state as s2.o_2).b)
                }
                // Returns true only when the key appears in none of these: d, the b lists of every
                // value in h, or the k_2 list.
                return !(backStackValue + entries + (backStack.k_2.value as List<*>)).contains(key)
            }
            20 -> {
                p1 as Context
                // The Context is ignored, and the same MapView instance is returned on every call.
                return receiver as MapView
            }
            21 -> {
                p1 as DisposableEffectScope
                val executor = receiver as ExecutorService
                return U0.W_2(7, executor)
            }
            22 -> {
                val nav = p1 as NavBackStackEntry
                val locals = receiver as SaveableStateHolder
                return M1.o_2(locals, 2, nav)
            }
            23 -> {
                return (receiver as w0.f_2).c?.b(p1) ?: true
            }
            24 -> {
                val observer = receiver as x0.v_2
                // Records p1 only while h is false. The work is done under the lock on f, and the
                // segment's i and b must be non-null, or !! throws.
                if (!observer.h) {
                    synchronized(observer.f) {
                        val segment = observer.i!!
                        val segmentId = segment.b!!
                        val currentIndex = segment.d
                        var bag = segment.c
                        // The map in c is created on first use and registered through f.j under
                        // segmentId before p1 is recorded in it.
                        if (bag == null) {
                            bag = MutableObjectIntMap<Any>()
                            segment.c = bag
                            segment.f.j(segmentId, bag)
                        }
                        segment.c(p1, currentIndex, segmentId, bag)
                    }
                }
                return Unit
            }
            else -> {
                // Sets uiState to a copy of the current stateFlow value with needMicPermission
                // cleared. It then calls startListening only when the argument is true.
                val shouldStart = p1 as Boolean
                val voice = receiver as VoiceController
                voice.uiState.value = voice.stateFlow.value.copy(needMicPermission = false)
                if (shouldStart) {
                    voice.startListening()
                }
                return Unit
            }
        }
    }
}
