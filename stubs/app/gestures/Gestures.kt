// Stand-in: Compose foundation's gesture-detector entry (internal) under an invented name: runs the detector block in the pointer scope
package app.gestures

import app.input.PointerScope

object Gestures {
    @JvmStatic
    suspend fun detect(scope: PointerScope, detector: suspend (PointerScope) -> Unit) = detector(scope)
}
