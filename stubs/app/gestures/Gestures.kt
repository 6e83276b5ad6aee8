// Stand-in: Compose foundation's gesture-detector entry (internal) under an invented name: runs the detector block in the pointer scope
package app.gestures

import androidx.compose.ui.input.pointer.PointerInputScope

object Gestures {
    @JvmStatic
    suspend fun detect(scope: PointerInputScope, detector: suspend (PointerInputScope) -> Unit) = detector(scope)
}
