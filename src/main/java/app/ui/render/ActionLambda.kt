/*
 * Runs one of many unrelated actions, picked by the stored opcode, using a receiver and an
 * argument captured when the object is built. The constructors only store these three values.
 * invoke then casts receiver and argument to whatever types the chosen branch expects, so the
 * pairing is checked only when invoke runs, and a wrong type fails there with a
 * ClassCastException. Branches cover drawing, serialization descriptors, node-tree walks, view
 * removal, accessibility scrolling, HTTP/2 listener calls, text handle positioning, navigation
 * entries and voice controller state. Most branches return Unit; a few return a descriptor, Rect,
 * File, Boolean or packed offset.
 */
package app.ui.render

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import app.voice.CandidateItem
import app.voice.LocationCandidate
import app.voice.PromptCoroutine
import app.voice.RecognitionStatus
import app.voice.SpeechViewModelHolder
import app.voice.VoiceController
import app.voice.VoiceReplyCoroutine
import app.voice.VoiceUiState
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Settings
import s2.l_2

/**
 * A no-argument function whose body is chosen by [opcode]; [receiver] and [argument] are the
 * values it works on.
 */
class ActionLambda : Lambda<Any?>, () -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0..28 falls through to the speaker toggle
     * branch.
     */
    val opcode: Int
    val receiver: Any?
    val argument: Any?

    // Marks the state's transitions complete once the fragment's view model is cleared; the entry is not kept.
    constructor(fragment: Fragment, entry: NavBackStackEntry, state: l_2) : super(0) {
        // Opcode 23 makes invoke walk the state's entries, so the receiver must be the state and
        // the argument the fragment to match that branch's casts.
        opcode = 23
        receiver = state
        argument = fragment
    }

    /**
     * Stores the values without any check; the caller must give receiver and argument the exact
     * types that the opcode's branch casts to.
     */
    constructor(receiver: Any?, opcode: Int, argument: Any?) : super(0) {
        this.opcode = opcode
        this.receiver = receiver
        this.argument = argument
    }

    // Hands the entry to the state; the flag is not kept.
    constructor(state: l_2, entry: NavBackStackEntry, flag: Boolean) : super(0) {
        // Opcode 21 makes invoke pass the stored entry to the state's e method.
        opcode = 21
        receiver = state
        argument = entry
    }

    /**
     * Nothing is cached between calls: receiver and argument are cast again on every invoke, so
     * one instance can be invoked repeatedly.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> {
            (receiver as C0.c_2).n0.invoke(argument as CacheDrawScope)
            Unit
        }

        1 -> {
            // The result goes into the shared ref cell, so whoever holds that ObjectRef reads it
            // after invoking.
            val state = (argument as D0.w_2).C0()
            (receiver as Ref.ObjectRef<Any?>).element = state
            Unit
        }

        2 -> t6.u5_2.b(
            receiver as String,
            PolymorphicKind.SEALED,
            emptyArray<SerialDescriptor>(),
            L8.c_2(argument as L8.d_2, 1)
        )

        3 -> {
            val serializer = receiver as P8.u_2
            // The serializer's existing descriptor is returned when present. Otherwise a new one
            // is sized to the enum constants and each constant's name is added with false. For
            // example, three constants create a descriptor of size 3 holding three names. The new
            // descriptor is returned but not written back into the serializer here.
            var descriptor = serializer.c as SerialDescriptor?
            if (descriptor == null) {
                val values = serializer.b as Array<Enum<*>>
                val created = P8.t_2(argument as String, values.size)
                descriptor = created
                for (value in values) {
                    created.b(value.name, false)
                }
            }
            descriptor
        }

        4 -> t6.u5_2.b(
            receiver as String,
            StructureKind.OBJECT,
            emptyArray<SerialDescriptor>(),
            A8.f_2(10, argument as P8.u_2)
        )

        5 -> {
            // The chain starting at nodes.e is walked only when bit 8 is set in the Y field of
            // nodes.f; when that bit is clear the branch does nothing.
            val nodes = (receiver as androidx.compose.ui.node.a_2).w0
            if (((nodes.f as z0.k).Y and 8) != 0) {
                var node: z0.k? = nodes.e as T0.s0_2?
                while (node != null) {
                    // Each node in the Z_3-linked chain whose X_3 has bit 8 starts a depth-first
                    // walk over its descendants that also carry bit 8.
                    if ((node.X_3 and 8) != 0) {
                        var current: z0.k? = node
                        var stack: p0.f_2<z0.k>? = null
                        while (current != null) {
                            // When W() is true, a new Z0.i_2 replaces the ref's element and has X
                            // set, so this node and later ones write into the new object. When Y()
                            // is true, y is set on the current element. The element is then passed
                            // to n.
                            if (current is T0.r0_2) {
                                val mergeDescendants = current.W()
                                val config = argument as Ref.ObjectRef<Any?>
                                if (mergeDescendants) {
                                    val created = Z0.i_2()
                                    config.element = created
                                    created.X = true
                                }
                                if (current.Y()) {
                                    (config.element as Z0.i_2).y = true
                                }
                                current.n(config.element as Z0.i_2)
                            } else if ((current.X_3 and 8) != 0 && current is T0.m_2) {
                                // Children are followed through m0 and then d0, and only those
                                // with bit 8 in X_3 are considered.
                                var child = current.m0
                                var count = 0
                                while (child != null) {
                                    if ((child.X_3 and 8) != 0) {
                                        // The first matching child simply becomes current. At the
                                        // second, the current child and the new one are pushed,
                                        // and further ones are pushed too. For children A, B and
                                        // C, A becomes current, then A and B are pushed, then C,
                                        // so the count is 3. The 16-slot stack is only allocated
                                        // when two or more children match.
                                        if (++count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = p0.f_2(arrayOfNulls<z0.k>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.d0
                                }
                                // A single matching child is visited directly without the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The next node comes from the stack through T0.f_2.f; the walk of
                            // this subtree ends when that yields null.
                            current = T0.f_2.f(stack)
                        }
                    }
                    node = node.Z_3
                }
            }
            Unit
        }

        6 -> {
            val item = receiver as T0.P_2
            val layoutState = item.a().i0
            val scope = layoutState?.f0 ?: (T0.f_2.A(item.a) as U0.x_2).placementScope
            val request = argument as T0.N_2
            val layerBlock = request.y0
            // Without a layer block the request's z0 and A0 go to d; with one, j also receives the
            // block.
            if (layerBlock == null) {
                R0.T_2.d(item.a(), request.z0, request.A0)
            } else {
                R0.T_2.j(item.a(), request.z0, request.A0, layerBlock)
            }
            Unit
        }

        7 -> {
            (receiver as T0.e0_2).A0(argument as Canvas)
            Unit
        }

        8 -> {
            val owner = receiver as U0.x_2
            val holder = argument as q1.h_2
            // The holder is removed from holderToLayoutNode first because that removal returns the
            // layout node, which is the key for layoutNodeToHolder; reversing the order would lose
            // that key.
            owner.androidViewsHandler.removeViewInLayout(holder)
            val layoutNodeToHolder = owner.androidViewsHandler.layoutNodeToHolder
            val layoutNode = owner.androidViewsHandler.holderToLayoutNode.remove(holder)
            layoutNodeToHolder.remove(layoutNode)
            holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            Unit
        }

        9 -> {
            val change = receiver as U0.P0_2
            // An axis counts as unchanged when its provider or its last seen value is null. For
            // example, a previous X of 10 and a current value of 25 give dx 15, which triggers the
            // update.
            val horizontal = change.Z
            val vertical = change.d0
            val oldX = change.X
            val oldY = change.Y
            val dx = if (horizontal != null && oldX != null) (horizontal.a.invoke() as Number).toFloat() - oldX else 0f
            val dy = if (vertical != null && oldY != null) (vertical.a.invoke() as Number).toFloat() - oldY else 0f
            if (dx != 0f || dy != 0f) {
                val delegate = argument as U0.M_2
                val id = delegate.G(change.x)
                val focused = delegate.t().get(delegate.l0) as U0.Q0_2?
                if (focused != null) {
                    // An IllegalStateException while refreshing the focused bounds is swallowed,
                    // so the invalidate and the bookkeeping below still run.
                    try {
                        delegate.m0?.setBoundsInScreen(delegate.k(focused))
                    } catch (ignored: IllegalStateException) {
                    }
                }
                delegate.Y.invalidate()
                val entry = delegate.t().get(id) as U0.Q0_2?
                val layoutNode = entry?.a?.c
                // The providers are recorded under the id, and C is called, only when the entry
                // has a layout node.
                if (layoutNode != null) {
                    if (horizontal != null) delegate.o0.put(id, horizontal)
                    if (vertical != null) delegate.p0.put(id, vertical)
                    delegate.C(layoutNode)
                }
            }
            // The last seen values are written even when nothing moved, so a first call with null
            // previous values only primes X and Y.
            if (horizontal != null) change.X = horizontal.a.invoke() as Float
            if (vertical != null) change.Y = vertical.a.invoke() as Float
            Unit
        }

        10 -> {
            (receiver as E8.i_2).k(argument)
            Unit
        }

        11 -> {
            val value = T0.f_2.p(argument as W.K_2, LocalPinnableContainer)
            (receiver as Ref.ObjectRef<Any?>).element = value
            Unit
        }

        12 -> {
            val connection = receiver as Z8.q_2
            // The settings are read from the ref when invoke runs, so the ref can be filled after
            // this object is created.
            connection.y.a(connection, (argument as Ref.ObjectRef<Any?>).element as Settings)
            Unit
        }

        13 -> {
            // If the listener throws IOException, the failure is logged and the stream is closed
            // with PROTOCOL_ERROR. A second IOException during that close is ignored, so neither
            // exception propagates from invoke.
            try {
                (receiver as Z8.q_2).y.b(argument as Z8.z_2)
            } catch (e: IOException) {
                c9.n_2.i(4, "Http2Connection.Listener failure for " + (receiver as Z8.q_2).Y, e)
                try {
                    (argument as Z8.z_2).c(ErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }

        14 -> {
            val cached = receiver as Rect?
            if (cached == null) {
                val coordinates = (argument as c0.g_2).C0()
                if (coordinates != null) t6.n0_2.a(E0.c_2.b, u6.H3_2.b(coordinates.M())) else null
            } else {
                cached
            }
        }

        15 -> {
            val context = receiver as Context
            val name = (argument as e2.b_2).a
            // For the name settings, the result is filesDir/datastore/settings.preferences_pb
            // under the application context.
            val fileName = "$name.preferences_pb"
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        16 -> {
            val record = receiver as h1.u_2
            val state = argument as MutableState<Any?>
            // When b1.x_2.a reports that the b values match, the state is replaced only if c
            // differs; otherwise the record always replaces it. A matching record with the same c
            // leaves the state unwritten.
            if (b1.x_2.a(record.b, (state.value as h1.u_2).b)) {
                val composition = (state.value as h1.u_2).c
                if (record.c != composition) {
                    state.value = record
                }
            } else {
                state.value = record
            }
            Unit
        }

        17 -> {
            val onImeAction = (receiver as f0.x0_2).u
            onImeAction.invoke(h1.l_2((argument as h1.m_2).e))
            // Reports true after the IME callback receives the wrapped value.
            true
        }

        18 -> {
            val size = ((argument as MutableState<Any?>).value as n1.k).a
            val manager = receiver as h0.N_2
            val position = manager.i()
            val offset: Long
            // Every path that cannot compute a position ends with E0.c_2.d, which is then wrapped
            // as the result.
            if (position != null) {
                val text = manager.d?.a?.a
                if (text != null && text.x.length != 0) {
                    val handle = manager.o.value as app.keyboard.G_2?
                    val branch = if (handle == null) -1 else h0.Q_2.`$SwitchMap$f0$G_2`[handle.ordinal]
                    if (branch != -1) {
                        val textOffset = when (branch) {
                            // Branches 1 and 2 take the upper 32 bits of k().b and branch 3 the
                            // lower 32 bits. For example, 0x0000000500000009 gives 5 for branches
                            // 1 and 2 and 9 for branch 3.
                            1, 2 -> (manager.k().b shr 32).toInt()
                            3 -> (manager.k().b and 0xffffffffL).toInt()
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val layoutResult = manager.d?.d()
                        if (layoutResult != null) {
                            val annotated = manager.d?.a?.a
                            if (annotated != null) {
                                val charIndex = t6.g0_2.e(manager.b.d(textOffset), 0, annotated.x.length)
                                val x = E0.c_2.d(layoutResult.d(position.a))
                                val layout = layoutResult.a
                                val line = layout.f(charIndex)
                                val lineLeft = layout.h(line)
                                val lineRight = layout.i(line)
                                val clampedX = t6.g0_2.d(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                // The limit is half of the upper 32 bits of size. With an upper
                                // value of 40, an x of 130 and a clampedX of 100, the distance of
                                // 30 exceeds 20, so E0.c_2.d is used.
                                if (Math.abs(x - clampedX) > (size shr 32).toInt() / 2) {
                                    offset = E0.c_2.d
                                } else {
                                    val top = layout.k(line)
                                    // The vertical part is the midpoint between the line's k and d
                                    // values; top 10 and d 30 give 20.
                                    offset = t6.m0_2.a(clampedX, (layout.d(line) - top) / 2 + top)
                                }
                            } else {
                                offset = E0.c_2.d
                            }
                        } else {
                            offset = E0.c_2.d
                        }
                    } else {
                        offset = E0.c_2.d
                    }
                } else {
                    offset = E0.c_2.d
                }
            } else {
                offset = E0.c_2.d
            }
            E0.c_2(offset)
        }

        19 -> {
            // The receiver's Closeable is always passed to T8.f_2.b, and the connection only when
            // the ref holds one.
            T8.f_2.b((receiver as Ref.ObjectRef<Any?>).element as Closeable)
            val connection = (argument as Ref.ObjectRef<Any?>).element as RealConnection?
            if (connection != null) {
                T8.f_2.b(connection)
            }
            Unit
        }

        20 -> {
            val set = receiver as p0.b_2<*>
            val values = set.y
            val size = set.x
            var i = 0
            // Only the first x slots of y are read, so any capacity beyond the size is skipped.
            while (i < size) {
                (argument as n0.u_2).z(values[i] as Any)
                i++
            }
            Unit
        }

        21 -> {
            val navigator = receiver as l_2
            navigator.e(argument as NavBackStackEntry)
            Unit
        }

        22 -> {
            // The argument state is cleared only while the receiver flag is false.
            if (!((receiver as MutableState<Any?>).value as Boolean)) (argument as MutableState<Any?>).value = null
            Unit
        }

        23 -> {
            val state = receiver as l_2
            // Each entry in the list held at f.x.value is logged when verbose logging is on, then
            // passed to b.
            for (entry in state.f.x.value as Iterable<NavBackStackEntry>) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentNavigator", "Marking transition complete for entry " + entry
                                + " due to fragment " + (argument as Fragment) + " viewmodel being cleared"
                    )
                }
                state.b(entry)
            }
            Unit
        }

        24 -> {
            val assistant = (receiver as SpeechViewModelHolder).assistant
            // Nothing happens without an assistant. The phase is set to Processing before the
            // reply coroutine is launched with the base64 audio and its MIME type.
            if (assistant != null) {
                val payload = argument as Pair<*, *>
                val base64 = payload.first as String
                val mimeType = payload.second as String
                val vc = assistant.controller
                vc.uiState.value = vc.uiState.value.copy(
                    phase = RecognitionStatus.Processing,
                )
                vc.launch(VoiceReplyCoroutine(vc, base64, mimeType, null))
            }
            Unit
        }

        25 -> {
            val assistant = (receiver as SpeechViewModelHolder).assistant
            // Nothing happens without an assistant.
            if (assistant != null) {
                val text = argument as String
                val vc = assistant.controller
                // Besides setting Processing, the prompt text is written into partial before the
                // prompt coroutine starts.
                vc.uiState.value = vc.uiState.value.copy(
                    phase = RecognitionStatus.Processing,
                    partial = text,
                )
                vc.launch(PromptCoroutine(vc, text, null))
            }
            Unit
        }

        26 -> {
            val itemId = (argument as CandidateItem).itemId
            val vc = receiver as VoiceController
            val command = vc.uiState.value.command
            // Nothing changes if the command, its candidate list or a candidate with the chosen
            // itemId is missing. On a match, the command takes the item's id and name, keeps its
            // own categoryName when the item has none, and drops the candidate list.
            if (command != null) {
                val candidates = command.candidates
                if (candidates != null) {
                    val item = candidates.firstOrNull { it.itemId == itemId }
                    if (item != null) {
                        val detail = item.categoryName ?: command.categoryName
                        vc.updateCommand(
                            command.copy(
                                itemId = item.itemId,
                                itemName = item.itemName,
                                categoryName = detail,
                                candidates = null,
                            )
                        )
                    }
                }
            }
            Unit
        }

        27 -> {
            val placeId = (argument as LocationCandidate).locationId
            val vc = receiver as VoiceController
            val command = vc.uiState.value.command
            // Nothing changes if the command, its location list or a matching locationId is
            // missing. On a match, the location id and name are copied and the list is dropped.
            if (command != null) {
                val candidates = command.locationCandidates
                if (candidates != null) {
                    val loc = candidates.firstOrNull { it.locationId == placeId }
                    if (loc != null) {
                        vc.updateCommand(
                            command.copy(
                                locationCandidates = null,
                                locationId = loc.locationId,
                                locationName = loc.locationName,
                            )
                        )
                    }
                }
            }
            Unit
        }

        28 -> {
            val vc = receiver as VoiceController
            // While listening, this stops listening. Otherwise listening starts only when
            // RECORD_AUDIO is granted, and nothing happens when it is not. The phase is read
            // through stateFlow, not uiState.
            if ((vc.stateFlow.value as VoiceUiState).phase == RecognitionStatus.Listening) {
                vc.stopListening()
            } else {
                val context = argument as Context
                if (C1.f_2.a(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    vc.startListening()
                }
            }
            Unit
        }

        else -> {
            // The new flag is the inverse of speakerEnabled in the passed state, not the stored one.
            // When disabling, the speaker is stopped before the state is written.
            val enabled = !(argument as VoiceUiState).speakerEnabled
            val vc = receiver as VoiceController
            val speaker = vc.speaker
            speaker.enabled = enabled
            if (!enabled) {
                speaker.stop()
            }
            vc.uiState.value = vc.uiState.value.copy(speakerEnabled = enabled)
            Unit
        }
    }
}
