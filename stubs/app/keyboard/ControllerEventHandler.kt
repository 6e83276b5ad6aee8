// Stand-in: Compose foundation's drag detector block (internal) under an invented name: feeds drag gestures to the observer
package app.keyboard

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

class ControllerEventHandler(
    val controller: CourierController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(
            onDragStart = { controller.onStart(it) },
            onDragEnd = { controller.onStop() },
            onDragCancel = { controller.onCancel() },
            onDrag = { _, delta -> controller.onDrag(delta) },
        )
    }
}
