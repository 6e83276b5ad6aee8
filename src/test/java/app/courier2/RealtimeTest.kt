package app.courier2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import app.courier.ConnectionState
import app.courier.RealtimeConnection
import com.lanmevia.courier.data.CourierSocketListener
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInRule

/** Socket frames reach `updates`, auth refusals stop it, a failure reconnects after the first backoff step. */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {
    /**
     * Robolectric's application context, which QrSessionRepository needs.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val rule = StandInRule()

    /**
     * Every call reports success and nothing is sent, so listener callbacks get a socket argument
     * with no network behind it.
     */
    private object NoSocket : WebSocket {
        override fun request() = Request.Builder().url("https://ws.realtime.example").build()
        override fun queueSize() = 0L
        override fun send(text: String) = true
        override fun send(bytes: ByteString) = true
        override fun close(code: Int, reason: String?) = true
        override fun cancel() {}
    }

    @Test
    fun framesButPongReachUpdates() = runBlocking {
        val conn = RealtimeConnection(QrSessionRepository(app))
        val listener = CourierSocketListener(conn)
        // Unconfined starts collecting at once, so the collector is subscribed before the frames
        // below are delivered; `first()` takes the first emitted update, so a pong or unparsable
        // frame that got through would fail the assertion on "pong".
        val first = launch(Dispatchers.Unconfined) {
            assertEquals("order.updated", conn.updates.first()["type"]!!.jsonPrimitive.content)
        }
        listener.onMessage(NoSocket, """{"type":"pong"}""")
        listener.onMessage(NoSocket, "not json")
        listener.onMessage(NoSocket, """{"type":"order.updated","data":{"orderId":"o1"}}""")
        // Bounds the wait in case the order frame is never emitted.
        withTimeout(2_000) { first.join() }
    }

    @Test
    fun authCloseStopsReconnecting() {
        val conn = RealtimeConnection(QrSessionRepository(app))
        // Close code 4003 must leave the connection in AuthFailed with reconnecting turned off.
        CourierSocketListener(conn).onClosing(NoSocket, 4003, "forbidden")
        assertEquals(ConnectionState.AuthFailed, conn.stateFlow.value)
        assertFalse(conn.shouldReconnect)
    }

    @Test
    fun failureReconnectsAfterFiveSeconds() = runBlocking {
        val conn = RealtimeConnection(QrSessionRepository(app))
        val attempts = CopyOnWriteArrayList<Long>()
        // Records the wall-clock time of each move into Connecting, which marks a reconnect
        // attempt.
        val watch = launch(Dispatchers.Unconfined) {
            conn.stateFlow.collect { if (it == ConnectionState.Connecting) attempts += System.currentTimeMillis() }
        }
        val failedAt = System.currentTimeMillis()
        CourierSocketListener(conn).onFailure(NoSocket, IOException("reset"), null)
        assertEquals(ConnectionState.Disconnected, conn.stateFlow.value)
        // No attempt may happen within 4 s of the failure; the loop below then polls every 50 ms
        // up to 8 s, and the attempt must land 4.5 to 7 s after the failure.
        Thread.sleep(4_000)
        assertTrue(attempts.isEmpty())
        while (attempts.isEmpty() && System.currentTimeMillis() < failedAt + 8_000) Thread.sleep(50)
        assertTrue(attempts.first() - failedAt in 4_500L..7_000L)
        // Stops further reconnects before the collector is cancelled.
        conn.disconnect()
        watch.cancel()
    }

    @Test
    fun serverCloseIsAnsweredAndOneSocketStaysAfterTheReconnect() = runBlocking {
        // An owner of its own, so sockets that other tests left open don't count.
        val token = rule.server.issueToken(standin.Account("rt@example.com", "-", "rt-1", "rt-owner", "RT"))
        val conn = RealtimeConnection(QrSessionRepository(app).apply { saveSession(rule.courierSession().copy(idToken = token)) })
        conn.connect()
        withTimeout(5_000) { conn.stateFlow.first { it == ConnectionState.Connected } }
        // Kept so its failure can be replayed once a newer socket is open.
        val old = conn.webSocket!!
        // The server counts the socket a moment after the client sees it open.
        withTimeout(5_000) { while (rule.server.openSockets("rt-owner") == 0) delay(20) }
        // Closes every server socket of this owner with code 1001, which the client must answer
        // and then reconnect from.
        rule.server.closeSockets("rt-owner", 1001)
        withTimeout(5_000) { conn.stateFlow.first { it == ConnectionState.Disconnected } }
        withTimeout(10_000) { conn.stateFlow.first { it == ConnectionState.Connected } }
        // The old socket's late failure, as OkHttp reports one.
        CourierSocketListener(conn).onFailure(old, IOException("closed"), null)
        // Gives a wrongly handled stale failure time to close or replace the new socket before the
        // check.
        Thread.sleep(500)
        // Exactly one socket on the server and the connection still Connected show that the old
        // socket's failure was ignored.
        assertEquals(1 to ConnectionState.Connected, rule.server.openSockets("rt-owner") to conn.stateFlow.value)
        conn.disconnect()
    }
}
