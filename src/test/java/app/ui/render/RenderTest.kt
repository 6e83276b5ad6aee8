/*
 * Exercises ActionLambda, whose behaviour depends on the integer passed as its second argument,
 * and PlacementCallback, under Robolectric so that the Android context and its files are real.
 * Each test builds the inputs for one family of cases, invokes the lambda, and checks either the
 * returned value or the side effect left on the objects it was given: positions and layers, serial
 * descriptors, Compose state, files, and closed resources. The only thing the tests share is the
 * Mode enum used to build descriptors.
 */
package app.ui.render

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementNames
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenderTest {
    /**
     * Has exactly two constants, so the enum descriptor can be checked for the names Fast and Slow
     * in declaration order.
     */
    private enum class Mode { Fast, Slow }

    @Test
    fun placementCallbackPlacesAtTheOriginWithOrWithoutALayer() {
        val scope = R0.T_2(object : Placeable.PlacementScope() {
            override val parentWidth = 100
            override val parentLayoutDirection = LayoutDirection.Ltr
        })
        // Starting at 99 shows that placement really writes position 0 rather than leaving a value
        // already in place.
        val plain = R0.U_2(null).apply { position = 99L }
        PlacementCallback(plain, 0).invoke(scope)
        assertEquals(0L to null, plain.position to plain.layerBlock)
        val layered = R0.U_2(null).apply { position = 99L }
        // With 2 instead of 0, a layer block is attached while the position is still the origin.
        PlacementCallback(layered, 2).invoke(scope)
        assertEquals(0L, layered.position)
        assertTrue(layered.layerBlock != null)
    }

    @Test
    fun serialDescriptorBranchesBuildSealedEnumAndObjectShapes() {
        // Case 2 returns a sealed polymorphic descriptor whose elements are the type discriminator
        // and the value.
        val sealed = ActionLambda("Shape", 2, L8.d_2(Mode::class, listOf(Int.serializer()))).invoke() as SerialDescriptor
        assertEquals(PolymorphicKind.SEALED, sealed.kind)
        assertEquals(listOf("type", "value"), sealed.elementNames.toList())

        val enumDescriptor = ActionLambda(P8.u_2(Mode.entries.toTypedArray()), 3, "Mode").invoke() as SerialDescriptor
        assertEquals(SerialKind.ENUM, enumDescriptor.kind)
        assertEquals(listOf("Fast", "Slow"), enumDescriptor.elementNames.toList())
        val given = String.serializer().descriptor
        // When a descriptor is supplied, case 3 returns that very instance instead of building an
        // enum one.
        assertSame(given, ActionLambda(P8.u_2(Mode.entries.toTypedArray(), given), 3, "Mode").invoke())

        assertEquals(StructureKind.OBJECT, (ActionLambda("Unit", 4, P8.u_2(emptyArray())).invoke() as SerialDescriptor).kind)
    }

    @Test
    fun stateBranchesWriteOnlyOnChange() {
        val state = mutableStateOf<Any?>(h1.u_2(AnnotatedString("a"), TextRange(0, 1)))
        val same = h1.u_2(AnnotatedString("a"), TextRange(0, 1))
        // Case 16 writes only on change: an equal value with the same range leaves the original
        // instance in the state.
        ActionLambda(same, 16, state).invoke()
        assertTrue(state.value !== same)
        val newComposition = h1.u_2(AnnotatedString("a"), null)
        // With the range set to null the values differ, so the new instance is stored.
        ActionLambda(newComposition, 16, state).invoke()
        assertSame(newComposition, state.value)

        val flag = mutableStateOf<Any?>(true)
        val other = mutableStateOf<Any?>("kept")
        // Case 22 clears the second state only once the first holds false; while it is true the
        // value is kept.
        ActionLambda(flag, 22, other).invoke()
        assertEquals("kept", other.value)
        flag.value = false
        ActionLambda(flag, 22, other).invoke()
        assertNull(other.value)

        var action: h1.l_2? = null
        assertEquals(true, ActionLambda(f0.x0_2 { action = it }, 17, h1.m_2(7)).invoke())
        assertEquals(h1.l_2(7), action)

        val set = p0.b_2<String>().apply { add("a"); add("b") }
        // A third entry is written straight into the y array beyond the two added elements, and
        // the composition must still report only a and b.
        set.y[2] = "beyond"
        val composition = n0.u_2()
        ActionLambda(set, 20, composition).invoke()
        assertEquals(setOf("a", "b"), composition.writes)
    }

    @Test
    fun resourceBranchesComputeFilesBoundsAndCloseQuietly() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Case 15 resolves the named store to datastore/<name>.preferences_pb under filesDir.
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), ActionLambda(context, 15, e2.b_2("settings")).invoke())

        val cached = Rect(1f, 2f, 3f, 4f)
        // Case 14 hands back its first argument unchanged, and gives null for null.
        assertSame(cached, ActionLambda(cached, 14, c0.g_2(null)).invoke())
        assertNull(ActionLambda(null, 14, c0.g_2(null)).invoke())

        var closed = 0
        // The closeable throws on close, so case 19 must call it exactly once and swallow the
        // IOException, or the test fails with that exception.
        val first = Ref.ObjectRef<Any?>().apply { element = Closeable { closed++; throw IOException("ignored") } }
        ActionLambda(first, 19, Ref.ObjectRef<Any?>()).invoke()
        assertEquals(1, closed)

        val stream = Z8.z_2(3)
        val failing = Z8.q_2("conn", object : Z8.q_2.Listener() {
            override fun a(connection: Z8.q_2, settings: Settings) {}
            override fun b(stream: Z8.z_2) {
                throw IOException("refused")
            }
        })
        // When the listener throws, case 13 records a protocol error and keeps the thrown
        // exception on the stream instead of propagating it.
        ActionLambda(failing, 13, stream).invoke()
        assertEquals(ErrorCode.PROTOCOL_ERROR, stream.errorCode)
        assertEquals("refused", stream.errorException!!.message)
    }
}
