/*
 * KeyInputHandler is built from different arguments, each selecting its own behavior:
 * key-to-edit-command mapping, a stack of serialization scopes, auth scheme lookup, a buffered
 * read channel, camera zoom and session callbacks, listener release, a remote Binder call, and
 * keyboard option equality. The `fails` helper captures the exception of calls that must fail, so
 * their messages can be compared exactly. Binder, camera and Parcel behavior comes from
 * Robolectric.
 */
package app.keyboard

import android.hardware.camera2.CameraCharacteristics
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.view.KeyEvent
import app.auth.AuthSchemeHandler
import app.auth.none.NoAuthScheme
import app.aws.ClientConfig
import app.camera.CameraImpl
import app.camera.CameraState
import app.io.channel.ReadContext
import app.listeners.CallbackHolder
import app.listeners.CallbackKey
import app.playservices.ServiceClient
import app.playservices.ServiceStub
import app.registration.CallbackClient
import app.registration.CallbackRegistration
import app.results.CallbackResult
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.ArrayDeque
import okio.Buffer
import okio.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    /**
     * Returns the IOException or IllegalStateException that the block throws; if the block returns
     * normally, the AssertionError thrown here isn't caught and fails the test.
     */
    private fun fails(block: () -> Unit): Throwable = try {
        block()
        throw AssertionError("no exception")
    } catch (e: IOException) {
        e
    } catch (e: IllegalStateException) {
        e
    }

    @Test
    fun shortcutsMapByModifierOrderAndFallBackToTheWrappedMapper() {
        // The wrapped mapper returns DESELECT for every key, so any key the handler doesn't map
        // itself shows up as DESELECT.
        val handler = KeyInputHandler(object : KeyCommandMapper {
            override fun mapKey(event: KeyEvent) = EditCommand.DESELECT
        })
        fun map(code: Int, meta: Int) = handler.mapKey(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
        val ctrl = KeyEvent.META_CTRL_ON
        // Ctrl+Shift+Left selects the word to the left, and Ctrl+Alt+Backspace deletes the
        // previous word.
        assertEquals(EditCommand.SELECT_LEFT_WORD, map(KeyEvent.KEYCODE_DPAD_LEFT, ctrl or KeyEvent.META_SHIFT_ON))
        assertEquals(EditCommand.DELETE_PREV_WORD, map(KeyEvent.KEYCODE_DEL, ctrl or KeyEvent.META_ALT_ON))
        // Ctrl+H deletes one character back.
        assertEquals(EditCommand.DELETE_PREV_CHAR, map(KeyEvent.KEYCODE_H, ctrl))
        assertEquals(EditCommand.SELECT_LINE_LEFT, map(KeyEvent.KEYCODE_MOVE_HOME, KeyEvent.META_SHIFT_ON))
        assertEquals(EditCommand.DELETE_TO_LINE_END, map(KeyEvent.KEYCODE_FORWARD_DEL, KeyEvent.META_ALT_ON))
        // Ctrl+Z has no shortcut of its own and falls through to the wrapped mapper.
        assertEquals(EditCommand.DESELECT, map(KeyEvent.KEYCODE_Z, ctrl))
    }

    @Test
    fun scopeStackReportsOnlyStringScopesAsMismatches() {
        // Kind 11 keeps its scope stack in `delegate` as an ArrayDeque.
        val handler = KeyInputHandler(11)
        // An empty stack reports scope 0, and the completion check passes.
        assertEquals(0L, handler.currentScope())
        handler.checkDataItemCompleted()
        @Suppress("UNCHECKED_CAST")
        val stack = handler.delegate as ArrayDeque<Any?>
        stack.push(5L)
        // A top scope of 5 is accepted when scope 3 is expected.
        handler.expectScope(3)
        stack.push(-1L)
        // With -1 on top, expecting 3 fails with the message shown, while expecting -1 passes.
        assertEquals("expected non-string scope or scope 3 but found -1", fails { handler.expectScope(3) }.message)
        handler.expectScope(-1)
        // Two entries still on the stack fail the completion check, and the message gives the
        // stack size and the top scope.
        assertEquals("data item not completed, stackSize: 2 scope: -1", fails { handler.checkDataItemCompleted() }.message)
    }

    @Test
    fun kindPicksTheDelegate() {
        // Kinds 7, 19 and 3 give an ArrayList, no delegate, and an Api28Impl.
        assertTrue(KeyInputHandler(7).delegate is ArrayList<*>)
        assertNull(KeyInputHandler(19).delegate)
        assertTrue(KeyInputHandler(3).delegate is app.compat.Api28Impl)
    }

    @Test
    fun authSchemesResolveSigV4AndNoAuthOnly() {
        val sigV4 = object : AuthSchemeHandler {
            override val schemeId = "aws.auth#sigv4"
        }
        // Only the sigv4 handler is configured on the client.
        val handler = KeyInputHandler(ClientConfig(sigV4))
        assertSame(sigV4, handler.schemeFor("aws.auth#sigv4"))
        // noAuth resolves to the shared NoAuthScheme without being configured.
        assertSame(NoAuthScheme.INSTANCE, handler.schemeFor("smithy.api#noAuth"))
        // Any other id fails with a message that names the id.
        assertEquals("auth scheme AuthSchemeId(id=x) not configured for client", fails { handler.schemeFor("x") }.message)
    }

    @Test
    fun readChannelReadsThroughOneBuffer() {
        // A 5-byte source read through the handler.
        val handler = KeyInputHandler(Buffer().writeUtf8("hello") as Source)
        val sink = Buffer()
        // A limit of 3 copies exactly 3 bytes and the channel stays open.
        assertEquals(3L, handler.readInto(sink, 3, ReadContext()))
        assertFalse(handler.isClosedForRead())
        // The second read takes the remaining 2 bytes, after which the channel is closed for read.
        handler.readInto(sink, 10, ReadContext())
        assertEquals("hello", sink.readUtf8())
        assertTrue(handler.isClosedForRead())
    }

    @Test
    fun maxZoomIsClampedToOne() {
        // Builds characteristics with the max digital zoom set only when a value is given, and
        // wraps them in the compat type the handler reads.
        fun zoom(value: Float?): Float {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            if (value != null) shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, value)
            return KeyInputHandler(androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat.toCameraCharacteristicsCompat(characteristics, "0") as Any?).maxZoom()
        }
        // A missing value and 0.5 both give 1.0; 4.0 passes through.
        assertEquals(listOf(1.0f, 1.0f, 4.0f), listOf(zoom(null), zoom(0.5f), zoom(4.0f)))
    }

    @Test
    fun sessionCallbacksMoveOnlyAnOpenedCamera() {
        // Built with operating mode 2.
        val camera = CameraImpl(CameraImpl.CameraInfo("0"), CameraImpl.CameraCoordinator(operatingMode = 2))
        val handler = KeyInputHandler(camera as Any?)
        // A failure before the camera is opened records no error.
        handler.onFailure(IllegalStateException("configure failed"))
        assertNull(camera.stateError)
        camera.setState(CameraState.OPENED)
        handler.onFailure(IllegalStateException("configure failed"))
        // Once opened, a failure records error code 4 and keeps the state OPENED; a later success
        // moves it to CONFIGURED.
        assertEquals(CameraState.OPENED to 4, camera.state to camera.stateError!!.code)
        handler.onSuccess(null)
        assertEquals(CameraState.CONFIGURED, camera.state)

        // Built without operating mode 2, so success leaves this camera OPENED.
        val idle = CameraImpl(CameraImpl.CameraInfo("1"))
        idle.setState(CameraState.OPENED)
        KeyInputHandler(idle as Any?).onSuccess(null)
        assertEquals(CameraState.OPENED, idle.state)
    }

    @Test
    fun listenerReleaseClearsPendingAndReleasesTheKeyOnce() {
        val released = ArrayList<Pair<CallbackKey, Int>>()
        val key = CallbackKey("listener", "location")
        // Records each key and method code passed to release.
        val client = CallbackClient { k, method -> released += k to method }
        val state = CallbackRegistration.State(CallbackHolder(key), client)
        KeyInputHandler(CallbackRegistration(state) as Any?).onResult(CallbackResult(true))
        assertFalse(state.pending)
        // One successful result clears `pending` and releases the key once with method code 2441.
        assertEquals(listOf(key to 2441), released)
        // A holder without a key releases nothing, so the list keeps its one entry.
        KeyInputHandler(CallbackRegistration(CallbackRegistration.State(CallbackHolder(null), client)) as Any?).onResult(CallbackResult(true))
        assertEquals(1, released.size)
    }

    @Test
    fun remoteCallWritesTheCallbackBeforeTheRequest() {
        var code = 0
        var callback: IBinder? = null
        var request: Bundle? = null
        // Plays the remote service: records the call code, checks the interface token, and reads
        // the callback binder before the request.
        val service = object : Binder() {
            override fun onTransact(c: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                code = c
                data.enforceInterface("svc")
                callback = data.readStrongBinder()
                // A 1 marks that a Bundle follows in the parcel.
                if (data.readInt() == 1) request = Bundle.CREATOR.createFromParcel(data)
                reply?.writeNoException()
                return true
            }
        }
        val source = TaskCompletionSource<Any?>()
        KeyInputHandler(Bundle().apply { putString("id", "r1") } as Any?)
            .accept(ServiceClient(ServiceStub(service, "svc")), source)
        // The request goes out as transaction code 3 and carries the Bundle's "id".
        assertEquals(3, code)
        assertEquals("r1", request!!.getString("id"))
        // Calling back through the binder that was sent completes the task.
        callback!!.transact(1, Parcel.obtain(), null, 0)
        assertTrue(source.task.isComplete)
    }

    @Test
    fun keyboardOptionsAndActionsCompareByTheirSettableFields() {
        assertEquals(
            "KeyboardOptions(capitalization=None, autoCorrect=true, keyboardType=Text, imeAction=Default, platformImeOptions=null)",
            KeyboardOptions.Default.toString(),
        )
        // The hash value is fixed, so changing any field's hashing changes it.
        assertEquals(36673713, KeyboardOptions.Default.hashCode())
        assertEquals(KeyboardOptions(), KeyboardOptions.Default)
        // Changing one settable field, imeAction, breaks equality.
        assertNotEquals(KeyboardOptions(imeAction = 7), KeyboardOptions.Default)

        val send: (Any?) -> Unit = {}
        assertEquals(KeyboardActions(send), KeyboardActions(send))
        // KeyboardActions hashes exactly like the lambda it holds.
        assertEquals(send.hashCode(), KeyboardActions(send).hashCode())
        assertNotEquals(KeyboardActions.Default, KeyboardActions(send))
        try {
            // Reading `keyboardActions` before it is assigned throws
            // UninitializedPropertyAccessException.
            KeyboardActionsHolder(object : androidx.compose.ui.platform.SoftwareKeyboardController {
                override fun show() {}
                override fun hide() {}
            }).keyboardActions
            fail()
        } catch (expected: UninitializedPropertyAccessException) {
        }
    }
}
