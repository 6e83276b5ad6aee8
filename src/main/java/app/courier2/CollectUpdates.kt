/*
 * Collects realtime updates without ever returning, handing each update and the one before it
 * (null at first) to the view model.
 */
package app.courier2

internal class CollectUpdates(private val viewModel: CourierViewModel) {
    suspend fun run(): Nothing {
        var previous: Any? = null
        viewModel.realtime.updates.collect { update ->
            viewModel.handleSyncUpdate(previous, update)
            previous = update
        }
    }
}
