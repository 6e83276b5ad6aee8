/*
 * Dispatches to one view model action chosen by a fixed case index. Each case casts the argument
 * to the type it expects, so a mismatched argument throws ClassCastException.
 */
package app.courier2

import androidx.lifecycle.viewModelScope
import app.courier.CourierOrder
import kotlinx.coroutines.launch

class StateCallback(private val caseIndex: Int, private val viewModel: CourierViewModel) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (caseIndex) {
            0 -> { val delivery = arg as CourierOrder; return delivery.copy(pickedUpAt = viewModel.currentTimestamp()) }
            1 -> { val delivery = arg as CourierOrder; return viewModel.acceptOrder(delivery) }
            // Toggles the domain in the selection: {a} with a gives {}, and {a} with b gives {a,
            // b}. The toggle also clears the route.
            2 -> { val domain = arg as String; val current = viewModel.uiState.value.routeSelection; viewModel.uiState.value = viewModel.uiState.value.copy(routeSelection = if (domain in current) current - domain else current + domain, route = null); return Unit }
            3 -> { val optimize = arg as Boolean; viewModel.viewModelScope.launch { RouteLoader(viewModel, optimize).load() }; return Unit }
            4 -> { val delivery = arg as CourierOrder; return viewModel.returnOrder(delivery) }
            // Stamps pickedUpAt locally through case 0, then runs the pickup post through
            // runOrderAction.
            5 -> { val delivery = arg as CourierOrder; viewModel.updateOrder(delivery.orderId) { StateCallback(0, viewModel)(it) as CourierOrder }; viewModel.runOrderAction { MarkPickedUpTask(viewModel, delivery).run() }; return Unit }
            else -> {
                // Every index other than 0 to 5 lands here; tracking starts if any value is true.
                val batch = arg as Map<String, Boolean>
                if (batch.values.any { it }) viewModel.startTracking()
                return Unit
            }
        }
    }
}
