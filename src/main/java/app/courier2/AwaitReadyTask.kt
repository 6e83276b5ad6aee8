/*
 * Registers the push token once, discarding any failure so the caller continues.
 */
package app.courier2

internal class AwaitReadyTask(private val viewModel: CourierViewModel) {
    suspend fun run() {
        runCatching {
            viewModel.pushTokenRegistrar.registerToken()
        }
    }
}
