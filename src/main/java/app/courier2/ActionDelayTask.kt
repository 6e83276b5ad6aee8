/*
 * Runs a suspend action; on success it waits 600 ms, then refreshes orders, and on failure it sets
 * an error.
 */
package app.courier2

class ActionDelayTask(
    private val vm: CourierViewModel, private val action: suspend () -> Boolean
) {
    suspend operator fun invoke() {
        // A thrown exception counts as a failure, the same as a false result.
        val ok = runCatching { action() }.getOrDefault(false)
        if (!ok) {
            vm.uiState.value =
                vm.uiState.value.copy(error = "action")
        } else {
            kotlinx.coroutines.delay(600)
            vm.refreshOrders()
        }
    }
}
