/*
 * Checks two bridge types from the outside. DelegatingChannel must pass headers, execute, context
 * and close straight to the wrapped ResponseChannel, including the exception that close throws.
 * ResourceGroup must run its loader once while it is built and expose updaters that change group.X
 * and group.d0. It must also let a loader's exception escape its constructor.
 */
package app.bridge

import app.http.runtime.ResponseChannel
import app.http.runtime.ResponseHeaders
import endpoints.Endpoint
import headers.HeaderValues
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException

class BridgeTest {
    @Test
    fun delegatingChannelForwardsEveryCallAndCloseFailure() {
        val headers = ResponseHeaders(mapOf("a" to listOf("1")))
        val calls = ArrayList<String>()
        val delegate = object : ResponseChannel {
            override fun headers() = headers
            override suspend fun execute(values: HeaderValues, endpoint: Endpoint): Any? = "sent to ${endpoint.uri}"
            override fun context(): CoroutineContext = Dispatchers.IO
            override fun close() {
                calls += "close"
                throw IOException("busy")
            }
        }
        val channel = DelegatingChannel(delegate)
        // assertSame requires the very object the delegate returned, not an equal copy.
        assertSame(headers, channel.headers())
        assertEquals("sent to https://a.example", runBlocking { channel.execute(HeaderValues(), Endpoint("https://a.example")) })
        assertSame(Dispatchers.IO, channel.context())
        try {
            // close must rethrow the delegate's IOException unchanged; reaching fail would mean it
            // was swallowed.
            channel.close()
            fail()
        } catch (e: IOException) {
            assertEquals("busy", e.message)
        }
        // The delegate's close ran exactly once, so the wrapper neither skipped it nor called it
        // again.
        assertEquals(listOf("close"), calls)
    }

    @Test
    fun resourceGroupLoadsOnConstructionAndItsUpdatersMatchTheirFields() {
        var loads = 0
        val group = ResourceGroup { loads++ }
        // The loader has already run once during construction, before any method is called.
        assertEquals(1, loads)
        ResourceGroup.upperXUpdater.addAndGet(group, 3)
        ResourceGroup.d0Updater.incrementAndGet(group)
        // Both fields start at zero here, so adding 3 and incrementing once give 3 and 1.
        assertEquals(3L to 1L, group.X to group.d0)
        group.close()
        try {
            // A failing loader makes the constructor throw that same exception, so no group is
            // returned.
            ResourceGroup { throw IllegalStateException("no credentials") }
            fail()
        } catch (e: IllegalStateException) {
            assertTrue(e.message == "no credentials")
        }
    }
}
