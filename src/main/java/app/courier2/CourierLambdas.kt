/*
 * Runs one of four courier view-model actions, chosen by a fixed index, and returns its result.
 */
package app.courier2

import android.app.Application
import app.keyboard.KeyInputHandler
import app.util.ValueHelper
import app.voice.VoiceController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CourierLambdas(
    private val courierViewModel: CourierViewModel,
    private val index: Int
    ) : () -> Any {
    override fun invoke(): Any {

        return when (index) {
            // Index 0 builds a voice controller from the view model's application, scope and auth
            // service.
            0 -> VoiceController(
                courierViewModel.getApplication<Application>(),
                courierViewModel.viewModelScope,
                courierViewModel.authService,
                ValueHelper(20),
                KeyInputHandler(courierViewModel)
            )

            1 -> courierViewModel.refreshOrders()

            // Index 2 clears the route and its error from the UI state.
            2 -> {
                courierViewModel.uiState.value =
                    courierViewModel.uiState.value.copy(route = null, routeError = null)
                // The Unit makes the branch yield an Any value.
                Unit
            }

            else -> {
                // Any other index, negatives included, launches sign-out in the view-model scope
                // without waiting for it.
                courierViewModel.viewModelScope.launch {
                    SignOutTask(courierViewModel).invoke()
                }
                Unit
            }

        }
    }
}
