/*
 * Sends a JSON ping over the session's web socket every 30 seconds until the scope is no longer
 * active.
 */
package app.courier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SocketPingLoop(
    private val session: RealtimeConnection,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            // When no socket is open the ping is skipped and the loop continues.
            session.webSocket?.send("""{"type":"ping"}""")
        }
    }
}
