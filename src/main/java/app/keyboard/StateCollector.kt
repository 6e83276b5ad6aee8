package app.keyboard

import app.gestures.Gestures
import app.input.PointerScope
import kotlinx.coroutines.CoroutineScope

class StateCollector(
  @JvmField val label: PointerScope,
  @JvmField val controller: CourierController,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is unused; this suspends for as long as Gestures.detect does.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    Gestures.detect(label, ControllerEventHandler(controller, null))
  }
}
