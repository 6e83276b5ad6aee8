// Stand-in: testTag and the camera-permission result handler under the readable names the proof screen uses
package ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object Tags {
    fun tag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

/** Stores the permission result (kind 12) in its state. */
class StateUpdater(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(granted: Any?) {
        (state as MutableState<Any?>).value = granted
    }
}
