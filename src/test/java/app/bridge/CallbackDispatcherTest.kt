/*
 * Drives CallbackDispatcher through its invoke entry, one kind number per behaviour, and checks
 * each result. The behaviours are failure classification, log-mode parsing, writing values to a
 * sink, config snapshots, property reads, a region lookup against a local metadata server, key
 * handling and the fallback kinds. Every dispatch builds a fresh dispatcher with the same fixed
 * name and signature, so only the kind, the receiver and the argument vary. Robolectric supplies
 * the Android classes that the key tests construct.
 */
package app.bridge

import android.view.KeyEvent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.keyboard.EditCommand
import app.keyboard.KeyCommandMapper
import app.keyboard.KeyEventProcessor
import app.keyboard.KeyInputHandler
import com.sun.net.httpserver.HttpServer
import config.ConfigBuilder
import config.ConfigSuccess
import connection.ConfigurationException
import events.ErrorEvent
import events.EventMetadata
import failures.FailureKind
import failures.ModeResult
import imds.ImdsClient
import imds.ImdsSettingsBuilder
import imds.UriBuilder
import java.net.InetSocketAddress
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import logging.LogModeFlag
import metadata.ConnectionSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sinks.ValueSink
import sysprops.SystemPropertyReader

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * Builds a dispatcher for a single call and invokes it once with arg. The receiver is null for
     * the kinds that use none.
     */
    private fun dispatch(kind: Int, receiver: Any?, arg: Any?) =
        CallbackDispatcher(1, receiver, Any::class.java, "f", "f(Ljava/lang/Object;)Ljava/lang/Object;", 0, kind).invoke(arg)

    /**
     * Sets the status flags after construction, so one helper covers the retryable, non-retryable
     * and throttling cases.
     */
    private fun retryable(retry: Boolean, throttling: Boolean = false) =
        ConfigurationException().apply { status.isRetryable = retry; status.isThrottling = throttling }

    @Test
    fun retryClassificationNeedsARetryableErrorAndChecksThrottlingFirst() {
        fun event(retry: Boolean, side: ConnectionSide?) = ErrorEvent(EventMetadata(retry, side))
        // With kind 18, an ErrorEvent marked retryable maps to the failure kind of its connection
        // side: Server gives ServerSide and Client gives ClientSide.
        assertEquals(ModeResult(FailureKind.ServerSide), dispatch(18, null, event(true, ConnectionSide.Server)))
        assertEquals(ModeResult(FailureKind.ClientSide), dispatch(18, null, event(true, ConnectionSide.Client)))
        // A non-retryable event gives null whatever its side.
        assertNull(dispatch(18, null, event(false, ConnectionSide.Server)))
        // With kind 19, a retryable exception is classed ClientSide and a non-retryable one gives
        // null.
        assertEquals(ModeResult(FailureKind.ClientSide), dispatch(19, null, retryable(true)))
        assertNull(dispatch(19, null, retryable(false)))
        // Kind 20 checks throttling before plain retryability: the same retryable exception gives
        // Throttling when the flag is set and Transient when it is not.
        assertEquals(ModeResult(FailureKind.Throttling), dispatch(20, null, retryable(true, throttling = true)))
        assertEquals(ModeResult(FailureKind.Transient), dispatch(20, null, retryable(true)))
        assertNull(dispatch(20, null, retryable(false)))
    }

    @Test
    fun logModesAreOrCombinedAndOnlyTheWholeStringIsTrimmed() {
        // Only the ends of the whole string are trimmed, and the names match regardless of case.
        // first and THIRD combine to bits 5, the OR of their two flags.
        assertEquals(5, (dispatch(28, null, " first|THIRD ") as LogModeFlag).bits)
        try {
            // The piece after the bar is not trimmed, so " second" is rejected. Its leading space
            // shows in the message as the double space after "mode".
            dispatch(28, null, "first| second")
            fail()
        } catch (e: ConfigurationException) {
            assertEquals("Log mode  second is not supported, should be one or more of: first, second, third, fourth", e.message)
        }
    }

    @Test
    fun valuesAreWrittenAsText() {
        val sink = ValueSink()
        // All three values go to one sink with no separator between them. The boolean and the
        // number are written as they are, and the string is quoted with its inner quote escaped.
        // The result is true1.5"a\"b".
        dispatch(21, sink, true)
        dispatch(23, sink, 1.5)
        dispatch(22, sink, "a\"b")
        assertEquals("true1.5\"a\\\"b\"", sink.sink.toString())
    }

    @Test
    fun configSnapshotIsFrozenAndPropertiesAreRead() {
        lateinit var builder: ConfigBuilder
        // The builder's contents are captured when the block returns. The later write of us-east-1
        // to the same builder never reaches the result.
        val result = dispatch(3, null, { b: ConfigBuilder -> builder = b; b["region"] = "eu-west-1" }) as ConfigSuccess
        builder["region"] = "us-east-1"
        assertEquals(mapOf("region" to "eu-west-1"), result.value.values)

        System.setProperty("l2.dispatch.test", "on")
        // The same property is read through kinds 24, 25 and 10, with no receiver, a
        // SystemPropertyReader and a PreferenceReader respectively.
        assertEquals("on", dispatch(24, null, "l2.dispatch.test"))
        assertEquals("on", dispatch(25, SystemPropertyReader(), "l2.dispatch.test"))
        assertEquals("on", dispatch(10, prefs.PreferenceReader(), "l2.dispatch.test"))
        // An unset property reads as null, not as an empty string.
        assertNull(dispatch(24, null, "l2.dispatch.unset"))
    }

    @Test
    fun regionLookupsAskImdsWithASessionToken() {
        // Port 0 lets the OS pick a free port, which is read back from server.address to build the
        // client endpoint.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = when {
                // Follows the token-first IMDS flow. A PUT to the token path returns a token, and
                // the region path answers only when that token comes in the header; every other
                // request gets 401.
                exchange.requestMethod == "PUT" && exchange.requestURI.path == "/latest/api/token" -> "token-1"
                exchange.requestHeaders.getFirst("X-aws-ec2-metadata-token") == "token-1" &&
                    exchange.requestURI.path == "/latest/meta-data/placement/region" -> "eu-central-1"
                else -> null
            }
            // A null body sends length -1, which HttpServer treats as a response with no body.
            exchange.sendResponseHeaders(if (body == null) 401 else 200, body?.length?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it.toByteArray()) }
            exchange.close()
        }
        server.start()
        try {
            val client = ImdsClient(ImdsSettingsBuilder().apply { endpoint = "http://127.0.0.1:${server.address.port}" })
            // suspendCoroutineUninterceptedOrReturn hands the coroutine's continuation to the
            // dispatcher as its argument. The dispatcher can then either return the region at once
            // or resume later. Both paths must give the same region.
            val viaProvider = runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { dispatch(4, UriBuilder(client), it) } }
            val viaClient = runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { dispatch(5, client, it) } }
            assertEquals("eu-central-1", viaProvider)
            assertEquals("eu-central-1", viaClient)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun keyInputInsertsCharactersAndRunsBindings() {
        var changed: TextFieldValue? = null
        val base = object : KeyCommandMapper {
            override fun mapKey(event: KeyEvent): EditCommand? = null
        }
        // Each processor reports edits by setting changed. The base mapper returns null for every
        // key.
        fun processor(value: TextFieldValue, editable: Boolean = true) =
            KeyEventProcessor(value, { changed = it }, KeyInputHandler(base), editable)
        // Wraps a platform KeyEvent in the Compose key event. The action defaults to key down and
        // the meta state to none.
        fun key(code: Int, meta: Int = 0, action: Int = KeyEvent.ACTION_DOWN) =
            androidx.compose.ui.input.key.KeyEvent(KeyEvent(0, 0, action, code, 0, meta))

        // Typing c with the cursor at the end of "ab" is consumed and reports "abc".
        assertEquals(true, dispatch(27, processor(TextFieldValue("ab", TextRange(2))), key(KeyEvent.KEYCODE_C)))
        assertEquals("abc", changed!!.text)

        changed = null
        // A read-only field and a key-up event both leave the key unconsumed, and neither reports
        // a change.
        assertEquals(false, dispatch(27, processor(TextFieldValue("ab", TextRange(2)), editable = false), key(KeyEvent.KEYCODE_C)))
        assertEquals(false, dispatch(27, processor(TextFieldValue("ab", TextRange(2))), key(KeyEvent.KEYCODE_C, action = KeyEvent.ACTION_UP)))
        assertNull(changed)

        // Sets both the general and the left Ctrl meta bits, as a left-Ctrl press would.
        val ctrl = KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON
        // Ctrl with KEYCODE_DEL (backspace) at the end of "one two" removes the word before the
        // cursor, leaving "one ".
        assertEquals(true, dispatch(27, processor(TextFieldValue("one two", TextRange(7))), key(KeyEvent.KEYCODE_DEL, ctrl)))
        assertEquals("one ", changed!!.text)
        // A binding that edits text is skipped in a read-only field, so nothing is consumed.
        changed = null
        assertEquals(false, dispatch(27, processor(TextFieldValue("one two", TextRange(7)), editable = false), key(KeyEvent.KEYCODE_DEL, ctrl)))
        assertNull(changed)
    }

    @Test
    fun unknownKindsWrapTheEntryAndUncreatableKindsFail() {
        // The state is built with a doubling function. Kind -1 returns an entry with the same key
        // and its value passed through that function, so 21 becomes 42.
        val state = entries.ReceiverState({ (it as Int) * 2 }, "a", "b")
        val entry = dispatch(-1, state, mapOf("k" to 21).entries.first()) as Map.Entry<*, *>
        assertEquals("k" to 42, entry.key to entry.value)
        try {
            // Kind 0 with a null receiver and a null argument must throw a NullPointerException
            // whose message is p0.
            dispatch(0, null, null)
            fail()
        } catch (e: NullPointerException) {
            assertTrue(e.message == "p0")
        }
        var reported: Throwable? = null
        val error = IllegalStateException("x")
        // Kind 2 hands the error to the reporter's callback. Only its arrival is checked, not its
        // identity.
        dispatch(2, reporting.ErrorReporter { reported = it }, error)
        assertFalse(reported == null)
    }
}
