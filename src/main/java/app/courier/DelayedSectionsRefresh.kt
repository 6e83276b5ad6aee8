/*
 * Waits delayMillis, then connects the session only if it still reports shouldReconnect.
 */
package app.courier

import kotlinx.coroutines.delay

internal class DelayedSectionsRefresh(
    private val delayMillis: Long,
    private val session: RealtimeConnection,
) {
    suspend fun run() {
        delay(delayMillis)
        if (session.shouldReconnect) {
            session.connect()
        }
    }
}
