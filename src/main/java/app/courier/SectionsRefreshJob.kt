/*
 * Connects the realtime session at once, with no delay or reconnect check.
 */
package app.courier

internal class SectionsRefreshJob(
    private val session: RealtimeConnection,
) {
    suspend fun run() {
        session.connect()
    }
}
