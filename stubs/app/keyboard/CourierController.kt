// Stand-in: Compose foundation's TextDragObserver (internal) under an invented name
package app.keyboard

import androidx.compose.ui.geometry.Offset

interface CourierController {
    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}
