/*
 * MultiLambda picks its behavior from the kind number and captured value it is built with, and
 * each test drives one or more kinds through a single `invoke`. Among them are storing into slots,
 * self-referencing toString of collections, resuming continuations, clamping scroll deltas,
 * shutting down recomposers and stores, setting semantics, checking back-stack keys and recording
 * state reads. Several tests build the state objects by hand and read their fields directly after
 * the call.
 */
package app.layout

import androidx.compose.runtime.Recomposer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.core.StorageConnection
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiLambdaTest {
    @Test
    fun valueBranchesStoreReturnAndGuardSelfReferences() {
        val slots = arrayOfNulls<R0.U_2>(1)
        val placeable = R0.U_2(null)
        // Kind 0 stores the placeable in slot 0.
        MultiLambda(0, slots).invoke(placeable)
        assertSame(placeable, slots[0])
        // Kind 2 returns its captured value and ignores the argument.
        assertEquals("kept", MultiLambda(2, "kept").invoke(3))

        val list = object : AbstractList<Any?>() {
            override val size = 0
            override fun get(index: Int): Any? = throw IndexOutOfBoundsException()
        }
        // Kind 11 prints "(this Collection)" when given the captured collection itself, and
        // otherwise the argument's own text.
        assertEquals("(this Collection)", MultiLambda(11, list).invoke(list))
        assertEquals("x", MultiLambda(11, list).invoke("x"))
        val map = object : AbstractMap<Any?, Any?>() {
            override val entries = emptySet<Map.Entry<Any?, Any?>>()
        }
        // Kind 12 formats an entry as key=value and prints "(this Map)" wherever the map itself
        // appears.
        assertEquals("(this Map)=1", MultiLambda(12, map).invoke(java.util.AbstractMap.SimpleEntry<Any?, Any?>(map, 1)))
        assertEquals("k=(this Map)", MultiLambda(12, map).invoke(java.util.AbstractMap.SimpleEntry<Any?, Any?>("k", map)))

        // Kind 17 resumes the captured continuation with the argument.
        assertEquals("hi", runBlocking { suspendCancellableCoroutine<String> { MultiLambda(17, it).invoke("hi") } })
        val request = g1.r_2("family", 700, 0, 1, "key")
        // Kind 10 passes the request through the captured function with its family set to null and
        // every other field unchanged.
        assertEquals(g1.r_2(null, 700, 0, 1, "key"), MultiLambda(10, g1.e_2 { it }).invoke(request))
    }

    @Test
    fun scrollDeltaIsClampedBetweenZeroAndTheMaximum() {
        val scroller = f0.v0_2(initialOffset = 8f, maximum = 10f)
        // Offset 8 with maximum 10 consumes only 2 of a +5 delta and ends at 10; from offset 3, a
        // -5 delta consumes -3 and ends at 0.
        assertEquals(2f, MultiLambda(9, scroller).invoke(5f))
        assertEquals(10f, scroller.a.d())
        val low = f0.v0_2(initialOffset = 3f, maximum = 10f)
        assertEquals(-3f, MultiLambda(9, low).invoke(-5f))
        assertEquals(0f, low.a.d())
    }

    @Test
    fun listScrollWithinReachIsConsumedAndPrefetched() {
        val state = a0.y_2(a0.q_2(offset = 100, minDelta = -50, maxDelta = 50))
        // A delta of 5 lies within -50..50, so it is consumed in full, the offset moves from 100
        // to 105, and -5 is sent to prefetch.
        assertEquals(5f, MultiLambda(3, state).invoke(5f))
        assertEquals(105, state.d.value.offset)
        assertEquals(listOf(-5f), state.prefetched)
    }

    @Test
    fun recomposerEffectJobEndSetsTheThrowableAloneAsCloseCause() {
        val recomposer = n0.r0_2()
        recomposer.c = C8.l0_2(kotlinx.coroutines.Job())
        // With a null throwable the close cause stays null and the state ends as ShutDown.
        MultiLambda(15, recomposer).invoke(null)
        assertEquals(null to Recomposer.State.ShutDown, recomposer.d to recomposer.r.flow.value)
    }

    @Test
    fun semanticsBranchesSetRoleAndToggleState() {
        val config = Z0.i_2()
        // Kind 1 sets the role from the captured hash code, and kind 7 sets the toggle state.
        MultiLambda(1, Z0.f_2(Role.Switch.hashCode())).invoke(config)
        MultiLambda(7, ToggleableState.On).invoke(config)
        assertEquals(Role.Switch, config.config[SemanticsProperties.Role])
        assertEquals(ToggleableState.On, config.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun storeShutdownReportsFailuresAndClosesAnOpenedConnection() {
        var closed = false
        // A StorageConnection proxy that only notes whether close was called.
        val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StorageConnection::class.java)) { _, method, _ ->
            if (method.name == "close") closed = true
            null
        } as StorageConnection<*>
        val store = b2.P_2 { connection }
        // A clean shutdown before any connection exists leaves the state null and closes nothing.
        MultiLambda(6, store).invoke(null)
        assertEquals(null to false, store.e0.state to closed)
        // Reading `g0` makes the store obtain its connection, so the next shutdown has one to
        // close.
        store.g0.value
        val failure = IllegalStateException("disk")
        MultiLambda(6, store).invoke(failure)
        // A failure becomes the final exception of the store's state, and the connection is
        // closed.
        assertSame(failure, (store.e0.state as b2.Q_2).finalException)
        assertTrue(closed)
    }

    @Test
    fun backStackKeyIsFreeOnlyWhenNoEntryUsesIt() {
        val saved = MutableStateFlow(mapOf<Any?, s2.o_2>("s" to s2.o_2(listOf("saved"))))
        val backStack = s2.r_2(listOf("top"), saved, MutableStateFlow(listOf("pending")))
        // A key is free only if it isn't on top, among the saved entries or among the pending
        // ones.
        assertEquals(listOf(false, false, false, true), listOf("top", "saved", "pending", "new").map { MultiLambda(19, backStack).invoke(it) })
    }

    @Test
    fun stateReadsAreRecordedUnlessPaused() {
        val observer = x0.v_2()
        val scopeMap = x0.v_2.ScopeMap().apply { b = "scope"; d = 7 }
        // The scope map the observer records reads into.
        observer.i = scopeMap
        // The read is recorded with the map's value 7, and the map's scope is registered.
        MultiLambda(24, observer).invoke("state")
        assertEquals(7, scopeMap.c!!["state"])
        assertTrue(scopeMap.f.map.containsKey("scope"))
        // While `h` is set, reads are not recorded.
        observer.h = true
        MultiLambda(24, observer).invoke("other")
        assertFalse(scopeMap.c!!.containsKey("other"))
    }
}
