/*
 * Each time it is invoked, runs gesture detection on the stored pointer scope, passing it a
 * ControllerEventHandler built from the controller. The coroutine scope argument is not used.
 */
package app.keyboard

import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.Gestures
import kotlinx.coroutines.CoroutineScope

class StateCollector(
  @JvmField val label: PointerInputScope,
  @JvmField val controller: CourierController,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Gestures.detect(label, ControllerEventHandler(controller, null))
  }
}
