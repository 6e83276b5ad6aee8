// Stand-in: Compose foundation's drag detector block (internal) under an invented name: feeds drag gestures to the observer
package app.keyboard

import androidx.compose.foundation.gestures.detectDragGestures
import app.input.PointerScope
import kotlin.coroutines.Continuation

class ControllerEventHandler(
    val controller: CourierController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        scope.detectDragGestures(
            onDragStart = { controller.onStart(it) },
            onDragEnd = { controller.onStop() },
            onDragCancel = { controller.onCancel() },
            onDrag = { _, delta -> controller.onDrag(delta) },
        )
    }
}
